/*
 * Starts the Google Mobile Ads SDK for the given activity.
 */
package com.easy.fast.scanner.util;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class AdsHelper {
	public static void init(Activity activity) {
		MobileAds.initialize(activity);
	}
}
