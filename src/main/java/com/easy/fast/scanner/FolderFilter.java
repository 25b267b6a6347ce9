/*
 * Accepts directories whose names contain the search text, case ignored; empty text accepts every
 * directory.
 */
package com.easy.fast.scanner;

import java.io.File;
import java.io.FileFilter;

public class FolderFilter implements FileFilter {
	private final String searchText;

	public FolderFilter(MainActivity activity, String searchText) {
		// Lowercased once here so each accept only lowercases the file name.
		this.searchText = searchText.toLowerCase();
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() && file.getName().toLowerCase().contains(searchText);
	}
}
