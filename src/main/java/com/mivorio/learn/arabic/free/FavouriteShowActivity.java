package com.mivorio.learn.arabic.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.util.ArrayList;

/**
 * Shows one saved favourite. It reads the list held in SessionManager's static field, as
 * MainCategoriesActivity sets it in initViews, or else the saved list.
 */
public class FavouriteShowActivity extends Activity implements View.OnTouchListener
{

	ImageView nxt, prev, share, favourite;
	private Handler mHandler;

	private int main_position;

	// Action Bar buttons
	View firstTab, secondTab, more_tab_button, drop_down_menu;

	// List of buttons in drop down list.
	View fblike, rateUs, arabic, setting;
	
	private SessionManager sManager;

	// app manger object
	AppManager appManager;
	TextView engText, arabicText, arabicEng;
	View blinkingView;

	private ArrayList<FavoriteListObject> fav_list;
	// Tooltip views and layouts
	private ToolTipRelativeLayout toolTipsFrameLayout;
	private ToolTipView toolTipView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng_arabic_screen);
		// Must run before fav_list is read below, because it creates sManager.
		initMain();

		appManager = new AppManager(FavouriteShowActivity.this);

		// Index into the favourites list. It defaults to 0, so the list must hold at least one
		// entry.
		main_position = getIntent().getIntExtra("sub_position", 0);

		engText = (TextView) findViewById(R.id.eng_txt);
		arabicText = (TextView) findViewById(R.id.arabic_txt);
		arabicEng = (TextView) findViewById(R.id.Transliteration_txt);

		// This is the same list object SessionManager holds. Removing from it here changes it for
		// every screen. A new process restored on this screen has none yet, so the saved one is loaded.
		fav_list = sManager.getFavorite_list();
		if (fav_list == null)
		{
			fav_list = appManager.GetFavlist(this);
			sManager.setFavorite_list(fav_list);
		}

		engText.setText(fav_list.get(main_position).getEnglishHeading());
		engText.setTextSize(appManager.getFont(AppManager.font_keys[0]));

		arabicText.setText(fav_list.get(main_position).getArabicTranslation());
		arabicText.setTextSize(appManager.getFont(AppManager.font_keys[1]));

		arabicEng.setText(fav_list.get(main_position).getTranslatration());
		arabicEng.setTextSize(appManager.getFont(AppManager.font_keys[2]));

		// Touches on the speak button go to onTouch, which matches on this same id.
		arabic = findViewById(AppManager.speak_btn[0]);
		arabic.setOnTouchListener(this);
		arabic.setTag(0);
		// Drop down List menu initialization
		drop_down_menu = findViewById(R.id.drop_down_list);

		// top bar buttons initializations [first is activity button,second is
		// favourite button and third is more button.]
		firstTab = findViewById(R.id.action_bar_frstbtn);
		firstTab.setBackgroundResource(R.drawable.first_topbar);
		secondTab = findViewById(R.id.action_bar_secndbtn);
		secondTab.setBackgroundResource(R.drawable.first_hover);
		more_tab_button = findViewById(R.id.action_bar_thrdbtn);

		// initialize drop down menu buttons.
		fblike = findViewById(R.id.Second_btn);
		rateUs = findViewById(R.id.Third_btn);
		drop_down_menu.setVisibility(View.GONE);

		// first tab setting it to send to main activity.
		firstTab.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent intentMainActivity = new Intent(FavouriteShowActivity.this, MainCategoriesActivity.class);
				// CLEAR_TOP closes the activities above an existing MainCategoriesActivity in the
				// task instead of stacking another copy.
				intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentMainActivity);

			}
		});

		secondTab.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

			}
		});

		//if user want to see more options.
		more_tab_button.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				appManager.showHidedroplist(drop_down_menu);					
				}
		});

		//if user want to like on facebook
		fblike.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				Uri uri = Uri.parse("https://www.facebook.com/pages/Example-Publisher/100000000000001");
				Intent inten = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(inten);
			}
		});

		//if user want to rate US on android market.
		rateUs.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent2 = new Intent(Intent.ACTION_VIEW);
				intent2.setData(Uri.parse("market://details?id=com.mivorio.learn.arabic.free"));
				appManager.openMarket(intent2);
			}
		});

		//setting activity intent.
		setting = findViewById(R.id.forth_btn);
		setting.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent settingIntent = new Intent(FavouriteShowActivity.this, SettingActivity.class);
				// Toggles the drop-down before leaving, so it is not left open on return.
				appManager.showHidedroplist(drop_down_menu);			
				startActivity(settingIntent);
			}
		});

		nxt = (ImageView) findViewById(R.id.next);
		share = (ImageView) findViewById(R.id.share);
		favourite = (ImageView) findViewById(R.id.fav);
		// Tapping this icon removes the entry, so it starts with the unfavourite image.
		favourite.setBackgroundResource(R.drawable.unfavourite);

		prev = (ImageView) findViewById(R.id.prev);
		// Only the one selected favourite is shown, so there is nothing to step through.
		prev.setVisibility(View.GONE);
		nxt.setVisibility(View.GONE);	

		share.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "" + "Learn Arabic" + "\n" + "English:" + fav_list.get(main_position).getEnglishHeading() + "\n"
						+ "Arabic:" + fav_list.get(main_position).getArabicTranslation() + "\n" + "Translation:" + fav_list.get(main_position).getTranslatration());
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Learn Arabic");
				startActivity(Intent.createChooser(intent, "Share"));

			}
		});

		favourite.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Removes from the shared list in place; the setter stores the same object again.
				// The screen closes because main_position no longer points at the shown entry. The
				// change is written to storage in onPause.
				fav_list.remove(main_position);
				sManager.setFavorite_list(fav_list);
				Toast.makeText(FavouriteShowActivity.this, "Removed from favorite.", Toast.LENGTH_LONG).show();
				finish();

			}
		});

	}

	private void initMain()
	{
		sManager = new SessionManager();
	}

	@Override
	protected void onPause()
	{
		// store fav list.
		if(fav_list != null)
		{
			appManager.storeFavList(this, fav_list);
		}
		// The menu is hidden so it is closed when the screen comes back.
		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Every event of a touch arrives here (down, move, up); audio starts on the press alone.
		// Returning true consumes all of them.
		int id = v.getId();
		if (id == AppManager.speak_btn[0] && event.getAction() == MotionEvent.ACTION_DOWN)
		{
			appManager.audioPlayer(this, fav_list.get(main_position).getAudioPath());
		}
		return true;
	}

	/**
	 * A null listener still lets the OK button dismiss the dialog.
	 */
	void ShowMsg(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setNeutralButton("OK", null);
		builder.create().show();
	}

	/**
	 * Opens the store entry of the package named in pro_app_package. It falls back to the web page
	 * when no app handles the market: scheme.
	 */
	public void onRemoveAdsButtonClick(View v) 
	{
        final String appPackageName = getResources().getString(R.string.pro_app_package);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
