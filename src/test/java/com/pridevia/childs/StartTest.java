/*
 * Checks what a cold start shows and whether it offers an update, using the harness's startApp and
 * its proxy. The first test expects the news dashboard images, the title and the pager indicator,
 * plus an UpdateActivity intent carrying the apk url in its url extra. The second test answers the
 * update check with an empty body and expects the dashboard to show with no activity started.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pridevia.childs.activities.UpdateActivity;

import org.junit.Test;

/** Start on the news dashboard and check the server's version. */
public class StartTest extends AppHarness {

    @Test
    public void startShowsNewsDashboardAndOffersTheNewerVersion() {
        startApp();
        int[] images = {R.id.group1_news_img, R.id.group2_news_img, R.id.group3_news_img, R.id.group4_news_img,
                R.id.group5_news_img, R.id.group6_news_img, R.id.mashaghel_mortabet_img};
        for (int id : images) {
            assertTrue(shown(activity.findViewById(id)));
        }
        TextView title = activity.findViewById(R.id.app_title);
        assertTrue(shown(title));
        assertEquals(activity.getString(R.string.title_activity_main), title.getText().toString());
        assertTrue(shown(activity.findViewById(R.id.main_pager_indicator)));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.main_pager)).getAdapter().a());

        // The update offer is read straight from the activity's queue of started intents, so it
        // must be the next one there.
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("http://www.updates.example/file/mobile2/koodak-3.apk", update.getStringExtra("url"));
    }

    /** An update answer that is not a version (an empty body here) offers nothing, and the app goes on. */
    @Test
    public void startWithoutAVersionInTheUpdateAnswerOffersNoUpdate() throws Exception {
        withProxy(ex -> {
            // A length of -1 sends the headers with no body. The version file therefore answers
            // 200 but empty, and every other path gets 404.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith("koodak.txt") ? 200 : 404, -1);
            ex.close();
        }, this::startApp);
        assertTrue(shown(activity.findViewById(R.id.group1_news_img)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
