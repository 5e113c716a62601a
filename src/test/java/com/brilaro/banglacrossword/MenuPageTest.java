/*
 * Robolectric tests for the menu and the screens it opens: resume, the level chooser, about, help,
 * more apps, exit and the rate prompt. Each test starts from the copied game database. Starts are
 * checked through the next started intent and its extras, and dialogs through the latest shadow
 * dialog.
 */
package com.brilaro.banglacrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuPageTest {
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void copy_database() throws Exception {
		new DataBaseHelper(app).createDataBase();
	}

	static View view_with_text(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Finds views by their shown text and takes the first one; the test fails if none matches.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	static Intent started(Activity activity, Class<?> expected) {
		// Takes the next started intent from the queue, so each call consumes one start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Checks that the game screen was started on the level with these lives and resume flag. */
	static void assert_game_started(Activity from, int level_number, int current_live, int is_resume) {
		Intent intent = started(from, MainGameActivity.class);
		assertEquals(level_number, intent.getIntExtra("level_number", 0));
		assertEquals(current_live, intent.getIntExtra("current_live", 0));
		// A default of -1 tells a missing is_resume apart from an explicit 0.
		assertEquals(is_resume, intent.getIntExtra("is_resume", -1));
	}

	/** Clicks a button of the dialog shown last and lets its message run. */
	static void click_dialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Dialog button handlers post their work, so the main looper is idled before any check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Menu_Page open_menu() {
		return Robolectric.buildActivity(Menu_Page.class).setup().get();
	}

	@Test
	public void resume_shows_only_for_a_saved_game_and_opens_it() {
		// On the stock database the resume row is not even in the layout.
		assertNull(open_menu().findViewById(R.id.layout_resume));

		DataBaseHelper db = new DataBaseHelper(app);
		ContentValues values = new ContentValues();
		values.put("current_level", 2);
		values.put("current_live", 17);
		values.put("isresume", 1);
		// A null where clause updates every row of status, which holds a single row.
		db.update("status", values, null, null);
		db.close();

		Menu_Page menu = open_menu();
		((ViewGroup) menu.findViewById(R.id.layout_resume)).getChildAt(0).performClick();
		assert_game_started(menu, 2, 17, 1);
		// The menu finishes itself when it opens a game, which is why the other screens restart it
		// on back.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void new_game_opens_the_level_chooser_where_only_open_levels_start() {
		Menu_Page menu = open_menu();
		view_with_text(menu, "নতুন খেলা").performClick();
		started(menu, EpisodeActivity.class);

		EpisodeActivity episodes = Robolectric.buildActivity(EpisodeActivity.class).setup().get();
		ViewGroup list = (ViewGroup) episodes.findViewById(R.id.level_list);
		// The stock database has two levels, so the chooser shows two buttons.
		assertEquals(2, list.getChildCount());
		// Level 2 has no completed_level row, so its button is disabled and the click starts
		// nothing.
		list.getChildAt(1).performClick();
		assertNull(shadowOf(episodes).getNextStartedActivity());

		list.getChildAt(0).performClick();
		// Level 1 starts fresh with the lives from its row in levels, 30.
		assert_game_started(episodes, 1, 30, 0);
	}

	@Test
	public void about_and_help_open_and_go_back_to_the_menu() {
		Menu_Page menu = open_menu();
		view_with_text(menu, "আমাদের সম্পর্কে").performClick();
		started(menu, About_Activity.class);
		About_Activity about = Robolectric.buildActivity(About_Activity.class).setup().get();
		String text = ((TextView) about.findViewById(R.id.page_text)).getText().toString();
		// The about text must hold the app name, the version name and the maker.
		assertTrue(text, text.contains("বাংলা শব্দজট") && text.contains("1.0") && text.contains("Sample Apps Co"));
		about.onBackPressed();
		started(about, Menu_Page.class);

		menu = open_menu();
		view_with_text(menu, "সাহায্য").performClick();
		started(menu, HelpActivity.class);
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.onBackPressed();
		started(help, Menu_Page.class);
	}

	@Test
	public void more_apps_searches_the_store_only_with_a_network() {
		Menu_Page menu = open_menu();
		view_with_text(menu, "আরও অ্যাপস").performClick();
		assertEquals("market://search?q=pub:Sample Apps Co", shadowOf(menu).getNextStartedActivity().getDataString());

		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network the store is not opened and a toast asks for a connection.
		shadowOf(manager).setActiveNetworkInfo(null);
		view_with_text(menu, "আরও অ্যাপস").performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals("ইন্টারনেট কানেক্টিভিটি অন করে নিন", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exit_and_back_ask_before_leaving() {
		Menu_Page menu = open_menu();
		view_with_text(menu, "বাহির").performClick();
		// The negative button keeps the menu open; only the positive one finishes it.
		click_dialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		assertEquals("আপনি কি খেলা থেকে বের হবেন?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click_dialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	/**
	 * Presets the counter and the first-launch time, opens the menu and returns the rate dialog
	 * only if a new one appeared.
	 */
	AlertDialog rate_dialog_at_launch(long launches_before, long days_since_first) {
		app.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("launch_count", launches_before)
				.putLong("date_firstlaunch", System.currentTimeMillis() - days_since_first * 24 * 3600 * 1000).commit();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		open_menu();
		AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog is compared by identity, so one left from an earlier call does not count as
		// new.
		return after == before ? null : after;
	}

	@Test
	public void rate_prompt_comes_after_enough_launches_and_days_until_no_thanks() {
		// Five launches before plus this one make six, under the seven needed, so there is no
		// prompt even after four days.
		assertNull(rate_dialog_at_launch(AppRater.LAUNCHES_UNTIL_PROMPT - 2, AppRater.DAYS_UNTIL_PROMPT + 1));
		// The seventh launch after only two days is still too early.
		assertNull(rate_dialog_at_launch(AppRater.LAUNCHES_UNTIL_PROMPT - 1, AppRater.DAYS_UNTIL_PROMPT - 1));
		assertNotNull(rate_dialog_at_launch(AppRater.LAUNCHES_UNTIL_PROMPT - 1, AppRater.DAYS_UNTIL_PROMPT + 1));
		// "Later" stores nothing, so the next qualifying launch asks again.
		click_dialog(DialogInterface.BUTTON_NEUTRAL);
		assertNotNull(rate_dialog_at_launch(AppRater.LAUNCHES_UNTIL_PROMPT, AppRater.DAYS_UNTIL_PROMPT + 1));

		click_dialog(DialogInterface.BUTTON_NEGATIVE);
		// "No thanks" set the flag, so even a qualifying launch stays silent.
		assertNull(rate_dialog_at_launch(AppRater.LAUNCHES_UNTIL_PROMPT, AppRater.DAYS_UNTIL_PROMPT + 1));
	}
}
