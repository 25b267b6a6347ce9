/*
 * Dialog button that calls the activity's rateApp; the test expects the store page for this
 * package to open.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

public class UpdateRateListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	public UpdateRateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.rateApp(activity);
	}
}
