package com.pridevia.childs.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pridevia.childs.R;

/**
 * Dialog announcing a new version. The "url" extra is kept in updateUrl for the OK button's
 * listener.
 */
public class UpdateActivity extends Activity {
	
	String updateUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
	    	// Require that a window feature flag be requested before calling setContentView():
	        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.update);
			
			// Touching outside will not dismiss it, so one of the two buttons must be pressed.
			this.setFinishOnTouchOutside(false);
			
			// Load the custom title:
			this.getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title );
			TextView customTitle = (TextView) findViewById( R.id.custom_title );
			customTitle.setText( "نسخه جدید" );
		}
	    
	    // Otherwise, older versions will just open the activity as they always would:
	    else
	    {
	    	setContentView(R.layout.update);
	    }

	    // Grab update URL:
	    updateUrl = getIntent().getStringExtra("url");
		
		Button cancelReportButton = ((Button) findViewById(R.id.update_cancel));
		cancelReportButton.setOnClickListener(new UpdateCancelListener(this));
		
		Button sendReportButton = ((Button) findViewById(R.id.update_ok));
		sendReportButton.setOnClickListener(new UpdateLinkListener(this));
	}
}
