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
		fragment.api.showTransfer(fragment.rootView,
				fragment.clickListener, "send");
	}

	@Override
	public final void a(String string) {
		fragment.api.hideLoading(fragment.rootView);
		Toast.makeText(
				fragment.h(),
				fragment.h().getResources()
						.getString(R.string.information_send), Toast.LENGTH_SHORT)
				.show();
	}
}
