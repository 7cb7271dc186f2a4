/*
 * Checks CallActivity, which builds one id-less row per phone, mobile and text action from its
 * intent extras. The call screen is reached through an ad's call button, whose click the server
 * records, or built directly from contact(). row() finds a row by its label, and dialed() reads
 * the ACTION_DIAL intent that the row's click starts.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridevia.childs.activities.CallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The call screen an ad's call button opens. */
public class CallScreenTest extends UserSteps {

    @Test
    public void callButtonOpensRowsThatDialTextAndBrowse() {
        startApp();
        openAd("10", "12", "311");
        in(R.id.detail_layout, R.id.detail_call).performClick();
        // The server must have logged the click for ad 311 before the next started intent is read
        // as the call screen.
        waitUntil(() -> server.contactClicks().contains("311"));
        CallActivity call = callScreen(next());

        // Landline numbers get 021 put in front: the row labelled 88990011 dials tel:02188990011,
        // while the mobile 09123334455 is dialed as it is.
        row(call, "تماس با 88990011").performClick();
        assertEquals("tel:02188990011", dialed());
        row(call, "تماس با 09123334455").performClick();
        assertEquals("tel:09123334455", dialed());
        row(call, "ارسال پیامک به 09123334455").performClick();
        Intent sms = next();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:09123334455", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").length() > 0);
        TextView website = call.findViewById(R.id.website_textview);
        website.performClick();
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.donya.example", browser.getDataString());
        assertEquals("آدرس: تهران، ونک، خیابان گاندی", ((TextView) call.findViewById(R.id.address_textview)).getText().toString());
    }

    @Test
    public void listsSplitOnEitherCommaAndSpacedNumbersAreTrimmed() {
        // The phone extra splits on both the Persian and the Latin comma into three numbers. The
        // second keeps its leading space in the label, hence two spaces in the row text, but it is
        // dialed trimmed as tel:02188776656.
        CallActivity call = callScreen(contact("88776655، 88776656,09121234567", "", "x", "y"));
        row(call, "تماس با  88776656").performClick();
        assertEquals("tel:02188776656", dialed());
        row(call, "تماس با 09121234567").performClick();
        assertEquals("tel:09121234567", dialed());
    }

    @Test
    public void emptyNumberRowDialsNothing() {
        CallActivity call = callScreen(contact("", "", "x", "y"));
        // An empty phone extra still yields one row with an empty label; clicking it starts
        // nothing, so next() has no intent to return.
        row(call, "").performClick();
        assertNull(next());
    }

    @Test
    public void emptyWebsiteAndAddressAreHidden() {
        CallActivity call = callScreen(contact("22334455", "", "", ""));
        assertEquals(View.GONE, call.findViewById(R.id.website_textview).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.address_textview).getVisibility());
    }

    /** The extras ContactCallListener puts on the intent it starts. */
    private static Intent contact(String phone, String mobile, String website, String address) {
        return new Intent(context(), CallActivity.class).putExtra("id", "1").putExtra("phone", phone)
                .putExtra("mobile", mobile).putExtra("email", "").putExtra("website", website).putExtra("address", address);
    }

    private static CallActivity callScreen(Intent intent) {
        // Confirms the intent targets CallActivity before building it through create, start and
        // resume with setup().
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CallActivity.class, intent).setup().get();
    }

    private static View row(CallActivity call, String text) {
        ViewGroup rows = call.findViewById(R.id.contact_detail);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Only children without an id count as contact rows, so the website and address views,
            // which carry ids, are skipped. Every id-less child is cast to TextView, and if no
            // label matches, the test fails naming the missing text.
            if (row.getId() == View.NO_ID && text.equals(((TextView) row).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String dialed() {
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getDataString();
    }
}
