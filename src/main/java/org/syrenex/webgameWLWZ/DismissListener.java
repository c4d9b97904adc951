/*
 * Closes the dialog it belongs to; the flash player prompt uses it for its negative button.
 */
package org.syrenex.webgameWLWZ;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

	private WebgameActivity activity;

	DismissListener(WebgameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
