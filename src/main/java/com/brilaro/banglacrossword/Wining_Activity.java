/*
 * Result screen shown after a level, driven by the `ratings` (stars, where 0 means failure) and
 * `level_number` intent extras. onCreate first saves the best rating and unlocks the next level
 * (update_profile), then clears the saved game (reset_previous_game_state). It then plays a
 * frame-by-frame star animation, or strips the next button on failure. It loads each level's
 * starting lives from the `levels` table so retry and next can pass them to MainGameActivity.
 * Retry and next each have their own interstitial: if that ad is loaded it is shown and the game
 * starts from its close callback, otherwise the game starts at once.
 */
package com.brilaro.banglacrossword;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.Timer;

public class Wining_Activity extends ActionBarActivity{
	/**
	 * Milliseconds between star animation frames.
	 */
	private static int STAR_FRAME_DELAY = 150;

    Animation shake;
	ImageView image1,image2,image3 ;
	Button btn_next,btn_retry;
	/**
	 * Animation frame counter starting at 2. Frames 2–5 set image1 to white2–white5, frames 6–9
	 * set image2 to white2–white5, and frames 10–13 set image3 the same way.
	 */
	int imgaenumber=2;
	int star_number=3;
	int level_number=1;
	/**
	 * total_levels is the row count of `levels`. completed_level is column 0 of the highest
	 * `level_no` row in `completed_level`.
	 */
	int total_levels,completed_level=1;
	TextView txtview_title;
	DataBaseHelper myDbHelper;
    LinearLayout linearLayout_next;
    Timer timer;


	/**
	 * Index i holds column 2 of the (i+1)th `levels` row, read as the starting lives of level i+1.
	 */
	ArrayList<Integer> arrayList_live=new ArrayList<Integer>();

	/**
	 * One ad object for retry and one for next, so each button keeps its own listener.
	 */
	InterstitialAdClass interstitialadd,interstitialadd1;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wining_activity);


		interstitialadd = new InterstitialAdClass(Wining_Activity.this);
		interstitialadd1 = new InterstitialAdClass(Wining_Activity.this);


