/*
 * Closes the popup menu on the menu or back key and consumes that key; other keys pass through.
 */
package com.easy.fast.scanner;

import android.view.KeyEvent;
import android.view.View;

public class PopupKeyListener implements View.OnKeyListener {
	private final MainActivity activity;

	public PopupKeyListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
			activity.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
