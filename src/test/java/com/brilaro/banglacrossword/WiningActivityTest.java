/*
 * Robolectric tests for Wining_Activity, opened with the level number and rating that a win sends.
 * Each test starts from a copied database with a saved game, so a test can see the save being
 * cleared. The checks cover the stored best rating, the opening of the next level, the star
 * animation and the retry, next and back paths.
 */
package com.brilaro.banglacrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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

	@Before
	public void copy_database_with_a_saved_game() throws Exception {
		DataBaseHelper db = new DataBaseHelper(app);
		db.createDataBase();
		// Setting the resume flag and filling every cell gives the screen a save to clear.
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

	int star(Wining_Activity screen, int id) {
		// A star's state is read from the resource id of its drawable.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void a_win_keeps_the_best_rating_opens_the_next_level_clears_the_save_and_turns_the_stars() {
		Wining_Activity screen = result(1, 2);
		// Rating 2 is stored for level 1, and level 2 gets a row with 0, which is what opens it in
		// the chooser.
		assertEquals("1,2;2,0;", MainGameActivityTest.query("SELECT * FROM completed_level"));
		assertEquals("0;", MainGameActivityTest.query("SELECT isresume FROM status"));
		assertEquals("", MainGameActivityTest.query("SELECT content FROM game_current_state WHERE content != ''"));

		// Eight steps of 150 ms let the animation finish: two filled stars for rating 2, then an
		// empty one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150 * 8));
		assertEquals(R.drawable.white5, star(screen, R.id.imageView1));
		assertEquals(R.drawable.white5, star(screen, R.id.imageView2));
		assertEquals(R.drawable.star_empty, star(screen, R.id.imageView3));

		result(1, 1);
		result(1, 3);
		// A lower rating of 1 does not replace the stored 2, but 3 does.
		assertEquals("1,3;2,0;", MainGameActivityTest.query("SELECT * FROM completed_level"));
	}

	@Test
	public void retry_replays_the_level_with_its_full_lives() {
		Wining_Activity screen = result(1, 1);
		screen.findViewById(R.id.button_retry).performClick();
		// Retry restarts level 1 fresh with its full 30 lives.
		MenuPageTest.assert_game_started(screen, 1, 30, 0);
		// a shown ad replays the level when it is closed
		screen.interstitialadd.mInterstitialAd.getAdListener().onAdClosed();
		MenuPageTest.assert_game_started(screen, 1, 30, 0);
	}

	@Test
	public void next_starts_the_next_level_and_after_the_last_one_returns_to_the_menu() {
		Wining_Activity screen = result(1, 3);
		screen.findViewById(R.id.button_next).performClick();
		// Next opens level 2 with its own 40 lives.
		MenuPageTest.assert_game_started(screen, 2, 40, 0);

		screen = result(2, 3);
		screen.findViewById(R.id.button_next).performClick();
		// Level 2 is the last level here, so next toasts and goes back to the menu instead.
		assertEquals("অভিনন্দন আপনি সবগুলো লেভেল শেষ করেছেন", ShadowToast.getTextOfLatestToast());
		assertEquals("1,3;2,3;", MainGameActivityTest.query("SELECT * FROM completed_level"));
		assertEquals(Menu_Page.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rating_0_says_oh_hides_next_and_opens_no_level() {
		Wining_Activity screen = result(1, 0);
		assertEquals("ওহ!", ((TextView) screen.findViewById(R.id.textView_title)).getText().toString());
		// With rating 0 the next view is missing from the screen, and no row is added for level 2.
		assertNull(screen.findViewById(R.id.next));
		assertEquals("1,0;", MainGameActivityTest.query("SELECT * FROM completed_level"));
	}

	@Test
	public void back_opens_the_menu() {
		Wining_Activity screen = result(1, 3);
		screen.onBackPressed();
		assertEquals(Menu_Page.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
