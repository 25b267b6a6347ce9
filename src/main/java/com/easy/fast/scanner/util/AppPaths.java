/*
 * Paths under the external storage root, in a folder named after the app; init must run before any
 * path is read, and no folder is created here.
 */
package com.easy.fast.scanner.util;

import android.content.Context;
import android.os.Environment;

import com.lartistapp.scanner.document.R;

import java.io.File;

public class AppPaths {
	public static String ROOT_DIR;
	public static String DOCUMENTS_DIR;
	public static String OUTPUT_DIR;

	public static void init(Context context) {
		ROOT_DIR = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)).getPath();
		DOCUMENTS_DIR = ROOT_DIR + "/Documents";
		OUTPUT_DIR = ROOT_DIR + "/Output";
	}
}
