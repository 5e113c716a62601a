package com.brilaro.banglacrossword;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Runs a five-step startup, one step per tick. The steps are: copy the database, read the old
 * ratings, delete the old files, copy again, then restore the ratings. The menu opens after that.
 */
public class SplashActivity extends ActionBarActivity{
	private static int SPLASH_TIME_OUT = 100;
	private Animation animBounce,animSideDown,animshake;
	private ImageView imgPoster;
	private TextView tv_splash_name;





	DataBaseHelper myDbHelper;
	String DB_PATH=null;
	ArrayList<Integer> level_no, rating;
	SharedPreferences prefs;
	/**
	 * Selects the startup step: ticks 0 to 4 each run one step.
	 */
	int counter=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		getSupportActionBar().hide();
		//  initializing views
		imgPoster=(ImageView)findViewById(R.id.imgLogo);
		tv_splash_name=(TextView) findViewById(R.id.splash_text1);

		level_no = new ArrayList<Integer>();
		rating = new ArrayList<Integer>();


		prefs= PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);//for data insertation in database of previous rating from previous version

		// load the animation
		this.animSideDown = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
		this.animBounce = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.title_text_bounce);
		this.animshake = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);

		//now start the animation on the Image and Text
		imgPoster.setVisibility(View.VISIBLE);
		imgPoster.startAnimation(animSideDown);
		tv_splash_name.setVisibility(View.VISIBLE);
		tv_splash_name.startAnimation(animBounce);




		final Handler handler = new Handler();
		Handler h = new Handler();

		// The first tick comes after 100 ms and each later one after 800 ms. The menu therefore
		// opens after roughly 100 + 4 × 800 = 3300 ms plus the time the work takes.
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				//copying database for first time in the device
				if (counter==0){
					copydatabase_from_assets();
				}
				//backup data for old users
				if (counter==1){
					open_database();
					// Column 0 is level_no and column 1 is rating. Both lists keep the rows in the
					// order they are read.
					Cursor c=myDbHelper.query_curser("completed_level", null, null, null, null, null, null);

					if(c!=null && c.moveToFirst()){
						do{
							level_no.add(c.getInt(0));
							rating.add(c.getInt(1));
						}while(c.moveToNext());
					}

					c.close();
					myDbHelper.close();
				}
				//first removing the previous database installed in previous version and then copying all database from assets
				else if (counter==2){
					delete_database_if_exist_previous_version();
				}
				else if (counter==3){
					copydatabase_from_assets();
				}
				else if (counter==4){
					// This flag makes the restore run once per install. It is set even when
					// nothing was restored.
					if(!prefs.getBoolean("FIRST_TIME_DATA_INSERT10", false)) {

						open_database();

						// This needs at least two saved rows. The first rating updates the
						// existing level_no=1 row and the rest are inserted. For example, with
						// three saved rows, level 1 is updated and two rows are inserted.
						if(level_no.size()>1){
							ContentValues values = new ContentValues();
							values.put("rating",rating.get(0));
							myDbHelper.update("completed_level", values, "level_no=1", null);
							values.clear();

							// The same keys are overwritten on each pass, so every insert carries
							// only the current row.
							ContentValues value = new ContentValues();
							for(int i=1;i< level_no.size();i++){
								value.put("level_no",level_no.get(i));
								value.put("rating",rating.get(i));
								myDbHelper.insert("completed_level", value);
							}
							value.clear();
						}

						//writting that this is OK, it has done now.
						SharedPreferences.Editor spe = prefs.edit();
						spe.putBoolean("FIRST_TIME_DATA_INSERT10", true);
						spe.commit();
					}
				}

				counter++;
				if(counter<=4){
					handler.postDelayed(this, 800);
				}else{
					/* Create an Intent that will start the Menu-Activity. */
					Intent mainIntent = new Intent(SplashActivity.this,Menu_Page.class);
					copydatabase_from_assets();
					SplashActivity.this.startActivity(mainIntent);
					SplashActivity.this.finish();
				}

			}
		}, SPLASH_TIME_OUT);
	}


	/**
	 * Directories are walked but not removed themselves; only plain files are deleted.
	 */
	void delete_previous_database(File file) throws IOException {

		if (file.isDirectory()) {
			for (File child : file.listFiles()){
				delete_previous_database(child);
			}
		}
		else if (!file.delete())
			new FileNotFoundException("Failed to delete file: " + file);
	}


	/**
	 * Runs once per install, guarded by FIRST_TIME10. Files are deleted only when versionCode is
	 * at least 9 and the folder exists. If the package lookup fails, versionCode stays 0 and
	 * nothing is deleted, but the flag is still set.
	 */
	public void delete_database_if_exist_previous_version(){
		//first of all checking for Database is exist in previous version and delete that for next databasse installation
		DB_PATH = "/data/data/" + getPackageName() + "/";//defining folder location
		File file=new File(DB_PATH);
		//delete previous database




		if(!prefs.getBoolean("FIRST_TIME10", false)) {
			int versionCode=0;
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				versionCode = pInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			try {
				// delete the files inside the folder (db will be inside it)
				if(versionCode>=9&&file.exists()==true){
					delete_previous_database(file);
				}

			} catch(IOException e) {
				e.printStackTrace();
			}

			SharedPreferences.Editor spe = prefs.edit();
			spe.putBoolean("FIRST_TIME10", true);
			spe.commit();//writed it's OK. OK, it has done now.
		}
	}



	public void copydatabase_from_assets(){
		//copying database from assets folder
		myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// A failed copy is turned into an Error, which stops the app rather than going on
			// without a database.
			throw new Error("Unable to create database");
		}
		myDbHelper.close();
	}




	/**
	 * Each call replaces the field with a new helper, and the caller must close it.
	 */
	public void open_database(){
		myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.openDataBase();

		}catch(SQLException sqle){
			throw sqle;
		}
	}

}
