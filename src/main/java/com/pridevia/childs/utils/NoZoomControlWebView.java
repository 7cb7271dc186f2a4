/*
 * WebView for layouts that hides the on-screen zoom buttons when it is built and leaves every
 * other zoom setting as it is.
 */
package com.pridevia.childs.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows no zoom buttons; pinch zoom stays as the settings give it.
 */
public class NoZoomControlWebView extends WebView {

	/**
	 * Only the two-argument constructor exists, so the view can be inflated from XML but not
	 * created from a Context alone.
	 */
	public NoZoomControlWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setDisplayZoomControls(false);
	}
}
