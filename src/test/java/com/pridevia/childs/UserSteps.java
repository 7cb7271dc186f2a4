/*
 * Builds user-level steps on the harness: opening drawer items, news lists, articles and ads. Each
 * step ends with settle or waitUntil, so the UI the next step needs has already appeared. Views
 * are found through in, which searches inside a section's layout first, because ids such as a list
 * or a title occur in several sections. next skips update offers, so tests see the activity they
 * triggered.
 */
package com.pridevia.childs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevia.childs.activities.UpdateActivity;
import com.pridevia.childs.main.MainActivity;

import java.util.Map;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does beyond the harness: drawer, news and ads paths, Back, touch gestures. */
public abstract class UserSteps extends AppHarness {

    @Before
    public void freshProcess() {
        // the app's statics live as long as its process; each test starts a fresh one
        MainActivity.backPressedOnce = false;
        MainActivity.recreateOnResume = false;
    }

    /** The next activity the app started, past the update offer made at start. */
    protected static Intent next() {
        Intent intent;
        // Loops because a start may queue more than one update offer. A null intent, or one
        // without a component, ends the loop and is returned as it is.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(UpdateActivity.class.getName()));
        return intent;
    }

    protected static boolean fullScreen(Activity shown) {
        // Only the window's FLAG_FULLSCREEN bit is read; the system UI visibility flags are not
        // checked.
        return (shown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    protected <T extends View> T in(int sectionId, int id) {
        return activity.findViewById(sectionId).findViewById(id);
    }

    /** Opens the drawer with the menu icon and taps the item with that id (assets/xml/menu.xml). */
    protected void drawerItem(String id) {
        activity.findViewById(R.id.action_menu).performClick();
        ListView drawer = activity.findViewById(R.id.right_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            // Drawer items are maps, and the match is on their id value. The row index is also
            // passed as the item id.
            if (id.equals(((Map) drawer.getItemAtPosition(i)).get("id"))) {
                drawer.performItemClick(drawer.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + id);
    }

    /** Taps a news category image; returns its list once it shows articles. */
    protected ListView openNewsList(int categoryImage) {
        activity.findViewById(categoryImage).performClick();
        waitUntil(() -> in(R.id.list_layout, R.id.news_list) != null
                && ((ListView) in(R.id.list_layout, R.id.news_list)).getChildCount() > 1);
        return in(R.id.list_layout, R.id.news_list);
    }

    /** Opens the first article of a news category. */
    protected void openArticle(int categoryImage) {
        ListView list = openNewsList(categoryImage);
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitUntil(() -> shown(in(R.id.detail_layout, R.id.news_detail_title)));
    }

    /** Swipes the dashboard pager to the ads page; returns its grid once it shows the categories. */
    protected GridView adsDashboard() {
        // Swipes across the pager from 0.9 to 0.1 of its width. The ads grid counts as loaded only
        // once it holds five cells.
        swipe(activity.findViewById(R.id.main_pager), 0.9f, 0.1f);
        waitUntil(() -> activity.findViewById(R.id.ads_dashboard_grid) != null
                && ((GridView) activity.findViewById(R.id.ads_dashboard_grid)).getChildCount() == 5);
        return activity.findViewById(R.id.ads_dashboard_grid);
    }

    /** Swipes to the ads dashboard, taps category top, subcategory sub, then the ad's row. */
    protected void openAd(String top, String sub, String adId) {
        tapByCount(adsDashboard(), top);
        settle();
        // The subcategory grid opens in a dialog and uses the same grid id, so it is looked up in
        // the latest dialog rather than in the activity.
        tapByCount(ShadowDialog.getLatestDialog().findViewById(R.id.ads_dashboard_grid), sub);
        ListView list = in(R.id.list_layout, R.id.ads_list);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 1);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Rows that are not maps are passed over, and ads are matched on the map's id value.
            if (item instanceof Map && adId.equals(((Map) item).get("id"))) {
                list.performItemClick(list.getChildAt(i), i, i);
                waitUntil(() -> shown(in(R.id.detail_layout, R.id.ads_title))
                        && ((TextView) in(R.id.detail_layout, R.id.ads_title)).length() > 0);
                return;
            }
        }
        throw new AssertionError("no ad " + adId);
    }

    private static void tapByCount(GridView grid, String id) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Cells are matched by the text of their count view, which is how top and sub are
            // given. Only the visible children are searched.
            if (id.equals(((TextView) cell.findViewById(R.id.main_count)).getText().toString())) {
                grid.performItemClick(cell, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no category " + id);
    }
}
