/*
 * Exercises the lesson screens as a user sees them: category lists, the alphabet pages with their
 * touch-to-play rows, and the phrase screens with paging, tool tip, share and font sizes. It also
 * calls AppManager's player and the Arabic reshaper directly. Audio checks compare the data source
 * of the last recorded player with the asset's offset, so a test knows which file played and in
 * what state. The delayed hints and tool tips are driven by idling the main looper for set times.
 */
package com.mivorio.learn.arabic.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class LessonsTest extends AppRun {

    /**
     * Asset folder prefixes from which the expected page and phrase audio paths are built.
     */
    private static final String PAGES = "LearnArabic/Alphabets/";
    private static final String PHRASES = "LearnArabic/This is (Hadha)/";

    @Test
    public void mainHeadingOpensItsSubCategories() {
        MainCategoriesActivity home = start();
        tapRow(home, R.id.Main_categories_list, 1);
        SubCategoriesActivity categories = follow(home, SubCategoriesActivity.class).get();

        // Main row 1 gives heading number 2: the shown number is the row plus one.
        assertEquals("2. This is (Hadha)", text(categories, R.id.suheading));
        ListView list = categories.findViewById(R.id.subcategoriesList);
        assertEquals(5, list.getCount());
        // The rows of this list are plain strings.
        assertEquals("This is a book", list.getItemAtPosition(0));
    }

    @Test
    public void missingCategoryFolderListsNothing() {
        // Built directly with the extras the main screen would send, here naming a category that
        // has nothing to list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCategoriesActivity.class)
                .putExtra("Mian_heading", "Numbers").putExtra("po", 3).putExtra("Main_position", 2);
        SubCategoriesActivity categories = Robolectric.buildActivity(SubCategoriesActivity.class, intent).setup().get();

        assertEquals("3. Numbers", text(categories, R.id.suheading));
        // With nothing found, both the rows and the session's audio list come out empty instead of
        // failing.
        assertEquals(0, ((ListView) categories.findViewById(R.id.subcategoriesList)).getCount());
        assertTrue(new SessionManager().getAudioList().isEmpty());
    }

    @Test
    public void alphabetPageShowsAllRowsAndPlaysTheLiftedRow() throws Exception {
        // Sub row 1 is the second alphabet page, shown as Letters 2.
        AlphabetsActivity page = open(0, 1, AlphabetsActivity.class).get();

        assertEquals("Letters 2", text(page, R.id.translatation_heading));
        // Index 0 of the three id arrays is not checked; rows 1 to 15 must all be filled.
        for (int i = 1; i < 16; i++) {
            assertNotEquals("", text(page, AppManager.ArabictextIDs[i]));
            assertNotEquals("", text(page, AppManager.TranslatationtextIDs[i]));
            assertNotEquals("", text(page, AppManager.TranslatationtextIDs2[i]));
        }
        assertEquals("ي", text(page, R.id.thirteen_Arabic_heading));
        assertEquals("Ya", text(page, R.id.thirteen_translatation_heading));

        View row = page.findViewById(R.id.twelve_word);
        // Pressing down alone starts nothing; the sound begins on lift.
        touch(row, MotionEvent.ACTION_DOWN);
        assertTrue(players.isEmpty());
        touch(row, MotionEvent.ACTION_UP);
        // The page index names the folder and the row names the file, so row twelve of page 1
        // plays 1/Audio/12.mp3.
        assertPlaying(PAGES + "1/Audio/12.mp3");
        touch(page.findViewById(R.id.third_word), MotionEvent.ACTION_UP);
        assertPlaying(PAGES + "1/Audio/03.mp3");
    }

    @Test
    public void alphabetPagesStopAtBothEnds() throws Exception {
        AlphabetsActivity page = open(0, 0, AlphabetsActivity.class).get();
        assertEquals("Alif", text(page, R.id.first_translatation_heading));

        click(page, R.id.prev_btn);
        assertEquals("Please Press Next Button to move Forward", ShadowToast.getTextOfLatestToast());
        assertEquals("Alif", text(page, R.id.first_translatation_heading));

        click(page, R.id.next_btn);
        assertEquals("Ta", text(page, R.id.first_translatation_heading));
        click(page, R.id.next_btn);
        // One next step already reaches the last page, so the alphabet has two pages here.
        assertEquals("Please Press Prev Button to move backward", ShadowToast.getTextOfLatestToast());
        assertEquals("Ta", text(page, R.id.first_translatation_heading));

        touch(page.findViewById(R.id.heading_layout), MotionEvent.ACTION_UP);
        // The heading row of page 1 plays file 00 from that page's folder.
        assertPlaying(PAGES + "1/Audio/00.mp3");
    }

    @Test
    public void alphabetPageShowsItsHints() {
        AlphabetsActivity page = open(0, 0, AlphabetsActivity.class).get();

        // The hint toast carries its own text view, which is read here for its message.
        TextView hint = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("Touch to play audio", hint.getText().toString());
        View touchToPlay = page.findViewById(R.id.touch_play);
        assertNotEquals(View.VISIBLE, touchToPlay.getVisibility());
        // The touch-to-play marker stays hidden at first and is visible by 2500 ms.
        idle(2500);
        assertEquals(View.VISIBLE, touchToPlay.getVisibility());
    }

    @Test
    public void phraseShowsItsTextsInSavedSizesAndPlays() throws Exception {
        // Saved before the screen opens, in font_keys order English, Arabic, transliteration, so
        // each text view must take its own size.
        new AppManager(RuntimeEnvironment.getApplication()).saveFonts(AppManager.font_keys, new int[] {20, 24, 18});
        EngToArabicActivity phrase = phrase(2).get();

        assertEquals("This is a house", text(phrase, R.id.eng_txt));
        assertEquals("هذا بيت", text(phrase, R.id.arabic_txt));
        assertEquals("Hadha bayt", text(phrase, R.id.Transliteration_txt));
        TextView arabic = phrase.findViewById(R.id.arabic_txt);
        assertNotEquals(Typeface.DEFAULT, arabic.getTypeface());
        assertEquals(20f, ((TextView) phrase.findViewById(R.id.eng_txt)).getTextSize(), 0f);
        assertEquals(24f, arabic.getTextSize(), 0f);
        assertEquals(18f, ((TextView) phrase.findViewById(R.id.Transliteration_txt)).getTextSize(), 0f);

        View speak = phrase.findViewById(R.id.arabictext_layout);
        touch(speak, MotionEvent.ACTION_DOWN);
        touch(speak, MotionEvent.ACTION_MOVE);
        touch(speak, MotionEvent.ACTION_UP);
        assertEquals(1, players.size());
        // Phrase position 2 plays 03.mp3, because phrase files are numbered from one.
        assertPlaying(PHRASES + "Audio/03.mp3");
    }

    @Test
    public void phrasesStopAtBothEnds() {
        EngToArabicActivity phrase = phrase(3).get();
        // Position 3 steps to 4, the last of the five phrases.
        click(phrase, R.id.next);
        assertEquals("This is a boy", text(phrase, R.id.eng_txt));
        assertEquals("Hadha walad", text(phrase, R.id.Transliteration_txt));
        click(phrase, R.id.next);
        assertEquals("Please Press Prev Button to move backward", ShadowToast.getTextOfLatestToast());
        assertEquals("This is a boy", text(phrase, R.id.eng_txt));

        phrase = phrase(0).get();
        click(phrase, R.id.prev);
        assertEquals("Please Press Next Button to move Forward", ShadowToast.getTextOfLatestToast());
        assertEquals("This is a book", text(phrase, R.id.eng_txt));
    }

    @Test
    public void phraseToolTipShowsBesideTheArabicThenGoes() {
        EngToArabicActivity phrase = phrase(0).get();
        ToolTipRelativeLayout frame = phrase.findViewById(R.id.ToolTipFrame2);
        // The children are counted first so that the tip can be found as the one added after them.
        int children = frame.getChildCount();

        idle(2500);
        assertEquals(children + 1, frame.getChildCount());
        ToolTipView tip = (ToolTipView) frame.getChildAt(children);
        TextView content = tip.findViewById(com.nhaarman.supertooltips.R.id.tooltip_contenttv);
        assertEquals("Touch to play audio.", content.getText().toString());
        // A further 3000 ms removes the tip again.
        idle(3000);
        assertEquals(children, frame.getChildCount());
    }

    @Test
    public void shareSendsThePhraseThroughAChooser() {
        EngToArabicActivity phrase = phrase(1).get();
        click(phrase, R.id.share);

        Intent chooser = shadowOf(phrase).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // Here the transliteration line comes before the Arabic line, unlike the text shared from
        // the favourite detail screen.
        assertEquals("Learn Arabic\nEnglish:This is a pen\nTranslatration:Hadha qalam\nArabic:هذا قلم",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedAudioLookupStopsThePreviousSound() throws Exception {
        AppManager manager = new AppManager(RuntimeEnvironment.getApplication());
        manager.audioPlayer(RuntimeEnvironment.getApplication(), PHRASES + "Audio/01.mp3");
        assertPlaying(PHRASES + "Audio/01.mp3");
        manager.audioPlayer(RuntimeEnvironment.getApplication(), PHRASES + "Audio/09.mp3");
        // The second path finds no asset, so no new player is made, yet the first one has already
        // been released to END.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void reshapeJoinsArabicLettersOnly() {
        // An Arabic word comes back as presentation-form characters, while Latin text passes
        // through unchanged.
        assertEquals("\uFEE3\uFEAE\uFEA3\uFE92\uFE8E", ArabicUtilities.reshape("مرحبا"));
        assertEquals("Hadha kitab", ArabicUtilities.reshape("Hadha kitab"));
    }
}
