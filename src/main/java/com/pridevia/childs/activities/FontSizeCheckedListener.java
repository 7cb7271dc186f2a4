/*
 * Saves the text size chosen in the radio group under "font_size" and closes the picker.
 */
package com.pridevia.childs.activities;

import android.widget.RadioGroup;

import com.pridevia.childs.R;

final class FontSizeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final FontSizeActivity activity;
	
	FontSizeCheckedListener(FontSizeActivity parent){
		activity = parent;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId)
		{
			case R.id.small_font_size:
				{
					activity.preferences.edit().putString("font_size", "small").commit();
					break;
				}
			// The regular button stores "medium", which is the value FontSizeActivity compares
			// against to check it again.
			case R.id.regular_font_size:
				{
					activity.preferences.edit().putString("font_size", "medium").commit();
					break;
				}
				
			case R.id.large_font_size:
				{
					activity.preferences.edit().putString("font_size", "large").commit();
					break;
				}
				
			case R.id.xlarge_font_size:
				{
					activity.preferences.edit().putString("font_size", "x_large").commit();
					break;
				}	
		}
	
	// Any change, even to an id no case handles, ends the screen.
	activity.finish();
	}
}
