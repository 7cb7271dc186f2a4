/*
 * Drawer toggle that BaseActivity registers on its DrawerLayout. Both overridden callbacks
 * invalidate the activity's options menu so it is rebuilt. The parent always receives the
 * ic_drawer drawable and app_name for both string arguments.
 */
package com.pridevia.childs.main;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

import com.pridevia.childs.R;

final class DrawerToggleListener extends com.d.a.a.d {
    final BaseActivity activity;

    DrawerToggleListener(BaseActivity baseActivity, Activity activity1, DrawerLayout drawerlayout, int i, int j,
                         int k) {
        super(activity1, drawerlayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
        activity = baseActivity;
    }

    @Override
    public final void b() {
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void a() {
        activity.invalidateOptionsMenu();
    }
}
