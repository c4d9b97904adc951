/*
 * Page client for MyWebView that logs finished loads, sends failed loads to a fixed error page,
 * and takes over every navigation the page starts.
 */
package org.syrenex.webgameWLWZ;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {

	private MyWebView webView;

	WebPageClient(MyWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onPageFinished(WebView wv, String url) {
		Log.e("onPageFinished ", "onPageFinished!");
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.e("match_parent ", "some thing error!");
		// When the error page itself fails (no network), loading it again would never end.
		if (!"http://blog.example/error".equals(failingUrl)) {
			webView.loadUrl("http://blog.example/error");
		}

	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Whatever url the page asks for, a fixed address is loaded instead, and returning true
		// stops the web view from loading the requested one.
		webView.loadUrl("http://www.developer.example");
		return true;
	}

}
