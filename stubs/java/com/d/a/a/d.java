/* Stand-in for the shrunk action-bar drawer toggle (com.d.a.a.d), on the platform ActionBar:
 * made with (Activity, DrawerLayout, drawer image, "open" text, "close" text). c() syncs the
 * action bar's home indicator with the drawer: the drawer image, described by the text of what a
 * tap would do (open or close); d() syncs again after a configuration change. The DrawerLayout it
 * is set on calls the hooks a() when a drawer closed and b() when one opened. */
package com.d.a.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

public class d {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int drawerImage;
    private final int openText;
    private final int closeText;

    public d(Activity activity, DrawerLayout drawerLayout, int drawerImage, int openText, int closeText) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerImage = drawerImage;
        this.openText = openText;
        this.closeText = closeText;
    }

    /** hook: a drawer closed */
    public void a() {
    }

    /** hook: a drawer opened */
    public void b() {
    }

    /** syncState */
    public void c() {
        boolean open = drawerLayout.c(Gravity.START) || drawerLayout.c(Gravity.END);
        ActionBar actionBar = activity.getActionBar();
        actionBar.setHomeAsUpIndicator(drawerImage);
        actionBar.setHomeActionContentDescription(open ? closeText : openText);
    }

    /** onConfigurationChanged */
    public void d() {
        c();
    }
}
