/*
 * Shows one fixed news body in a web view. c(Bundle) configures the view, registers a
 * JsContextHolder as the android bridge and calls loadPage, which requests the body and hands the
 * reply to BodyLoadCallback. That callback fills the loadCustomHtml template with the decoded body
 * and the font style and loads it. When the transfer view shows, retryListener, a
 * ReloadClickListener, repeats the request. prefs from a(Bundle) and rootView from the view method
 * must both exist before c(Bundle) and the callbacks use them.
 */
package com.pridevia.childs.fragments;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.actionbarsherlock.app.e;
import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;
import com.pridevia.childs.utils.NoZoomControlWebView;

import java.io.IOException;
import java.io.InputStream;

public final class WebPageFragment extends e {
	NoZoomControlWebView webView;
	View rootView;
	AppPreferences prefs;
	View.OnClickListener retryListener = new ReloadClickListener(this);

	void loadPage() {
		AppUtils.postAsync("http://www.news-portal.example/fa/webservice/news/body/127941", null,
				new BodyLoadCallback(this));
	}

	/**
	 * Package-private so BodyLoadCallback can read the template; an IOException makes it return
	 * the empty initial value.
	 */
	String loadCustomHtml() {
		String html = "";
		AssetManager am = C.getAssets();
		try {
			InputStream is = am.open("html/custom_html.html");
			byte[] array = new byte[is.available()];
			is.read(array);
			is.close();
			html = new String(array);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return html;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.webview, container, false);
		return rootView;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		prefs = new AppPreferences(C);
	}

	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		webView = (NoZoomControlWebView) rootView.findViewById(R.id.web_view);
		
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.requestFocus(View.FOCUS_DOWN);
		// JsContextHolder declares no annotated methods, so on API level 17 and later scripts can
		// call nothing on this bridge.
		webView.addJavascriptInterface(new JsContextHolder(this, C),
				"android");
		// The request starts only after the web view is set up, since BodyLoadCallback writes into
		// webView.
		loadPage();
	}
}
