/*
 * Closes the popup menu and shows a dialog with the app's name and its installed version name.
 */
package com.easy.fast.scanner;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.lartistapp.scanner.document.R;

public class AboutClickListener implements View.OnClickListener {
	private final MainActivity activity;

	public AboutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		String version;
		try {
			// If the package cannot be looked up, the version placeholder gets an empty string
			// instead of failing.
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		// Kept in activity.dialog; the OK button has no listener, so it only closes the dialog.
		activity.dialog = new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage(activity.getString(R.string.version, version)).setPositiveButton(R.string.ok, null).show();
	}
}
