/*
 * Shared navigation for the ads tests on top of AppHarness: adsDashboard starts the app and pages
 * to the ads grid, and openCategory taps a top category and then a subcategory in its dialog. The
 * list helpers wait until a section's ListView has rows before reading ids or tapping. Every
 * lookup goes through the activity field that startApp sets, so adsDashboard or startApp has to
 * run before the other steps.
 */
package com.pridevia.childs;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevia.childs.main.MainActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** Steps the ads tests share: the ads dashboard, its category dialog, the ads lists. */
public abstract class AdsSteps extends AppHarness {

    @After
    public void forgetRelatedAdsFlag() {
        // a static the related-ads path sets; it would outlive this test's activity
        MainActivity.showNewsOnResume = false;
    }

    /** Starts the app and moves the main pager to the ads dashboard; returns its grid once filled. */
    protected GridView adsDashboard() {
        startApp();
        ((ViewPager) activity.findViewById(R.id.main_pager)).a(1);
        // The grid is looked up inside the wait because it may not exist until the pager has
        // moved.
        waitUntil(() -> {
            GridView grid = activity.findViewById(R.id.ads_dashboard_grid);
            return grid != null && grid.getChildCount() > 0;
        });
        return activity.findViewById(R.id.ads_dashboard_grid);
    }

    /** On the shown ads dashboard, taps a top category, then a subcategory in its dialog. */
    protected void openCategory(String top, String sub) {
        tapCategory(activity.findViewById(R.id.ads_dashboard_grid), top);
        // The subcategory grid belongs to the dialog the first tap opened, not to the activity.
        tapCategory(dialogGrid(), sub);
        settle();
    }

    /** The grid of the category dialog shown last, once filled. */
    protected static GridView dialogGrid() {
        settle();
        // Takes the last dialog shown; if the tap opened none, an earlier dialog would be picked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.ads_dashboard_grid);
        waitUntil(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** Taps the grid cell of category id (its id is the cell's hidden main_count). */
    protected static void tapCategory(GridView grid, String id) {
        // Only laid-out children are searched, so a category scrolled out of view is not found and
        // the method throws.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (id.equals(text(cell, R.id.main_count))) {
                // Child index i counts from the first visible cell; for example, first visible 4
                // and i 2 give adapter position 6.
                int position = grid.getFirstVisiblePosition() + i;
                grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no category " + id);
    }

    /** The ads list a section (list_layout, other_layout) shows, once it has rows. */
    protected ListView adsList(int section) {
        settle();
        ListView list = activity.findViewById(section).findViewById(R.id.ads_list);
        // Requires more than one child, because the adapter's last item is the footer row (see
        // footer()), so a single child is not yet a filled list.
        waitUntil(() -> list.getChildCount() > 1);
        return list;
    }

    /** The message of the error panel a section shows, once it shows. */
    protected String errorIn(int section) {
        settle();
        View panel = activity.findViewById(section);
        waitUntil(() -> shown(panel.findViewById(R.id.error_text)));
        return text(panel, R.id.error_text);
    }

    /** Taps a shown row of the list. */
    protected static void tapRow(ListView list, int position) {
        // Uses the same relative indexing as tapCategory; the row must be on screen, and the item
        // id passed is always 0.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        settle();
    }

    /** The ids of the ads the list holds, in order. */
    protected static List<String> adIds(ListView list) {
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter gives an empty list, and items that are not maps, such as the footer, are
        // skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Map) {
                ids.add((String) ((Map<?, ?>) adapter.getItem(i)).get("id"));
            }
        }
        return ids;
    }

    /** The list's footer view (the "more ads" button). */
    protected static View footer(ListView list) {
        // Builds a fresh view for the last adapter position instead of taking the one on screen;
        // its click behaviour comes from the adapter.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** True once the image view shows the server's picture (160 px wide), not the placeholder. */
    protected static boolean showsServerImage(View image) {
        Drawable drawable = ((ImageView) image).getDrawable();
        // The 160-pixel width is what tells the server's picture apart from the placeholder
        // bitmap.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 160;
    }

    /** Runs the steps while the stand-in server can't be reached (the proxy points at a closed port). */
    protected static void withoutServer(Runnable steps) {
        // Saves the current proxy port so it can be restored afterwards.
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        // Binds a free port and releases it when the try ends, leaving a port nobody listens on,
        // so requests fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            pointProxyAt(closed.getLocalPort());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try {
            steps.run();
        } finally {
            // Restored in finally, so a failing step does not leave later tests without the
            // server.
            pointProxyAt(port);
        }
    }
}
