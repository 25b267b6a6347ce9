/*
 * Name of the app's shared preferences file.
 */
package com.easy.fast.scanner.util;

public class PrefKeys {
	public static final String PREFS_NAME = "scanner_prefs";
}
