/*
 * Opens the font picker screen from the settings screen on click. The picker saves the choice
 * itself, so no result comes back here.
 */
package com.pridevia.childs.activities;

import android.content.Intent;
import android.view.View;

final class SettingFontClickListener implements View.OnClickListener {
	final SettingActivity activity;
	
	SettingFontClickListener(SettingActivity parent){
		this.activity = parent;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, FontActivity.class);
		activity.startActivity(intent);
	}
}
