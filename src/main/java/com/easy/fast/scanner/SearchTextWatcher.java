/*
 * Re-filters the document list with the whole search text after each edit; the other two callbacks
 * do nothing.
 */
package com.easy.fast.scanner;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
	private final MainActivity activity;

	public SearchTextWatcher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchFolders(s.toString());
	}
}
