// Stand-in for the ad SDK's ad starter, an outside ad service that is not rebuilt here: it shows
// no ads and only logs that ads were started.
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public final class al {

	private al() {
	}

	/** Starts the ads for the app with the given id and secret. */
	public static void a(Context context, String appId, String appSecret) {
		Log.i("youmi", "ads started for " + appId);
	}
}
