/*
 * Click handler for the action bar vicinity icon; it delegates to showVicinity to open the
 * vicinity ads list.
 */
package com.pridevia.childs.main;

import android.view.View;

final class VicinityClickListener implements View.OnClickListener {
    final MainActivity activity;

    VicinityClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showVicinity();
    }
}
