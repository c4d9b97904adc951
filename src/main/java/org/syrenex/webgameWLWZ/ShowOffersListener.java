/*
 * Positive button of the full-screen dialog: it opens the Youmi offers list for the static
 * activity instance, with 0 as the second argument.
 */
package org.syrenex.webgameWLWZ;

import android.content.DialogInterface;

import net.youmi.android.appoffers.YoumiOffersManager;

final class ShowOffersListener implements DialogInterface.OnClickListener {

	private WebgameActivity activity;

	ShowOffersListener(WebgameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		YoumiOffersManager.showOffers(WebgameActivity.instance,
				0);
	}

}
