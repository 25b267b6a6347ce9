/*
 * The public constructor toggles the grid and list layout options; SortClickListener passes the
 * two sort options instead.
 */
package com.easy.fast.scanner;

import android.view.View;

import com.lartistapp.scanner.document.R;

// Shows or hides the two options under a header of the popup menu.
public class ViewAsClickListener implements View.OnClickListener {
	private final MainActivity activity;
	private final int[] optionIds;

	public ViewAsClickListener(MainActivity activity) {
		this(activity, R.id.mainviewgrid, R.id.mainviewlist);
	}

	protected ViewAsClickListener(MainActivity activity, int... optionIds) {
		this.activity = activity;
		this.optionIds = optionIds;
	}

	@Override
	public void onClick(View v) {
		for (int id : optionIds) {
			View option = activity.popupWindow.getContentView().findViewById(id);
			// Anything not VISIBLE, INVISIBLE included, becomes VISIBLE; so each click flips
			// between GONE and VISIBLE.
			option.setVisibility(option.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
