/*
 * Deletes every selected document folder, its files first, then leaves select mode and reloads the
 * list.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppPaths;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	public DeleteConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (Object item : MainActivity.selectedItems) {
			File folder = new File(AppPaths.DOCUMENTS_DIR, ((FolderItem) item).getName());
			// File.delete removes a folder only when it is empty, so its files are deleted first.
			for (File file : folder.listFiles()) {
				file.delete();
			}
			folder.delete();
		}
		activity.exitSelectMode();
		activity.loadFolders();
	}
}
