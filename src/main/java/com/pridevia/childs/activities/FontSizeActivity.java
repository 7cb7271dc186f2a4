/*
 * Shows a dialog-style list of four text-size choices, with the one stored under "font_size"
 * already checked. Choosing another saves it and closes the screen through
 * FontSizeCheckedListener, while the cancel text closes it without saving. The preferences and
 * buttons sit in package-visible fields that the listeners read.
 */
package com.pridevia.childs.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;

public class FontSizeActivity extends Activity{
	
	AppPreferences settings;
	SharedPreferences preferences;
	
	RadioButton smallButton;
	RadioButton regularButton;
	RadioButton largeButton;
	RadioButton xLargeButton;
	
	TextView cancelButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new AppPreferences(this);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
	    	// Require that a window feature flag be requested before calling setContentView():
		    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.font_size_list);
			// Touches outside the dialog are ignored, so it ends only through cancel, a choice, or
			// back.
			this.setFinishOnTouchOutside(false);
			
			// Load the custom title:
			this.getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title );
			TextView customTitle = (TextView) findViewById( R.id.custom_title );
			String selectFontSizeText = getResources().getString(R.string.font_size);
			customTitle.setText( selectFontSizeText );
			
		}
	    
	    // Otherwise, older versions will just open the activity as they always would:
	    else
	    {
	    	setContentView(R.layout.font_size_list);
	    }
		
		preferences = settings.preferences;
		
		smallButton = (RadioButton) findViewById(R.id.small_font_size);
		xLargeButton = (RadioButton) findViewById(R.id.xlarge_font_size);
		regularButton = (RadioButton) findViewById(R.id.regular_font_size);
		largeButton = (RadioButton) findViewById(R.id.large_font_size);
		   
		cancelButton = (TextView) findViewById(R.id.cancel);
		
		// The saved values are "small", "medium", "large" and "x_large", and the regular button
		// maps to "medium", as in FontSizeCheckedListener. The default "" checks nothing. Because
		// this runs before the change listener is attached, restoring the choice neither saves nor
		// finishes the screen.
		String fontSize = preferences.getString("font_size", "");
		if (fontSize != null)
		{
			if (fontSize.equals("small"))
				smallButton.setChecked(true);
			
			if (fontSize.equals("medium"))
				regularButton.setChecked(true);
			
			if (fontSize.equals("large"))
				largeButton.setChecked(true);
			
			if (fontSize.equals("x_large"))
				xLargeButton.setChecked(true);	
		}
		//add listener to cancel button
		cancelButton.setOnClickListener(new FontSizeCancelListener(this));
		//add listener to layout radio
		((RadioGroup) findViewById(R.id.radio_font_size)).setOnCheckedChangeListener(new FontSizeCheckedListener(this));
	}
}
