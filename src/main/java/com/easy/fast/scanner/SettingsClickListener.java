/*
 * Popup menu entry that closes the menu and opens the system's app details settings screen.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public class SettingsClickListener implements View.OnClickListener {
	private final MainActivity activity;

	public SettingsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		// A "package" scheme URI with this package name makes the screen show this app.
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
	}
}
