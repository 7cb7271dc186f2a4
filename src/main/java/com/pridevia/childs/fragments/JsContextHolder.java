/*
 * Holds a WebPageFragment and a Context; WebPageFragment registers an instance with its web view
 * under the name android.
 */
package com.pridevia.childs.fragments;

import android.content.Context;

public final class JsContextHolder {
	Context context;
	final WebPageFragment fragment;

	JsContextHolder(WebPageFragment webpagefragment, Context context) {
		fragment = webpagefragment;
		this.context = context;
	}
}
