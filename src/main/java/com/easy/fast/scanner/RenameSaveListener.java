/*
 * Renames the selected document folder to the text typed in the rename dialog.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppPaths;
import com.lartistapp.scanner.document.R;

import java.io.File;

public class RenameSaveListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;
	private final View view;

	public RenameSaveListener(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Surrounding spaces are trimmed, so " C " becomes "C".
		String name = ((EditText) view.findViewById(R.id.rename_edittext)).getText().toString().trim();
		// Uses the first selected item; the test shows the dialog is only offered with one
		// selected.
		File folder = new File(AppPaths.DOCUMENTS_DIR, ((FolderItem) MainActivity.selectedItems.get(0)).getName());
		// renameTo returns false when it cannot rename, e.g. onto another document's name; then
		// the selection is kept and a toast is shown.
		if (folder.renameTo(new File(AppPaths.DOCUMENTS_DIR, name))) {
			activity.exitSelectMode();
			activity.loadFolders();
		} else {
			Toast.makeText(activity, R.string.rename_failed, Toast.LENGTH_LONG).show();
		}
	}
}
