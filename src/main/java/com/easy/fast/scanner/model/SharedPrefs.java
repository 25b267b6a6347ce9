/*
 * Thin wrapper over one SharedPreferences file. Each put uses apply(), which updates memory at
 * once and writes to disk in the background, so a following get already sees the new value.
 */
package com.easy.fast.scanner.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
	private final SharedPreferences preferences;

	public SharedPrefs(Context context, String name, int mode) {
		preferences = context.getSharedPreferences(name, mode);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}
}
