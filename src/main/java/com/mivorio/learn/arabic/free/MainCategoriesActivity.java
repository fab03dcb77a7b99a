/*
 * Shows the top-level category list read from a bundled file and sends the user onward. Tapping a
 * row opens SubCategoriesActivity for that category, while the action bar and its drop-down menu
 * lead to favourites, settings, a web page and the store listing. onCreate starts the ad SDK and
 * ads first. initViews then builds the AppManager and SessionManager and loads the saved
 * favourites into SessionManager's shared static list, which the favourites button checks and
 * other screens read. setListeners and Listmanager must run after initViews, because they use the
 * views and the AppManager it sets up.
 */
package com.mivorio.learn.arabic.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

public class MainCategoriesActivity extends Activity implements View.OnClickListener
{
	private ArrayList<String> main_headings_List;

	private ListView mListView;
	private MylistAdapter listAdapter;

	private AppManager appManager;
	private SessionManager sManager;
	private View drop_down_menu;

	// Action Bar Buttons
	// Main Button List
	private View First_tab, favTab, more_tab_button, fbLike, rateUs, setting;

	/**
	 * Interstitial ad object from the ad SDK; it is created in onCreate and used again on every
	 * back press.
	 */
	private StartAppAd startAppAd;

	@Override
	public void onBackPressed()
	{
		// The ad object hears of the back press before the activity handles it, and a fresh ad is
		// loaded afterwards for the next time.
		startAppAd.onBackPressed();
		super.onBackPressed();
		startAppAd.loadAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The SDK is set up here, ahead of every other ad call in this method.
		StartAppSDK.init(MainCategoriesActivity.this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		startAppAd = new StartAppAd(this);
		StartAppAd.showSplash(this, savedInstanceState);
		
		
		setContentView(R.layout.maincategoriesscreen);
		StartAppAd.showSlider(this);
		
		
		// One ad is shown now and the next is loaded at once, so one is ready when the user
		// presses back.
		startAppAd.showAd();
		startAppAd.loadAd(); // load the next ad

		initViews();
		setListeners();
		Listmanager();
	}

	// set the lister to the buttons.
	private void setListeners()
	{
		more_tab_button.setOnClickListener(this);
		fbLike.setOnClickListener(this);
		rateUs.setOnClickListener(this);
		First_tab.setOnClickListener(this);
		favTab.setOnClickListener(this);
		setting.setOnClickListener(this);
	}

	@Override
	protected void onPause()
	{

		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}

	private void initViews()
	{

		// AppManager is created first here because the favourites load below, the adapter's font
		// lookup and Listmanager all use it.
		appManager = new AppManager(MainCategoriesActivity.this);
		sManager = new SessionManager();
		// Each time this screen is created, the saved favourites are loaded into SessionManager's
		// static list, replacing whatever list it held before.
		sManager.setFavorite_list(appManager.GetFavlist(this));


		AdView adView = (AdView) this.findViewById(R.id.adlayout);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

		
		// Drop down List menu initialization
		drop_down_menu = findViewById(R.id.drop_down_list);

		// Button initalization
		more_tab_button = findViewById(R.id.action_bar_thrdbtn);

		rateUs = findViewById(R.id.Third_btn);
		// The drop-down starts hidden; showHidedroplist toggles it later.
		drop_down_menu.setVisibility(View.GONE);

		First_tab = findViewById(R.id.action_bar_frstbtn);
		favTab = findViewById(R.id.action_bar_secndbtn);
		fbLike = findViewById(R.id.Second_btn);
		// ListView initalization
		mListView = (ListView) findViewById(R.id.Main_categories_list);

		setting = findViewById(R.id.forth_btn);

	}

	private void Listmanager()
	{
		// Reading List objects from the updated file.
		main_headings_List = appManager.ReadFromfile(AppManager.Main_folder_name + "/" + AppManager.Main_Name, this, false);

		// Passing these to the customer Adapter that we made to set it in the
		// listview.
		listAdapter = new MylistAdapter(MainCategoriesActivity.this, main_headings_List);
		mListView.setAdapter(listAdapter);

		mListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// Passing the selected heading and its position to the
				// SubCategoriesActivity.
				Intent intent = new Intent(MainCategoriesActivity.this, SubCategoriesActivity.class);
				// Three extras go out: the heading text, a one-based number under "po" and the
				// zero-based index under "Main_position". Tapping the third row sends po 3 and
				// Main_position 2.
				intent.putExtra("Mian_heading", main_headings_List.get(position));
				intent.putExtra("po", position + 1);
				intent.putExtra("Main_position", position);
				// If SubCategoriesActivity is already in the task, CLEAR_TOP closes the activities
				// above it instead of stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});
	}

	/**
	 * Adapter over the heading strings. It keeps the list reference passed in, so its rows show
	 * that same list.
	 */
	private class MylistAdapter extends BaseAdapter
	{

		private LayoutInflater inflater;
		private ArrayList<String> mList;

		public MylistAdapter(Context context, ArrayList<String> list)
		{
			mList = list;
			inflater = LayoutInflater.from(context);

		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent)
		{
			View rowView = convertview;
			ViewHolder mHolder;
			// A row is inflated only when no recycled view is passed in, and the font size is set
			// only at that point, so a recycled row keeps the size it was built with. Position 2
			// shows as "3. " followed by its heading.
			if (rowView == null)
			{
				rowView = inflater.inflate(R.layout.main_categories_listrow, null);
				mHolder = new ViewHolder();

				mHolder.row_text_view = (TextView) rowView.findViewById(R.id.categories_row_textview);
				mHolder.row_text_view.setTextSize(appManager.getFont(AppManager.font_keys[0]));
				rowView.setTag(mHolder);
			}
			else
			{
				mHolder = (ViewHolder) rowView.getTag();
			}

			// Setting the various elements of object to the list View one by
			// one.

			mHolder.row_text_view.setText((position + 1) + ". " + mList.get(position));

			return rowView;
		}

		@Override
		public int getCount()
		{
			return mList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

	}

	// Class for Views to hold the text views over it.
	private class ViewHolder
	{
		TextView row_text_view;

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Other screens use this tab to come back here, so on this screen a click does nothing.
		case R.id.action_bar_frstbtn:
			break;

		// Opens favourites only when the shared list exists and holds at least one entry; a null
		// or empty list gives a toast instead.
		case R.id.action_bar_secndbtn:
			// Check if list is empty or not.
			if ((sManager.getFavorite_list() != null) && (sManager.getFavorite_list().size() > 0))
			{
				// Favorite activity start.
				Intent intent = new Intent(MainCategoriesActivity.this, FavouriteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			else
			{
				Toast.makeText(MainCategoriesActivity.this, "Favorite List is empty.", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.action_bar_thrdbtn:

			// show and hide drop down menus.
			appManager.showHidedroplist(drop_down_menu);
			break;

		case R.id.Second_btn:
			Uri uri = Uri.parse("https://www.facebook.com/pages/Example-Publisher/100000000000001");
			Intent inten = new Intent(Intent.ACTION_VIEW, uri);
			// Each drop-down item toggles the menu, which closes it because it is open when
			// tapped, before starting the next screen.
			appManager.showHidedroplist(drop_down_menu);
			startActivity(inten);
			break;

		case R.id.Third_btn:
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			intent2.setData(Uri.parse("market://details?id=com.mivorio.learn.arabic.free"));
			appManager.showHidedroplist(drop_down_menu);
			appManager.openMarket(intent2);
			break;

		case R.id.forth_btn:
			Intent settingIntent = new Intent(MainCategoriesActivity.this, SettingActivity.class);
			appManager.showHidedroplist(drop_down_menu);
			startActivity(settingIntent);
			break;

		}

	}

	@Override
	protected void onResume()
	{
		// Setting the adapter again makes the ListView drop its recycled rows. The rows are then
		// re-inflated and pick up any font size changed in settings.
		mListView.setAdapter(listAdapter);
		super.onResume();

	}

	/**
	 * Opens the store listing for the package named in resources. When no app handles the market
	 * scheme, the same listing opens as a web page instead.
	 */
	public void onRemoveAdsButtonClick(View v) {
        final String appPackageName = getResources().getString(R.string.pro_app_package);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

}
