/*
 * Plain lexical order; for same-length digit page names this is scan order.
 */
package com.easy.fast.scanner;

import java.util.Comparator;

public class FileNameComparator implements Comparator<String> {
	@Override
	public int compare(String first, String second) {
		return first.compareTo(second);
	}
}
