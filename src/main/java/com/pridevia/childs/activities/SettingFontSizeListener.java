/*
 * Click handler that opens the font size screen, using the settings activity as the Intent's
 * context, so settings stays open beneath it.
 */
package com.pridevia.childs.activities;

import android.content.Intent;
import android.view.View;

final class SettingFontSizeListener implements View.OnClickListener {

    final SettingActivity settingActivity;

    SettingFontSizeListener(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(settingActivity, FontSizeActivity.class);
        settingActivity.startActivity(intent);
    }

}
