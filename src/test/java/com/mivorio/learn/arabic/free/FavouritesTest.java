/*
 * Checks the favourite list end to end through the AppRun helpers. Phrases are added and removed
 * with the phrase screen's favourite button, read back from preferences, listed on the favourites
 * tab and opened on the detail screen. restart and freshProcess clear the in-memory lists but keep
 * preferences, so any test that calls them proves the stored copy alone carries the favourites.
 * The stored order is the order of adding, and the preference keys carry each entry's index.
 */
package com.mivorio.learn.arabic.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends AppRun {

    @Test
    public void toggleAddsThenRemovesAndKeepsEarlierFavouritesAfterRestart() {
        // Phrases sit under main row 1, where positions 0 and 1 are the book and the pen, so both
        // go in as new entries.
        assertEquals("Added to favorite.", toggle(0));
        assertEquals("Added to favorite.", toggle(1));
        assertEquals(Arrays.asList("This is a book", "This is a pen"), storedFavourites());

        // The restart clears the session list and the activity's static list, so the third add has
        // to append to what preferences hold.
        restart();
        assertEquals("Added to favorite.", toggle(2));
        assertEquals(Arrays.asList("This is a book", "This is a pen", "This is a house"), storedFavourites());
        // Keys are indexed from zero by place in the list, so the third favourite is index 2.
        // Phrase position 2 plays file 03.mp3, one higher.
        assertEquals("Hadha bayt", favPrefs().getString("trans2", null));
        assertEquals("LearnArabic/This is (Hadha)/Audio/03.mp3", favPrefs().getString("audio2", null));
    }

    @Test
    public void toggleRemovesTheSamePhraseAfterRestart() {
        toggle(0);
        toggle(1);
        restart();

        // After the restart the pen must still be found among the stored entries, so the tap
        // removes it instead of adding it a second time.
        assertEquals("Removed from favorite.", toggle(1));
        assertEquals(Collections.singletonList("This is a book"), storedFavourites());
        // Shrinking from two entries to one leaves no key with index 1 behind.
        assertFalse(favPrefs().contains("engheading1"));
    }

    @Test
    public void favouritesTabListsTheSavedHeadings() {
        // The door (position 3) is added before the book (position 0), so the listed order can
        // only come from the order of adding.
        toggle(3);
        toggle(0);
        MainCategoriesActivity home = restart();
        click(home, R.id.action_bar_secndbtn);
        FavouriteActivity favourites = follow(home, FavouriteActivity.class).get();

        ListView list = favourites.findViewById(R.id.subcategoriesList);
        assertEquals(2, list.getCount());
        assertEquals("This is a door", ((FavoriteListObject) list.getItemAtPosition(0)).getEnglishHeading());
        assertEquals("This is a book", ((FavoriteListObject) list.getItemAtPosition(1)).getEnglishHeading());
    }

    @Test
    public void emptyFavouritesShowAToastInstead() {
        // With nothing saved, each screen's favourites button answers with its own toast text, and
        // the main screen starts no activity.
        MainCategoriesActivity home = start();
        click(home, R.id.action_bar_secndbtn);
        assertEquals("Favorite List is empty.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        tapRow(home, R.id.Main_categories_list, 1);
        SubCategoriesActivity categories = follow(home, SubCategoriesActivity.class).get();
        click(categories, R.id.action_bar_secndbtn);
        assertEquals("Favorite list is empty.", ShadowToast.getTextOfLatestToast());

        EngToArabicActivity phrase = phrase(0).get();
        click(phrase, R.id.action_bar_secndbtn);
        assertEquals("list is null", ShadowToast.getTextOfLatestToast());
        assertFalse(phrase.isFinishing());
    }

    @Test
    public void favouriteDetailShowsSharesPlaysAndRemoves() throws Exception {
        // Positions 0 and 4 are the book and the boy, so row 1 of the favourites tab is the boy.
        toggle(0);
        toggle(4);
        MainCategoriesActivity home = restart();
        click(home, R.id.action_bar_secndbtn);
        ActivityController<FavouriteActivity> favourites = follow(home, FavouriteActivity.class);
        tapRow(favourites.get(), R.id.subcategoriesList, 1);
        // The list screen is paused before the detail opens, as leaving it would be, so the later
        // resume can refresh its rows.
        favourites.pause();
        ActivityController<FavouriteShowActivity> detail = follow(favourites.get(), FavouriteShowActivity.class);
        FavouriteShowActivity show = detail.get();

        assertEquals("This is a boy", text(show, R.id.eng_txt));
        assertEquals("هذا ولد", text(show, R.id.arabic_txt));
        assertEquals("Hadha walad", text(show, R.id.Transliteration_txt));
        View speak = show.findViewById(R.id.arabictext_layout);
        // A full press with a move in between still creates exactly one player, for the boy's
        // 05.mp3.
        touch(speak, MotionEvent.ACTION_DOWN);
        touch(speak, MotionEvent.ACTION_MOVE);
        touch(speak, MotionEvent.ACTION_UP);
        assertEquals(1, players.size());
        assertPlaying("LearnArabic/This is (Hadha)/Audio/05.mp3");

        click(show, R.id.share);
        // The share goes through a chooser whose wrapped intent holds plain text with English,
        // Arabic and transliteration in that order.
        Intent send = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Learn Arabic\nEnglish:This is a boy\nArabic:هذا ولد\nTranslation:Hadha walad",
                send.getStringExtra(Intent.EXTRA_TEXT));

        click(show, R.id.fav);
        assertEquals("Removed from favorite.", ShadowToast.getTextOfLatestToast());
        assertTrue(show.isFinishing());
        detail.pause();
        // Resuming the list after the detail closes must show one row, so the list is read again
        // on resume.
        favourites.resume();
        assertEquals(1, ((ListView) favourites.get().findViewById(R.id.subcategoriesList)).getCount());
        favourites.pause();
        assertEquals(Collections.singletonList("This is a book"), storedFavourites());
    }

    @Test
    public void favouriteDetailReopensInANewProcessFromTheSavedList() {
        toggle(0);
        toggle(1);
        // Only the statics are cleared and no home screen is started, so the detail screen built
        // straight from an intent has to read the stored list itself.
        freshProcess();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavouriteShowActivity.class)
                .putExtra("sub_position", 1);
        FavouriteShowActivity show = Robolectric.buildActivity(FavouriteShowActivity.class, intent).setup().get();

        assertEquals("This is a pen", text(show, R.id.eng_txt));
        click(show, R.id.fav);
        assertEquals(Collections.singletonList("This is a book"), new SessionManager().getFavorite_list()
                .stream().map(FavoriteListObject::getEnglishHeading).collect(Collectors.toList()));
    }

    @Test
    public void removalFromFavouritesStaysAfterGoingHome() {
        // No favourites exist beforehand, so this tap adds the house, and the first tab then leads
        // home.
        ActivityController<EngToArabicActivity> phrase = phrase(2);
        click(phrase.get(), R.id.fav);
        click(phrase.get(), R.id.action_bar_frstbtn);
        phrase.pause();
        MainCategoriesActivity home = follow(phrase.get(), MainCategoriesActivity.class).get();

        click(home, R.id.action_bar_secndbtn);
        ActivityController<FavouriteActivity> favourites = follow(home, FavouriteActivity.class);
        tapRow(favourites.get(), R.id.subcategoriesList, 0);
        favourites.pause();
        ActivityController<FavouriteShowActivity> detail = follow(favourites.get(), FavouriteShowActivity.class);
        click(detail.get(), R.id.fav);
        detail.pause();
        favourites.resume();
        // Removing the last favourite empties the list, and the list screen closes itself on
        // resume.
        assertTrue(favourites.get().isFinishing());
        favourites.pause();

        assertEquals(Collections.emptyList(), storedFavourites());
        restart();
        // After the restart and the home screen's start, the session holds an empty list rather
        // than null.
        assertEquals(Collections.emptyList(), new SessionManager().getFavorite_list());
    }
}
