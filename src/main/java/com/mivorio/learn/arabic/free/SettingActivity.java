/*
 * Lets the user pick font sizes for the English, Arabic and transliteration text with three seek
 * bars. Each choice shows on a sample line taken from the first entry of a bundled file. Each seek
 * bar runs from 0 to 14, and 16 is added to its position to give a size from 16 to 30. Dragging
 * updates only the progress fields and, on release, the sample's size. Nothing is saved until the
 * back key, when saveFontsAndFinish copies the three sizes into font_keys_values and stores them
 * through AppManager.
 */
package com.mivorio.learn.arabic.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SettingActivity extends Activity
{
	private TextView english_sample, arabic_sample, trans_sample;
	/**
	 * Shared static array that saveFontsAndFinish fills in the order English, Arabic,
	 * transliteration, matching AppManager.font_keys; the 16s are its starting values.
	 */
	public static int[] font_keys_values = { 16, 16, 16 };
	private SeekBar englishSeekBar, arabicSeekBar, transSeekBar;
	/**
	 * Chosen sizes in font units, not seek bar positions; they start from the saved sizes and
	 * follow each seek bar move.
	 */
	private int englishProgress, arabicProgress, transProgress;
	private ArrayList<String> main_headings_tran_List, main_headings_List,  main_headingsEng_List;
	AppManager appManager;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingscreen);
		initViews();

	}
	private void initViews()
	{
		appManager = new AppManager(SettingActivity.this);
		englishSeekBar = (SeekBar) findViewById(R.id.english_seekbar);
		arabicSeekBar = (SeekBar) findViewById(R.id.arabic_seekbar);
		transSeekBar = (SeekBar) findViewById(R.id.trans_seekbar);

		AdView adView = (AdView) this.findViewById(R.id.adlayout);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
		
		main_headings_List = appManager.ReadFromfile(AppManager.Main_folder_name + "/" + AppManager.ThisIs_folder_name + "/" + AppManager.Arabic_file, this, true);
		main_headings_tran_List = appManager.ReadFromfile(AppManager.Main_folder_name + "/" + AppManager.ThisIs_folder_name + "/" + AppManager.Transliteration_file, this, false);
		main_headingsEng_List = appManager.ReadFromfile(AppManager.Main_folder_name + "/" + AppManager.ThisIs_folder_name + "/" + AppManager.subHeadings_file, this, false);

		english_sample = (TextView) findViewById(R.id.english_sampletextview);
		// Each sample shows entry 0 of its list, so each file must give at least one line or
		// get(0) throws.
		english_sample.setText(main_headingsEng_List.get(0));

		arabic_sample = (TextView) findViewById(R.id.arabic_sampletextview);
		arabic_sample.setText(main_headings_List.get(0));

		trans_sample = (TextView) findViewById(R.id.trans_sampletextview);
		trans_sample.setText(main_headings_tran_List.get(0));

		// read preferences and set font size.
		englishProgress = appManager.getFont(AppManager.font_keys[0]);
		arabicProgress = appManager.getFont(AppManager.font_keys[1]);
		transProgress = appManager.getFont(AppManager.font_keys[2]);

		english_sample.setTextSize(appManager.getFont(AppManager.font_keys[0]));
		arabic_sample.setTextSize(appManager.getFont(AppManager.font_keys[1]));
		trans_sample.setTextSize(appManager.getFont(AppManager.font_keys[2]));

		// Seek bars cover font sizes 16 to 30.
		englishSeekBar.setMax(14);
		// The saved size minus 16 gives the position: a size of 20 puts the thumb at 4. SeekBar
		// clamps any value outside 0 to 14.
		englishSeekBar.setProgress(englishProgress - 16);
		englishSeekBar.incrementProgressBy(1);

		arabicSeekBar.setMax(14);
		arabicSeekBar.setProgress(arabicProgress - 16);
		arabicSeekBar.incrementProgressBy(1);

		transSeekBar.setMax(14);
		transSeekBar.setProgress(transProgress - 16);
		transSeekBar.incrementProgressBy(1);

		// The listeners are attached after the initial setProgress calls, so those calls cannot
		// change the progress fields.
		englishSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				// On release, the sample is resized once to the last size that onProgressChanged
				// recorded.
				english_sample.setTextSize(englishProgress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Position 4 becomes size 20, and position 14 gives the top size of 30.
				englishProgress = progress + 16;

			}
		});

		arabicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				arabic_sample.setTextSize(arabicProgress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				arabicProgress = progress + 16;

			}
		});

		transSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				trans_sample.setTextSize(transProgress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				transProgress = progress + 16;

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		// Back saves the sizes and calls finish, then super also handles the key.
		case KeyEvent.KEYCODE_BACK:
			saveFontsAndFinish();
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	void saveFontsAndFinish()
	{
		// Writes into the shared static array, so any code reading font_keys_values sees the new
		// sizes too.
		font_keys_values[0] = englishProgress;
		font_keys_values[1] = arabicProgress;
		font_keys_values[2] = transProgress;
		appManager.saveFonts(AppManager.font_keys, font_keys_values);
		Log.d("TAG", "taatatatat");
		finish();
	}

	/**
	 * Same store-or-web fallback as in MainCategoriesActivity.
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
