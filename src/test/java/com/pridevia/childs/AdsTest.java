/*
 * Exercises the ads screens end to end. Each test starts the app through AdsSteps, navigates by
 * tapping, waits for the server's answers and compares ad ids, titles and messages with what the
 * test server holds for categories 10 to 13 and the related categories. Some tests cut the network
 * with offline() or withoutServer() to prove cached data or offline messages. One test feeds a
 * network location through Robolectric's LocationManager shadow.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevia.childs.adapters.AdsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ads categories, ads list, discount and nearby, ads search, related ads. */
public class AdsTest extends AdsSteps {

    /**
     * Reads the hidden category id of each shown cell into a set, so the order of the cells does
     * not matter.
     */
    private static Set<String> categoryIds(GridView grid) {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ids.add(text(grid.getChildAt(i), R.id.main_count));
        }
        return ids;
    }

    /** A dashboard category opens the dialog of its subcategories; one of them opens its ads. */
    @Test
    public void categoryOpensItsSubcategoriesAndASubcategoryItsAds() {
        tapCategory(adsDashboard(), "10");
        GridView subcategories = dialogGrid();
        // Category 10's dialog offers exactly 11, 12 and 13.
        assertEquals(Set.of("11", "12", "13"), categoryIds(subcategories));

        tapCategory(subcategories, "12");
        assertEquals(List.of("311", "312"), adIds(adsList(R.id.list_layout)));
        // Choosing a subcategory closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Rows show title, address, phone and image; the footer loads the next page; a row opens its ad. */
    @Test
    public void adsListShowsRowsLoadsMoreAndOpensTheAdThere() {
        adsDashboard();
        openCategory("10", "11");
        ListView list = adsList(R.id.list_layout);
        View row = list.getChildAt(0);
        assertEquals("مهدکودک گل\u200cهای بهاری", text(row, R.id.ads_title));
        assertEquals("تهران، ونک، خیابان ملاصدرا، پلاک ۱۲", text(row, R.id.ads_address));
        assertEquals("88776655،88776656", text(row, R.id.ads_tell));
        waitUntil(() -> showsServerImage(row.findViewById(R.id.ads_image)));
        // The first page holds five ads.
        assertEquals(List.of("301", "302", "303", "304", "305"), adIds(list));

        // The footer fetches the next page, which is appended to the same list.
        footer(list).performClick();
        waitUntil(() -> adIds(list).size() == 7);
        assertEquals(List.of("301", "302", "303", "304", "305", "306", "307"), adIds(list));

        // Position 2 is ad 303, and its detail opens in detail_layout.
        tapRow(list, 2);
        View detail = activity.findViewById(R.id.detail_layout);
        assertTrue(shown(detail));
        waitUntil(() -> "مهدکودک ستاره".equals(text(detail, R.id.ads_title)));
    }

    /** A list opened again within ten minutes comes from the cache (the server is out of reach). */
    @Test
    public void adsListOpenedAgainComesFromTheCache() {
        adsDashboard();
        openCategory("10", "11");
        // The first opening fetches the list and caches it.
        adsList(R.id.list_layout);
        back();
        // Reopened while the server is unreachable, the list must still show the same five ads.
        withoutServer(() -> {
            openCategory("10", "11");
            assertEquals(List.of("301", "302", "303", "304", "305"), adIds(adsList(R.id.list_layout)));
        });
    }

    /** A category without ads shows the error panel; its retry asks the server again. */
    @Test
    public void categoryWithoutAdsShowsTheErrorWithRetry() {
        adsDashboard();
        openCategory("10", "13");
        String error = activity.getString(R.string.connection_error_occurred);
        // An empty category ends in the same connection-error text as a failed request.
        assertEquals(error, errorIn(R.id.list_layout));

        View section = activity.findViewById(R.id.list_layout);
        section.findViewById(R.id.try_again).performClick();
        // Retry switches the panel back to loading before the new answer arrives.
        assertTrue(shown(section.findViewById(R.id.loading_text)));
        assertFalse(shown(section.findViewById(R.id.error_text)));
        // The second answer is empty again, so the error returns.
        assertEquals(error, errorIn(R.id.list_layout));
    }

    /** The discount icon lists the category's discounted ads; the vicinity icon, those nearest first. */
    @Test
    @SuppressWarnings("unchecked")
    public void discountAndVicinityIconsListTheCategorysAds() {
        adsDashboard();
        openCategory("10", "11");
        adsList(R.id.list_layout);

        activity.findViewById(R.id.actionbar_discount).performClick();
        ListView discounts = adsList(R.id.other_layout);
        // Only the discounted ads of category 11, in the server's order.
        assertEquals(List.of("305", "301", "303", "307"), adIds(discounts));
        View first = discounts.getChildAt(0);
        assertTrue(shown(first.findViewById(R.id.ads_discount)));
        // The label is the percentage followed by the discount_percentage string.
        assertEquals("20" + activity.getString(R.string.discount_percentage), text(first, R.id.ads_discount));
        // the row of a discounted ad, reused for an ad without discount, shows no percentage
        HashMap<String, String> without = new HashMap<>((HashMap<String, String>) discounts.getItemAtPosition(0));
        // The copy differs from the first row's data only in its discount, which is now "0".
        without.put("discount", "0");
        // Building the adapter directly lets the test pass in a reused view, which the ListView
        // would not do on demand.
        AdsAdapter rows = new AdsAdapter(activity, new ArrayList<>(List.of(discounts.getItemAtPosition(0), without)), "discount");
        // Row 1 is drawn into the view made for row 0, so any text left over from the 20 percent
        // row would show here.
        assertEquals("", text(rows.getView(1, rows.getView(0, null, discounts), discounts), R.id.ads_discount));

        // no network location yet: the app asks for -1/-1, which finds nothing
        activity.findViewById(R.id.actionbar_vicinity).performClick();
        // -1/-1 has no ads nearby, so the vicinity list shows its empty message.
        assertEquals(activity.getString(R.string.no_result_for_vicinity_search), errorIn(R.id.other_layout));

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(35.7575);
        here.setLongitude(51.4094);
        LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // From now on, the shadow returns this position as the network provider's last known
        // location.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        activity.findViewById(R.id.actionbar_vicinity).performClick();
        // Ordered by distance from that point, so 304 comes before 303 here.
        assertEquals(List.of("301", "302", "304", "303", "305"), adIds(adsList(R.id.other_layout)));
        // the listener asked for while reading the position is not left registered
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    /** With no discounted ads, the discount list says so. */
    @Test
    public void discountWithNothingShowsItsMessage() {
        adsDashboard();
        openCategory("10", "13");
        // Waits for the empty list to finish loading before opening the discount list.
        errorIn(R.id.list_layout);
        activity.findViewById(R.id.actionbar_discount).performClick();
        assertEquals(activity.getString(R.string.no_result_for_discount), errorIn(R.id.other_layout));
    }

    private View adsSearchPage() {
        // The search action sits on the ads dashboard's screen.
        adsDashboard();
        activity.findViewById(R.id.action_search).performClick();
        settle();
        return activity.findViewById(R.id.other_layout);
    }

    /** The ads search sends its fields with Arabic letters made Persian and opens the results. */
    @Test
    public void adsSearchOpensTheResultsWithArabicLettersMadePersian() {
        View page = adsSearchPage();
        // Online, both the query field and the location field are shown.
        assertTrue(shown(page.findViewById(R.id.search_edit_query)));
        assertTrue(shown(page.findViewById(R.id.search_edit_location)));
        // Arabic kaf and teh marbuta: the server itself matches Arabic kaf, not teh marbuta,
        // so only the Persian "کتابخانه" (ad 304's description) finds the ad
        ((TextView) page.findViewById(R.id.search_edit_field)).setText("\u0643\u062a\u0627\u0628\u062e\u0627\u0646\u0629");
        ((TextView) page.findViewById(R.id.search_edit_location)).setText("جنت");
        page.findViewById(R.id.search_button).performClick();
        ListView results = adsList(R.id.list_layout);
        // Only ad 304 matches both the field and the location "جنت".
        assertEquals(List.of("304"), adIds(results));
        assertEquals("مهدکودک شادی", text(results.getChildAt(0), R.id.ads_title));
    }

    /** A search that finds nothing says so. */
    @Test
    public void adsSearchWithoutResultSaysSo() {
        View page = adsSearchPage();
        ((TextView) page.findViewById(R.id.search_edit_query)).setText("دایناسور");
        page.findViewById(R.id.search_button).performClick();
        // No ad holds this word, so the no-result message shows.
        assertEquals(activity.getString(R.string.no_result_for_search), errorIn(R.id.list_layout));
    }

    /** Offline, the ads search page only says that search needs the internet. */
    @Test
    public void adsSearchOfflineSaysItNeedsTheInternet() {
        adsDashboard();
        // The network is cut after the dashboard has loaded, so only the search page sees the
        // offline state.
        offline();
        activity.findViewById(R.id.action_search).performClick();
        settle();
        View page = activity.findViewById(R.id.other_layout);
        assertEquals(activity.getString(R.string.search_only_active_with_internet), text(page, R.id.search_message));
        assertTrue(shown(page.findViewById(R.id.search_message)));
        // Offline, the page hides its fields and button and shows only the message.
        assertFalse(shown(page.findViewById(R.id.search_edit_field)));
        assertFalse(shown(page.findViewById(R.id.search_button)));
    }

    /** Online, the related list is stored; the image opens its categories, one opens its ads. */
    @Test
    public void relatedAdsImageOpensTheRelatedCategoriesAndTheirAds() {
        // The app starts online, so the related categories are downloaded and stored.
        startApp();
        activity.findViewById(R.id.mashaghel_mortabet_img).performClick();
        GridView related = dialogGrid();
        assertEquals(Set.of("11", "21", "31", "41"), categoryIds(related));

        tapCategory(related, "21");
        assertEquals(List.of("321", "322"), adIds(adsList(R.id.list_layout)));
        assertTrue(shown(activity.findViewById(R.id.pridevia_img)));
        assertFalse(shown(activity.findViewById(R.id.app_title)));
    }

    /** Offline before the related list was ever downloaded, the image only toasts. */
    @Test
    public void relatedAdsOfflineTheFirstTimeToasts() {
        // Offline before startApp, so the related list is never downloaded.
        offline();
        startApp();
        activity.findViewById(R.id.mashaghel_mortabet_img).performClick();
        settle();
        assertEquals(activity.getString(R.string.first_time_agahi_string), ShadowToast.getTextOfLatestToast());
        // No CategoryFragment is added; the app only shows a toast.
        assertNull(activity.getFragmentManager().findFragmentByTag("CategoryFragment"));
    }
}
