// Stand-in for the ad SDK's points account, an outside ad service that is not rebuilt here: no
// offer is ever completed, so it answers the points stored in the "youmi" preferences under
// "points", 0 unless a test's own call has put some there.
package net.youmi.android.appoffers;

import android.content.Context;

public final class YoumiPointsManager {

	private YoumiPointsManager() {
	}

	public static int queryPoints(Context context) {
		return context.getSharedPreferences("youmi", Context.MODE_PRIVATE).getInt("points", 0);
	}
}
