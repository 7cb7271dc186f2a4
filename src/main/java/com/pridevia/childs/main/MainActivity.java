/*
 * Dashboard activity built on BaseActivity. onCreate inflates the dashboard into the main section,
 * applies the full screen and reshaping settings, clears the external cache weekly, starts an
 * update check and wires the dashboard pager to its indicator. configureActionBar installs the
 * news or ads action bar and sets contentType, which the search and favourite listeners read. It
 * also assigns the discount and vicinity icons that selectSection needs. onKeyDown turns back
 * presses into BackStack pops or, on the main section, a press-twice-to-exit check; static flags
 * let other code request a recreate or a news action bar on return.
 */
package com.pridevia.childs.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridevia.childs.R;
import com.pridevia.childs.adapters.MainPagerAdapter;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;

public class MainActivity extends BaseActivity {
    com.viewpagerindicator.c pagerIndicator;
    ViewPager mainPager;
    SharedPreferences prefs;
    MainPagerAdapter dashboardAdapter;
    /**
     * "news" or "ads", set only by configureActionBar, and null until that method first runs.
     */
    String contentType;
    /**
     * These flags are static so they can be set without a reference to the activity. onKeyDown
     * acts on recreateOnResume and showNewsOnResume when back reaches the main section.
     */
    public static boolean recreateOnResume;
    public static boolean backPressedOnce = false;
    public static boolean showNewsOnResume = false;

