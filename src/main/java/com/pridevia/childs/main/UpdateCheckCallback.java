/*
 * Receives the update file that MainActivity.onCreate requests through AppUtils.fetchAsync. The
 * a(String) override reads a version code from the first line and a download url from the second.
 * It opens UpdateActivity with that url when the installed version code is lower.
 */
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
        int updateVersion;
        try {
            // trim lets a first line ending in "\r" or spaces still parse.
            updateVersion = Integer.parseInt(updateParts[0].trim());
        } catch (NumberFormatException e) {
            // no version code (an error page or an empty body): no update is offered
            return;
        }
        // check current version
        int currentVersion = activity.settings.getVersionCode();
        // compare current version with the update version; without a download url nothing is offered
        if(currentVersion < updateVersion && updateParts.length > 1) {
            // For example, a body "42\n<url>" with installed version 40 opens UpdateActivity.
            // Installed version 42, or a body with only one line, opens nothing.
            Intent updateIntent = new Intent(activity, UpdateActivity.class);
            updateIntent.putExtra("url", updateParts[1]);
            activity.startActivity(updateIntent);
        }
    }

    @Override
    public final void a() {
    }
}
