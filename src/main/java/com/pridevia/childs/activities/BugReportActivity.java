package com.pridevia.childs.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.pridevia.childs.R;

/**
 * Dialog-style screen for reporting an error. The text arrives in the "error" extra and is kept in
 * errorMessage for BugReportSendListener.
 */
public class BugReportActivity extends SherlockActivity {
	
	String errorMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);

	    // Only API 13 and up get the custom title and the outside-touch lock. Older devices show
	    // the plain layout.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
	    	// Require that a window feature flag be requested before calling setContentView():
		    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.bug_reporter);
			
			// Keep the dialog open when touched outside:
			this.setFinishOnTouchOutside(false);
			
			// Load the custom title:
			this.getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title );
			TextView customTitle = (TextView) findViewById( R.id.custom_title );
			customTitle.setText( "گزارش خطا" );
		}
	    
	    // Otherwise, older versions will just open the activity as they always would:
	    else
	    {
	    	setContentView(R.layout.bug_reporter);
	    }
	    
	    // Grab error message:
	    Bundle extras = getIntent().getExtras();
		// The intent must carry extras, because getExtras() returns null without them. A missing
		// "error" key leaves errorMessage null.
		errorMessage = extras.getString("error");
		
		// Cancel button:
		Button cancelReportButton = ((Button) findViewById(R.id.report_cancel));
		cancelReportButton.setOnClickListener(new BugReportCancelListener(this));
		
		// Submit button:
		Button sendReportButton = ((Button) findViewById(R.id.report_ok));
		sendReportButton.setOnClickListener(new BugReportSendListener(this));
	}
}