    /**
     * Reapplies the custom action bar layout on every call, then finds its views again. The
     * listeners and icon fields are therefore rebound each time the dashboard page changes.
     */
    public final void configureActionBar(String type) {
        com.actionbarsherlock.app.a_2 actionBar = e();
        actionBar.c(false);
        actionBar.e(false);
        actionBar.a(false);
        actionBar.b(false);
        actionBar.d(true);
        actionBar.a(R.layout.custom_actionbar);

        TextView pageTitle = (TextView) findViewById(R.id.app_title);
        Typeface typeNormal = Typeface.createFromAsset(getAssets(), "fonts/BYekan_1.ttf");
        pageTitle.setTypeface(typeNormal);
        // News shows app_title and hides the branded title and image. Ads does the reverse and
        // also recolours the divider.
        if(type.equals("newsDashboard")) {
            String title = getResources().getString(R.string.title_activity_main);
            pageTitle.setText(title);
            pageTitle.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.pridevia_page_title)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.pridevia_img)).setVisibility(View.GONE);
            contentType = "news";
        } else {
            findViewById(R.id.actionbar_divider).setBackgroundColor(getResources().getColor(R.color.ads_actionbar_divider_color));
            ((TextView) findViewById(R.id.pridevia_page_title)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.pridevia_page_title)).setTypeface(typeNormal);
            pageTitle.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.pridevia_img)).setVisibility(View.VISIBLE);
            contentType = "ads";
        }
        // set up the action bar buttons
        ((ImageView) findViewById(R.id.action_menu)).setOnClickListener(new DrawerButtonListener(this));
        ((ImageView) findViewById(R.id.action_search)).setOnClickListener(new OtherClickListener(this));
        ((ImageView) findViewById(R.id.action_favorite)).setOnClickListener(new FavoriteClickListener(this));
        // BaseActivity.selectSection relies on these two assignments.
        discountIcon = (ImageView) findViewById(R.id.actionbar_discount);
        vicinityIcon = (ImageView) findViewById(R.id.actionbar_vicinity);
        discountIcon.setOnClickListener(new DiscountClickListener(this));
        vicinityIcon.setOnClickListener(new VicinityClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared on every creation, so a recreate requested through onKeyDown happens once and
        // not again on the new instance.
        recreateOnResume = false;

        // get the shared preferences
        prefs = settings.preferences;
        // inflate and attach main layout
        LayoutInflater inflater = (LayoutInflater) getSystemService (Context. LAYOUT_INFLATER_SERVICE );
        View vi = inflater.inflate(R.layout.main_activity, null);
        // R.id.main_layout is defined in the layout of the base activity
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        // The inflated dashboard becomes the only child of the main section layout, replacing
        // whatever it held.
        mainLayout.removeAllViews();
        mainLayout.addView(vi);
        // check for full screen mode
        if (settings.isFullScreen()) {
            settings.enableFullScreen();
        }
        // check for text reshaping
        if (settings.preferences.getBoolean("reshape", false)) {
            AppUtils.enableDecoding();
        }
        // check the last cache clear time and clear the cache if the last clear was more than
        // 1 week ago
        long current = System.currentTimeMillis();
        // A missing key reads as 0, which skips the clearing entirely.
        long lastClear = prefs.getLong("last_clear_cache", 0);
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week. With a stored time T and a network, the
        // cache is cleared once current passes T + 604800000, and writing current then starts a
        // new week.
        if(lastClear != 0 && AppUtils.isNetworkAvailable(this) && lastClear + 604800000 < current) {
            // clear cache
            File cacheDir = new File(Environment.getExternalStorageDirectory() + "/Childs/cache");
            AppUtils.deleteRecursive(cacheDir);
            // update check time
            prefs.edit().putLong("last_clear_cache", current).commit();
        }
        // check the server for a newer version
        AppUtils.fetchAsync("http://www.updates.example/file/mobile2/koodak.txt", null, new UpdateCheckCallback(this));
        // configure action bar
        configureActionBar("newsDashboard");
        // initialize adapter
        dashboardAdapter = new MainPagerAdapter(this.b);
        // initialize pager
        mainPager = (ViewPager) findViewById(R.id.main_pager);
        // attach pager adapter to pager
        mainPager.a(dashboardAdapter);
        // initialize view indicator for pager
        pagerIndicator = (CirclePageIndicator) findViewById(R.id.main_pager_indicator);
        // bind pager indicator to the pager
        pagerIndicator.a(mainPager);
        // handle view change event
        pagerIndicator.a(new DashboardPageListener(this));
    }

    /**
     * The menu key toggles the action bar only in full screen mode. That case then falls through
     * to the back checks and super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // toggle the action bar with the menu key in full screen mode
        if (keyCode == KeyEvent.KEYCODE_MENU && settings.isFullScreen()) {
            if(e().c()) {
                e().b();
            } else {
                e().a();
            }
        }
        // Back pressed outside main pops the stack. With [main, newsList, newsDetail] and index 2,
        // newsDetail is removed, index becomes 1, its view fades out, and newsList is selected
        // again without a new push.
        if (keyCode == KeyEvent.KEYCODE_BACK && mainLayout.getVisibility() != View.VISIBLE) {
            // pop the top item from the stack and hide the layout
            backStack.items.get(backStack.index);
            // Removing at index and then decrementing keeps index on the new top.
            String tag = (String) backStack.items.remove(backStack.index--);
            // play a quick fade out effect on that view
            AppPreferences.fadeOut(getSectionView(tag));
            // activate last page
            String currentTag = backStack.current();
            // select the now current page
            selectSection(backStack.current());
            // Arriving back on main applies any pending request from the static flags.
            if(currentTag.equals("main")) {
                if(recreateOnResume) {
                    recreateOnResume = false;
                    recreate();
                }
                // change action bar if needed
                if(showNewsOnResume) {
                    configureActionBar("newsDashboard");
                    showNewsOnResume = false;
                }
            }
            // Leaving a section resets the exit check, so the next back press on main shows the
            // toast again.
            backPressedOnce = false;
            return true;
        }
        // On main, the first back press shows a toast, stores its time and consumes the event. A
        // second press within 5000 ms finishes the activity and still passes the key to super. For
        // example, presses at t and t + 6000 exceed t + 5000, so the flag is cleared and the toast
        // appears again.
        if (keyCode == KeyEvent.KEYCODE_BACK && mainLayout.getVisibility() == View.VISIBLE) {
            // check if the double back time is not set or it is expired
            if(backPressedOnce) {
                // A stored time of 0 never expires the flag.
                long doubleBackTime = prefs.getLong("double_back_time", 0);
                // if the timeout has expired, reset it
                if(doubleBackTime != 0 && System.currentTimeMillis() > doubleBackTime + 5000) {
                    backPressedOnce = false;
                }
            }
            // check back press
            if(!backPressedOnce) {
                // show second click message
                Toast.makeText(this, R.string.exit_press_back_twice_message, Toast.LENGTH_SHORT).show();
                // activate back press flag
                backPressedOnce = true;
                // save double back time into preferences
                long currentTime = System.currentTimeMillis();
                prefs.edit().putLong("double_back_time", currentTime).commit();
                return true;
            }
            // finish this activity to exit the app
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
