/*
 * Web view that hosts the game pages bundled in the app's assets. Each of the four load methods
 * picks one page and records it in currentUrl. It then enables JavaScript and plugins, turns off
 * caching and DOM storage, makes the background transparent, loads the page, and attaches a
 * WebPageClient and a DownloadLogListener. reloadCurrentPage loads the recorded page again. Back
 * walks the page history before any default handling, and long-click listeners are dropped.
 */
package org.syrenex.webgameWLWZ;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MyWebView extends WebView {

	/**
	 * Set to this by the two-argument constructor; every load and reload call goes through it.
	 */
	private MyWebView webView;

	private Context context;
	/**
	 * Page chosen by the last load method; reloadCurrentPage needs one of them to have run first.
	 */
	private String currentUrl;
	private int pendingMode = Configuration.ORIENTATION_UNDEFINED;
	private int pendingFlag = 0;

	public MyWebView(Context c, AttributeSet attrs) {
		super(c, attrs);
		this.context = c;
		webView = this;

	}

	public MyWebView(Context c, AttributeSet attrs, int defStyle) {
		super(c, attrs, defStyle);

	}

	private DownloadListener createDownloadListener() {
		return new DownloadLogListener(this);

	}

	/**
	 * Landscape page the activity uses when ads are enabled or fullScreen is false; loadPortPage
	 * is its portrait counterpart.
	 */
	public final void loadDefaultPage() {

		currentUrl = "file:///android_asset/index.html";
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setPluginsEnabled(true);
		getSettings().setDomStorageEnabled(false);
		this.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl(currentUrl);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setDownloadListener(createDownloadListener());

	}

	/**
	 * Landscape page used when ads are off and fullScreen is true; loadBigPortPage is its portrait
	 * counterpart.
	 */
	public final void loadBigPage() {

		currentUrl = "file:///android_asset/indexbig.html";

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setPluginsEnabled(true);
		getSettings().setDomStorageEnabled(false);
		this.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl(currentUrl);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setDownloadListener(createDownloadListener());

	}
	
	public final void loadPortPage() {

		currentUrl = "file:///android_asset/indexport.html";
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setPluginsEnabled(true);
		getSettings().setDomStorageEnabled(false);
		this.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl(currentUrl);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setDownloadListener(createDownloadListener());

	}

	public final void loadBigPortPage() {

		currentUrl = "file:///android_asset/indexbigport.html";
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setPluginsEnabled(true);
		getSettings().setDomStorageEnabled(false);
		this.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl(currentUrl);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setDownloadListener(createDownloadListener());

	}

	public final void reloadCurrentPage() {

		webView.loadUrl(currentUrl);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Back first steps back through the page history; only when there is no history does the
		// key get default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {

			goBack();

			handled = true;

		} else {

			handled = super.onKeyDown(keyCode, event);

		}

		return handled;

	}

	// Long-click listeners are deliberately not registered.
	@Override
	public void setOnLongClickListener(View.OnLongClickListener l) {
		Log.i("DDDDD", "setOnLongClickListener :");
	}

}
