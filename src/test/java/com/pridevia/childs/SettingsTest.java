/*
 * Drives the settings screen the way a user does. Each test starts the app and opens settings from
 * the drawer through openSettings. It then follows every launched activity with open, which takes
 * the next started intent, checks its target class and builds that activity from the same intent.
 * Choices are checked in the preferences file that prefs reads, and later in what the main screen,
 * an article or an ad page shows. The reshape flag and MainActivity's statics are reset around
 * each test, so one test's choices do not leak into the next.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridevia.childs.activities.FontActivity;
import com.pridevia.childs.activities.FontSizeActivity;
import com.pridevia.childs.activities.SettingActivity;
import com.pridevia.childs.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The settings screen the drawer's settings item opens. */
public class SettingsTest extends UserSteps {

    @After
    public void plainText() {
        // the reshape setting is read once a process; each test is a new process
        AppUtils.decodeEnabled = false;
    }

    /**
     * A picker closes itself once a choice is made. Reopening it shows that choice checked and
     * keeps it open. Clearing the cache removes the Childs/cache folder under external storage,
     * shows a toast and finishes settings.
     */
    @Test
    public void rowsPickFontAndSizeAndClearTheCache() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_font).performClick();
        FontActivity font = open(FontActivity.class);
        font.findViewById(R.id.font_yekan).performClick();
        assertEquals("yekan", prefs().getString("font_name", ""));
        assertTrue(font.isFinishing());
        settings.findViewById(R.id.setting_font).performClick();
        font = open(FontActivity.class);
        assertTrue(((RadioButton) font.findViewById(R.id.font_yekan)).isChecked());
        // Reopening with a saved font must not close the picker straight away, so the button
        // already checked must not count as a new choice.
        assertFalse(font.isFinishing());

        settings.findViewById(R.id.setting_font_size).performClick();
        FontSizeActivity size = open(FontSizeActivity.class);
        size.findViewById(R.id.large_font_size).performClick();
        assertEquals("large", prefs().getString("font_size", ""));
        assertTrue(size.isFinishing());

        // The file inside makes the folder non-empty, so the clear has to remove its contents, not
        // only an empty directory.
        File cache = new File(Environment.getExternalStorageDirectory(), "Childs/cache");
        cache.mkdirs();
        new FileOutputStream(new File(cache, "page")).close();
        settings.findViewById(R.id.setting_clear_cache).performClick();
        assertFalse(cache.exists());
        assertEquals(settings.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void articlesFollowThePickedFontSize() {
        openSettings().findViewById(R.id.setting_font_size).performClick();
        open(FontSizeActivity.class).findViewById(R.id.xlarge_font_size).performClick();
        openArticle(R.id.group2_news_img);
        WebView web = in(R.id.detail_layout, R.id.web_view);
        // The article body loads asynchronously, so the test waits for the WebView's last
        // loadDataWithBaseURL call before checking that xlarge became font-size:1.8em in the page
        // HTML.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("font-size:1.8em"));
    }

    @Test
    public void cancelClosesThePickersWithoutSaving() {
        closeThePickers(font -> font.findViewById(R.id.cancel).performClick(),
                size -> size.findViewById(R.id.cancel).performClick());
    }

    @Test
    public void anUnknownIdClosesThePickersWithoutSaving() {
        // clearCheck makes the group report -1, an id that matches no option, and the picker must
        // still close without saving anything.
        closeThePickers(font -> ((RadioGroup) font.findViewById(R.id.radio_font)).clearCheck(),
                size -> ((RadioGroup) size.findViewById(R.id.radio_font_size)).clearCheck());
    }

    /**
     * Opens both pickers from one settings screen and applies the given action to each. Both must
     * then be finishing, and neither preference key may exist at all, so even an empty value
     * written by mistake fails the test.
     */
    private void closeThePickers(Consumer<Activity> onFont, Consumer<Activity> onSize) {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_font).performClick();
        FontActivity font = open(FontActivity.class);
        onFont.accept(font);
        settings.findViewById(R.id.setting_font_size).performClick();
        FontSizeActivity size = open(FontSizeActivity.class);
        onSize.accept(size);
        assertTrue(font.isFinishing() && size.isFinishing());
        assertFalse(prefs().contains("font_name") || prefs().contains("font_size"));
    }

    @Test
    public void optionsAreSavedAndReadWhereTheAppReadsThem() {
        SettingActivity settings = openSettings();
        ListView options = settings.findViewById(android.R.id.list);
        // Rows 1 and 3 are toggled by clicking their row view, and row 2 by the list's item click,
        // so both paths must save their option.
        options.getChildAt(1).findViewById(R.id.row).performClick();
        // the keyboard's select reaches an option through the list
        options.performItemClick(options.getChildAt(2), 2, options.getItemIdAtPosition(2));
        options.getChildAt(3).findViewById(R.id.row).performClick();
        assertTrue(prefs().getBoolean("reshape", false));
        assertTrue(prefs().getBoolean("night_mode", false));
        assertTrue(prefs().getBoolean("full_screen", false));

        // Tearing the activity down and starting again makes the app read the saved options as it
        // does on a new launch.
        controller.pause().stop().destroy();
        startApp();
        assertTrue(fullScreen(activity));
        String title = ((TextView) activity.findViewById(R.id.app_title)).getText().toString();
        // With reshape saved, the title must equal this fixed string rather than the plain title
        // resource.
        assertEquals("\ufb90\ufeee\ufea9\ufb8e", title);
        // Night mode is checked on an ad page: the view holding the ad detail wrapper must have an
        // opaque black ColorDrawable background.
        openAd("10", "12", "311");
        View page = (View) in(R.id.detail_layout, R.id.ads_detail_wrapper).getParent();
        assertEquals(0xff000000, ((ColorDrawable) page.getBackground()).getColor());
    }

    private SettingActivity openSettings() {
        startApp();
        drawerItem("settings");
        return open(SettingActivity.class);
    }

    /**
     * Fails unless the next started intent targets exactly the expected class. The activity is
     * then built from that same intent, so its extras reach it.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The file name must match the one the app writes, or every
        // assertion reads only default values.
        return context().getSharedPreferences("pridevia", 0);
    }
}

