/*
 * Stars a news article or an ad, goes back to the dashboard and opens favourites through the
 * action-bar icon. The test then checks the list row, opens it, swipes it away and restores it
 * with the undo button. News bookmarks are checked with type 0 and ads with type 1 in
 * ContentRepository.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevia.childs.database.ContentRepository;

import java.util.Map;

import org.junit.Test;

/** The favourites the action bar's favourites icon lists. */
public class FavouritesTest extends UserSteps {

    @Test
    public void starredArticleIsListedOpensAndSwipesAwayWithUndo() {
        startApp();
        openArticle(R.id.group2_news_img);
        String title = ((TextView) in(R.id.detail_layout, R.id.news_detail_title)).getText().toString();
        in(R.id.detail_layout, R.id.news_detail_fav).performClick();
        ListView list = backToFavourites();
        assertEquals(1, list.getCount());
        assertEquals(title, ((TextView) list.getChildAt(0).findViewById(R.id.news_title)).getText().toString());
        // The row's id is read from the adapter map, so that the swipe step can check the bookmark
        // by id.
        String id = (String) ((Map) list.getItemAtPosition(0)).get("id");

        // Clicking row 0 must reopen the same article in the detail layout, and back must return
        // to the still-shown favourites list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitUntil(() -> shown(in(R.id.detail_layout, R.id.news_detail_title)));
        assertEquals(title, ((TextView) in(R.id.detail_layout, R.id.news_detail_title)).getText().toString());
        back();
        assertTrue(list.isShown());

        swipeRemovesAndUndoRestores(list, id, 0);
    }

    @Test
    public void adsPageListsStarredAdsAndUndoPutsTheAdBack() {
        startApp();
        // a news list seen first holds rows with a star of the favourites icon's id
        openNewsList(R.id.group1_news_img);
        back();
        openAd("10", "12", "311");
        in(R.id.detail_layout, R.id.ads_detail_fav).performClick();
        ListView list = backToFavourites();
        assertEquals(1, list.getCount());
        assertEquals("311", ((Map) list.getItemAtPosition(0)).get("id"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitUntil(() -> shown(in(R.id.detail_layout, R.id.ads_title))
                && ((TextView) in(R.id.detail_layout, R.id.ads_title)).length() > 0);
        back();
        swipeRemovesAndUndoRestores(list, "311", 1);
    }

    @Test
    public void noFavouritesShowsTheEmptyMessage() {
        startApp();
        activity.findViewById(R.id.action_favorite).performClick();
        settle();
        // With no bookmarks, the list is hidden and page_message shows the blank-bookmark text.
        assertFalse(in(R.id.other_layout, R.id.ads_list).isShown());
        TextView message = in(R.id.other_layout, R.id.page_message);
        assertTrue(message.isShown());
        assertEquals(activity.getString(R.string.blank_bookmark), message.getText().toString());
    }

    /** From a detail page: back twice to the dashboard, then the favourites icon's list. */
    private ListView backToFavourites() {
        // Two backs lead from detail to list and from list to the dashboard, where the favourites
        // icon is then clicked.
        back();
        back();
        activity.findViewById(R.id.action_favorite).performClick();
        settle();
        return in(R.id.other_layout, R.id.ads_list);
    }

    private void swipeRemovesAndUndoRestores(ListView list, String id, int type) {
        ContentRepository saved = new ContentRepository(context());
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        // A horizontal drag from 10% to 90% of the width, along the row's vertical centre, must
        // remove the row and delete the bookmark at once. Undo then brings both back, after which
        // no undo button remains.
        drag(list, list.getWidth() * 0.1f, y, list.getWidth() * 0.9f, y);
        assertEquals(0, list.getCount());
        assertFalse(saved.isBookmarked(id, type));

        undoButton(activity.findViewById(R.id.other_layout)).performClick();
        settle();
        assertEquals(1, list.getCount());
        assertTrue(saved.isBookmarked(id, type));
        assertEquals(null, undoButton(activity.findViewById(R.id.other_layout)));
    }

    /**
     * Searches depth-first under v for a Button whose text equals R.string.removed, and returns
     * the first one found or null.
     */
    private Button undoButton(View v) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(activity.getString(R.string.removed))) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = undoButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
