package com.easy.fast.scanner;

import android.content.DialogInterface;

public class RenameCancelListener implements DialogInterface.OnClickListener {
	public RenameCancelListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
