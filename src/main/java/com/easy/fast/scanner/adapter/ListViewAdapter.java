/*
 * Same binding as GridViewAdapter with the list_item layout, which must carry the same view ids.
 */
package com.easy.fast.scanner.adapter;

import android.content.Context;

import com.lartistapp.scanner.document.R;

import java.util.List;

public class ListViewAdapter extends GridViewAdapter {
	public ListViewAdapter(Context context, List items) {
		super(context, items, R.layout.list_item);
	}
}
