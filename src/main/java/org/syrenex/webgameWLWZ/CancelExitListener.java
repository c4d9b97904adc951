/*
 * Negative button of the exit dialog: it only dismisses the dialog, so the game keeps running.
 */
package org.syrenex.webgameWLWZ;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {

	private WebgameActivity activity;

	CancelExitListener(WebgameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
