/*
 * Hosts the app as five stacked section layouts (main, list, detail, menu, other) plus a drawer
 * list, and switches among them by string tags. showPage puts a fragment into the layout its tag
 * maps to and then calls selectSection. selectSection fades the old section out and the new one
 * in, shows or hides the discount and vicinity icons, and records the tag on the BackStack.
 * getSectionView holds the same tag-to-layout map, so a new tag has to be added to both.
 * showDetailPager keeps one ViewPager in the detail layout, and selectSection drops it whenever a
 * non-detail section is chosen.
 */
package com.pridevia.childs.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.n;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.pridevia.childs.R;
import com.pridevia.childs.adapters.DrawerAdapter;
import com.pridevia.childs.adapters.NewsDetailPagerAdapter;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.fragments.AdsListFragment;
import com.pridevia.childs.fragments.CategoryFragment;
import com.pridevia.childs.fragments.NewsListFragment;
import com.pridevia.childs.utils.AppUtils;
import com.pridevia.childs.utils.BackStack;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * This class is the base activity that other activities extend.
 * It contains and manipulates all fragments and their datas
 */
public class BaseActivity extends SherlockFragmentActivity {
    /**
     * Built with this during field initialisation, before onCreate has run. That works because the
     * listener reads menuAdapter and drawerLayout only at click time, after onCreate has assigned
     * them.
     */
    private AdapterView.OnItemClickListener menuItemClickListener = new MenuItemClickListener(this);
    LinearLayout mainLayout, listLayout, detailLayout, menuLayout, otherLayout;
    n fragmentManager;
    BackStack backStack;
    /**
     * discountIcon and vicinityIcon are assigned by MainActivity.configureActionBar, not here.
     * selectSection uses both, so configureActionBar must run before any section is selected.
     */
    ImageView discountIcon;
    ImageView vicinityIcon;
    ViewPager detailPager;
    /**
     * Public because HistoryPageListener reads its items. It is null whenever no detail pager
     * exists.
     */
    public NewsDetailPagerAdapter detailPagerAdapter;
    DrawerLayout drawerLayout;
    com.d.a.a.d drawerToggle;
    private ListView drawerList;
    ArrayList menuItems;
    DrawerAdapter menuAdapter;
    protected AppPreferences settings;

    /**
     * Each tag picks a target layout and a string for the chain. main, menu and other pass their
     * own tag. newsList and adsList share list_layout and pass "list". The three detail tags share
     * detail_layout and pass "detail". special_offer, discount and vicinity pass their own tags.
     * The two if chains test different tags, so at most one branch runs. An unknown tag does
     * nothing, not even selectSection. For example, "adsList" targets list_layout with "list", and
     * then selectSection("adsList") shows the ad icons.
     */
    public final void showPage(android.support.v4.app.f fragment, String tagName) {
        if(tagName.equals("main")) {
            fragmentManager.a()
                    .a(R.id.main_layout, fragment)
                    .a(tagName)
                    .a();
            selectSection(tagName);
        } else if(tagName.equals("newsList") || tagName.equals("adsList")) {
            fragmentManager.a()
                    .a(R.id.list_layout, fragment)
                    .a("list")
                    .a();
            selectSection(tagName);
        } else if(tagName.equals("newsDetail") || tagName.equals("adsDetail") || tagName.equals("adsBannerDetail")) {
            fragmentManager.a()
                    .a(R.id.detail_layout, fragment)
                    .a("detail")
                    .a();
            selectSection(tagName);
        } else if (tagName.equals("menu")) {
            fragmentManager.a()
                    .a(R.id.menu_layout, fragment)
                    .a(tagName)
                    .a();
            selectSection(tagName);
        } else if(tagName.equals("other")) {
            fragmentManager.a()
                    .a(R.id.other_layout, fragment)
                    .a(tagName)
                    .a();
            selectSection(tagName);
        }
        if(tagName.equals("special_offer")) {
            fragmentManager.a()
                    .a(R.id.list_layout, fragment)
                    .a(tagName)
                    .a();
            selectSection(tagName);
        } else if(tagName.equals("discount")) {
            fragmentManager.a()
                    .a(R.id.other_layout, fragment)
                    .a(tagName)
                    .a();
            selectSection(tagName);
        } else if(tagName.equals("vicinity")) {
            fragmentManager.a()
                    .a(R.id.other_layout, fragment)
                    .a(tagName)
                    .a();
            selectSection(tagName);
        }
    }

