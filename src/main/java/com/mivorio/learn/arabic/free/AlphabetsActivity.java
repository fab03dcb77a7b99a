/*
 * Shows one alphabet page with an Arabic text and two transliteration lines per slot, and plays a
 * recorded clip when a word button is released. The page index comes from the launching intent's
 * "sub_position" extra and selects an asset folder whose three text files are read through
 * AppManager into lists. initTextviews copies entry i of each list into the i-th view of the
 * matching group, and initButton tags each word button with its index. The next and previous
 * buttons move the index within the bounds of SubCategoriesActivity.Sub_heading_list and reload
 * all three files, and the touch listener builds the audio path from that same index and the
 * button's tag. Tabs, a drop-down menu and a settings button open other screens, while a Handler
 * shows a touch hint after two seconds and hides the tooltip after five.
 */
package com.mivorio.learn.arabic.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.util.ArrayList;

public class AlphabetsActivity extends Activity implements OnTouchListener {
	/**
	 * Each view array is sized from its AppManager id array, but initTextviews indexes all three
	 * with the Arabic loop counter, so the two transliteration id arrays must hold at least as
	 * many ids as the Arabic one.
	 */
	private TextView[] Arabictextviews = new TextView[AppManager.ArabictextIDs.length];
	private TextView[] Traslatationtextviews = new TextView[AppManager.TranslatationtextIDs.length];
	private TextView[] Traslatationtextviews2 = new TextView[AppManager.TranslatationtextIDs2.length];
	/**
	 * Holds the word buttons; slot i gets tag i in initButton, and onTouch turns that tag into the
	 * clip's file name.
	 */
	private View[] word_button_array = new View[AppManager.All_words_buttons.length];
	private View more_tab_button, drop_down_menu, rateUs, fblike, setting,
			secondTab, firstTab, blinkingView;
	private AppManager appManager;
	private ArrayList<String> TranslatrationArray;
	private ArrayList<String> TranslatrationArray2;
	private ArrayList<String> ArabicTextArray;
	/**
	 * Direction for nextBtnFunction: true steps forward, false steps back; the click listeners set
	 * it just before each call.
	 */
	private boolean nxtflag = true;

