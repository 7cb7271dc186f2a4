/* Stand-in for ActionBarSherlock's SherlockFragmentActivity
 * (com.actionbarsherlock.app.SherlockFragmentActivity), on the platform Activity. Field b is the
 * activity's fragment manager (android.support.v4.app.n over the platform one), ready once this
 * onCreate has run; e() is the action bar (a_2 over the platform one). The options menu reaches
 * the hooks a(com.actionbarsherlock.a.f) (onCreateOptionsMenu; this one returns true) and
 * a(com.actionbarsherlock.a.h) (onOptionsItemSelected). findViewById looks in the action bar's
 * custom view first, as in a window where the bar comes before the content (a list row holding a
 * view with the same id as an action bar icon must not hide the icon). */
package com.actionbarsherlock.app;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class SherlockFragmentActivity extends Activity {
    public android.support.v4.app.n b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = new android.support.v4.app.n(getFragmentManager());
    }

    @Override
    public <T extends View> T findViewById(int id) {
        ActionBar bar = getActionBar();
        T view = bar != null && bar.getCustomView() != null ? bar.getCustomView().<T>findViewById(id) : null;
        return view != null ? view : super.findViewById(id);
    }

    /** getSupportActionBar */
    public a_2 e() {
        // With no platform action bar (a theme without one), this still gives a wrapper, whose
        // calls then fail on null; ActionBarSherlock gives null there.
        return new a_2(getActionBar());
    }

    /** hook: onCreateOptionsMenu */
    public boolean a(com.actionbarsherlock.a.f menu) {
        return true;
    }

    /** hook: onOptionsItemSelected */
    public boolean a(com.actionbarsherlock.a.h item) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return a(new com.actionbarsherlock.a.f(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(new com.actionbarsherlock.a.h(item));
    }
}
