/*
 * Shows the sub-topics of one main category as a list and opens the lesson screen for the topic
 * the user taps. onCreate runs initMain first, to read the heading and position from the launching
 * intent, set up ads and find the toolbar views. setListeners and ManageList follow; both depend
 * on those fields. ManageList reads the row titles from a file path built from the static heading,
 * and the list click chooses the next activity by the stored main position. A shared drop-down
 * menu is toggled by several toolbar buttons and is hidden again whenever the screen pauses.
 */
package com.mivorio.learn.arabic.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

public class SubCategoriesActivity extends Activity implements
		View.OnClickListener {
	private ListView mListView;
	private AppManager appManager;
	static ArrayList<String> Sub_heading_list;
	private MyListAdapter adapter;
	static String main_heading;
	private int main_position;
	private View drop_down_menu;
    private View secondTab;
    private View firstTab;
    private View more_tab_button;
	private View fblike;
	private View rateUs;
	private SessionManager sManager;
    private View setting;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout must be set before initMain, because every findViewById there resolves
		// against it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcategoriesscreen);
        StartAppAd.showSlider(this);
		initMain();
		setListeners();
		ManageList();
	}
    /**
     * to initialize the global variable
     * */
	private void initMain() {
		appManager = new AppManager(this);
		sManager = new SessionManager();

        AdView adView = (AdView) findViewById(R.id.adlayout);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
          // Insert the Ad Unit ID
          interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

         // Load ads into Interstitial Ads
        AdRequest adRequest_2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest_2);



        // Kept in a static field so ManageList can build its file path from it; a missing extra
        // leaves it null.
        main_heading = getIntent().getStringExtra("Mian_heading");// get heading from calling intent
		// Defaults to 0 when absent, which sends list taps to AlphabetsActivity.
		main_position = getIntent().getIntExtra("Main_position", 0);// get position from calling intent

        // Fills the session's audio list for this heading before any lesson screen is opened from
        // the list.
        sManager.setAudioList(appManager.GetAudioNameList(main_heading));

        drop_down_menu = findViewById(R.id.drop_down_list);
        secondTab = findViewById(R.id.action_bar_secndbtn);
        firstTab = findViewById(R.id.action_bar_frstbtn);
        more_tab_button = findViewById(R.id.action_bar_thrdbtn);
		fblike =  findViewById(R.id.Second_btn);
		rateUs =  findViewById(R.id.Third_btn);
		// The menu starts hidden; the third toolbar button and the menu items toggle it through
		// appManager.
		drop_down_menu.setVisibility(View.GONE);
		setting = findViewById(R.id.forth_btn);

		TextView mainhedings = (TextView) findViewById(R.id.suheading);
        Intent intent = getIntent();
        String stringhead = intent.getStringExtra("Mian_heading");
        int po = intent.getIntExtra("po",0);
        // Builds the title from the "po" extra and the heading, e.g. po 3 and heading "Numbers"
        // give "3. Numbers"; a missing "po" shows "0. ".
        mainhedings.setText(String.valueOf(po) + ". " + stringhead);
		
		
	}
    private void ManageList()
	{
        // Path is folder, heading, then sub-file name joined by "/", so the rows depend on
        // main_heading being set in initMain first.
        String fileTOread = AppManager.Main_folder_name + "/"+main_heading + "/" +AppManager.sub_Name;
        Sub_heading_list = appManager.ReadFromfile(fileTOread, this, false);

		mListView = (ListView) findViewById(R.id.subcategoriesList);
		adapter = new MyListAdapter(this, Sub_heading_list);
		mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View convertview,
                                    int position, long id)
            {


                    // Position 0 of the main list opens AlphabetsActivity; every other main
                    // category opens EngToArabicActivity. Both receive the tapped row index as
                    // "sub_position".
                    if (main_position == 0) {
                        Intent intent = new Intent(SubCategoriesActivity.this,
                                AlphabetsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("sub_position", position);
                        startActivity(intent);

                        // The interstitial is shown only if its load, started in initMain, has
                        // finished; otherwise the tap just navigates.
                        if (interstitial.isLoaded()) {
                            Log.i("loaded", "loaded");
                            interstitial.show();
                        }
                    } else {
                        Intent intent = new Intent(SubCategoriesActivity.this,
                                EngToArabicActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("sub_position", position);
                        startActivity(intent);

                        if (interstitial.isLoaded()) {
                            Log.i("loaded", "loaded");
                            interstitial.show();
                        }


                    }


            }
        });
	}

	/**
	 * Created and loaded in initMain, then only read in the list click handler.
	 */
	private InterstitialAd interstitial;
    private void setListeners()
    {
        more_tab_button.setOnClickListener(this);
        rateUs.setOnClickListener(this);
        fblike.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        firstTab.setOnClickListener(this);
		setting.setOnClickListener(this);
    }

    @Override
    protected void onPause()
    {
        // Closes the drop-down so it is not left open when the user comes back to this screen.
        appManager.HideMenu(drop_down_menu);
        super.onPause();
    }
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
        {
            case R.id.action_bar_frstbtn :
                Intent intentMainActivity = new Intent(this,
                        MainCategoriesActivity.class);
                intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentMainActivity);
                break;
            case R.id.action_bar_secndbtn:
                // Opens favourites only when the session list exists and has at least one entry; a
                // null or empty list shows a toast instead.
                if (sManager.getFavorite_list() != null
                        && sManager.getFavorite_list().size() > 0)
                {
                    Intent intent = new Intent(this,
                            FavouriteActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(this, "Favorite list is empty.",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.action_bar_thrdbtn :
                appManager.showHidedroplist(drop_down_menu);
                break;
            case R.id.Second_btn :
                String url = "https://www.facebook.com/pages/Example-Page/000000000000000";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Each drop-down item toggles the menu before acting, which closes it because it
                // must be open for the item to be tapped.
                appManager.showHidedroplist(drop_down_menu);
                startActivity(i);
                break;
            case R.id.Third_btn :
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("market://details?id=com.mivorio.learn.arabic.free"));
                appManager.showHidedroplist(drop_down_menu);
                appManager.openMarket(intent);
                break;


			case R.id.forth_btn:
				Intent settingIntent = new Intent(this, SettingActivity.class);
				appManager.showHidedroplist(drop_down_menu);
				startActivity(settingIntent);
				break;



		}
	}

	@Override
	protected void onResume()
	{
		// Setting the adapter again drops recycled rows, so getView inflates fresh rows and
		// re-reads the font size, which may have changed in SettingActivity.
		mListView.setAdapter(adapter);
		super.onResume();
	}

	/**
	 * Binds the list of sub-heading strings to rows, one TextView per entry, in list order.
	 */
	private class MyListAdapter extends BaseAdapter
	{
		private ArrayList<String> mList;
		private LayoutInflater mInflator;

		public MyListAdapter(Context context, ArrayList<String> list)
		{
			mList = list;
			mInflator = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when no recycled view is given; its holder is stored as
			// the tag so later calls skip findViewById.
			if (convertview == null) {
				holder = new ViewHolder();
				convertview = mInflator.inflate(
						R.layout.sub_categories_row, null);
				holder.row_text_veiw = (TextView) convertview
						.findViewById(R.id.sub_categories_textview);
				// Font size is applied only on inflation, so recycled rows keep the size they were
				// created with until the adapter is set again.
				holder.row_text_veiw.setTextSize(appManager.getFont(AppManager.font_keys[0]));
				convertview.setTag(holder);
			} else {
				holder = (ViewHolder) convertview.getTag();
			}
			holder.row_text_veiw.setText(mList.get(position));
			return convertview;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int pos) {
			return mList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// The row index doubles as the id; the click handler uses the position, not this id.
			return pos;
		}
	}

	/**
	 * Caches a row's TextView so getView does one lookup per inflated row.
	 */
	private class ViewHolder
	{
		TextView row_text_veiw;
	}
	/**
	 * Public with a View parameter, the signature a layout's onClick attribute needs.
	 */
	public void onRemoveAdsButtonClick(View v)
	{
		String appPackageName = getResources().getString(R.string.pro_app_package);
		try
		{
			// Tries the store app's market URI first; if no activity handles it, the catch opens
			// the same package page over http instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		}
		catch (ActivityNotFoundException anfe)
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}
}
