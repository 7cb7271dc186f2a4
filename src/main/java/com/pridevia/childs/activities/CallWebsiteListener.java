/*
 * Opens the contact's website in a browser when the website row is tapped.
 */
package com.pridevia.childs.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallWebsiteListener implements View.OnClickListener {

	final CallActivity activity;
	private final String website;

	CallWebsiteListener(CallActivity parent, String website) {
		this.activity = parent;
		this.website = website;
	}

	@Override
	public final void onClick(View view) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String url = website;
			if (!url.startsWith("http"))
			{
				url = "http://" + website;
			}
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
