/*
 * Supplies two fragments by position. a() returns pageCount, and a(int) builds a new
 * NewsDashboardFragment for position 0 and a new DashboardFragment for position 1 or any other
 * position. Each call creates a fresh fragment instead of reusing an earlier one.
 */
package com.pridevia.childs.adapters;

import android.support.v4.app.f;
import android.support.v4.app.n;
import android.support.v4.app.u;

import com.actionbarsherlock.app.e;
import com.pridevia.childs.fragments.DashboardFragment;
import com.pridevia.childs.fragments.NewsDashboardFragment;

public final class MainPagerAdapter extends u {
    private int pageCount = 2;

    public MainPagerAdapter(n fragmentManager) {
        super(fragmentManager);
    }

    public final int a() {
        return this.pageCount;
    }

    public final f a(int position) {
        e fragment = null;
        switch (position) {
            case 0:
                fragment = new NewsDashboardFragment();
                break;
            case 1:
                fragment = new DashboardFragment();
                break;
            default:
                fragment = new DashboardFragment();
                break;
        }
        return fragment;
    }
}
