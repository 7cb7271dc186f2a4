/*
 * Drives ads of category 11 through the running app against the test server. openAd walks from the
 * dashboard through the category dialog and the list to a detail view. The tests then check
 * bookmarks, sharing, call intents, night mode, the cache and the contact form, and read the
 * server's logged clicks and posted forms to confirm what reached it.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevia.childs.activities.CallActivity;
import com.pridevia.childs.database.ContentRepository;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Ad detail, contact form. */
public class AdDetailTest extends AdsSteps {
    private static final String TITLE_301 = "مهدکودک گل\u200cهای بهاری";

    /** Opens category 11's list and taps the row; returns the detail section once the ad is shown. */
    private View openAd(int row) {
        // Each call starts the app afresh through adsDashboard, so a test uses it once, before its
        // other steps.
        adsDashboard();
        openCategory("10", "11");
        tapRow(adsList(R.id.list_layout), row);
        View detail = activity.findViewById(R.id.detail_layout);
        // The title is filled only after the server answers, so waiting on it means the detail is
        // loaded, not just laid out.
        waitUntil(() -> text(detail, R.id.ads_title).length() > 0);
        return detail;
    }

    private Intent nextStarted() {
        // Pops one intent from Robolectric's queue of started activities, or returns null when the
        // queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertCallActivityOpened() {
        Intent call = nextStarted();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        // Both extras come from ad 301; the phone extra keeps the Arabic comma between its two
        // numbers.
        assertEquals("88776655،88776656", call.getStringExtra("phone"));
        assertEquals("09121234567", call.getStringExtra("mobile"));
    }

    /** The ad from the server, its bookmark star, share, and the contact actions of a featured ad with an email. */
    @Test
    public void adDetailShowsTheAdAndItsActions() {
        View detail = openAd(0);
        assertEquals(TITLE_301, text(detail, R.id.ads_title));
        assertEquals("پذیرش کودکان دو تا شش سال با حیاط بزرگ و کلاس نقاشی.", text(detail, R.id.ads_description));
        waitUntil(() -> showsServerImage(detail.findViewById(R.id.ads_image)));
        assertTrue(shown(detail.findViewById(R.id.call_form)));
        assertFalse(shown(detail.findViewById(R.id.special_offer)));

        // Reads the same database the app writes, so the star's effect is checked directly.
        ContentRepository bookmarks = new ContentRepository(context());
        detail.findViewById(R.id.ads_detail_fav).performClick();
        assertTrue(bookmarks.isBookmarked("301", 1));
        // A second tap removes the bookmark, so the star toggles.
        detail.findViewById(R.id.ads_detail_fav).performClick();
        assertFalse(bookmarks.isBookmarked("301", 1));

        // Intents started earlier would otherwise sit ahead of the share intent in the queue.
        while (nextStarted() != null) {
            // drop what the start opened (the update offer)
        }
        detail.findViewById(R.id.ads_detail_share).performClick();
        // The share button starts a chooser, whose target intent sits in EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(TITLE_301 + "\nhttp://portal.example/ad/301", share.getStringExtra(Intent.EXTRA_TEXT));

        // The server keeps every contact click for the whole run, so the count is taken before the
        // taps and compared as a difference.
        int logged = Collections.frequency(server.contactClicks(), "301");
        detail.findViewById(R.id.ads_image).performClick();
        assertCallActivityOpened();
        detail.findViewById(R.id.detail_call).performClick();
        assertCallActivityOpened();
        // The image and the call button each log a click, so two taps must raise the count by
        // exactly two; the logging happens in the background, hence the wait.
        waitUntil(() -> Collections.frequency(server.contactClicks(), "301") == logged + 2);
    }

