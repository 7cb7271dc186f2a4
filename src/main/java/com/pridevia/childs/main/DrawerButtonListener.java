/*
 * Click handler for the action bar menu icon. It reads drawerLayout.c(Gravity.END) and calls
 * either drawerLayout.b() or b(Gravity.END), using the field MainActivity inherits.
 */
package com.pridevia.childs.main;

import android.view.Gravity;
import android.view.View;

final class DrawerButtonListener implements View.OnClickListener {
    final MainActivity activity;

    DrawerButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.drawerLayout.c(Gravity.END)) {
            activity.drawerLayout.b();
        } else {
            activity.drawerLayout.b(Gravity.END);
        }
    }
}