	private SessionManager sManager;
	/**
	 * Index of the folder currently shown; it is part of every text and audio path, so text and
	 * sound always come from the same folder.
	 */
	private int folder_position;
	private ToolTipRelativeLayout toolTipsFrameLayout;
	private ToolTipView toolTipView;
	/**
	 * Posts the delayed tooltip runnables; it is created in initMain before the postDelayed calls
	 * use it.
	 */
	private Handler mHandler;
	TextView touchToPlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alphabetscreen);

		View nxtBtn = findViewById(R.id.next_btn);
		View prevBtn = findViewById(R.id.prev_btn);
		setting = findViewById(R.id.forth_btn);
		touchToPlay=(TextView)findViewById(R.id.touch_play);

		secondTab = findViewById(R.id.action_bar_secndbtn);
		firstTab = findViewById(R.id.action_bar_frstbtn);
		drop_down_menu = findViewById(R.id.drop_down_list);
		more_tab_button = findViewById(R.id.action_bar_thrdbtn);
		drop_down_menu.setVisibility(View.GONE);
		fblike = findViewById(R.id.Second_btn);
		rateUs = findViewById(R.id.Third_btn);

		// Returns to the categories screen; FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of
		// that activity in the task and finishes the activities stacked above it, this one
		// included.
		firstTab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intentMainActivity = new Intent(AlphabetsActivity.this,
						MainCategoriesActivity.class);
				intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentMainActivity);
			}
		});
		
		secondTab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            
				Intent intentMainActivity = new Intent(AlphabetsActivity.this,
						FavouriteActivity.class);
				intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentMainActivity);
			}
		});
		// appManager is only assigned later in initMain, but this listener reads it only when
		// clicked, after onCreate has finished, so it is set by then.
		more_tab_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				appManager.showHidedroplist(drop_down_menu);

			}
		});
		setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent settingIntent = new Intent(AlphabetsActivity.this,
						SettingActivity.class);

				startActivity(settingIntent);

			}
		});
		// Closes the drop-down menu before handing the fixed web page address to an ACTION_VIEW
		// viewer.
		fblike.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri
						.parse("https://www.facebook.com/pages/example-developer/1000000000");

				Intent inten = new Intent(Intent.ACTION_VIEW, uri);
				appManager.showHidedroplist(drop_down_menu);

				startActivity(inten);

			}
		});
		// Builds a market: URI for this app's own store page and lets AppManager open it after
		// closing the menu.
		rateUs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(Intent.ACTION_VIEW);
				intent2.setData(Uri
						.parse("market://details?id=com.mivorio.learn.arabic.free"));
				appManager.showHidedroplist(drop_down_menu);
				appManager.openMarket(intent2);

			}
		});
		// Order matters: initMain loads the text lists that initTextviews writes into the views,
		// and initButton must run before any touch can reach onTouch.
		initMain();
		initTextviews();
		initButton();
		nxtBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				nxtflag = true;
				nextBtnFunction();

			}
		});
		prevBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				nxtflag = false;
				nextBtnFunction();

			}
		});
	}

	/**
	 * Creates the helper objects, reads the page index and the three text files for it, starts the
	 * heading blink, schedules the tooltip runnables and shows a custom toast.
	 */
	private void initMain() {
		appManager = new AppManager(this);
		mHandler=new Handler();
		 // Stream types are defined in AudioManager
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// With no "sub_position" extra the page starts at folder 0.
		folder_position = getIntent().getIntExtra("sub_position", 0);

		// Paths have the form main folder / alphabet folder / index / file name, for example index
		// 2 gives .../2/ followed by the Arabic file name; nextBtnFunction builds the same three
		// paths.
		String Arabic_text_file = AppManager.Main_folder_name + "/"
				+ AppManager.Alphabet_folder_name + "/" + folder_position + "/"
				+ AppManager.Arabic_file;
		String transleration_text_file = AppManager.Main_folder_name + "/"
				+ AppManager.Alphabet_folder_name + "/" + folder_position + "/"
				+ AppManager.Transliteration_file;

		String transleration_text_file2 = AppManager.Main_folder_name + "/"
				+ AppManager.Alphabet_folder_name + "/" + folder_position + "/"
				+ AppManager.Transliteration_file2;

		// The boolean argument is true only for the Arabic file, as the trailing comment notes;
		// the two transliteration reads pass false.
		ArabicTextArray = appManager.ReadFromfile(Arabic_text_file, this, true);// true
																				// for
																				// arabic
																				// access
		TranslatrationArray = appManager.ReadFromfile(transleration_text_file,
				this, false);
		TranslatrationArray2 = appManager.ReadFromfile(
				transleration_text_file2, this, false);
		toolTipsFrameLayout = (ToolTipRelativeLayout) findViewById(R.id.ToolTipFrame);
        blinkingView=findViewById(R.id.heading_layout);
        blinkingView.startAnimation(appManager.blinkingAnim());
        // Both delays count from this point: the hint becomes visible at 2000 ms and hidToolTip
        // runs at 5000 ms, so the hint shows for about three seconds before the tooltip is hidden.
        mHandler.postDelayed(showToolTip, 2000);
        mHandler.postDelayed(hidToolTip, 5000);

		View v = (LayoutInflater
				.from(this))
				.inflate(R.layout.toast_tool, null);
				// The toast is centred and shifted up by 170 pixels from the centre; the duration
				// of 2 is passed straight to CustomToaster.
				CustomToaster toast = new CustomToaster(this);
				toast.setGravity(Gravity.CENTER, 0, -170);
				toast.setDuration(2);
				toast.setView(v);
				toast.show();
	}

	// text view initialization

	private void initTextviews() {
		// Looks up every text view, sets its size, and fills it from the three lists; it also runs
		// again on each page change to refresh the text.
		int currentapiVersion = Build.VERSION.SDK_INT;
		for (int i = 0; i < AppManager.ArabictextIDs.length; i++) {
			Arabictextviews[i] = (TextView) findViewById(AppManager.ArabictextIDs[i]);
			Arabictextviews[i].setTextSize(26);
			Traslatationtextviews[i] = (TextView) findViewById(AppManager.TranslatationtextIDs[i]);
			Traslatationtextviews2[i] = (TextView) findViewById(AppManager.TranslatationtextIDs2[i]);
			Traslatationtextviews2[i].setTextSize(18);
			Traslatationtextviews[i].setTextSize(18);
			// If any of the three lists is null, no text is written, so the views keep whatever
			// they showed before; otherwise each list must have at least as many entries as there
			// are Arabic views, because get(i) is called for each one.
			if (ArabicTextArray != null && TranslatrationArray != null
					&& TranslatrationArray2 != null) {
				// Above GINGERBREAD_MR1, that is API 11 and later, the text is set as read; older
				// versions get a bundled font and the text passed through ArabicUtilities.reshape
				// first.
				if (currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {

					// for api lvl 11 and above
					Arabictextviews[i].setText(ArabicTextArray.get(i));
				} else {
					// for api level less tham 11
					Arabictextviews[i].setTypeface(Typeface.createFromAsset(
							getAssets(), "AfaratibnBlady.ttf"));
					Arabictextviews[i].setText(ArabicUtilities
							.reshape(ArabicTextArray.get(i)));
				}

				// Both transliteration views take the same index i as the Arabic view, so entry i
				// of each file belongs to slot i.
				Traslatationtextviews[i].setText(TranslatrationArray.get(i));
				Traslatationtextviews2[i].setText(TranslatrationArray2.get(i));
			}
		}

	}

	// press next button

	private void nextBtnFunction() {
		// Moves the index one step, then accepts it only if it lies in 0 to
		// Sub_heading_list.size() - 1; in that case the three files for the new folder are read
		// and the views and buttons are refreshed.
		if (nxtflag) {
			folder_position++;
		} else {
			folder_position--;
		}
		// check condition for adding text from array

		if ((folder_position <= SubCategoriesActivity.Sub_heading_list.size() - 1)
				&& (folder_position >= 0)) {
			String Arabic_text_file = AppManager.Main_folder_name + "/"
					+ AppManager.Alphabet_folder_name + "/" + folder_position
					+ "/" + AppManager.Arabic_file;
			String transleration_text_file = AppManager.Main_folder_name + "/"
					+ AppManager.Alphabet_folder_name + "/" + folder_position
					+ "/" + AppManager.Transliteration_file;
			String transleration_text_file2 = AppManager.Main_folder_name + "/"
					+ AppManager.Alphabet_folder_name + "/" + folder_position
					+ "/" + AppManager.Transliteration_file2;
			ArabicTextArray = appManager.ReadFromfile(Arabic_text_file, this,
					true);
			TranslatrationArray = appManager.ReadFromfile(
					transleration_text_file, this, false);
			TranslatrationArray2 = appManager.ReadFromfile(
					transleration_text_file2, this, false);
			initTextviews();
			initButton();
		} else if (folder_position >= SubCategoriesActivity.Sub_heading_list
				.size()) {
			// Undoes the step. Example: with 5 headings and index 4, next gives 5, which is not
			// below 5, so the index returns to 4 and the toast asks for the previous button.
			folder_position--;
			Toast.makeText(getApplicationContext(),
					"Please Press Prev Button to move backward",
					Toast.LENGTH_SHORT).show();
		} else if (folder_position < 0) {
			// Undoes the step back from 0, so the index stays at 0 and the toast points to the
			// next button.
			folder_position++;
			Toast.makeText(getApplicationContext(),
					"Please Press Next Button to move Forward",
					Toast.LENGTH_SHORT).show();

		}
	}

	// initialization of buttons
	private void initButton() {

		// Runs again after each page change; it looks up the same ids and sets the same listener
		// and tags, so repeating it changes nothing.
		for (int i = 0; i < word_button_array.length; i++) {
			word_button_array[i] = findViewById(AppManager.All_words_buttons[i]);
			word_button_array[i].setOnTouchListener(this);
			word_button_array[i].setTag(i);// set individual tags
		}

	}

	@Override
	protected void onPause() {
		// Closes the drop-down menu when the activity leaves the foreground.
		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP plays a clip; every ACTION_DOWN branch is empty, and a view whose id
		// matches none of the first sixteen button ids plays nothing.
		int id = v.getId();

		// audio plays when the touch is released
		String audioName;
		if (id == AppManager.All_words_buttons[0]) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			} else
				if (event.getAction() == MotionEvent.ACTION_UP) {
				// For the first ten buttons the tag is prefixed with "0": the button tagged 3 in
				// folder 2 plays .../2/Audio/03.mp3.
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag() + ".mp3";

				appManager.audioPlayer(this, audioName);
			}

		} 
		else if (id == AppManager.All_words_buttons[1]) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (id == AppManager.All_words_buttons[2]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (id == AppManager.All_words_buttons[3]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (id == AppManager.All_words_buttons[4]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag() + ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (id == AppManager.All_words_buttons[5]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (id == AppManager.All_words_buttons[6]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (id == AppManager.All_words_buttons[7]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (id == AppManager.All_words_buttons[8]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag() + ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		}

		else if (id == AppManager.All_words_buttons[9]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/0" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		}

		else if (id == AppManager.All_words_buttons[10]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// From the eleventh button on the tag is used as is: the button tagged 12 plays
				// .../Audio/12.mp3, so every clip name has two digits.
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/" + v.getTag() + ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (id == AppManager.All_words_buttons[11]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		}

		else if (id == AppManager.All_words_buttons[12]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		}

		else if (id == AppManager.All_words_buttons[13]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (id == AppManager.All_words_buttons[14]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (id == AppManager.All_words_buttons[15]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/" + folder_position
						+ "/" + "Audio/" + v.getTag()
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		}

		// Returning true consumes every event, ACTION_DOWN included, so the later ACTION_UP of the
		// same touch is still delivered to this listener.
		return true;
	}

	public void onRemoveAdsButtonClick(View v) {
		// The package opened is read from the pro_app_package string resource, not from this app's
		// own id.
		final String appPackageName = getResources().getString(
				R.string.pro_app_package);
		// Tries the market: scheme first; if no installed activity can handle it, startActivity
		// throws ActivityNotFoundException and the store's web page for the same package is opened
		// instead.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}
	}
	
	
   /**
    * Posted 2000 ms after initMain; it only makes the touch hint visible.
    */
   private Runnable showToolTip=new Runnable() {
	
	@Override
	public void run() {
		touchToPlay.setVisibility(View.VISIBLE);
		
	};

};
/**
 * Posted 5000 ms after initMain; it logs and asks AppManager to hide the tooltip.
 */
private Runnable hidToolTip=new Runnable() {
	
	@Override
	public void run() {
		 Log.d("TAG", "Hiding....");
		 appManager.hideToolTip();
	}
};
}
