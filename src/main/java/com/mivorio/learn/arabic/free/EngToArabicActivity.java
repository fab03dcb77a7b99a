package com.mivorio.learn.arabic.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.util.ArrayList;

/**
 * Shows one phrase at a time: English, Arabic, transliteration and audio for folder_position. All
 * four lists are read at that same index, so they must stay the same length and order.
 */
public class EngToArabicActivity extends Activity implements View.OnTouchListener 
{
	
	private ArrayList<String> TranslatrationArray;
	private ArrayList<String> arabicTextArray;
	private ArrayList<String> EnglishTextArray;
	private ArrayList<String> Audio;

	/**
	 * Index into the lists. It starts from the "sub_position" extra (0 if the extra is missing),
	 * and nextBtnFunction keeps it within 0..size-1.
	 */
	private int folder_position;
	
	static String AudioSeries;
	static String categories;
	private Typeface tf;
	private String fav_englishHeading,fav_arabic,fav_trans,fav_audio;
	/**
	 * The session's favourites list (SessionManager's), taken again on every resume. It is null
	 * only when no screen has loaded the list yet.
	 */
	static ArrayList<FavoriteListObject> favlist;
	private  AppManager appManager;
	ImageView favourite,nxt,prev,share;
 
	private Handler mHandler;
	
	TextView engText,arabicText,arabicEng;
	private ToolTipView toolTipView;
	private ToolTipRelativeLayout toolTipsFrameLayout;
	View blinkingView,firstTab,secondTab
	,translationview,englishview,arabic,arabicLayout ;
	
	private InterstitialAd interstitial;
	
	private SessionManager sManager;
	
	/*
	 *Time Handlers  
	*/	
	private Runnable hidToolTip=new  Runnable() {
    	@Override
    	public void run(){
    		Log.d("TAG", "Hiding....");
    		appManager.hideToolTip();
    	}

    };
    private Runnable showToolTip=new  Runnable() {
    	@Override
    	public void run(){
			appManager.showMyToolTip(toolTipView, toolTipsFrameLayout,
					blinkingView,"Touch to play audio." );
    	}

    };
    
    View rateUs,fblike,setting,more_tab_button,drop_down_menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The interstitial is loaded here but shown only from onBackPressed, and only if it has
		// finished loading by then.
		interstitial = new InterstitialAd(this);
	    // Insert the Ad Unit ID
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    
	    // Request for Ads
	    AdRequest adRequest_2 = new AdRequest.Builder()
	    .build();
	    
	    interstitial.loadAd(adRequest_2);
 
		setContentView(R.layout.eng_arabic_screen);
		// Must run after setContentView, because it looks up views, and before any
		// get(folder_position), because it fills the text lists and creates appManager and
		// sManager.
		initMain();//Initialize 
		initTextviews();//Textviews
		 nxt = (ImageView) findViewById(R.id.next);//NEXT BUTTON
		 
		 share = (ImageView) findViewById(R.id.share);//Share BUTTON
			
		 favourite = (ImageView) findViewById(R.id.fav);//FAVOURITE BUTTON
		 
		 // Needs favourite assigned above and EnglishTextArray already loaded.
		 checkForFavbutton();
		 prev = (ImageView) findViewById(R.id.prev);// BACK BUTTON
		
		// The index comes straight from the intent with no bounds check here.
		engText.setText(EnglishTextArray.get(folder_position));
		/*
		 *Getting Audio List 
		 * */
		Audio = sManager.getAudioList();
		/*
		 * Setting Text size for English text
		 * */
		engText.setTextSize(appManager.getFont(AppManager.font_keys[0]));
		/*
		 * Setting Arabic text to textView
		 */ 
		tf = Typeface.createFromAsset(getAssets(), "dejavusans.ttf");
		arabicText.setTypeface(tf);
		arabicText.setText(arabicTextArray.get(folder_position));
		/*
		 * Setting Text size for Arabic
		 * */
		arabicText.setTextSize(appManager.getFont(AppManager.font_keys[1]));
		firstTab = findViewById(R.id.action_bar_frstbtn);
		/*
		 * Setting Transliteration Text :
		 *  */
		arabicEng.setText(ArabicUtilities.reshape(TranslatrationArray.get(folder_position)));
		/*
		 * Setting Text size for Transliteration
		 * 
		 * */
		arabicEng.setTextSize(appManager.getFont(AppManager.font_keys[2]));
		// Same id as blinkingView. onTouch plays audio only when the touched view is this one.
		arabicLayout =findViewById(R.id.arabictext_layout);
		drop_down_menu=findViewById(R.id.drop_down_list);
		secondTab = findViewById(R.id.action_bar_secndbtn);
		more_tab_button=findViewById(R.id.action_bar_thrdbtn);
		/*
		 * DropDown Menu Items
		 * */
		
