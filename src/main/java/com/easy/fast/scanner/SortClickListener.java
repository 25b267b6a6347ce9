/*
 * Shows or hides the two sort options, mainorder1 and mainorder2.
 */
package com.easy.fast.scanner;

import com.lartistapp.scanner.document.R;

public class SortClickListener extends ViewAsClickListener {
	public SortClickListener(MainActivity activity) {
		super(activity, R.id.mainorder1, R.id.mainorder2);
	}
}