    /**
     * selectSection runs first and nulls detailPager for any action without "Detail", so such
     * calls always build a fresh pager. With a detail action, a second call reuses the pager: it
     * only swaps the items and jumps to position. The action goes to both the adapter and
     * HistoryPageListener.
     */
    public final void showDetailPager(ArrayList images, int position, String action) {
        // add pager to detail layout
        selectSection(action);
        if (detailPager == null) {
            // clear detail layout
            detailLayout.removeAllViews();
            // generate an id for the pager
            int id = (int) TimeUnit.MILLISECONDS.toSeconds(new Date().getTime()) + ("VP").hashCode();
            detailPagerAdapter = new NewsDetailPagerAdapter(this.b, images, action);
            detailPager = new ViewPager(this);
            detailPager.setId(id);
            detailPager.a(detailPagerAdapter);
            HistoryPageListener newsPageListener = new HistoryPageListener(this, action);
            detailPager.a(newsPageListener);
            // add new view to the layout
            detailLayout.addView(detailPager);
            // set position of the pager
            detailPager.a(position);
        } else {
            detailPagerAdapter.items = images;
            detailPagerAdapter.a.notifyChanged();
            // set position of the pager
            detailPager.a(position);
        }
    }

    public final void selectSection(String tag) {
        // Seeding an empty stack with "main" makes sure current() has a value for the fade-out and
        // the push check below.
        if(backStack.isEmpty()) {
            backStack.push("main");
        }
        String currentTag = backStack.current();
        // quick fade out for last active view
        AppPreferences.fadeOut(getSectionView(currentTag));
        // get view associated with the tag
        View v = getSectionView(tag);
        // getSectionView returns null for an unknown tag. The fade-in is then skipped, but the
        // bookkeeping below still runs.
        if (v != null) {
            // immediately make the view visible
            v.setVisibility(View.VISIBLE);
            // perform fade-in animation using alpha animation
            AlphaAnimation animation;
            animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            // perform animation
            v.startAnimation(animation);
        }
        // reset the image pager unless a detail section is shown
        if(tag.contains("List") || !tag.contains("Detail")) {
            // reset image pager and adapter
            detailPager = null;
            // A tag without "Detail" discards the pager and adapter and empties the detail layout.
            // Detail tags keep them so showDetailPager can reuse them.
            detailPagerAdapter = null;
            detailLayout.removeAllViews();
        }
        if(tag.equals("newsList")) {
            // refresh adapter (bookmark icon)
            if (NewsListFragment.bookmarkedIds != null) {
                // NewsListFragment keeps these id collections and its adapter in static fields.
                // Notifying the adapter redraws marks that changed while another section was
                // shown; for example, HistoryPageListener fills readIds.
                NewsListFragment.newsAdapter.notifyDataSetChanged();
            }
            // refresh adapter (read status)
            if (NewsListFragment.readIds != null) {
                NewsListFragment.newsAdapter.notifyDataSetChanged();
            }
        }
        // Ad-related sections show both icons and hide the page title. Other sections hide the
        // icons and leave the title as it was.
        if(tag.equals("adsList") || tag.equals("adsDetail") || tag.equals("discount") || tag.equals("vicinity")) {
            // show discount and vicinity buttons
            discountIcon.setVisibility(View.VISIBLE);
            vicinityIcon.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.pridevia_page_title)).setVisibility(View.GONE);
        } else {
            // hide discount and vicinity buttons
            discountIcon.setVisibility(View.GONE);
            vicinityIcon.setVisibility(View.GONE);
        }
        // push to back stack if the section is changed
        if (!backStack.isEmpty() && !tag.equals(backStack.current()) &&
                !(backStack.current().equals("vicinity") && tag.equals("discount")) &&
                !(backStack.current().equals("discount") && tag.equals("vicinity"))) {
            // Only a change of section pushes, and moving between discount and vicinity never
            // does. With [main, adsList, discount], choosing vicinity leaves discount on top, so
            // one back press returns to adsList. Re-selecting the current tag, as onKeyDown does
            // after a pop, adds nothing.
            backStack.push(tag);
        }
    }

    /**
     * newsList, adsList and special_offer share the list layout. other, discount and vicinity
     * share the other layout. Any unlisted tag yields null.
     */
    public final View getSectionView(String tag) {
        View viewToSearch = null;
        if(tag.equals("main")) {
            viewToSearch = mainLayout;
        } else if(tag.equals("newsList") || tag.equals("adsList") || tag.equals("special_offer")) {
            viewToSearch = listLayout;
        } else if(tag.equals("newsDetail") || tag.equals("adsDetail") || tag.equals("adsBannerDetail")) {
            viewToSearch = detailLayout;
        } else if(tag.equals("menu")) {
            viewToSearch = menuLayout;
        } else if(tag.equals("other") || tag.equals("discount") || tag.equals("vicinity")) {
            viewToSearch = otherLayout;
        }
        return viewToSearch;
    }

    /**
     * Opens the system wireless settings; enableWireless opens the Wi-Fi settings. The View
     * parameter gives both the method(View) shape that a layout onClick attribute requires.
     */
    public void enableData(View v) {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public void enableWireless(View v) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Opens the ads list for the category in CategoryFragment.selectedId with action "discount",
     * in the other layout. showVicinity differs only in using "vicinity".
     */
    public final void showDiscount() {
        String id = CategoryFragment.selectedId;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("action", "discount");
        AdsListFragment adsListFragment = new AdsListFragment();
        adsListFragment.f(bundle);
        showPage(adsListFragment, "discount");
    }

    public final void showVicinity() {
        String id =  CategoryFragment.selectedId;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("action", "vicinity");
        AdsListFragment adsListFragment = new AdsListFragment();
        adsListFragment.f(bundle);
        showPage(adsListFragment, "vicinity");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.d();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize crash reporter
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
        // The crash handler installed just above covers everything from here on, including layout
        // inflation. The section layouts are looked up first because showPage, selectSection and
        // getSectionView depend on these fields.
        setContentView(R.layout.base_activity);
        drawerList = (ListView) findViewById(R.id.right_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        listLayout = (LinearLayout) findViewById(R.id.list_layout);
        detailLayout = (LinearLayout) findViewById(R.id.detail_layout);
        menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
        otherLayout = (LinearLayout) findViewById(R.id.other_layout);
        // initialize preferences object
        settings = new AppPreferences(this);
        // initialize back stack
        backStack = new BackStack();
        // initialize fragment manager
        fragmentManager = b;
        // generate menu items
        menuItems = AppUtils.parseItemsFromAssets("menu.xml", this);
        // initialize menu adapter
        menuAdapter = new DrawerAdapter(this, menuItems);

        // A transparent cache color hint and a disabled scrolling cache stop the list drawing a
        // solid background behind its rows while scrolling.
        drawerList.setCacheColorHint(0);
        drawerList.setScrollingCacheEnabled(false);
        drawerList.setScrollContainer(false);
        drawerList.setFastScrollEnabled(true);
        drawerList.setSmoothScrollbarEnabled(true);
        // Each item from menu.xml is a HashMap whose "id" entry MenuItemClickListener uses to
        // choose an action.
        drawerList.setAdapter(menuAdapter);
        drawerList.setOnItemClickListener(menuItemClickListener);

        // use custom drawer toggle listener with overridden methods
        drawerToggle = new DrawerToggleListener(this, this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
        drawerLayout.a(drawerToggle);
        // The shadow is registered for the END edge, the same edge DrawerButtonListener passes.
        drawerLayout.a(R.drawable.shadow, Gravity.END);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.c();
    }
}
