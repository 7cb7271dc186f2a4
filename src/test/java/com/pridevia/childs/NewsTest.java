/*
 * Exercises the news side of MainActivity against the usual server answers and, through withProxy,
 * against one-off handlers. It covers the category 16 list with its paging, cache, read and
 * bookmark marks and pull-to-reload header, and the article page with its web view, bookmark,
 * share, swipe and timed banner. It also covers the photo viewer, opened through the page's
 * JavaScript bridge, and news search. Helpers such as openStories and openFirstStory bring the
 * screen to a known state and wait for the loads, so each test calls startApp first.
 */
package com.pridevia.childs;

import static com.pridevia.childs.DashboardTest.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevia.childs.activities.PhotoViewActivity;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.fragments.AdDetailFragment;
import com.pridevia.childs.fragments.CallFormFragment;
import com.pridevia.childs.fragments.NewsDetailFragment;
import com.pridevia.childs.utils.AppUtils;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** News list, article, photos, news search. */
public class NewsTest extends AppHarness {
    /**
     * Title of story 16001, the first story of category 16, checked again on the detail page, in
     * share texts and in search results.
     */
    private static final String TITLE_16001 = "قصه شب: خرگوش کوچک و ماه";

    private View section(int id) {
        return activity.findViewById(id);
    }

    private ListView newsList() {
        return section(R.id.list_layout).findViewById(R.id.news_list);
    }

