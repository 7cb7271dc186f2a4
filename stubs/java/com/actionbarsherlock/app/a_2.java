/* Stand-in for the shrunk ActionBarSherlock ActionBar (com.actionbarsherlock.app.a_2), wrapping
 * the platform android.app.ActionBar: a(boolean) home-as-up, b(boolean) show home,
 * c(boolean) show title, d(boolean) show the custom view, e(boolean) use logo; a(int) sets the
 * custom view from a layout; a() shows the bar, b() hides it, c() tells whether it shows. */
package com.actionbarsherlock.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void a(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled */
    public void b(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled */
    public void c(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }

    /** setDisplayShowCustomEnabled */
    public void d(boolean enabled) {
        actionBar.setDisplayShowCustomEnabled(enabled);
    }

    /** setDisplayUseLogoEnabled */
    public void e(boolean enabled) {
        actionBar.setDisplayUseLogoEnabled(enabled);
    }

    /** setCustomView from a layout */
    public void a(int layoutRes) {
        actionBar.setCustomView(layoutRes);
    }

    /** show */
    public void a() {
        actionBar.show();
    }

    /** hide */
    public void b() {
        actionBar.hide();
    }

    /** isShowing */
    public boolean c() {
        return actionBar.isShowing();
    }
}
