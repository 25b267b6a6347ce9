/*
 * Handles a tap on a document: outside select mode it opens the document's first page as an image;
 * in select mode it toggles that document's selection.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppPaths;

import java.io.File;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
	private final MainActivity activity;

	public GridItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes MainActivity.folderItems, so the adapter must show that same list
		// in the same order.
		FolderItem item = (FolderItem) MainActivity.folderItems.get(position);
		if (!activity.selectMode) {
			File cover = new File(AppPaths.DOCUMENTS_DIR, item.getName() + "/" + item.getImageName());
			activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(cover), "image/jpeg"));
			return;
		}
		// Keeps the item's flag and its membership in selectedItems in step.
		item.setSelected(!item.isSelected());
		if (item.isSelected()) {
			MainActivity.selectedItems.add(item);
		} else {
			MainActivity.selectedItems.remove(item);
		}
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		// Unselecting the last item leaves select mode; otherwise the shown count is updated.
		if (MainActivity.selectedItems.isEmpty()) {
			activity.exitSelectMode();
		} else {
			activity.selectCountText.setText("" + MainActivity.selectedItems.size());
		}
	}
}
