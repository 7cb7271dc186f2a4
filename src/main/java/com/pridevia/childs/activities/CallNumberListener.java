/*
 * Opens the dialer prefilled with one trimmed number when its row is tapped, and does nothing for
 * a blank entry.
 */
package com.pridevia.childs.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallNumberListener implements View.OnClickListener 
{
	final CallActivity activity;
	private final String number;
	
	CallNumberListener(CallActivity parent, String number)
	{
		this.activity = parent;
		this.number = number;
	}

	@Override
	public final void onClick(View view) 
	{
		String mainNumber = number.trim();
		// An empty entry has nothing to dial
		if (mainNumber.length() == 0)
			return;
		// Example: " 22334455" trims to "22334455", starts with 2 and is dialled as "02122334455".
		// Numbers starting with 0 or 9 are passed on unchanged.
		String firstDigit = mainNumber.substring(0, 1);
		// Numbers without a leading 0 or 9 get the Tehran area code
		if (firstDigit.equals("0") || firstDigit.equals("9"))
			mainNumber = number.trim();
		else
			mainNumber = "021" + number.trim();

		
		try
		{
			Intent intent = new Intent( );
			intent.setAction( Intent.ACTION_DIAL );
			intent.setData( Uri.parse( "tel:" + mainNumber ) );
			// ACTION_DIAL only fills in the dialer and does not place the call. If no app can
			// handle it, the exception is caught and logged.
			activity.startActivity( intent );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
