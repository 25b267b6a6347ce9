/*
 * Popup entry that saves list_type 1, the list layout, and reloads.
 */
package com.easy.fast.scanner;

public class ListClickListener extends GridClickListener {
	public ListClickListener(MainActivity activity) {
		super(activity, "list_type", 1);
	}
}
