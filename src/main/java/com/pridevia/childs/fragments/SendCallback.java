/*
 * Handles the result of CallFormFragment's form submission. One path shows the transfer view with
 * the fragment's retryListener under send. The other hides loading and shows a short
 * information_send toast, ignoring the returned string.
 */
package com.pridevia.childs.fragments;

import android.widget.Toast;

import com.b.a.a.f;
import com.pridevia.childs.R;

final class SendCallback extends f {
	final CallFormFragment fragment;

	SendCallback(CallFormFragment callformfragment) {
		super();
		fragment = callformfragment;
	}

	@Override
	public final void a() {
		fragment.uiHelper.showTransfer(fragment.rootView,
				fragment.retryListener, "send");
	}

	@Override
	public final void a(String string) {
		fragment.uiHelper.hideLoading(fragment.rootView);
		Toast.makeText(
				fragment.h(),
				fragment.h().getResources()
						.getString(R.string.information_send), Toast.LENGTH_SHORT)
				.show();
	}
}
