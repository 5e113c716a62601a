/*
 * Main menu screen for the crossword. On creation it reads the single `status` row twice: once to
 * decide whether the resume entry stays in the layout, and once to load the saved level and lives
 * that resume will pass on. Every database read makes a fresh helper through open_database and
 * closes it again. Most buttons start another activity and finish this one. Resume first shows an
 * interstitial ad if one is loaded and starts the game only when the ad closes. The back key and
 * the exit button both go through the same confirmation dialog.
 */
package com.brilaro.banglacrossword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

public class Menu_Page extends ActionBarActivity {
	/**
	 * Removed from its parent in onCreate when no saved game can be resumed, so the resume button
	 * is gone for the life of this activity.
	 */
	LinearLayout layout_resume;

	/**
	 * Shared by both status reads; each read reassigns it and closes it before returning.
	 */
	Cursor c=null;
	/**
	 * Kept as 1 and 50 when the `status` table has no row, because getcurrent_level_from_database
	 * only overwrites them when moveToFirst succeeds.
	 */
	int current_level=1;
	int current_live=50;

	/**
	 * Its mInterstitialAd decides whether resume starts the game at once or waits for the ad to
	 * close.
	 */
	InterstitialAdClass interstitialadd;
	DataBaseHelper myDbHelper;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_page);

		AppRater.app_launched(this);

		interstitialadd = new InterstitialAdClass(Menu_Page.this);


		layout_resume=(LinearLayout) findViewById(R.id.layout_resume);



		//  hide the resume option when there is no saved game
		if(!is_resume_status()){
			ViewGroup parent = (ViewGroup)layout_resume.getParent();
			if (parent != null)
			{
				parent.removeView(layout_resume);
			}
		}

		// Runs in onCreate so the level and lives are already set before the user can tap resume.
		getcurrent_level_from_database();
	}


	public void go_to_new_game(View v){
		Intent intent = new Intent(this, EpisodeActivity.class);
		startActivity(intent);

		//close this activitys
		finish();
	}

	/**
	 * Both paths pass the same extras: the level and lives read in onCreate, plus is_resume=1 to
	 * mark a saved game.
	 */
	public void goto_resume_game(View v){
		if (interstitialadd.mInterstitialAd.isLoaded()) {
			interstitialadd.mInterstitialAd.show();
		} else {
			Intent intent = new Intent(this, MainGameActivity.class);
			intent.putExtra("level_number", current_level);
			intent.putExtra("current_live", current_live);
			intent.putExtra("is_resume", 1);
			startActivity(intent);

			//close this activitys
			finish();
		}
		// Starts the game with the same extras as the direct path when the shown ad is dismissed.
		interstitialadd.mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Intent intent = new Intent(Menu_Page.this, MainGameActivity.class);
				intent.putExtra("level_number", current_level);
				intent.putExtra("current_live", current_live);
				intent.putExtra("is_resume", 1);
				startActivity(intent);

				//close this activitys
				finish();
			}
		});
	}

	public void goto_about_us(View v){
		Intent intent = new Intent(this, About_Activity.class);
		startActivity(intent);

		//close this activitys
		finish();
	}

	public void goto_help(View v){
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);

		//close this activitys
		finish();
	}
	public void exit_from_game(View v){

		exit_dialog();
	}

	public void goto_moreApps(View v){
		new MoreApps(Menu_Page.this);
	}


	/**
	 * setCancelable(false) keeps back presses and outside taps from dismissing it, so only the two
	 * buttons close it.
	 */
	public void exit_dialog(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Menu_Page.this);
		// set title
		alertDialogBuilder.setTitle("বাহির হওয়ার অপশন");

		// set dialog message
		alertDialogBuilder
				.setMessage("আপনি কি খেলা থেকে বের হবেন?")
				.setCancelable(false)
				.setPositiveButton("হ্যা",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						dialog.cancel();
						Menu_Page.this.finish();
					}
				})
				.setNegativeButton("না",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						dialog.cancel();
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}



	/**
	 * Reads the first `status` row, with column 0 as the level and column 1 as the lives.
	 */
	public void getcurrent_level_from_database(){

		open_database();
		c=null;
		c = myDbHelper.query_curser("status", null, null, null, null, null, null);

		if (c.moveToFirst()) {
			current_level = c.getInt(0);
			current_live = c.getInt(1);
		}
		c.close();
		myDbHelper.close();
	}



	/**
	 * Returns true only when column 3 of the first `status` row equals 1. Any other value, or an
	 * empty table, gives false.
	 */
	public boolean is_resume_status(){
		//it will check whether a saved game can be resumed
		open_database();
		c=null;
		c = myDbHelper.query_curser("status", null, null, null, null, null, null);

		boolean is_resume=false;
		if (c.moveToFirst()) {
			if(c.getInt(3)==1){
				is_resume=true;
			}
		}
		c.close();
		myDbHelper.close();

		return is_resume;
	}





	/**
	 * Replaces myDbHelper with a new, opened helper each call, so every caller must close it when
	 * done.
	 */
	public void open_database(){
		myDbHelper = new DataBaseHelper(Menu_Page.this);
		try {
			myDbHelper.openDataBase();

		}catch(SQLException sqle){
			throw sqle;
		}
	}



	/**
	 * Shows the exit confirmation instead of finishing straight away.
	 */
	@Override
	public void onBackPressed() {
		exit_dialog();
	}


}
