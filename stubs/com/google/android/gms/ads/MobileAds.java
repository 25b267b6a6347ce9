// Stand-in for the ad SDK, which no registry here serves: it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
	/**
	 * Only logs, unlike the SDK, which starts itself.
	 */
	public static void initialize(Context context) {
		Log.i("MobileAds", "stand-in: no ads for " + context.getPackageName());
	}
}
