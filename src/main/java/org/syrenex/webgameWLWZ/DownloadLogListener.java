package org.syrenex.webgameWLWZ;

import android.util.Log;
import android.webkit.DownloadListener;

import java.net.URLDecoder;

/**
 * Download listener that only logs the download URL, as an error when the decoded URL has no '?'
 * after its last '/', and starts no download.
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
		int lastQuery;
		int lastSlash;
		int lastEquals;
		String decodedUrl = URLDecoder.decode(url);
		lastSlash = decodedUrl.lastIndexOf("/");
		lastQuery = decodedUrl.lastIndexOf("?");
		lastEquals = decodedUrl.lastIndexOf("=");
		// Logs an error unless a '?' follows the last '/'; "a/b?x=1" passes, while "a/b" gives '?'
		// at -1 and is logged.
		if (lastSlash >= lastQuery) {
			Log.e("DDDDD", "url :" + url + " is error");
		}

	}

}
