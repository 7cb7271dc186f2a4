/*
 * Shows a dialog-style list of four font choices, each radio button drawn in its own typeface,
 * with the one stored under "font_name" already checked. Choosing a different button lets
 * FontCheckedListener save the new name and close the screen; the cancel text closes it without
 * saving anything. The preferences and buttons sit in package-visible fields so the listeners can
 * reach them.
 */
package com.pridevia.childs.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

public class FontActivity extends Activity {
	AppPreferences settings;
	SharedPreferences preferences;
	
	RadioButton nazaninButton;
	RadioButton droidButton;
	RadioButton mitraButton;
	RadioButton yekanButton;
	
	TextView cancelButton;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new AppPreferences(this);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
	    	// Require that a window feature flag be requested before calling setContentView():
		    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			// Touches outside the dialog do not close it, so the screen ends only through cancel,
			// a choice, or back.
			this.setFinishOnTouchOutside(false);
			setContentView(R.layout.font_list);
			
			// Load the custom title:
			this.getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title );
			TextView customTitle = (TextView) findViewById( R.id.custom_title );
			String selectFontText = getResources().getString(R.string.select_font);
			customTitle.setText( selectFontText );
			
		}
	    
	    // Otherwise, older versions will just open the activity as they always would:
	    else
	    {
	    	setContentView(R.layout.font_list);
	    }
		
		preferences = settings.preferences;
		
		nazaninButton = (RadioButton) findViewById(R.id.font_nazanin);
		droidButton = (RadioButton) findViewById(R.id.font_droid);
		mitraButton = (RadioButton) findViewById(R.id.font_mitra);
		yekanButton = (RadioButton) findViewById(R.id.font_yekan);
		
		cancelButton = (TextView) findViewById(R.id.cancel);
		
		//set custom fonts on RadioButtons
		Typeface nazaninTypeface = AppUtils.loadTypeface(this, "BNazanin");
		nazaninButton.setTypeface(nazaninTypeface);
		
		Typeface droidTypeface = AppUtils.loadTypeface(this, "DroidNaskh-Regular");
		droidButton.setTypeface(droidTypeface); //Set font to radio button
		
		Typeface mitraTypeface = AppUtils.loadTypeface(this, "mitra");
		mitraButton.setTypeface(mitraTypeface);//Set font to radio button
		
		Typeface yekanTypeface = AppUtils.loadTypeface(this, "yekan");
		yekanButton.setTypeface(yekanTypeface);//Set font to radio button
		
		// The default "" and any unknown name match no button, so nothing starts checked. The
		// saved choice is checked here, before the change listener is attached, so restoring it
		// neither saves again nor finishes the screen.
		String fontName = preferences.getString("font_name", "");
		if (fontName != null)
		{
			// The stored names are the same strings that loadTypeface receives above and that
			// FontCheckedListener writes. All three places must change together.
			if (fontName.equals("BNazanin"))
				nazaninButton.setChecked(true);
			
			if (fontName.equals("yekan"))
				yekanButton.setChecked(true);
			
			if (fontName.equals("mitra"))
				mitraButton.setChecked(true);
			
			if (fontName.equals("DroidNaskh-Regular"))
				droidButton.setChecked(true);	
		}
		//add listener to cancel button
		cancelButton.setOnClickListener(new FontCancelListener(this));
		//add listener to layout radio
		((RadioGroup) findViewById(R.id.radio_font)).setOnCheckedChangeListener(new FontCheckedListener(this));
	}
}
