/*
 * Click handler for CallFormFragment that hides the fragment's loading view and then resubmits the
 * form through sendForm.
 */
package com.pridevia.childs.fragments;

import android.view.View;

final class BookmarkClickListener implements View.OnClickListener {
	final CallFormFragment fragment;

	BookmarkClickListener(CallFormFragment callformfragment) {
		fragment = callformfragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.uiHelper.hideLoading(fragment.rootView);
		fragment.sendForm();
	}
}
