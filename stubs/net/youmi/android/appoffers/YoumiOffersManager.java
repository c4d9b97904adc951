// Stand-in for the ad SDK's offer wall, an outside ad service that is not rebuilt here: it shows
// no offers and only logs which wall was asked for.
package net.youmi.android.appoffers;

import android.content.Context;
import android.util.Log;

public final class YoumiOffersManager {

	private YoumiOffersManager() {
	}

	public static void init(Context context, String appId, String appSecret) {
		Log.i("youmi", "offers initialised for " + appId);
	}

	/** Opens the offer wall of the given type. */
	public static void showOffers(Context context, int type) {
		Log.i("youmi", "offer wall " + type);
	}
}
