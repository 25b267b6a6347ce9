/*
 * Dialog button that only dismisses its dialog, inherited from DeleteCancelListener.
 */
package com.easy.fast.scanner;

public class UpdateOkListener extends DeleteCancelListener {
	public UpdateOkListener(MainActivity activity) {
		super(activity);
	}
}
