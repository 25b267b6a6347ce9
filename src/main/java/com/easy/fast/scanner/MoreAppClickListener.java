/*
 * Popup menu entry that closes the menu, then calls the activity's MoreApp with the clicked view.
 */
package com.easy.fast.scanner;

import android.view.View;

public class MoreAppClickListener implements View.OnClickListener {
	private final MainActivity activity;

	public MoreAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.MoreApp(v);
	}
}
