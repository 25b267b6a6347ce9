/*
 * Shows the soft keyboard for the rename field once its timer fires.
 */
package com.easy.fast.scanner;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lartistapp.scanner.document.R;

import java.util.TimerTask;

public class RenameTimerTask extends TimerTask {
	private final MainActivity activity;

	public RenameTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Timer tasks run on a background thread, so the view work is posted to the UI thread;
		// activity.dialog must already hold the rename field.
		activity.runOnUiThread(() -> {
			View editText = activity.dialog.findViewById(R.id.rename_edittext);
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		});
	}
}
