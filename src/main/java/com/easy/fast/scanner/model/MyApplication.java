/*
 * Static fields shared across screens, such as the bitmap passed from capture to
 * DetectPDFActivity.
 */
package com.easy.fast.scanner.model;

import android.app.Application;
import android.graphics.Bitmap;

public class MyApplication extends Application {
	public static boolean needsRefresh;
	public static boolean addingPages;
	public static Bitmap currentBitmap;
}
