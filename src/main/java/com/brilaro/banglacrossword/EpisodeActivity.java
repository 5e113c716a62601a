package com.brilaro.banglacrossword;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * Level chooser. A level is open when completed_level has a row for it, and shows its best rating
 * as stars; the others are locked.
 */
public class EpisodeActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.episode_activity);
		LinearLayout level_list = (LinearLayout) findViewById(R.id.level_list);

		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		HashMap<Integer, Integer> ratings = new HashMap<Integer, Integer>();
		Cursor c = myDbHelper.query_curser("completed_level", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				ratings.put(c.getInt(0), c.getInt(1));
			} while (c.moveToNext());
		}
		c.close();

		// Rows are in level order, so the n-th row is level n; column 2 is its lives.
		c = myDbHelper.query_curser("levels", null, null, null, null, null, null);
		int level = 0;
		while (c.moveToNext()) {
			level++;
			Button button = new Button(this);
			Integer rating = ratings.get(level);
			if (rating == null) {
				button.setText("লেভেল " + bangla_number(level) + "  (বন্ধ)");
				button.setEnabled(false);
			} else {
				button.setText("লেভেল " + bangla_number(level) + "  " + stars(rating));
				final int level_number = level;
				final int current_live = c.getInt(2);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(EpisodeActivity.this, MainGameActivity.class);
						intent.putExtra("level_number", level_number);
						intent.putExtra("current_live", current_live);
						intent.putExtra("is_resume", 0);
						startActivity(intent);
						finish();
					}
				});
			}
			level_list.addView(button);
		}
		c.close();
		myDbHelper.close();
	}

	String bangla_number(int number) {
		String s = "";
		for (char digit : String.valueOf(number).toCharArray())
			s += (char) (digit - '0' + '০');
		return s;
	}

	String stars(int rating) {
		String s = "";
		for (int i = 1; i <= 3; i++)
			s += i <= rating ? "★" : "☆";
		return s;
	}

	/**
	 * Back returns to the menu, which finished itself when it opened this screen.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, Menu_Page.class));
		finish();
	}
}
