/*
 * Page-change listener for the dashboard pager. Page 0 switches the action bar to the news layout;
 * any other page switches it to ads, which also sets MainActivity.contentType.
 */
package com.pridevia.childs.main;

import android.support.v4.view.ah;

final class DashboardPageListener implements ah {
    final MainActivity activity;

    DashboardPageListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void a(int i) {
        String type = "adsDashboard";
        if(i == 0) {
            type = "newsDashboard";
        }
        activity.configureActionBar(type);
    }

    @Override
    public final void a(int i, float f1, int j) {
    }

    @Override
    public final void b(int i) {
    }
}