    /** An ad not featured offers the category's special offers, here on the night mode's black page. */
    @Test
    public void adNotFeaturedOffersItsCategoryInNightMode() {
        // Set before openAd builds the detail, and with commit so it is written at once.
        context().getSharedPreferences("pridevia", 0).edit().putBoolean("night_mode", true).commit();
        View detail = openAd(2);
        assertEquals("مهدکودک ستاره", text(detail, R.id.ads_title));
        // The black background sits on the wrapper's parent, not on the wrapper.
        View page = (View) detail.findViewById(R.id.ads_detail_wrapper).getParent();
        assertEquals(Color.BLACK, ((ColorDrawable) page.getBackground()).getColor());
        // This ad does not show the contact-form button.
        assertFalse(shown(detail.findViewById(R.id.call_form)));

        detail.findViewById(R.id.special_offer).performClick();
        // The special offer opens category 11's list again.
        assertEquals(List.of("301", "302", "303", "304", "305"), adIds(adsList(R.id.list_layout)));
    }

    /** An ad seen once shows again from the cache (the server is out of reach). */
    @Test
    public void adDetailSeenOnceComesFromTheCache() {
        openAd(0);
        // Back returns to the list; ad 301's detail has already been fetched once.
        back();
        withoutServer(() -> {
            // The row is tapped while the proxy points at a closed port, so a shown title can only
            // come from the cache.
            tapRow(activity.findViewById(R.id.list_layout).findViewById(R.id.ads_list), 0);
            assertEquals(TITLE_301, text(activity.findViewById(R.id.detail_layout), R.id.ads_title));
        });
    }

    /** Opens ad 301's contact form (its contact-form button). */
    private View contactForm() {
        openAd(0).findViewById(R.id.call_form).performClick();
        // The form appears in other_layout only once the click has been processed.
        settle();
        return activity.findViewById(R.id.other_layout);
    }

    /**
     * Overwrites all five fields, so a later fill replaces every earlier value.
     */
    private static void fill(View form, String name, String city, String email, String phone, String text) {
        ((TextView) form.findViewById(R.id.call_name)).setText(name);
        ((TextView) form.findViewById(R.id.call_city)).setText(city);
        ((TextView) form.findViewById(R.id.call_email)).setText(email);
        ((TextView) form.findViewById(R.id.call_phone)).setText(phone);
        ((TextView) form.findViewById(R.id.call_description)).setText(text);
    }

    /** A filled form is posted with the ad's id, and the app says it was sent. */
    @Test
    public void contactFormIsPostedAndTheAppSaysSo() {
        View form = contactForm();
        assertTrue(shown(form.findViewById(R.id.call_name)));
        fill(form, "سارا", "تهران", "sara.j13@mail.example", "09120001122", "ثبت\u200cنام پاییز");
        form.findViewById(R.id.send_call_form).performClick();
        String sent = activity.getString(R.string.information_send);
        // Sending runs in the background, and the toast is the app's sign that it finished.
        waitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // The server's list spans all tests, so this form is found by its email rather than by
        // position.
        Map<String, String> posted = server.contactForms().stream()
                .filter(f -> "sara.j13@mail.example".equals(f.get("email"))).findFirst().get();
        // Map equality checks that exactly these fields went with the post, no more and no fewer.
        assertEquals(Map.of("adid", "301", "name", "سارا", "city", "تهران", "email", "sara.j13@mail.example",
                "tel", "09120001122", "desc", "ثبت\u200cنام پاییز"), posted);
    }

    /** A missing field toasts and a bad email marks its field; neither is posted. */
    @Test
    public void contactFormRefusesAMissingFieldAndABadEmail() {
        View form = contactForm();
        // Baseline count, to show later that no new form arrived.
        int posted = server.contactForms().size();
        fill(form, "سارا", "تهران", "sara@mail.example", "09120001122", "");
        form.findViewById(R.id.send_call_form).performClick();
        assertEquals(activity.getString(R.string.insert_all_fields), ShadowToast.getTextOfLatestToast());
        EditText email = form.findViewById(R.id.call_email);
        // The empty description is caught first, so the email field carries no error yet.
        assertNull(email.getError());

        fill(form, "سارا", "تهران", "sara@mail", "09120001122", "سلام");
        form.findViewById(R.id.send_call_form).performClick();
        // "sara@mail" is refused by the app's email check, which marks the field instead of
        // showing a toast.
        assertEquals(activity.getString(R.string.insert_valid_email), email.getError().toString());
        // Gives any request in flight time to arrive before counting.
        settle();
        assertEquals(posted, server.contactForms().size());
    }
}
