/*
 * Rename dialog's cancel button, which only dismisses the dialog.
 */
package com.easy.fast.scanner;

public class RenameCancelListener extends DeleteCancelListener {
	public RenameCancelListener(MainActivity activity) {
		super(activity);
	}
}
