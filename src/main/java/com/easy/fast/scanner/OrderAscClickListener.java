/*
 * Popup entry that saves sort_type as MainActivity.ORDER_ASC and reloads.
 */
package com.easy.fast.scanner;

public class OrderAscClickListener extends GridClickListener {
	public OrderAscClickListener(MainActivity activity) {
		super(activity, "sort_type", MainActivity.ORDER_ASC);
	}
}
