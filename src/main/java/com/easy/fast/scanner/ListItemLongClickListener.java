/*
 * Same long-press handling as GridItemLongClickListener, for the list layout.
 */
package com.easy.fast.scanner;

public class ListItemLongClickListener extends GridItemLongClickListener {
	public ListItemLongClickListener(MainActivity activity) {
		super(activity);
	}
}
