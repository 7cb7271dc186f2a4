/*
 * Retry handler for CallFormFragment that resubmits through sendForm without first hiding the
 * loading view, unlike BookmarkClickListener.
 */
package com.pridevia.childs.fragments;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final CallFormFragment fragment;

	RetryClickListener(CallFormFragment callformfragment) {
		fragment = callformfragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.sendForm();
	}
}
