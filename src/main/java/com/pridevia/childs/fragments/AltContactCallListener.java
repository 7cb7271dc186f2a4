/*
 * On a click, sends a contact-click request for the detail fragment's ad, then starts CallActivity
 * with six contact fields copied from the fragment's details map as extras.
 */
package com.pridevia.childs.fragments;

import android.content.Intent;
import android.view.View;

import com.pridevia.childs.activities.CallActivity;
import com.pridevia.childs.utils.AppUtils;

final class AltContactCallListener implements View.OnClickListener {
	final AdDetailFragment fragment;

	AltContactCallListener(AdDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The request is asynchronous and its callback ignores the reply, so the activity starts
		// without waiting.
		AppUtils.fetchAsync((new StringBuilder("http://www.listings.example/service/contactclick/")).append(fragment.adId.trim()).toString(), null, new AltContactCallCallback(this));
		Intent intent = new Intent(fragment.h(), CallActivity.class);
		// Each key must be present in details: a missing one gives null, and the toString call
		// throws before the activity starts.
		intent.putExtra("id", ((String)(fragment.details.get("id"))).toString());
		intent.putExtra("mobile", ((String)(fragment.details.get("mobile"))).toString());
		intent.putExtra("phone", ((String)(fragment.details.get("phone"))).toString());
		intent.putExtra("email", ((String)(fragment.details.get("email"))).toString());
		intent.putExtra("website", ((String)(fragment.details.get("website"))).toString());
		intent.putExtra("address", ((String)(fragment.details.get("address"))).toString());
		fragment.a(intent);
	}
}
