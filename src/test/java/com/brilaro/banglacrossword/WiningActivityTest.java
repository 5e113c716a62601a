package com.brilaro.banglacrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WiningActivityTest {
	Context app = RuntimeEnvironment.getApplication();
	DataBaseHelper db;

	@Before
	public void copy_database_with_a_saved_game() throws Exception {
		db = new DataBaseHelper(app);
		db.createDataBase();
		db.getWritableDatabase().execSQL("UPDATE status SET isresume = 1");
		db.getWritableDatabase().execSQL("UPDATE game_current_state SET content = 'ক'");
	}

	/** Opens the result screen with the extras MainGameActivity sends on a win. */
	Wining_Activity result(int level_number, int ratings) {
		Intent intent = new Intent(app, Wining_Activity.class);
		intent.putExtra("level_number", level_number);
		intent.putExtra("ratings", ratings);
		return Robolectric.buildActivity(Wining_Activity.class, intent).setup().get();
	}

	String query(String sql) {
		Cursor c = db.getReadableDatabase().rawQuery(sql, null);
		String rows = "";
		while (c.moveToNext())
			rows += c.getString(0) + ";";
		c.close();
		return rows;
	}

	int star(Wining_Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void a_win_keeps_the_best_rating_opens_the_next_level_clears_the_save_and_turns_the_stars() {
		Wining_Activity screen = result(1, 2);
		assertEquals("1,2;2,0;", query("SELECT level_no || ',' || rating FROM completed_level"));
		assertEquals("0;", query("SELECT isresume FROM status"));
		assertEquals("", query("SELECT content FROM game_current_state WHERE content != ''"));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150 * 8));
		assertEquals(R.drawable.white5, star(screen, R.id.imageView1));
		assertEquals(R.drawable.white5, star(screen, R.id.imageView2));
		assertEquals(R.drawable.star_empty, star(screen, R.id.imageView3));

		result(1, 1);
		result(1, 3);
		assertEquals("1,3;2,0;", query("SELECT level_no || ',' || rating FROM completed_level"));
	}

	static void assert_starts_level(Wining_Activity screen, int level_number, int current_live) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainGameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(level_number, intent.getIntExtra("level_number", 0));
		assertEquals(current_live, intent.getIntExtra("current_live", 0));
		assertEquals(0, intent.getIntExtra("is_resume", -1));
	}

	@Test
	public void retry_replays_the_level_with_its_full_lives() {
		Wining_Activity screen = result(1, 1);
		screen.findViewById(R.id.button_retry).performClick();
		assert_starts_level(screen, 1, 30);
	}

	@Test
	public void next_starts_the_next_level_and_after_the_last_one_returns_to_the_menu() {
		Wining_Activity screen = result(1, 3);
		screen.findViewById(R.id.button_next).performClick();
		assert_starts_level(screen, 2, 40);

		screen = result(2, 3);
		screen.findViewById(R.id.button_next).performClick();
		assertEquals("অভিনন্দন আপনি সবগুলো লেভেল শেষ করেছেন", ShadowToast.getTextOfLatestToast());
		assertEquals("1,3;2,3;", query("SELECT level_no || ',' || rating FROM completed_level"));
		assertEquals(Menu_Page.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rating_0_says_oh_hides_next_and_opens_no_level() {
		Wining_Activity screen = result(1, 0);
		assertEquals("ওহ!", ((TextView) screen.findViewById(R.id.textView_title)).getText().toString());
		assertNull(screen.findViewById(R.id.next));
		assertEquals("1,0;", query("SELECT level_no || ',' || rating FROM completed_level"));
	}

	@Test
	public void back_opens_the_menu() {
		Wining_Activity screen = result(1, 3);
		screen.onBackPressed();
		assertEquals(Menu_Page.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
