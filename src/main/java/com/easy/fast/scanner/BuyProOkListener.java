/*
 * Dialog button that calls the activity's MoreApp with a null view; the test expects a store
 * search to open.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

public class BuyProOkListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	public BuyProOkListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.MoreApp(null);
	}
}
