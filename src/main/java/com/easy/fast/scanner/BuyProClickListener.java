/*
 * Popup menu entry that closes the menu, then passes the clicked view on to the activity's BuyPro.
 */
package com.easy.fast.scanner;

import android.view.View;

public class BuyProClickListener implements View.OnClickListener {
	private final MainActivity activity;

	public BuyProClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.BuyPro(v);
	}
}
