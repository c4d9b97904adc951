/*
 * Negative button of the ad-free dialog: it shows a toast saying that downloading apps removes ads
 * for good and that full screen works after a restart, then closes the dialog.
 */
package org.syrenex.webgameWLWZ;

import android.content.DialogInterface;
import android.widget.Toast;

final class AdFreeHintListener implements DialogInterface.OnClickListener {

	private WebgameActivity activity;

	AdFreeHintListener(WebgameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Toast.makeText(WebgameActivity.instance, "下载应用可以永久去广告，重新启动后可全屏游戏。", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}

}
