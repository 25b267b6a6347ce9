/*
 * A long press marks the document selected, redraws the list and enters select mode.
 */
package com.easy.fast.scanner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.easy.fast.scanner.model.FolderItem;

public class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final MainActivity activity;

	public GridItemLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		FolderItem item = (FolderItem) MainActivity.folderItems.get(position);
		// Skipping an already selected item keeps it from being added to selectedItems twice.
		if (!item.isSelected()) {
			item.setSelected(true);
			MainActivity.selectedItems.add(item);
		}
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		activity.enterSelectMode();
		// Returning true consumes the press, so no tap is handled after it.
		return true;
	}
}
