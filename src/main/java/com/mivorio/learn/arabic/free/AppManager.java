/*
 * Helpers for the app's screens: the static fields hold asset folder and file names and parallel
 * tables of view ids, and the instance methods read asset text files into line lists, play asset
 * audio, build drop-down and blink animations, show tooltips, and store favorites and font sizes
 * in SharedPreferences. An instance must be built with a Context, since saveFonts, getFont,
 * openMarket and GetAudioNameList use the one stored by the constructor. State carries across
 * calls: audioPlayer reuses one MediaPlayer, hideToolTip removes the view kept by showMyToolTip,
 * and CheckIsFavorite reads the SessionManager made in the constructor.
 */
package com.mivorio.learn.arabic.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AppManager extends Activity {

    /**
     * GetAudioNameList joins Main_folder_name with a heading to build asset paths of the form
     * "LearnArabic/<heading>/Audio".
     */
    public static String Main_folder_name = "LearnArabic";
    public static String Alphabet_folder_name = "Alphabets";
    public static String ThisIs_folder_name = "This is (Hadha)";

    public static String subHeadings_file = "Sub Headings.txt";

    public static String Main_Name = "Main Headings.txt";
    public static String sub_Name = "Sub Headings.txt";
    public static String Arabic_file = "Arabic.txt";
    public static String Transliteration_file = "Transliteration.txt";
    public static String Transliteration_file2 = "Transliteration2.txt";


    Context mContext;

    /**
     * Static, yet reset by every constructor call to the simple name of the runtime class, so
     * every instance logs under the tag of the latest one built.
     */
    private static String TAG;

    /**
     * Index 0 is the heading and indices 1 to 15 are the word rows; this table lines up index by
     * index with TranslatationtextIDs, TranslatationtextIDs2 and All_words_buttons, which also
     * have 16 entries each.
     */
    public static int ArabictextIDs[] = new int[]{
            R.id.Arabic_heading, R.id.first_Arabic_heading, R.id.second_Arabic_heading, R.id.third_Arabic_heading, R.id.forth_Arabic_heading,
            R.id.fifth_Arabic_heading, R.id.sixth_Arabic_heading, R.id.seventh_Arabic_heading, R.id.eight_Arabic_heading,
            R.id.ninth_Arabic_heading, R.id.tenth_Arabic_heading, R.id.eleventh_Arabic_heading, R.id.twelve_Arabic_heading,
            R.id.thirteen_Arabic_heading, R.id.fourteen_Arabic_heading, R.id.fifteen_Arabic_heading,
    };

    public static int TranslatationtextIDs[] = new int[]{
            R.id.translatation_heading, R.id.first_translatation_heading, R.id.second_translatation_heading, R.id.third_translatation_heading, R.id.forth_translatation_heading,
            R.id.fifth_translatation_heading, R.id.sixth_translatation_heading, R.id.seventh_translatation_heading, R.id.eight_translatation_heading,
            R.id.ninth_translatation_heading, R.id.tenth_translatation_heading, R.id.eleventh_translatation_heading, R.id.twelve_translatation_heading,
            R.id.thirteen_translatation_heading, R.id.fourteen_translatation_heading, R.id.fifteen_translatation_heading
    };


    /**
     * Index 0 reuses R.id.translatation_heading from TranslatationtextIDs, so only entries 1 to 15
     * differ between the two tables.
     */
    public static int TranslatationtextIDs2[] = new int[]{
            R.id.translatation_heading, R.id.first_translatation_heading2, R.id.second_translatation_heading2, R.id.third_translatation_heading2, R.id.forth_translatation_heading2,
            R.id.fifth_translatation_heading2, R.id.sixth_translatation_heading2, R.id.seventh_translatation_heading2, R.id.eight_translatation_heading2,
            R.id.ninth_translatation_heading2, R.id.tenth_translatation_heading2, R.id.eleventh_translatation_heading2, R.id.twelve_translatation_heading2,
            R.id.thirteen_translatation_heading2, R.id.fourteen_translatation_heading2, R.id.fifteen_translatation_heading2
    };

    public static int All_words_buttons[] = new int[]{
            R.id.heading_layout, R.id.first_word, R.id.second_word, R.id.third_word, R.id.forth_word,
            R.id.fifth_word, R.id.sixth_word, R.id.seventh_word, R.id.eight_word, R.id.ninth_word, R.id.tenth_word,
            R.id.eleventh_word, R.id.twelve_word, R.id.thirteen_word, R.id.fourteen_word, R.id.fifteen_word,
    };

    public static int speak_btn[] = new int[]{
            R.id.arabictext_layout, R.id.Transliteration_layout, R.id.engtext_layout
    };

    /**
     * Pairs index by index with font_keys_values; saveFonts writes just indices 0 to 2, and the
     * default 16 matches getFont's fallback.
     */
    public static String[] font_keys = new String[]{
            "english", "arabic", "trans"
    };

    public static int[] font_keys_values = new int[]{
            16, 16, 16
    };


    private SessionManager sManager;

    private MediaPlayer mp;

    public AppManager(Context context) {
        mContext = context;
        TAG = this.getClass().getSimpleName();
        sManager = new SessionManager();
    }


    /**
     * X stays at 1 while Y grows from 0 to 1 over 400 ms; with the default pivot at the top the
     * view unrolls downward.
     */
    public ScaleAnimation opendropdown() {
        ScaleAnimation scale = new ScaleAnimation(1, 1, 0, 1);
        scale.setDuration(400);

        return scale;
    }

    public ScaleAnimation closedropdown() {
        ScaleAnimation scale = new ScaleAnimation(1, 1, 1, 0);
        scale.setDuration(400);

        return scale;
    }

    /**
     * Alpha runs 1 to 0, then repeats 4 times in reverse, giving five 400 ms passes (2 s in all)
     * that end on the fading pass.
     */
    public Animation blinkingAnim() {
        Animation mAnimation = new AlphaAnimation(1, 0);
        mAnimation.setDuration(400);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatCount(4);
        mAnimation.setRepeatMode(Animation.REVERSE);
        return mAnimation;
    }


    /**
     * Returns the five comma-separated pieces of a fixed string, keeping the repeated "what".
     */
    public static String[] spltmystring() {
        String TAG_EXAMPLE = "what,what,some,work,like";
        return TAG_EXAMPLE.split(",");
    }


    /**
     * Returns one element per line with the terminators dropped; isArabic picks UTF-8, otherwise
     * windows-1252. Any failure is logged and the lines read up to that point are returned, so a
     * missing file yields an empty list.
     */
    public ArrayList<String> ReadFromfile(String fileName, Context context, boolean isArabic) {
        ArrayList<String> temparray = new ArrayList<String>();

        AssetManager assestManager = context.getAssets();

        try {
            InputStream input = assestManager.open(fileName);
            BufferedReader bufferReader;
            if (isArabic)
                bufferReader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            else
                bufferReader = new BufferedReader(new InputStreamReader(input, "windows-1252"));

            String line = null;
            while ((line = bufferReader.readLine()) != null) {
                temparray.add(line);
            }

            bufferReader.close();
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.toString());
        }
        return temparray;
    }

    /**
     * The player in mp is stopped and released before the new one is built, so only one clip
     * sounds at a time; if openFd fails the old clip still stops and nothing new plays.
     */
    public void audioPlayer(Context mContext, String audioName) {

        AssetFileDescriptor afd = null;
        try {
            afd = mContext.getAssets().openFd(audioName);

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }

        if (afd != null) {
            mp = new MediaPlayer();
            try {
                // Offset and length bound the read to this asset's slice of the packed file, so
                // the descriptor can be closed after prepare.
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());

                mp.prepare();
                mp.start();
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "IllegalArgument error: " + e.toString());
            } catch (SecurityException e) {
                Log.d(TAG, "Security error: " + e.toString());
            } catch (IllegalStateException e) {
                Log.d(TAG, "IllegalState error: " + e.toString());
            } catch (IOException e) {
                Log.d(TAG, "I/O error: " + e.toString());
            }
            try {
                afd.close();
            } catch (IOException e) {
                Log.d(TAG, "I/O error: " + e.toString());
            }

        }


    }

    /**
     * Drops the first two characters only when the text is longer than 3, e.g. "12Cats" becomes
     * "Cats" while "abc" is returned unchanged.
     */
    public String removeNum(String text) {
        if (text.length() > 3)
            text = text.substring(2);

        return text;
    }

    /**
     * Hiding sets GONE before starting the closing scale; showing makes the view visible first so
     * the opening scale can be seen.
     */
    public void showHidedroplist(View v) {

        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
            v.startAnimation(closedropdown());
        } else {
            v.setVisibility(View.VISIBLE);
            v.startAnimation(opendropdown());
        }
    }

    private ToolTipView tipsView;

    /**
     * The returned view is kept in tipsView for hideToolTip; a second call replaces that
     * reference, leaving hideToolTip able to remove only the newest tip.
     */
    public void showMyToolTip(ToolTipView tips, ToolTipRelativeLayout mainTooltipFrame, View withatachview, String TextTOShow) {
        tipsView = mainTooltipFrame.showToolTipForView(new ToolTip()
                .withText(TextTOShow)
                .withAnimationType(ToolTip.AnimationType.FROM_TOP)
                .withColor(Color.WHITE), withatachview);
    }


    /**
     * Removes the tip only if it is still on screen, then drops the reference so a repeat call
     * does nothing.
     */
    public void hideToolTip() {
        if (tipsView != null && tipsView.isShown()) {
            tipsView.remove();
            tipsView = null;
        }
    }


    /**
     * clear wipes every key in "favlist" first, so entries removed from the list do not linger.
     * Keys carry the index, e.g. two items give engheading0, engheading1, arabic0 and so on, plus
     * size=2; commit writes synchronously.
     */
    public void storeFavList(Context context, ArrayList<FavoriteListObject> list) {
        SharedPreferences mPrefs = context.getSharedPreferences("favlist", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();

        mEditor.clear();

        int sizeoflist = list.size();

        for (int i = 0; i < sizeoflist; i++) {
            mEditor.putString("engheading" + i, list.get(i).getEnglishHeading());
            mEditor.putString("arabic" + i, list.get(i).getArabicTranslation());
            mEditor.putString("trans" + i, list.get(i).getTranslatration());
            mEditor.putString("audio" + i, list.get(i).getAudioPath());
        }

        mEditor.putInt("size", sizeoflist); // saving the size
        mEditor.commit();
    }

    /**
     * Rebuilds the list from the count under "size", which is 0 when nothing was stored; a missing
     * field reads as an empty string.
     */
    public ArrayList<FavoriteListObject> GetFavlist(Context context) {
        ArrayList<FavoriteListObject> templist = new ArrayList<FavoriteListObject>();

        SharedPreferences mPrefs = context.getSharedPreferences("favlist", Context.MODE_PRIVATE);
        int sizeoflist = mPrefs.getInt("size", 0);

        for (int i = 0; i < sizeoflist; i++) {
            FavoriteListObject obj = new FavoriteListObject();

            obj.setEnglishHeading(mPrefs.getString("engheading" + i, ""));
            obj.setArabicTranslation(mPrefs.getString("arabic" + i, ""));
            obj.setTranslatration(mPrefs.getString("trans" + i, ""));
            obj.setAudioPath(mPrefs.getString("audio" + i, ""));

            templist.add(obj);
        }

        Log.d(TAG, "Get !!!");

        return templist;
    }


    /**
     * Checks the SessionManager's list, not the stored preferences, and compares English headings
     * ignoring case; a null list counts as not found.
     */
    public boolean CheckIsFavorite(String Engheading) {
        boolean isFound = false;
        ArrayList<FavoriteListObject> list = sManager.getFavorite_list();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getEnglishHeading().equalsIgnoreCase(Engheading)) isFound = true;
            }
        } else return false;


        return isFound;
    }


    public int getFavoriteIndex(ArrayList<FavoriteListObject> list, String Engheading) {
        // A result of 0 means either a match at index 0 or no match at all. The last match wins.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getEnglishHeading().equalsIgnoreCase(Engheading))
                index = i;
        }
        return index;
    }


    /**
     * Only the first three keys and values are written, and clear drops any other keys in "font".
     */
    public void saveFonts(String keys[], int[] value) {

        SharedPreferences mPrefs = mContext.getSharedPreferences("font", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();

        mEditor.clear();

        mEditor.putInt(keys[0], value[0]);
        mEditor.putInt(keys[1], value[1]);
        mEditor.putInt(keys[2], value[2]);
        mEditor.commit();

    }

    /**
     * Falls back to 16 when the key was never saved.
     */
    public int getFont(String key) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("font", Context.MODE_PRIVATE);
        return mPrefs.getInt(key, 16);
    }

    /**
     * Starts a market: intent. Where no app handles market: links, the same store page opens on
     * the web.
     */
    public void openMarket(Intent marketIntent) {
        try {
            mContext.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?" + marketIntent.getData().getEncodedQuery())));
        }
    }

    /**
     * Only hides; a view that is already hidden is left as it is.
     */
    public void HideMenu(View menu) {
        if (menu.getVisibility() == View.VISIBLE) menu.setVisibility(View.GONE);
    }

    /**
     * Lists the audio folder under the given heading and returns full asset paths, e.g. heading
     * "Colors" with file "a.mp3" gives "LearnArabic/Colors/Audio/a.mp3", a form audioPlayer can
     * open. Any error yields an empty list.
     */
    public ArrayList<String> GetAudioNameList(String mainHeading) {
        ArrayList<String> templist = new ArrayList<String>();
        AssetManager mgr = mContext.getAssets();

        try {
            String path = Main_folder_name + "/" + mainHeading + "/Audio";
            String[] filelist = mgr.list(path);

            for (int i = 0; i < filelist.length; i++) {
                String audiofilepath = path + "/" + filelist[i];
                templist.add(audiofilepath);
            }

        } catch (Exception e) {

        }

        return templist;
    }
}
