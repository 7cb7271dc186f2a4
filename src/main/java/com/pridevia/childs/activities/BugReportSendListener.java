/*
 * Builds a mailto intent that carries the activity's stored error text, lets the user pick an
 * email app through a chooser, and then finishes the bug report screen.
 */
package com.pridevia.childs.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class BugReportSendListener implements View.OnClickListener
{
	final BugReportActivity activity;
	
	BugReportSendListener(BugReportActivity parent)
	{
		activity = parent;
	}

	@Override
	public final void onClick(View v) 
	{
		Intent sendEmail = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
    		    "mailto","feedback@mail.example", null));
    	sendEmail.putExtra(Intent.EXTRA_SUBJECT, "Child App Bug");
    	// The body is the activity's errorMessage field, which onCreate fills from the launching
    	// intent's "error" extra before this listener is attached.
    	sendEmail.putExtra(Intent.EXTRA_TEXT, activity.errorMessage);
    	activity.startActivity(Intent.createChooser(sendEmail, "Send email..."));
    	activity.finish();
	}
}
