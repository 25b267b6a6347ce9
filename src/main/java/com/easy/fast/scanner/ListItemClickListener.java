/*
 * Same tap handling as GridItemClickListener, for the list layout.
 */
package com.easy.fast.scanner;

public class ListItemClickListener extends GridItemClickListener {
	public ListItemClickListener(MainActivity activity) {
		super(activity);
	}
}
