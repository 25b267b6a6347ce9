/*
 * Orders documents by folder name ignoring case, so "alpha" comes before "Beta".
 */
package com.easy.fast.scanner;

import com.easy.fast.scanner.model.FolderItem;

import java.util.Comparator;

public class ByNameComparator implements Comparator<FolderItem> {
	@Override
	public int compare(FolderItem first, FolderItem second) {
		return first.getName().compareToIgnoreCase(second.getName());
	}
}
