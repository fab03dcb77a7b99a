/*
 * Shows the session's favourite phrases as a list of English headings and opens the detail screen
 * for a tapped row. The list is taken from SessionManager once in onCreate, and the adapter keeps
 * that reference. onResume closes the screen when the list is null or empty, and otherwise redraws
 * the rows. onPause writes the list the session holds at that moment to storage through AppManager
 * and hides the drop-down menu. The top tabs and the drop-down lead to the main categories, the
 * settings, a Facebook page and the store page.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavouriteActivity extends Activity
{ 
	private ListView mListView; 
	private SessionManager sManager;
	
	private AppManager appManager;
	private View drop_down_menu;
	private View fblike,setting,rateUs,firstTab,secondTab,more_tab_button;
	MylistAdapter adapter;
	private ArrayList<FavoriteListObject> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the sub-categories screen layout, so the list view, tabs and menu ids below all
		// come from it.
		setContentView(R.layout.subcategoriesscreen);
		appManager = new AppManager(this);
		sManager = new SessionManager();
		
		AdView adView = (AdView) this.findViewById(R.id.adlayout);
		AdRequest adRequest = new AdRequest.Builder()
		 .build();
 
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		
		
		mListView = (ListView)findViewById(R.id.subcategoriesList);
		
		drop_down_menu =findViewById(R.id.drop_down_list);
		firstTab = findViewById(R.id.action_bar_frstbtn);//first tab
		firstTab.setBackgroundResource(R.drawable.first_topbar);
		
		// The second tab gets the highlighted background, which marks this screen as the selected
		// tab.
		secondTab = findViewById(R.id.action_bar_secndbtn);//second tab
		secondTab.setBackgroundResource(R.drawable.first_hover);
		
		more_tab_button=findViewById(R.id.action_bar_thrdbtn);//Third Tab
		
		/*
		 * DropDown Menu Items
		 * */
		
		fblike=findViewById(R.id.Second_btn);
		rateUs=findViewById(R.id.Third_btn);
		
		/*
		 * Drop down menu starts hidden
		 * */
		drop_down_menu.setVisibility(View.GONE);
		
		firstTab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					
					Intent intentMainActivity = new Intent(FavouriteActivity.this, MainCategoriesActivity.class);
					// With CLEAR_TOP, a main categories screen already in the back stack is
					// brought forward and the activities above it are finished.
					intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentMainActivity);
			}
		});
		
		// Already on the favourite screen, nothing to do
		secondTab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		
		/*
		 * More Button Which show drop down menu
		 * 
		 * */
		more_tab_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				appManager.showHidedroplist(drop_down_menu);
			}
		});
		
		/*
		 * FaceBook Like button
		 */
		fblike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("https://www.facebook.com/pages/example-publisher/100000000000000"); 
		        Intent inten = new Intent(Intent.ACTION_VIEW, uri);
		        appManager.showHidedroplist(drop_down_menu);
		         startActivity(inten);
			}
		});
		/*
		 * RateUs Button 
		 */
		rateUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent2=new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("market://details?id=com.mivorio.learn.arabic.free"));
                appManager.showHidedroplist(drop_down_menu);     
                appManager.openMarket(intent2);

			}
		});
		/*
		 * Setting Button
		 */
		setting = findViewById(R.id.forth_btn);
		setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent settingIntent = new Intent(FavouriteActivity.this, SettingActivity.class);
				appManager.showHidedroplist(drop_down_menu);
                startActivity(settingIntent);
			}
		});
		
		// Null when no screen has set a session list yet. In that case no adapter or item listener
		// is set up, and onResume finishes the screen.
		list = sManager.getFavorite_list();
		
		
		if(list!=null)
		{
			adapter =  new MylistAdapter(FavouriteActivity.this,list);
			
		    mListView.setAdapter(adapter); 
		    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
					@Override
					public void onItemClick(AdapterView<?> parent, View convertview, int position,
							long id) {
						{
							Intent intent;
							intent = new Intent(FavouriteActivity.this, FavouriteShowActivity.class);
							// CLEAR_TOP finishes anything above an existing detail screen in the
							// back stack, so no second copy is stacked on top of it.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							// The row index is also the index in the favourites list, because the
							// adapter shows mList in list order.
							intent.putExtra("sub_position", position); 
							startActivity(intent);
						}
						
					}
		    	
		    });
		     
		}
		
	}
	@Override
	protected void onPause() {
		// Stores the session list, which the favourite screens change in place.
		if (sManager.getFavorite_list()!=null) {
			appManager.storeFavList(this,sManager.getFavorite_list());
		}
		
		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// The null test must come first: it stops list.size() from running on null, and adapter is
		// only non-null when list was non-null.
		if(list==null || list.size()==0)
		{
			finish();
		}
		else
			adapter.notifyDataSetChanged();
			
		super.onResume();
	}
	
	 public void onRemoveAdsButtonClick(View v) {
	        String appPackageName = getResources().getString(R.string.pro_app_package);
	        try {
	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
	        } catch (ActivityNotFoundException anfe) {
	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
	        }

	    }
	  
	 /**
	  * Caches the row's TextView in the row's tag, so recycled rows skip findViewById.
	  */
	 private class ViewHolder {
			TextView row_text_view;
		}
	private class MylistAdapter extends BaseAdapter {
		private ArrayList<FavoriteListObject> mList;
		private LayoutInflater inflater;
		
		public MylistAdapter(Context context,
				ArrayList<FavoriteListObject> list) {
			mList = list;
			inflater = LayoutInflater.from(context);
		}

	
		@Override
		public View getView(int position, View convertview, ViewGroup parent)
		{
			View rowView = convertview;
			ViewHolder mHolder;
			// The text size setting is applied only when a row is first inflated. Recycled rows
			// keep the size they were built with until they are inflated again.
			if (rowView == null) {
				rowView = inflater.inflate(R.layout.main_categories_listrow,
						null);
				mHolder = new ViewHolder();
				mHolder.row_text_view = (TextView) rowView.findViewById(R.id.categories_row_textview);
				mHolder.row_text_view.setTextSize(appManager.getFont(AppManager.font_keys[0]));
				rowView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) rowView.getTag();
			}
			mHolder.row_text_view.setText(mList.get(position).getEnglishHeading());
			
			return rowView;
		}//end of getView
		
		
		
		@Override
		public int getCount() 
		{
			// Reads the size from mList at call time, so entries added or removed in that list
			// show up after notifyDataSetChanged.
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
			// Row ids are just positions, so they change when earlier entries are removed.
			return position;
		}

	}//END of MylistAdapter

}//END of Class
