/*
 * Closes the bug report screen without sending anything when the cancel button it is attached to
 * is tapped.
 */
package com.pridevia.childs.activities;

import android.view.View;

final class BugReportCancelListener implements View.OnClickListener
{
	final BugReportActivity activity;
	
	BugReportCancelListener(BugReportActivity parent)
	{
		activity = parent;
	}

	@Override
	public final void onClick(View v) 
	{
		activity.finish();
	}
}
