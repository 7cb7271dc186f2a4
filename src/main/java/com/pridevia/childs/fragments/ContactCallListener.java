/*
 * On a click, records a contact click for the detail fragment's ad and then starts CallActivity
 * with six contact fields from the fragment's details map, the same steps AltContactCallListener
 * takes.
 */
package com.pridevia.childs.fragments;

import android.content.Intent;
import android.view.View;

import com.pridevia.childs.activities.CallActivity;
import com.pridevia.childs.utils.AppUtils;

final class ContactCallListener implements View.OnClickListener {
	final AdDetailFragment fragment;

	ContactCallListener(AdDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The request is asynchronous with an empty callback, so the activity opens without
		// waiting.
		AppUtils.fetchAsync((new StringBuilder("http://www.listings.example/service/contactclick/")).append(fragment.adId.trim()).toString(), null, new ContactCallCallback(this));
		Intent intent = new Intent(fragment.h(), CallActivity.class);
		// All six keys must exist in details; a missing one yields null, and toString throws
		// before the activity starts.
		intent.putExtra("id", ((String)(fragment.details.get("id"))).toString());
		intent.putExtra("mobile", ((String)(fragment.details.get("mobile"))).toString());
		intent.putExtra("phone", ((String)(fragment.details.get("phone"))).toString());
		intent.putExtra("email", ((String)(fragment.details.get("email"))).toString());
		intent.putExtra("website", ((String)(fragment.details.get("website"))).toString());
		intent.putExtra("address", ((String)(fragment.details.get("address"))).toString());
		fragment.a(intent);
	}
}
