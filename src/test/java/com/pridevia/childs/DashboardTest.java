/*
 * Swipes MainActivity's pager to its second page and checks the ads grid against the top
 * categories the server answers and against what ContentRepository stores. Offline, the error
 * panel shows, and a retry while still offline fails. A retry loads the grid once the shadowed
 * ConnectivityManager reports WiFi.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pridevia.childs.database.ContentRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The second dashboard page, the ads dashboard. */
public class DashboardTest extends AppHarness {

    private GridView swipeToAdsDashboard() {
        // Going from 0.8 to 0.2 of the width moves the pager one page forward, as going from 0.2
        // to 0.8 moves back one in the photo viewer.
        swipe(activity.findViewById(R.id.main_pager), 0.8f, 0.2f);
        // Looked up under the pager, since the grid lives inside one of its pages.
        return activity.findViewById(R.id.main_pager).findViewById(R.id.ads_dashboard_grid);
    }

    private static String title(GridView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.main_title)).getText().toString();
    }

    @Test
    public void swipeShowsAdsDashboardWithTopCategories() {
        startApp();
        GridView grid = swipeToAdsDashboard();

        assertTrue(shown(activity.findViewById(R.id.pridevia_page_title)));
        assertTrue(shown(activity.findViewById(R.id.pridevia_img)));
        assertFalse(shown(activity.findViewById(R.id.app_title)));
        waitUntil(() -> grid.getChildCount() == 5);
        assertEquals("آموزش کودک", title(grid, 0));
        assertEquals("خدمات دیگر", title(grid, 4));
        // The five categories shown must also be saved in the database.
        assertEquals(5, new ContentRepository(context()).getDashboardAds("1", "0").size());
    }

    @Test
    public void offlineFirstRunShowsNoInternetAndRetryLoadsOnceOnline() {
        offline();
        startApp();
        GridView grid = swipeToAdsDashboard();
        View page = activity.findViewById(R.id.main_pager);
        TextView error = page.findViewById(R.id.error_text);
        assertTrue(shown(error));
        assertEquals(activity.getString(R.string.no_internet), error.getText().toString());

        page.findViewById(R.id.try_again).performClick();
        settle();
        // Retrying with no network keeps the error and leaves the grid empty.
        assertTrue(shown(error));
        assertEquals(0, grid.getCount());

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected WiFi network the active one, so the next retry can load.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        page.findViewById(R.id.try_again).performClick();
        waitUntil(() -> grid.getChildCount() == 5);
        assertFalse(shown(page.findViewById(R.id.loading_wrapper)));
    }
}
