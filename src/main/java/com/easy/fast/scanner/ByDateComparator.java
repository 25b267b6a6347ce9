package com.easy.fast.scanner;

import com.easy.fast.scanner.model.FolderItem;

import java.util.Comparator;

// Newest first: the first page's name starts with its scan time, yyyyMMddHHmmss.
public class ByDateComparator implements Comparator<FolderItem> {
	@Override
	public int compare(FolderItem first, FolderItem second) {
		// Arguments are swapped for descending order; equal names compare as equal.
		return second.getImageName().compareTo(first.getImageName());
	}
}
