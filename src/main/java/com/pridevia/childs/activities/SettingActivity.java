/*
 * Builds the settings screen from a layout that holds the font, font size and cache rows plus a
 * preference list. The list is bound to the "pridevia" shared preferences, and each row gets its
 * own click listener, built with this activity.
 */
package com.pridevia.childs.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.pridevia.childs.R;

/**
 * Settings screen: font, font size and cache rows above the options for "reshape", "night_mode"
 * and "full_screen", which are kept in the "pridevia" preferences.
 */
public class SettingActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Must run before addPreferencesFromResource, so the inflated preferences read and write
		// the "pridevia" file rather than the default one.
		getPreferenceManager().setSharedPreferencesName("pridevia");
		addPreferencesFromResource(R.xml.settings);
		// These ids live in R.layout.settings, so setContentView has to run first or findViewById
		// returns null.
		findViewById(R.id.setting_font).setOnClickListener(new SettingFontClickListener(this));
		findViewById(R.id.setting_font_size).setOnClickListener(new SettingFontSizeListener(this));
		findViewById(R.id.setting_clear_cache).setOnClickListener(new SettingCacheClearListener(this));
	}
}
