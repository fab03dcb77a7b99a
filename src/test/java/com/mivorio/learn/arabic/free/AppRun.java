package com.mivorio.learn.arabic.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Drives the app as a user does: starts it, taps rows and buttons, follows the intents it sends. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    /** Players the app created, last one last; their data source is the asset's offset. */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void freshProcess() {
        new SessionManager().setFavorite_list(null);
        EngToArabicActivity.favlist = null;
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static MainCategoriesActivity start() {
        return Robolectric.buildActivity(MainCategoriesActivity.class).setup().get();
    }

    /** Starts the app again as a new process would: statics gone, preferences kept. */
    MainCategoriesActivity restart() {
        freshProcess();
        return start();
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void tapRow(Activity activity, int listId, int position) {
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens category {@code main} from the main screen, then its row {@code sub}. */
    static <T extends Activity> ActivityController<T> open(int main, int sub, Class<T> type) {
        MainCategoriesActivity home = start();
        tapRow(home, R.id.Main_categories_list, main);
        SubCategoriesActivity categories = follow(home, SubCategoriesActivity.class).get();
        tapRow(categories, R.id.subcategoriesList, sub);
        return follow(categories, type);
    }

    static ActivityController<EngToArabicActivity> phrase(int position) {
        return open(1, position, EngToArabicActivity.class);
    }

    /** Opens phrase {@code position} on a running app, taps its favourite button and leaves it. */
    static String toggle(int position) {
        ActivityController<EngToArabicActivity> phrase = phrase(position);
        click(phrase.get(), R.id.fav);
        phrase.pause();
        return ShadowToast.getTextOfLatestToast();
    }

    static SharedPreferences favPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("favlist", 0);
    }

    /** The English headings of the stored favourites, in order. */
    static List<String> storedFavourites() {
        List<String> headings = new ArrayList<>();
        for (FavoriteListObject favourite : new AppManager(RuntimeEnvironment.getApplication())
                .GetFavlist(RuntimeEnvironment.getApplication())) {
            headings.add(favourite.getEnglishHeading());
        }
        return headings;
    }

    /** The asset as the player sees it: its offset in the resources file. */
    static DataSource asset(String name) throws Exception {
        try (AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(name)) {
            return DataSource.toDataSource(String.valueOf(afd.getStartOffset()));
        }
    }

    void assertPlaying(String name) throws Exception {
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(asset(name), last.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }
}
