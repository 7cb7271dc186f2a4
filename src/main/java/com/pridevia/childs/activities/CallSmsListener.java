/*
 * Opens a messaging app addressed to one mobile number, with a fixed message prefilled, when the
 * SMS row is tapped.
 */
package com.pridevia.childs.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallSmsListener implements View.OnClickListener {

	final CallActivity activity;
	private final String number;

	CallSmsListener(CallActivity parent, String number) {
		this.activity = parent;
		this.number = number;
	}

	@Override
	public final void onClick(View view) {
		try {
			String mainNumber = number;
			String messageText="آگهی در نمونه:\n"; 
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("sms:" + mainNumber));
			// "sms_body" is the extra that messaging apps read as the draft text. Any failure to
			// launch is only logged.
			intent.putExtra("sms_body", messageText);
			activity.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
