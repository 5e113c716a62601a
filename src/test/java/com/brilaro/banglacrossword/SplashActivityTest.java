/*
 * Robolectric tests that start SplashActivity as the launcher would and run its timed startup on
 * the main looper. They check that the database copy exists with one status row, that the menu
 * opens and the splash finishes, and that saved level ratings survive a second start and a fresh
 * copy of the database.
 */
package com.brilaro.banglacrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Starts the app as the launcher does and lets the five startup ticks run. */
	static SplashActivity start_app() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 3300 ms is enough for all five startup ticks, so the menu has been started by the time
		// this returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
		return splash;
	}

	@Test
	public void startup_copies_the_database_then_opens_the_menu() {
		SplashActivity splash = start_app();

		DataBaseHelper db = new DataBaseHelper(splash);
		Cursor c = db.query_curser("status", null, null, null, null, null, null);
		// The copy brings a single status row.
		assertEquals(1, c.getCount());
		c.close();
		db.close();
		assertEquals(Menu_Page.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void a_second_start_keeps_the_progress() {
		start_app();
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		ContentValues values = new ContentValues();
		values.put("rating", 3);
		// A change made between starts must still be there after the second start, since an
		// existing file is not copied again.
		db.update("completed_level", values, "level_no=1", null);
		db.close();

		start_app();
		assertEquals("1,3;", MainGameActivityTest.query("SELECT * FROM completed_level"));
	}

	@Test
	public void ratings_of_an_older_version_are_restored_once() throws Exception {
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		db.createDataBase();
		ContentValues values = new ContentValues();
		values.put("rating", 3);
		db.update("completed_level", values, "level_no=1", null);
		// Extra rows stand for ratings reached in an older install.
		db.getWritableDatabase().execSQL("INSERT INTO completed_level VALUES (2, 2), (3, 0)");
		db.close();

		// On a device step 2 deletes the old files; here the database is deleted after step 1.
		Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("crossword.db").delete());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		// All three ratings are in the fresh copy after the startup ends.
		assertEquals("1,3;2,2;3,0;", MainGameActivityTest.query("SELECT * FROM completed_level"));

		start_app();
		// A later start leaves the same three rows, with no duplicates.
		assertEquals("1,3;2,2;3,0;", MainGameActivityTest.query("SELECT * FROM completed_level"));
	}
}
