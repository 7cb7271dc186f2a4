/*
 * Click handler that opens the update screen's updateUrl with a VIEW intent, letting the system
 * pick an app such as a browser, then closes the update screen.
 */
package com.pridevia.childs.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UpdateLinkListener implements View.OnClickListener {

    final UpdateActivity updateActivity;

    UpdateLinkListener(UpdateActivity updateactivity) {
        updateActivity = updateactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(updateActivity.updateUrl));
        updateActivity.startActivity(intent);
        updateActivity.finish();
    }

}
