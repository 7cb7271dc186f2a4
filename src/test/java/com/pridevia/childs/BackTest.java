/*
 * Each back must hide the current layout and show the one before it: detail goes to list, and list
 * goes to main. On main, a press counts as the second one only within a five-second window after
 * the first.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Back through the sections, then twice on the dashboard to close the app. */
public class BackTest extends UserSteps {

    @Test
    public void backReturnsThroughTheSectionsAndTwiceOnTheDashboardCloses() {
        startApp();
        openArticle(R.id.group3_news_img);
        back();
        assertTrue(activity.findViewById(R.id.list_layout).isShown());
        assertFalse(activity.findViewById(R.id.detail_layout).isShown());
        back();
        assertTrue(activity.findViewById(R.id.main_layout).isShown());
        assertFalse(activity.findViewById(R.id.list_layout).isShown());
        // The first back on the dashboard only shows the exit toast and keeps the activity
        // running; the next press finishes it.
        back();
        assertEquals(activity.getString(R.string.exit_press_back_twice_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondBackAfterFiveSecondsAsksAgain() throws InterruptedException {
        startApp();
        back();
        assertEquals(1, ShadowToast.shownToastCount());
        // Sleeps slightly past the five-second window on the real clock, so the next press counts
        // as a first press again and shows a second toast.
        Thread.sleep(5100);
        back();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }
}
