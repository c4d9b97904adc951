package org.syrenex.webgameWLWZ;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the Flash dialog: opens the Flash player's page in the app market.
 */
final class FlashDownloadListener implements DialogInterface.OnClickListener {

	private WebgameActivity activity;

	FlashDownloadListener(WebgameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.adobe.flashplayer")));
	}

}
