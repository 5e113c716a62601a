/*
 * Called on each launch, app_launched bumps a counter and keeps the first-launch time in the
 * private "apprater" preferences. When both limits are reached it passes its own editor to
 * show_rate_dialog, so the rate and "no thanks" buttons write the stop flag through that same
 * editor.
 */
package com.brilaro.banglacrossword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the launches and, once both LAUNCHES_UNTIL_PROMPT launches and DAYS_UNTIL_PROMPT days
 * since the first launch have passed, asks the player to rate the game. "Later" asks again on a
 * later launch; rating or "no thanks" stops the asking.
 */
public class AppRater {
	static final String APP_PNAME = "com.brilaro.banglacrossword";
	static final int DAYS_UNTIL_PROMPT = 3;
	static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once the flag is set the method returns before counting, so the launch counter stops
		// growing from then on.
		if (prefs.getBoolean("dontshowagain", false))
			return;

		SharedPreferences.Editor editor = prefs.edit();
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		long date_firstlaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no first launch was stored yet; the time of this launch is kept and reused on
		// every later launch.
		if (date_firstlaunch == 0) {
			date_firstlaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstlaunch);
		}
		editor.commit();

		// The 24L keeps the product in long arithmetic; three days come to 259200000 ms. For
		// example, the seventh launch prompts only if it comes at least three days after the
		// first.
		if (launch_count >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis()
				>= date_firstlaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
			show_rate_dialog(context, editor);
	}

	static void show_rate_dialog(final Context context, final SharedPreferences.Editor editor) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("রেটিং দিন");
		builder.setMessage("খেলাটি ভালো লাগলে একটু সময় নিয়ে রেটিং দিন। ধন্যবাদ!");
		builder.setPositiveButton("রেটিং দিন", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				editor.putBoolean("dontshowagain", true).commit();
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + APP_PNAME)));
			}
		});
		// A null listener only closes the dialog, so nothing is stored and the same check runs
		// again on the next launch.
		builder.setNeutralButton("পরে", null);
		builder.setNegativeButton("না, ধন্যবাদ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				editor.putBoolean("dontshowagain", true).commit();
			}
		});
		builder.create().show();
	}
}
