/*
 * Decodes an image URI scaled down by a power of two so neither side exceeds a maximum, 2048 by
 * default.
 */
package com.easy.fast.scanner.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	private static final int MAX_SIZE = 2048;

	public static Bitmap decodeUri(Context context, Uri uri) {
		return decodeUri(context, uri, MAX_SIZE);
	}

	public static Bitmap decodeUri(Context context, Uri uri, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the image size, without allocating pixels.
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// Returns null if the URI cannot be opened.
			return null;
		}
		options.inSampleSize = 1;
		// Doubles the sample size until both sides fit; e.g. 5000x3000 with maximum 2048 gives 2,
		// then 4, decoding to about 1250x750.
		while (options.outWidth / options.inSampleSize > maxSize || options.outHeight / options.inSampleSize > maxSize) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return null;
		}
	}
}
