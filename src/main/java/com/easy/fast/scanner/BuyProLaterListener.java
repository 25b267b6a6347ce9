package com.easy.fast.scanner;

import android.content.DialogInterface;

public class BuyProLaterListener implements DialogInterface.OnClickListener {
	public BuyProLaterListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
