/*
 * Handles the result of WebPageFragment's body request. One path shows the transfer view wired to
 * the fragment's retryListener. The other hides loading and renders the decoded body into the
 * fragment's web view, using the same template and font-size substitution as the news detail page.
 */
package com.pridevia.childs.fragments;

import android.util.Log;

import com.b.a.a.f;
import com.pridevia.childs.utils.AppUtils;

final class BodyLoadCallback extends f {
	final WebPageFragment fragment;

	BodyLoadCallback(WebPageFragment webpagefragment) {
		super();
		fragment = webpagefragment;
	}

	@Override
	public final void a() {
		fragment.prefs.showTransfer(fragment.rootView,
				fragment.retryListener, "get");
	}

	@Override
	public final void a(String string) {
		fragment.prefs.hideLoading(fragment.rootView);
		// A null result only hides the loading view and leaves the web view unchanged.
		if (string != null) {
			try {
				if (string != null)
					try {
						String body = AppUtils.decodeAlternate(string);
						String template = fragment.loadCustomHtml()
								.replace("BODY_CONTENT", body);
						// CUSTOM_STYLE gets the user's font scale plus a fixed 125% line height;
						// e.g. a scale of 1.2 yields font-size:1.2em  !important;line-height:125%
						// !important;.
						String styleContent = "font-size:"
								+ fragment.prefs.getFontSizeScale()
								+ "em  !important;";
						String lineHeightStyle = "line-height:" + "125"
								+ "% !important;";
						template = template.replace("CUSTOM_STYLE",
								styleContent + lineHeightStyle);
						// The asset base URL lets relative references in the template resolve
						// against the app's assets.
						fragment.webView.loadDataWithBaseURL("file:///android_asset/",
										template, "text/html", "utf-8", null);
					} catch (Exception e) {
						Log.i("load Exception", e.toString());
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
