/*
 * Dialog button that only dismisses its dialog, inherited from DeleteCancelListener.
 */
package com.easy.fast.scanner;

public class BuyProLaterListener extends DeleteCancelListener {
	public BuyProLaterListener(MainActivity activity) {
		super(activity);
	}
}
