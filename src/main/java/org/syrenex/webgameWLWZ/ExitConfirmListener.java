/*
 * Positive button of the exit dialog: it finishes the activity held in the static instance, then
 * ends the process with System.exit(0).
 */
package org.syrenex.webgameWLWZ;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	private WebgameActivity activity;

	ExitConfirmListener(WebgameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WebgameActivity.instance.finish();
		System.exit(0);
	}

}
