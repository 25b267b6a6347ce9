/*
 * Popup entry that saves sort_type as MainActivity.ORDER_DESC and reloads.
 */
package com.easy.fast.scanner;

public class OrderDescClickListener extends GridClickListener {
	public OrderDescClickListener(MainActivity activity) {
		super(activity, "sort_type", MainActivity.ORDER_DESC);
	}
}
