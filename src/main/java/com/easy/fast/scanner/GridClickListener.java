package com.easy.fast.scanner;

import android.view.View;

// Saves a layout or sort choice of the popup menu and lists the documents again with it.
public class GridClickListener implements View.OnClickListener {
	private final MainActivity activity;
	private final String key;
	private final int value;

	public GridClickListener(MainActivity activity) {
		// The grid is list_type 0; ListClickListener stores 1.
		this(activity, "list_type", 0);
	}

	protected GridClickListener(MainActivity activity, String key, int value) {
		this.activity = activity;
		this.key = key;
		this.value = value;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		// Saved before reloading, so the choice also holds after a restart.
		activity.prefs.putInt(key, value);
		activity.loadFolders();
	}
}
