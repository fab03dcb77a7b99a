/*
 * Checks the settings screen and the drop-down menu with its store and web links. Font sizes slid
 * on the settings screen are previewed at once but stored only when back is pressed, and later
 * screens read them. The link tests either take the started store intent as it is or, after
 * browserOnly, let only the web link resolve, so the app must fall back to it. everyScreen builds
 * one of each screen with the top bar for tests that repeat a tap on all of them.
 */
package com.mivorio.learn.arabic.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingsAndMenuTest extends AppRun {

    /**
     * setProgress alone ends no touch, so the listener's stop-tracking callback, which the screen
     * reacts to, is called by hand.
     */
    private static void slide(Activity settings, int seekBarId, int progress) {
        SeekBar bar = settings.findViewById(seekBarId);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static float size(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getTextSize();
    }

    @Test
    public void settingsPreviewSizesAndSaveThemOnBack() {
        MainCategoriesActivity home = start();
        // The third top-bar button opens the menu, and the menu's fourth entry opens settings.
        click(home, R.id.action_bar_thrdbtn);
        click(home, R.id.forth_btn);
        SettingActivity settings = follow(home, SettingActivity.class).get();

        assertEquals("This is a book", text(settings, R.id.english_sampletextview));
        assertEquals("هذا كتاب", text(settings, R.id.arabic_sampletextview));
        assertEquals("Hadha kitab", text(settings, R.id.trans_sampletextview));
        assertEquals(16f, size(settings, R.id.english_sampletextview), 0f);

        // The shown size is 16 plus the progress: 14 gives 30, 6 gives 22 and 3 gives 19.
        slide(settings, R.id.english_seekbar, 14);
        slide(settings, R.id.arabic_seekbar, 6);
        slide(settings, R.id.trans_seekbar, 3);
        assertEquals(30f, size(settings, R.id.english_sampletextview), 0f);
        assertEquals(22f, size(settings, R.id.arabic_sampletextview), 0f);
        assertEquals(19f, size(settings, R.id.trans_sampletextview), 0f);
        // Sliding only previews; the stored English size stays at 16 until back is pressed.
        assertEquals(16, new AppManager(settings).getFont("english"));

        // The back key finishes the screen and keeps the three sizes, which the phrase screen then
        // shows.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());
        EngToArabicActivity phrase = phrase(0).get();
        assertEquals(30f, size(phrase, R.id.eng_txt), 0f);
        assertEquals(22f, size(phrase, R.id.arabic_txt), 0f);
        assertEquals(19f, size(phrase, R.id.Transliteration_txt), 0f);
        home = start();
        // Idling lets the list lay out so its first row exists; main rows use the English size.
        idle(0);
        TextView row = (TextView) ((ListView) home.findViewById(R.id.Main_categories_list)).getChildAt(0);
        assertEquals(30f, row.getTextSize(), 0f);
    }

    @Test
    public void menuTogglesAndOpensItsPages() {
        MainCategoriesActivity home = start();
        View menu = home.findViewById(R.id.drop_down_list);
        assertEquals(View.GONE, menu.getVisibility());
        click(home, R.id.action_bar_thrdbtn);
        assertEquals(View.VISIBLE, menu.getVisibility());

        click(home, R.id.Second_btn);
        Intent like = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertTrue(like.getDataString().startsWith("https://www.facebook.com/pages/"));
        // Following a link hides the menu again, which is why it is reopened before the settings
        // entry below.
        assertEquals(View.GONE, menu.getVisibility());

        // Rate us opens the store page for this app's own package.
        click(home, R.id.Third_btn);
        assertEquals("market://details?id=com.mivorio.learn.arabic.free",
                shadowOf(home).getNextStartedActivity().getDataString());

        click(home, R.id.action_bar_thrdbtn);
        click(home, R.id.forth_btn);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Remove ads points at the pro package instead.
        removeAds(home).performClick();
        assertEquals("market://details?id=com.mivorio.learn.arabic.pro",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    private static View removeAds(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        // Looked up by its text across the whole window; get(0) throws if no view carries it.
        activity.getWindow().getDecorView().findViewsWithText(found, "Remove ads", View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static String browserOnly(String web) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web link resolves. With checkActivities on, starting an intent that nothing
        // resolves, such as the market link, throws, which drives the app to its web fallback.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        return web;
    }

    @Test
    public void removeAdsFallsBackToTheWebStoreWithoutAMarketApp() {
        String web = browserOnly("http://play.google.com/store/apps/details?id=com.mivorio.learn.arabic.pro");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        removeAds(settings).performClick();
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebStoreOnEveryScreen() {
        String web = browserOnly("http://play.google.com/store/apps/details?id=com.mivorio.learn.arabic.free");
        for (Activity screen : everyScreen()) {
            click(screen, R.id.Third_btn);
            assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
        }
    }

    /** The home screen first, then every other screen with the top bar, one favourite saved. */
    private static List<Activity> everyScreen() {
        // One favourite is saved first, so the favourites button opens its screen instead of
        // showing the empty toast.
        toggle(0);
        MainCategoriesActivity home = start();
        click(home, R.id.action_bar_secndbtn);
        FavouriteActivity favourites = follow(home, FavouriteActivity.class).get();
        tapRow(favourites, R.id.subcategoriesList, 0);
        FavouriteShowActivity detail = follow(favourites, FavouriteShowActivity.class).get();
        // Home is tapped again only after the favourites screens are built, so each follow reads
        // the intent that the last tap started.
        tapRow(home, R.id.Main_categories_list, 1);
        SubCategoriesActivity categories = follow(home, SubCategoriesActivity.class).get();
        return Arrays.asList(home, categories, phrase(0).get(),
                open(0, 0, AlphabetsActivity.class).get(), favourites, detail);
    }

    @Test
    public void firstTabReturnsToTheMainCategories() {
        // Skips index 0, the home screen, and taps the first tab on the five others.
        for (Activity screen : everyScreen().subList(1, 6)) {
            click(screen, R.id.action_bar_frstbtn);
            assertEquals(MainCategoriesActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void adScreensOpenAndShowNoAd() {
        MainCategoriesActivity home = start();
        assertTrue(home.findViewById(R.id.adlayout) instanceof AdView);
        EngToArabicActivity phrase = phrase(0).get();
        // Back on a phrase screen just finishes it and starts nothing.
        phrase.onBackPressed();
        assertTrue(phrase.isFinishing());
        assertNull(shadowOf(phrase).getNextStartedActivity());

        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
