/*
 * Opens the drawer's items by name through drawerItem and checks what each one starts. These are
 * the settings activity, chooser-wrapped send and share intents, the contact mail and dial
 * intents, the about version text and the help page in a web view. The other tests reorder the ads
 * dashboard by dragging rows in the setup list, and toggle full screen, whose state must survive a
 * new MainActivity.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevia.childs.activities.SettingActivity;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.main.MainActivity;
import com.pridevia.childs.utils.NoZoomControlWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

/** The drawer the menu icon opens, and its items. */
public class DrawerTest extends UserSteps {

    @Test
    public void menuIconTogglesTheDrawerWhoseItemsWork() {
        startApp();
        View drawer = activity.findViewById(R.id.right_drawer);
        activity.findViewById(R.id.action_menu).performClick();
        assertTrue(drawer.isShown());
        activity.findViewById(R.id.action_menu).performClick();
        assertFalse(drawer.isShown());

        drawerItem("settings");
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());

        drawerItem("send");
        // Send shares the installed APK itself: its first stream is the file at the app's
        // publicSourceDir.
        Intent send = chosen(next());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> apk = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.fromFile(new File(context().getApplicationInfo().publicSourceDir)), apk.get(0));

        drawerItem("share");
        Intent share = chosen(next());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.app_share_message), share.getStringExtra(Intent.EXTRA_TEXT));

        drawerItem("contact");
        // Choosing contact closes the drawer and shows the contact page inside menu_layout.
        assertFalse(drawer.isShown());
        in(R.id.menu_layout, R.id.contact_email).performClick();
        Intent email = chosen(next());
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("info@news-portal.example", email.getData().getSchemeSpecificPart());
        in(R.id.menu_layout, R.id.contact_phone).performClick();
        assertEquals("tel:02155500001", next().getDataString());
        in(R.id.menu_layout, R.id.contact_phone_2).performClick();
        assertEquals("tel:02155500002", next().getDataString());

        drawerItem("about");
        assertEquals("نسخه 1.1", ((TextView) in(R.id.menu_layout, R.id.app_version)).getText().toString());

        drawerItem("help");
        NoZoomControlWebView help = in(R.id.menu_layout, R.id.web_view);
        waitUntil(() -> shadowOf(help).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(help).getLastLoadDataWithBaseURL().data.contains("<h3>راهنما</h3>"));
        // File access stays off for the web view that shows the help HTML.
        assertFalse(help.getSettings().getAllowFileAccess());
    }

    @Test
    public void dragReordersTheDashboardWhichShowsTheNewOrderAfterBack() {
        startApp();
        adsDashboard();
        drawerItem("dashboard_setup");
        ListView rows = in(R.id.menu_layout, R.id.drag_list);
        View first = rows.getChildAt(0);
        View third = rows.getChildAt(2);
        // Drags from the middle of the first row to the middle of the third. Starting from 10 20
        // 30 40 50, the first item moves to index 2, giving 20 30 10 40 50, and the repository
        // must already hold that order when the drag ends.
        drag(rows, first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f, first.getWidth() / 2f, third.getTop() + third.getHeight() / 2f);
        ArrayList<Map> saved = new ContentRepository(context()).getDashboardAds("1", "0");
        assertEquals("20 30 10 40 50", ids(saved));

        back();
        // The field is read again from the controller before the grid is looked up.
        activity = controller.get();
        GridView grid = activity.findViewById(R.id.ads_dashboard_grid);
        waitUntil(() -> grid.getChildCount() == 5);
        // Index 0 and index 2 must now show the titles of the items the drag moved there.
        assertEquals("سلامت کودک", ((TextView) grid.getChildAt(0).findViewById(R.id.main_title)).getText().toString());
        assertEquals("آموزش کودک", ((TextView) grid.getChildAt(2).findViewById(R.id.main_title)).getText().toString());
    }

    @Test
    public void fullScreenItemTogglesAndIsRemembered() {
        startApp();
        drawerItem("fullscreen");
        assertTrue(fullScreen(activity));
        drawerItem("fullscreen");
        assertFalse(fullScreen(activity));
        // Three toggles leave full screen on. The old activity is then destroyed and a new one
        // started, which must come up in full screen.
        drawerItem("fullscreen");
        controller.pause().stop().destroy();
        MainActivity again = startApp();
        assertTrue(fullScreen(again));
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Joins the id values with single spaces and no leading or trailing space, for example 20 30
     * 10 40 50.
     */
    private static String ids(ArrayList<Map> items) {
        StringBuilder s = new StringBuilder();
        for (Map item : items) {
            s.append(s.length() > 0 ? " " : "").append(item.get("id"));
        }
        return s.toString();
    }
}
