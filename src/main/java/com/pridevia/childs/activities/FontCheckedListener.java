/*
 * Saves the font chosen in the radio group under "font_name" and closes the picker.
 */
package com.pridevia.childs.activities;

import android.widget.RadioGroup;

import com.pridevia.childs.R;

final class FontCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final FontActivity activity;
	
	FontCheckedListener(FontActivity parent){
		activity = parent;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id that matches no case saves nothing, but the screen still closes below.
		switch (checkedId)
		{
			case R.id.font_nazanin:
				{
					// commit writes synchronously, so the new name is stored before the picker
					// finishes.
					activity.preferences.edit().putString("font_name", "BNazanin").commit();
					break;
				}
			case R.id.font_yekan:
				{
					activity.preferences.edit().putString("font_name", "yekan").commit();
					break;
				}
				
			case R.id.font_mitra:
				{
					activity.preferences.edit().putString("font_name", "mitra").commit();
					break;
				}
				
			case R.id.font_droid:
				{
					activity.preferences.edit().putString("font_name", "DroidNaskh-Regular").commit();
					break;
				}	
		}
	
	activity.finish();
	}
}
