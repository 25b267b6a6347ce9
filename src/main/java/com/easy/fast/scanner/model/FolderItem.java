/*
 * One listed document: its folder name, the date and page count shown, the cover page's file name,
 * and whether it is selected. Only the selection can change. Items compare by identity, which
 * selectedItems.remove relies on.
 */
package com.easy.fast.scanner.model;

public class FolderItem {
	private final String name;
	private final String date;
	private final int count;
	private final String imageName;
	private boolean selected;

	public FolderItem(String name, String date, int count, String imageName, boolean selected) {
		this.name = name;
		this.date = date;
		this.count = count;
		this.imageName = imageName;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public int getCount() {
		return count;
	}

	public String getImageName() {
		return imageName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
