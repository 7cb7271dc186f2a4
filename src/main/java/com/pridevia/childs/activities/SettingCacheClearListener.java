/*
 * Click handler on the settings screen that deletes the Childs/cache folder on external storage,
 * confirms with a toast and closes settings.
 */
package com.pridevia.childs.activities;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.pridevia.childs.R;
import com.pridevia.childs.utils.AppUtils;

import java.io.File;

final class SettingCacheClearListener implements View.OnClickListener {

    final SettingActivity settingActivity;

    SettingCacheClearListener(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public final void onClick(View view) {
        // The path is built by appending /Childs/cache to the external storage root.
        File file = new File(Environment.getExternalStorageDirectory() + "/Childs/cache");
        AppUtils.deleteRecursive(file);
        Toast.makeText(settingActivity, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
        settingActivity.finish();
    }

}