    /** Taps the second category image (category 16) and waits for pages 1 and 2 (the list asks the next page as soon as one shows). */
    private ListView openStories() {
        section(R.id.main_layout).findViewById(R.id.group2_news_img).performClick();
        settle();
        ListView list = newsList();
        // A count of 10 is the pull header, eight stories and one trailing row. Every count in
        // these tests fits four stories a page, so 14 means three pages.
        waitUntil(() -> list.getCount() == 10 && !shown(list.findViewById(R.id.load_more)));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id Robolectric recorded when the drawable was made, so backgrounds and
     * stars can be compared with R.drawable ids.
     */
    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /** The row view of an adapter position (0 is the pull header). */
    private static View row(ListView list, int position) {
        // getChildAt counts only views on screen, so the first visible position is subtracted:
        // with position 5 first on screen, position 7 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void scrollToEnd(ListView list) {
        // Scrolls half a height at a time until the last item is on screen; the cap of 20 steps
        // ends the loop if the list stops moving.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
    }

    private static Intent sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Opens the first story of category 16 and waits for its body in the web view. */
    private WebView openFirstStory() {
        ListView list = openStories();
        // Position 1 is the first story, just past the header.
        list.performItemClick(row(list, 1), 1, 0);
        settle();
        WebView web = section(R.id.detail_layout).findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return web;
    }

    private Fragment fragmentIn(int containerId) {
        return activity.getFragmentManager().findFragmentById(containerId);
    }

    // ---- news list ----

    @Test
    public void categoryListShowsRowsPagesOnScrollComesFromCacheAndHeaderReloads() {
        // Before the app starts, story 16002 is bookmarked as news and 16003 is written to the
        // read table. This lets row 2 show the star and row 3 the read background.
        ContentRepository db = new ContentRepository(context());
        HashMap<String, String> saved = new HashMap<>();
        saved.put("id", "16002");
        db.addBookmark(saved, 0);
        ContentValues read = new ContentValues();
        read.put("id", "16003");
        db.databaseHelper.getWritableDatabase().insert("read", null, read);
        startApp();

        ListView list = openStories();
        View first = row(list, 1);
        assertEquals(TITLE_16001, text(first, R.id.news_title));
        assertEquals("1403/09/25  08:07", text(first, R.id.news_time));
        assertEquals("کد خبر : 16001", text(first, R.id.news_code));
        assertEquals(R.drawable.fave, resId(first.findViewById(R.id.action_favorite).getBackground()));
        assertEquals(R.drawable.star, resId(row(list, 2).findViewById(R.id.action_favorite).getBackground()));
        assertEquals(R.drawable.news_list_selector_normal, resId(first.getBackground()));
        assertEquals(R.drawable.news_list_selector_read, resId(row(list, 3).getBackground()));

        // Reaching the end shows the load-more row and asks for page 3. The count of 14 is then
        // the header, twelve stories and the trailing row, with 16012 at position 12.
        scrollToEnd(list);
        assertTrue(shown(list.findViewById(R.id.load_more)));
        waitUntil(() -> list.getCount() == 14 && !shown(list.findViewById(R.id.load_more)));
        assertEquals("16012", ((HashMap<?, ?>) list.getItemAtPosition(12)).get("id"));

        // Opened again within 30 minutes: the three pages come from the cache at once.
        back();
        section(R.id.main_layout).findViewById(R.id.group2_news_img).performClick();
        settle();
        ListView again = newsList();
        assertEquals(14, again.getCount());

        // Back at the top, tapping the header row reloads only page 1, so the count drops below 14
        // and the updated label shows.
        again.setSelection(0);
        settle();
        row(again, 0).performClick();
        waitUntil(() -> again.getCount() < 14);
        assertEquals("16001", ((HashMap<?, ?>) again.getItemAtPosition(1)).get("id"));
        assertTrue(shown(again.findViewById(R.id.ptr_updated)));

        // The cache now starts with the reloaded page 1, each story once.
        back();
        section(R.id.main_layout).findViewById(R.id.group2_news_img).performClick();
        settle();
        ListView third = newsList();
        // After the reloaded page 1 is merged with the cached pages, every story between the
        // header and the trailing row must appear exactly once.
        java.util.Set<Object> ids = new java.util.HashSet<>();
        for (int i = 1; i < third.getCount() - 1; i++) {
            assertTrue(ids.add(((HashMap<?, ?>) third.getItemAtPosition(i)).get("id")));
        }
        assertEquals("16001", ((HashMap<?, ?>) third.getItemAtPosition(1)).get("id"));
    }

    /** The list pages asked of pages(). */
    private final List<Integer> asked = java.util.Collections.synchronizedList(new ArrayList<>());

    /** Answers the news list pages from the given bodies (page 1 first), the rest with no items. */
    private HttpHandler pages(String... items) {
        return ex -> {
            // The page number comes from the page= parameter of the URI, or is 1 when there is
            // none. A page beyond the given bodies gets an empty items element: with pages(a, b),
            // page 3 has no items, which ends the list.
            Matcher page = Pattern.compile("page=(\\d+)").matcher(ex.getRequestURI().toString());
            int n = page.find() ? Integer.parseInt(page.group(1)) : 1;
            if (ex.getRequestURI().getPath().contains("/services/")) {
                // Only paths under /services/ are recorded. The handler adds to asked from the
                // server's threads while the test reads it, which is why asked is a synchronized
                // list.
                asked.add(n);
            }
            byte[] body = ("<items>" + (n <= items.length ? items[n - 1] : "") + "</items>").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        };
    }

    private static String item(String id, String title) {
        // Every item carries the date 140309250807, which the list and the detail page show as
        // 1403/09/25  08:07.
        return "<item><id>" + id + "</id><title>" + title + "</title><pdate>140309250807</pdate></item>";
    }

    @Test
    public void noNewsShowTheErrorPanelAndRetryReloads() throws Exception {
        startApp();
        View panel = section(R.id.list_layout);
        // With no bodies, every page comes back empty and the list shows the connection-error
        // panel. The retry after withProxy ends is answered as usual and loads ten rows.
        withProxy(pages(), () -> {
            section(R.id.main_layout).findViewById(R.id.group2_news_img).performClick();
            waitUntil(() -> shown(panel.findViewById(R.id.error_occurred)));
        });
        assertEquals(activity.getString(R.string.connection_error_occurred), text(panel, R.id.error_text));
        assertTrue(shown(panel.findViewById(R.id.try_again)));

        panel.findViewById(R.id.try_again).performClick();
        waitUntil(() -> newsList().getCount() == 10);
        assertFalse(shown(panel.findViewById(R.id.loading_wrapper)));
    }

    @Test
    public void pagesOfOneStoryAreListedAndAnEmptyPageEndsTheList() throws Exception {
        startApp();
        withProxy(pages(item("16001", TITLE_16001), item("16002", "داستان کلاغ باهوش و کوزه آب")), () -> {
            section(R.id.main_layout).findViewById(R.id.group2_news_img).performClick();
            settle();
            // Two one-story pages give the header, two stories and the trailing row, a count of 4.
            waitUntil(() -> newsList().getCount() == 4 && !shown(newsList().findViewById(R.id.load_more)));
            settle();
        });
        ListView list = newsList();
        assertEquals("16001", ((HashMap<?, ?>) list.getItemAtPosition(1)).get("id"));
        assertEquals("16002", ((HashMap<?, ?>) list.getItemAtPosition(2)).get("id"));
        // the empty page 3 ends the list: no further page is asked
        assertEquals(List.of(1, 2, 3), asked);
    }

    // ---- article ----

    @Test
    public void articleOpensMarkedReadWithBodyBookmarkShareAndSwipe() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startApp();
        // Set after start and before the story opens; the large font size must give the 1.65em
        // style in the article HTML.
        context().getSharedPreferences("pridevia", 0).edit().putString("font_size", "large").commit();
        WebView web = openFirstStory();
        assertTrue(new ContentRepository(context()).getReadIds().contains("16001"));

        View detail = section(R.id.detail_layout);
        assertTrue(shown(detail));
        assertEquals(TITLE_16001, text(detail, R.id.news_detail_title));
        assertEquals("1403/09/25  08:07", text(detail, R.id.news_detail_time));
        assertEquals("کد خبر : 16001", text(detail, R.id.news_code));
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("http://news-portal.example/file/news/16001-1.jpg"));
        assertTrue(page.contains("font-size:1.65em"));
        assertFalse(web.getSettings().getAllowFileAccess());
        File cacheDir = new File(Environment.getExternalStorageDirectory(), "Childs/cache/adsList");
        // The detail answer is cached on external storage under the SHA-1 of detail-16001.
        assertTrue(new File(cacheDir, AppUtils.sha1("detail-16001")).exists());

