package com.pridevia.childs.main;

import android.content.Intent;

import com.pridevia.childs.activities.UpdateActivity;

final class UpdateCheckCallback extends com.b.a.a.f {
    final MainActivity activity;

    UpdateCheckCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void a(String s) {
        // first line is the latest version code, second line the download url
        String[] updateParts = s.split("\n");
        int updateVersion = Integer.parseInt(updateParts[0].trim());
        // check current version
        int currentVersion = activity.settings.getVersionCode();
        // compare current version with the update version
        if(currentVersion < updateVersion) {
            Intent updateIntent = new Intent(activity, UpdateActivity.class);
            updateIntent.putExtra("url", updateParts[1]);
            activity.startActivity(updateIntent);
        }
    }

    @Override
    public final void a() {
    }
}
