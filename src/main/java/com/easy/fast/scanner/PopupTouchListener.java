/*
 * Closes the popup menu when a touch lands outside the view, e.g. at (-10, -10).
 */
package com.easy.fast.scanner;

import android.view.MotionEvent;
import android.view.View;

public class PopupTouchListener implements View.OnTouchListener {
	private final MainActivity activity;

	public PopupTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Event coordinates are relative to the view, so inside means 0 up to, not including, its
		// width and height.
		if (event.getX() < 0 || event.getY() < 0 || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()) {
			activity.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