        ImageView star = detail.findViewById(R.id.news_detail_fav);
        // Each click toggles the bookmark in the database and swaps the icon between star and
        // fave.
        star.performClick();
        assertTrue(new ContentRepository(context()).isBookmarked("16001", 0));
        assertEquals(R.drawable.star, resId(star.getDrawable()));
        star.performClick();
        assertFalse(new ContentRepository(context()).isBookmarked("16001", 0));
        assertEquals(R.drawable.fave, resId(star.getDrawable()));

        detail.findViewById(R.id.news_detail_share_icon).performClick();
        Intent share = sharedText(shadowOf(activity).getNextStartedActivity());
        assertEquals(TITLE_16001 + "\nhttp://www.newsportal-ir.example/fa/news/16001", share.getStringExtra(Intent.EXTRA_TEXT));

        // Swiping from 0.8 to 0.2 on the article pager moves to the next story, 16002, which is
        // marked read as well. Back in the list, rows 1 and 2 then show the read background and
        // row 3 stays normal.
        swipe(((ViewGroup) detail).getChildAt(0), 0.8f, 0.2f);
        waitUntil(() -> "داستان کلاغ باهوش و کوزه آب".equals(text(detail, R.id.news_detail_title)));
        back();
        ListView list = newsList();
        assertEquals(R.drawable.news_list_selector_read, resId(row(list, 1).getBackground()));
        assertEquals(R.drawable.news_list_selector_read, resId(row(list, 2).getBackground()));
        assertEquals(R.drawable.news_list_selector_normal, resId(row(list, 3).getBackground()));
    }

    @Test
    public void articleBannerShowsAfterFiveSecondsAndActsByItsType() throws Exception {
        startApp();
        openFirstStory();
        View detail = section(R.id.detail_layout);
        ImageView banner = detail.findViewById(R.id.ad_view);
        assertFalse(shown(banner));
        // Advances the main looper's clock by five seconds, the delay before the banner appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The list under the article shows the same banner.
        waitUntil(() -> shown(banner) && section(R.id.list_layout).findViewById(R.id.ad_view).getVisibility() == View.VISIBLE);

        // The banner's target varies with the answer, so its type and data are read from the
        // fragment's private fields. The switch then checks the action for each type: 1 opens an
        // ad, 2 an article and 3 a web page, while any other type must be 4 and opens the call
        // form.
        Fragment article = fragmentIn(((ViewGroup) detail).getChildAt(0).getId());
        int type = (Integer) field(article, "bannerType");
        String data = (String) field(article, "bannerData");
        banner.performClick();
        settle();
        switch (type) {
            case 1:
                assertEquals("303", data);
                assertTrue(shown(section(R.id.other_layout)));
                assertEquals("303", ((AdDetailFragment) fragmentIn(R.id.other_layout)).getArguments().getString("id"));
                break;
            case 2:
                assertEquals("16001", data);
                assertEquals("16001", ((NewsDetailFragment) fragmentIn(R.id.detail_layout)).getArguments().getString("id"));
                break;
            case 3:
                Intent site = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, site.getAction());
                assertEquals("http://www.toptop.example/", site.getDataString());
                break;
            default:
                assertEquals(4, type);
                assertTrue(shown(section(R.id.other_layout)));
                assertEquals("301", ((CallFormFragment) fragmentIn(R.id.other_layout)).getArguments().getString("adsID"));
        }
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared on
        // the fragment's class itself rather than on a superclass.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    // ---- photos ----

    @Test
    public void articleImageOpensPhotoViewerToSwipeSaveShareAndClose() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startApp();
        WebView web = openFirstStory();
        List<String> images = new ArrayList<>();
        // Collects every img src in the article HTML in page order; the story must have exactly
        // two.
        Matcher m = Pattern.compile("<img src=\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
        while (m.find()) {
            images.add(m.group(1));
        }
        assertEquals(2, images.size());
        // What the page script does on a tap on the second image.
        Object android = shadowOf(web).getJavascriptInterface("android");
        android.getClass().getMethod("openImages", String.class, String.class).invoke(android, String.join(";;;", images), "1");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), intent.getComponent().getClassName());
        PhotoViewActivity photos = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager =
                (android.support.v4.view.ViewPager) ((ViewGroup) photos.findViewById(R.id.view_pager_wrapper)).getChildAt(0);
        // The viewer opens on the tapped image at index 1, and a swipe from 0.2 to 0.8 goes back
        // to index 0.
        assertEquals(1, pager.getCurrentItem());
        swipe(pager, 0.2f, 0.8f);
        assertEquals(0, pager.getCurrentItem());
        ImageView photo = (ImageView) pager.getChildAt(0);
        // Waits until the no_img placeholder has been replaced by the loaded photo.
        waitUntil(() -> resId(photo.getDrawable()) != R.drawable.no_img);

        // After this menu click, a success toast and exactly one file under Childs/images are
        // expected.
        shadowOf(photos).clickMenuItem(1007);
        assertEquals(photos.getString(R.string.save_image_success), ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "Childs/images");
        assertEquals(1, saved.listFiles().length);

        shadowOf(photos).clickMenuItem(1008);
        Intent share = sharedText(shadowOf(photos).getNextStartedActivity());
        // The shared text is the story title, a newline and the source of the image now shown,
        // which after the swipe is images.get(0).
        assertEquals(TITLE_16001 + "\n" + images.get(0), share.getStringExtra(Intent.EXTRA_TEXT));

        // In the viewer, the action_favorite view closes the activity.
        photos.findViewById(R.id.action_favorite).performClick();
        assertTrue(photos.isFinishing());
    }

    // ---- news search ----

    private View search(String query) {
        activity.findViewById(R.id.action_search).performClick();
        settle();
        View form = section(R.id.other_layout);
        // A null query only opens the form, which is what the offline check needs.
        if (query != null) {
            ((EditText) form.findViewById(R.id.search_edit_query)).setText(query);
            form.findViewById(R.id.search_button).performClick();
            settle();
        }
        return form;
    }

    @Test
    public void newsSearchListsResultsAndScrollingAddsMore() {
        startApp();
        search("کودک");
        ListView list = newsList();
        // 27 results, 10 a page: the list asks page 2 as soon as page 1 shows, page 3 at the end.
        waitUntil(() -> list.getCount() == 22 && !shown(list.findViewById(R.id.load_more)));
        String firstTitle = (String) ((HashMap<?, ?>) list.getItemAtPosition(1)).get("title");
        assertTrue(firstTitle.contains("کودک"));
        scrollToEnd(list);
        // 29 is the 27 results plus the header and the trailing row, just as 22 was twenty results
        // plus both.
        waitUntil(() -> list.getCount() == 29);
    }

    @Test
    public void newsSearchWithOneResultListsIt() {
        startApp();
        search("خرگوش");
        ListView list = newsList();
        // One result gives the header, the story and the trailing row.
        waitUntil(() -> list.getCount() == 3);
        assertEquals(TITLE_16001, ((HashMap<?, ?>) list.getItemAtPosition(1)).get("title"));
    }

    @Test
    public void newsSearchWithoutResultOrOfflineSaysSo() {
        startApp();
        search("dinosaur 100%");
        View results = section(R.id.list_layout);
        waitUntil(() -> shown(results.findViewById(R.id.error_text)));
        assertEquals(activity.getString(R.string.no_result_for_search), text(results, R.id.error_text));

        // Two backs return to the dashboard; offline, the search form then shows only its message,
        // with no query field or button.
        back();
        back();
        offline();
        View form = search(null);
        assertTrue(shown(form.findViewById(R.id.search_message)));
        assertEquals(activity.getString(R.string.search_only_active_with_internet), text(form, R.id.search_message));
        assertFalse(shown(form.findViewById(R.id.search_edit_query)));
        assertFalse(shown(form.findViewById(R.id.search_button)));
    }
}
