// Stand-in for the ad SDK, which is not served by the package registries here: it loads and
// shows no ads, and only logs that the app asked for them.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
	public static void initialize(Context context) {
		Log.i("MobileAds", "stand-in: no ads for " + context.getPackageName());
	}
}
