/*
 * Click handler that dismisses the update screen by finishing its activity, without opening
 * anything else.
 */
package com.pridevia.childs.activities;

import android.view.View;

final class UpdateCancelListener implements View.OnClickListener {

    final UpdateActivity updateActivity;

    UpdateCancelListener(UpdateActivity updateactivity) {
        updateActivity = updateactivity;
    }

    @Override
    public final void onClick(View view) {
        updateActivity.finish();
    }

}
