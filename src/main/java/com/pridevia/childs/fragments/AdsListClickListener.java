/*
 * On a click, posts a contact-click record for the detail fragment's ad and then opens a call form
 * page for that same ad in the main activity.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.View;

import com.pridevia.childs.main.MainActivity;
import com.pridevia.childs.utils.AppUtils;

final class AdsListClickListener implements View.OnClickListener {
	final AdDetailFragment fragment;

	AdsListClickListener(AdDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The post runs asynchronously, so the form opens without waiting for a reply; adId is
		// trimmed only in the URL and is put into the bundle as it stands.
		AppUtils.postAsync((new StringBuilder("http://www.listings.example/service/contactclick/")).append(fragment.adId.trim()).toString(), null, new AdsListClickCallback(this));
		CallFormFragment callFormFragment = new CallFormFragment();
		Bundle args = new Bundle();
		args.putString("adsID", fragment.adId);
		callFormFragment.f(args);
		((MainActivity)fragment.h()).showPage(callFormFragment, "other");
	}
}
