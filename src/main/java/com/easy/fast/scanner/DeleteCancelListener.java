/*
 * Dialog button that just dismisses its dialog; several other dialog listeners reuse it by
 * extending it.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
	public DeleteCancelListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
