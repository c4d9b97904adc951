package org.syrenex.webgameWLWZ;

import android.util.Log;
import android.webkit.DownloadListener;

import java.net.URLDecoder;

/**
 * Download listener that only logs the decoded download URL and starts no download.
 */
final class DownloadLogListener implements DownloadListener {

	private MyWebView webView;

	DownloadLogListener(MyWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		Log.e("DDDDD", "url :" + url);
		int firstIndex;
		int nextIndex;
		int endIndex;
		// The mimetype parameter is overwritten with the decoded URL.
		mimetype = URLDecoder.decode(url);
		nextIndex = mimetype.lastIndexOf("/");
		firstIndex = mimetype.lastIndexOf("?");
		endIndex = mimetype.lastIndexOf("=");
		// Logs an error unless a '?' follows the last '/'; "a/b?x=1" passes, while "a/b" gives '?'
		// at -1 and is logged.
		if (nextIndex >= firstIndex) {
			Log.e("DDDDD", "url :" + url + " is error");
		}

	}

}