//		its for getting the data from intent and assign to the class level variables
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so an absent rating takes the failure path
		// below.
		star_number = extras.getInt("ratings");
		level_number = extras.getInt("level_number");


		// Both calls depend on star_number and level_number, so they must run after the extras are
		// read.
		update_profile();
		reset_previous_game_state();

		image1=(ImageView) findViewById(R.id.imageView1);
		image2=(ImageView) findViewById(R.id.imageView2);
		image3=(ImageView) findViewById(R.id.imageView3);


		btn_next=(Button) findViewById(R.id.button_next);
		btn_retry=(Button) findViewById(R.id.button_retry);

        txtview_title=(TextView) findViewById(R.id.textView_title);

        linearLayout_next=(LinearLayout) findViewById(R.id.next);

		shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);


		open_database();

		final Handler handler = new Handler();
		// The chain reposts itself while imgaenumber ≤ star_number*4+1. Example: with 2 stars,
		// frames 2–9 run over about 1.2 s, filling image1 and image2 and leaving image3 untouched.
		if(star_number!=0){
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					if(imgaenumber<=5){
						String photo1 = "white"+imgaenumber;
						int pic1 = getResources().getIdentifier(photo1, "drawable", "com.brilaro.banglacrossword");
						image1.setImageResource(pic1);
					}
					else if (imgaenumber<=9&&imgaenumber>5){
						String photo2 = "white"+(imgaenumber-4);
						int pic2 = getResources().getIdentifier(photo2, "drawable", "com.brilaro.banglacrossword");
						image2.setImageResource(pic2);
					}
					else if(imgaenumber<=13&&imgaenumber>9){
						String photo3 = "white"+(imgaenumber-8);
						int pic3 = getResources().getIdentifier(photo3, "drawable", "com.brilaro.banglacrossword");
						image3.setImageResource(pic3);
					}
					imgaenumber++;
					if(imgaenumber<=(star_number*4)+1){
						handler.postDelayed(this, STAR_FRAME_DELAY);
					}
				}
			}, STAR_FRAME_DELAY);
		}else {

            // With zero stars there is no next level to offer, so the next container is taken out
            // of the layout.
            ViewGroup parent = (ViewGroup)linearLayout_next.getParent();
            if (parent != null)
            {
                parent.removeView(linearLayout_next);
            }
            txtview_title.setText("ওহ!");

		}





		//getting the number of lives of each level
		Cursor c=myDbHelper.query_curser("levels", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				arrayList_live.add(c.getInt(2));
			} while (c.moveToNext());
		}
		c.close();



		btn_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (interstitialadd.mInterstitialAd.isLoaded()) {
					interstitialadd.mInterstitialAd.show();
				} else {
					Intent intent = new Intent(Wining_Activity.this, MainGameActivity.class);
					intent.putExtra("level_number", level_number);
					// Index level_number-1 is the current level; for example, level 3 reads index
					// 2.
					intent.putExtra("current_live", arrayList_live.get(level_number - 1));
					intent.putExtra("is_resume", 0);
					startActivity(intent);
					//close this activitys
					finish();
				}

				interstitialadd.mInterstitialAd.setAdListener(new AdListener(){
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						Intent intent = new Intent(Wining_Activity.this, MainGameActivity.class);
						intent.putExtra("level_number", level_number);
						intent.putExtra("current_live", arrayList_live.get(level_number - 1));
						intent.putExtra("is_resume", 0);
						startActivity(intent);
						//close this activitys
						finish();
					}
				});

			}
		});


		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next is offered only while a later level exists. With 10 levels, finishing level
				// 10 falls to the else branch. Index level_number is the next level's lives.
				if(level_number<arrayList_live.size()){
					if (interstitialadd1.mInterstitialAd.isLoaded()) {
						interstitialadd1.mInterstitialAd.show();
					} else {
						Intent intent = new Intent(Wining_Activity.this, MainGameActivity.class);
						intent.putExtra("level_number", level_number + 1);
						intent.putExtra("current_live", arrayList_live.get(level_number));
						intent.putExtra("is_resume", 0);
						startActivity(intent);
						//close this activitys
						finish();
					}

					interstitialadd1.mInterstitialAd.setAdListener(new AdListener(){
						@Override
						public void onAdClosed() {
							super.onAdClosed();
							Intent intent = new Intent(Wining_Activity.this, MainGameActivity.class);
							intent.putExtra("level_number", level_number + 1);
							intent.putExtra("current_live", arrayList_live.get(level_number));
							intent.putExtra("is_resume", 0);
							startActivity(intent);
							//close this activitys
							finish();
						}
					});

				}
				else{
					Toast.makeText(getApplication(), "অভিনন্দন আপনি সবগুলো লেভেল শেষ করেছেন", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(Wining_Activity.this, Menu_Page.class);
					startActivity(intent);

				}
			}
		});

		// Closes the helper opened above. The click listeners use only arrayList_live and do not
		// touch the database.
		myDbHelper.close();
	}

	/**
	 * Stored ratings only go up. Example: stored 2 and now 3 writes 3, but now 1 keeps 2.
	 * pre_ratings stays 0 when the level has no row.
	 */
	public void update_profile(){
		open_database();
		int pre_ratings = 0;
		Cursor c=myDbHelper.query_curser("completed_level", null, "level_no="+level_number, null, null, null, null);
		if (c.moveToFirst()){
			pre_ratings = c.getInt(1);
		}
		c.close();

		Cursor c1=myDbHelper.query_curser("completed_level", null, "level_no=(select max(level_no) from completed_level)", null, null, null, null);
		if (c1.moveToFirst()){
			completed_level = c1.getInt(0);
		}
		c1.close();

		total_levels = 0;
		Cursor c2 = myDbHelper.query_curser("levels", null, null, null, null, null, null);
		if (c2.moveToFirst()){
			do{
				total_levels = total_levels + 1;
			}while(c2.moveToNext());

		}
		c2.close();

		if (star_number > pre_ratings) {
			ContentValues values = new ContentValues();
			values.put("rating", star_number);

			myDbHelper.update("completed_level", values, "level_no=" + level_number, null);
			values.clear();
		}

		// A new level is unlocked only when the level just played is the highest unlocked one and
		// is not the last level.
		if(level_number==completed_level){
			if (level_number<total_levels) {
				// Closed first because add_new_level opens its own helper and reassigns
				// myDbHelper.
				myDbHelper.close();
				add_new_level();
			}
		}
		myDbHelper.close();
		}

	/**
	 * Keeps the values of the last `completed_level` row the cursor returns. It inserts that
	 * level_no+1 with rating 0 only if that row's rating is above 0. A pass has already written a
	 * rating of at least 1 through update_profile, while a 0-star result on an unrated level adds
	 * nothing.
	 */
	public  void add_new_level(){
		open_database();
		int rating = 0;
		int pre_level = 0;
		Cursor c = myDbHelper.query_curser("completed_level", null, null, null, null, null, null);
		if (c.moveToFirst()){
			do{
				rating = c.getInt(1);
				pre_level = c.getInt(0);
			}while(c.moveToNext());
		}
		c.close();

		if (rating > 0) {
			ContentValues values = new ContentValues();
			values.put("level_no", pre_level + 1);
			values.put("rating", 0);

			myDbHelper.insert("completed_level", values);
			values.clear();
		}

		myDbHelper.close();
	}

	/**
	 * A null where clause sets `isresume` to 0 on every `status` row, which makes Menu_Page hide
	 * resume. The loop then blanks the content of boxes 1 to 64, one update per box.
	 */
	public void reset_previous_game_state(){
		open_database();
		ContentValues values=new ContentValues();
		values.put("isresume",0);
		myDbHelper.update("status", values,null,null);
		values.clear();


		ContentValues value1=new ContentValues();
		String empty_content="";
		for(int i=1;i<=64;i++){
			value1.put("content", empty_content);
			myDbHelper.update("game_current_state", value1, "boxes_number="+i, null);
		}
		myDbHelper.close();



	}

	public void open_database(){
		myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.openDataBase();

		}catch(SQLException sqle){
			throw sqle;
		}
	}




	/**
	 * Goes back to the menu instead of the previous screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Menu_Page.class);
		startActivity(intent);
		//close this activitys
		finish();

	}

}