		fblike=findViewById(R.id.Second_btn);
		rateUs=findViewById(R.id.Third_btn);
		
		/*
		 * Drop down menu starts hidden
		 * */
		drop_down_menu.setVisibility(View.GONE);
		// Opens the main categories and closes this screen.
		firstTab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					
					Intent intentMainActivity = new Intent(EngToArabicActivity.this, MainCategoriesActivity.class);
					startActivity(intentMainActivity);
					
					finish();
			}
		});
		
		
		
		secondTab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Favourites open only when the session list is non-empty. Otherwise a toast is
				// shown and this screen stays.
				if(sManager.getFavorite_list()!=null && sManager.getFavorite_list().size()>0){
				Intent intent;
				
				intent = new Intent(EngToArabicActivity.this, FavouriteActivity.class);
				startActivity(intent);
				finish();}else{Toast.makeText(EngToArabicActivity.this, "list is null", Toast.LENGTH_LONG).show();}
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
				Intent settingIntent = new Intent(EngToArabicActivity.this, SettingActivity.class);
				appManager.showHidedroplist(drop_down_menu);
                startActivity(settingIntent);
			}
		});
		



		/*
		 * Share Button 
		 */
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			    intent.setType("text/plain");
			    // Shares the entry at the current folder_position from all three text lists.
			    intent.putExtra(android.content.Intent.EXTRA_TEXT, "Learn Arabic\nEnglish:"+EnglishTextArray.get(folder_position)+
			    		"\nTranslatration:"+TranslatrationArray.get(folder_position)+"\nArabic:"+arabicTextArray.get(folder_position));
			    intent.putExtra(Intent.EXTRA_SUBJECT, "Learn Arabic");
			    startActivity(Intent.createChooser(intent, "Share"));
				
			}
		});
		
		
		/*
		 * Next Button
		 * */
		nxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				
				nextBtnFunction(true);
				
				
			}//End of onClick
		});//End of Next Button
		
		
		/*
		 * Previous Button
		 * */
		prev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				nextBtnFunction(false);
			}
		});
		
		/*
		 * Favourite Button 
		 * */ 
		favourite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Captures the entry currently on screen, so the index must match every list,
				// including Audio.
				fav_englishHeading =  EnglishTextArray.get(folder_position);
				fav_arabic = arabicTextArray.get(folder_position);
				fav_trans = TranslatrationArray.get(folder_position);
				fav_audio = Audio.get(folder_position);
				
				// No session list yet: creates it with this one entry.
				if(favlist==null)//In case 1st time to empty list 
				{
					favlist = new ArrayList<FavoriteListObject>();
					FavoriteListObject obj =new FavoriteListObject();
					obj.setEnglishHeading(fav_englishHeading);
					obj.setArabicTranslation(fav_arabic);
					obj.setTranslatration(fav_trans);
					obj.setAudioPath(fav_audio);
					favlist.add(obj);
					sManager.setFavorite_list(favlist);
					// The drawable names are the reverse of the state. "unfavourite" is shown
					// while the entry is in the list, so the tap removes it; "favourite" is shown
					// while it is not.
					favourite.setBackgroundResource(R.drawable.unfavourite);
					Toast.makeText(EngToArabicActivity.this, "Added to favorite.", Toast.LENGTH_SHORT).show();
				
				
				}//end of 1st 
				else 
				{ 
					// Entries are identified only by their English heading, both for the check and
					// for finding the index to remove.
					if(appManager.CheckIsFavorite(fav_englishHeading))//already in the fav list
					{
						favlist.remove(appManager.getFavoriteIndex(favlist,fav_englishHeading));
						sManager.setFavorite_list(favlist);
						favourite.setBackgroundResource(R.drawable.favourite);
						Toast.makeText(EngToArabicActivity.this, "Removed from favorite.", Toast.LENGTH_SHORT).show();
						
					}else
					{
						FavoriteListObject obj =new FavoriteListObject();
						obj.setEnglishHeading(fav_englishHeading);
						obj.setArabicTranslation(fav_arabic);
						obj.setTranslatration(fav_trans);
						obj.setAudioPath(fav_audio);
						obj.setFavorite(true);
						// Appends at the end; add(size, obj) is the same as add(obj).
						favlist.add(favlist.size(), obj);
						// The session copy is replaced on every change. Writing to storage happens
						// later, in onPause.
						sManager.setFavorite_list(favlist);
						favourite.setBackgroundResource(R.drawable.unfavourite);
						Toast.makeText(EngToArabicActivity.this, "Added to favorite.", Toast.LENGTH_SHORT).show();
					}
					
				}//end of else
				
				
			}//end of onClick
		});//end of favourite button click event
		
		
		
		
	}

	
	/*
	 * Changes the favourite button background
	 * depending on whether the current entry
	 * is already in the favourite list
	 * */
	 private void checkForFavbutton() {
		
		// Refreshes the button background to match whether the current heading is already a
		// favourite.
		if(appManager.CheckIsFavorite(EnglishTextArray.get(folder_position)))
		{
			favourite.setBackgroundResource(R.drawable.unfavourite);
			
		}else
		favourite.setBackgroundResource(R.drawable.favourite);
		
	}//End of check Fav button
	
	
	
	
	@Override
	protected void onPause() 
	{
		// Stores the session list, unless there is none yet.
		if (favlist!=null) {
			appManager.storeFavList(this,favlist);
		}
		appManager.HideMenu(drop_down_menu);
		super.onPause();
		
	}
	
	@Override
	protected void onResume() {
		// Font sizes are read again on every resume, so values changed while another screen was in
		// front, such as SettingActivity, take effect.
		engText.setTextSize(appManager.getFont(AppManager.font_keys[0]));
		arabicEng.setTextSize(appManager.getFont(AppManager.font_keys[2]));
		arabicText.setTextSize(appManager.getFont(AppManager.font_keys[1]));
		favlist = sManager.getFavorite_list();
		checkForFavbutton();
		
		super.onResume();
	}
	
	/**
	 * Initializes the managers, reads the text files
	 *  and sets up the tool tip views
	 * */
	private void initMain()
	{
		appManager = new AppManager(this);
		sManager = new SessionManager();
		mHandler = new Handler(); 
		folder_position =getIntent().getIntExtra("sub_position",0);
		
		// Path is Main_folder_name/main_heading/file. SubCategoriesActivity.main_heading is static
		// and must be set before this screen opens.
		String English_text_file =AppManager.Main_folder_name +"/"+SubCategoriesActivity.main_heading+"/"+AppManager.subHeadings_file;//for en text
		String transleration_text_file =AppManager.Main_folder_name +"/"+SubCategoriesActivity.main_heading+"/"+AppManager.Transliteration_file;//for transliteration 
		String arabic_text_file =AppManager.Main_folder_name +"/"+SubCategoriesActivity.main_heading+"/"+AppManager.Arabic_file;//for arabic text
		/*
		 *Reads each text file into an ArrayList
		 */
		EnglishTextArray = appManager.ReadFromfile(English_text_file, this,false);
		TranslatrationArray = appManager.ReadFromfile(transleration_text_file,this,false);
		// Only the Arabic file is read with the last argument set to true.
		arabicTextArray = appManager.ReadFromfile(arabic_text_file,this,true);
		 
		//initialzing the views for tool tips 
		toolTipsFrameLayout = (ToolTipRelativeLayout) findViewById(R.id.ToolTipFrame2);
		blinkingView = findViewById(R.id.arabictext_layout);
		blinkingView.startAnimation(appManager.blinkingAnim());
		mHandler.postDelayed(showToolTip, 2000);
		mHandler.postDelayed(hidToolTip, 5000);
		
		/*
		 * Shows a custom toast with the tool layout
		 */
		View v = LayoutInflater.from(this).inflate(R.layout.toast_tool, null);
		CustomToaster toast = new CustomToaster(this);
		toast.setGravity(Gravity.CENTER, 0, -10);
		toast.setDuration(2);
		toast.setView(v);
		toast.show();
		
	}

	/**
	 * init all textViews & OnTouchListener &  speak Buttons
	 */
	private void initTextviews() 
	{
		engText = (TextView)findViewById(R.id.eng_txt);
		arabicText = (TextView)findViewById(R.id.arabic_txt);
		arabicEng = (TextView)findViewById(R.id.Transliteration_txt);
		arabic = findViewById(AppManager.speak_btn[0]);
		translationview = findViewById(AppManager.speak_btn[1]);
		englishview = findViewById(AppManager.speak_btn[2]);
		
		arabic.setOnTouchListener(this);
		englishview.setOnTouchListener(this);
		translationview.setOnTouchListener(this);
		arabic.setTag(0);
	}



	
	/**@param isNext goes to next or previous item in series
	 * 
	 */
	private void nextBtnFunction(boolean isNext)
	{
		// Steps first, then validates. If the new index is out of range, the step is undone and a
		// toast is shown. Example: with 5 entries at position 4, Next gives 5, which is reset to
		// 4.
		if(isNext)
			folder_position++;
		else
			folder_position--;
		
		 
		if(folder_position<=EnglishTextArray.size()-1 && folder_position>=0)
		{
			
			// All three files are re-read on every valid step.
			String English_text_file =AppManager.Main_folder_name +"/"+SubCategoriesActivity.main_heading+"/"+AppManager.subHeadings_file;//for en text
			String transleration_text_file =AppManager.Main_folder_name +"/"+SubCategoriesActivity.main_heading+"/"+AppManager.Transliteration_file;//for transliteration 
			String arabic_text_file =AppManager.Main_folder_name +"/"+SubCategoriesActivity.main_heading+"/"+AppManager.Arabic_file;//for arabic text
			/*
			 *Reads each text file into an ArrayList
			 */
			EnglishTextArray = appManager.ReadFromfile(English_text_file, this,false);
			TranslatrationArray = appManager.ReadFromfile(transleration_text_file,this,false);
			arabicTextArray = appManager.ReadFromfile(arabic_text_file,this,true);
			
			engText.setText(EnglishTextArray.get(folder_position));
			arabicText.setText(arabicTextArray.get(folder_position));
			fav_englishHeading =  EnglishTextArray.get(folder_position);
			arabicEng.setText(ArabicUtilities.reshape(TranslatrationArray.get(folder_position)));
		}else if(folder_position>=EnglishTextArray.size())
		{
			folder_position--;
			
			Toast.makeText(getApplicationContext(), "Please Press Prev Button to move backward", Toast.LENGTH_SHORT).show();
		}else if (folder_position<0)
		{
			folder_position++;
			Toast.makeText(getApplicationContext(), "Please Press Next Button to move Forward", Toast.LENGTH_SHORT).show();
		}
		// Runs even when the position was reset, which is harmless since the entry is unchanged.
		checkForFavbutton(); 
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// Called for every touch event, not just taps; audio starts on the press alone. Returning
		// true consumes them all, so no click listeners fire on these views.
		if(v==arabicLayout && event.getAction()==MotionEvent.ACTION_DOWN)
			appManager.audioPlayer(this, Audio.get(folder_position));
		
		return true;
	}
	 
	/**
	 * Opens the store app for the package named in pro_app_package. If no app handles market:
	 * links, it falls back to the web store page.
	 */
	public void onRemoveAdsButtonClick(View v) {
        String appPackageName = getResources().getString(R.string.pro_app_package);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }//End of Menu Button
	 
	 @Override
	    public void onBackPressed() {

	        // super.onBackPressed finishes the activity first. The interstitial is shown only if
	        // it has already loaded, and it is not waited for.
	        super.onBackPressed();


	        if(interstitial.isLoaded()) {

	        	Log.i("loaded", "loaded");
	        	interstitial.show();

	        }

	    }
	 
	 
}//End of Class
