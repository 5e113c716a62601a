/*
 * Robolectric tests that drive MainGameActivity through its fields: the cell array, the keyboard
 * keys, the lives and show-all buttons and the action bar text. Before each test the game database
 * is copied in, and query reads that file directly to check what the activity saved. open_level
 * rebuilds the activity, so a test can leave a level, open it again and compare.
 */
package com.brilaro.banglacrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainGameActivityTest {
	/**
	 * Must match the toast exactly, including its two spaces, since it is compared with equals.
	 */
	static final String SELECT_A_CELL = "যে কোনো  একটি ঘর সিলেক্ট করুন";
	Context app = RuntimeEnvironment.getApplication();
	ActivityController<MainGameActivity> controller;
	MainGameActivity game;

	/**
	 * Runs before each test so the activity finds its tables; createDataBase leaves an existing
	 * file alone.
	 */
	@Before
	public void copy_database() throws Exception {
		new DataBaseHelper(app).createDataBase();
	}

	/** Opens a level with the extras the menu, the level chooser and the result screen send. */
	void open_level(int level_number, int current_live, int is_resume) {
		Intent intent = new Intent(app, MainGameActivity.class);
		intent.putExtra("level_number", level_number);
		intent.putExtra("current_live", current_live);
		intent.putExtra("is_resume", is_resume);
		controller = Robolectric.buildActivity(MainGameActivity.class, intent).setup();
		game = controller.get();
	}

	/**
	 * Cells are indexed by their number, 1 to 64, the same range solve_level_1 walks.
	 */
	TextView cell(int number) {
		return game.TextView_box_crossword[number];
	}

	void press(int key) {
		game.btn_input_keyboard_key[key].performClick();
	}

	/**
	 * Only keys 2 to 29 are searched, because the first test shows key 1 labelled ^ and key 30
	 * labelled >. A label that is not on the page now showing fails the test.
	 */
	void type(String text) {
		for (int key = 2; key <= 29; key++)
			if (game.btn_input_keyboard_key[key].getText().toString().equals(text)) {
				press(key);
				return;
			}
		throw new AssertionError("no key " + text);
	}

	/**
	 * Blank keys leave runs of spaces, which is why callers collapse them before comparing.
	 */
	String keys() {
		String keys = "";
		for (int key = 1; key <= 30; key++)
			keys += game.btn_input_keyboard_key[key].getText() + " ";
		return keys.trim();
	}

	String hint() {
		return game.actionbar_textView.getText().toString();
	}

	/**
	 * Compares the drawable resource id that the background was built from, not the drawable
	 * object.
	 */
	int background(int number) {
		return shadowOf(cell(number).getBackground()).getCreatedFromResId();
	}

	/** The rows of a query on the game database, columns joined by "," and each row ended by ";". */
	static String query(String sql) {
		// A fresh helper reads the file the activity wrote, so only saved state is seen, not what
		// is on screen.
		Cursor c = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
		String rows = "";
		while (c.moveToNext())
			for (int i = 0; i < c.getColumnCount(); i++)
				rows += c.getString(i) + (i + 1 < c.getColumnCount() ? "," : ";");
		c.close();
		return rows;
	}

	@Test
	public void opening_a_level_shows_its_label_lives_given_and_black_cells_and_keys() {
		open_level(1, 30, 0);
		assertEquals("লেভেল ১", hint());
		assertEquals("৩০", game.btn_live.getText().toString());
		assertEquals("আ", cell(11).getText().toString());
		assertFalse(cell(11).isEnabled());
		assertEquals(R.drawable.customborder_correct, background(11));
		assertFalse(cell(1).isEnabled());
		assertEquals(R.drawable.customborder_black, background(1));
		assertEquals("", cell(12).getText().toString());
		// The first page of keys for level 1, with spaces collapsed.
		assertEquals("^ ক গু গ চ ট টি ত ধ _ ন ব বা ভা ম রু র রি ল লো < সি সু হা আ ই >", keys().replaceAll(" +", " "));
	}

	@Test
	public void choosing_a_cell_marks_its_word_and_shows_the_across_then_the_down_hint() {
		open_level(1, 30, 0);
		cell(18).performClick();
		assertEquals("মন্দের উল্টো", hint());
		assertEquals(R.drawable.customborder_selected, background(18));
		assertEquals(R.drawable.customborder_selected_row_column, background(19));
		assertEquals(R.drawable.customborder, background(26));

		// Key 10 switches direction: its label turns to "|", the down hint shows and the marked
		// word moves from the row to the column.
		press(10);
		assertEquals("|", game.btn_input_keyboard_key[10].getText().toString());
		assertEquals("একই বাবা-মায়ের ছেলে", hint());
		assertEquals(R.drawable.customborder_selected_row_column, background(26));
		assertEquals(R.drawable.customborder, background(19));
	}

	@Test
	public void keys_write_and_move_and_the_second_page_holds_the_rest() {
		open_level(1, 30, 0);
		press(2);
		assertEquals(SELECT_A_CELL, ShadowToast.getTextOfLatestToast());
		cell(18).performClick();
		type("গু");
		assertEquals("গু", cell(18).getText().toString());
		assertEquals(19, game.selected_box);
		// After typing in 18 the selection is on 19; key 30 moves it on to 22 and key 21 moves it
		// back to 19.
		press(30);
		assertEquals(22, game.selected_box);
		press(21);
		assertEquals(19, game.selected_box);

		open_level(2, 40, 0);
		// Key 1 flips between the two key pages, so a second press brings back the first page.
		press(1);
		assertEquals("^ \u09dfা অ _ < >", keys().replaceAll(" +", " "));
		press(1);
		assertTrue(keys(), keys().startsWith("^ ক খ গ"));
	}

	@Test
	public void the_lives_button_reveals_the_chosen_cell_for_one_life() {
		open_level(1, 30, 0);
		// With no cell chosen the lives button only toasts; with one chosen it writes the answer,
		// locks the cell and takes one life, 30 to 29.
		game.btn_live.performClick();
		assertEquals(SELECT_A_CELL, ShadowToast.getTextOfLatestToast());
		cell(19).performClick();
		game.btn_live.performClick();
		assertEquals("লো", cell(19).getText().toString());
		assertFalse(cell(19).isEnabled());
		assertEquals("২৯", game.btn_live.getText().toString());

		// With zero lives the button refuses and the cell stays empty.
		open_level(1, 0, 0);
		cell(19).performClick();
		game.btn_live.performClick();
		assertEquals("দুঃখিত এই লেভেল এ আপনার আর কোনো  লাইভ নাই", ShadowToast.getTextOfLatestToast());
		assertEquals("", cell(19).getText().toString());
	}

	@Test
	public void show_all_reveals_every_answer_disables_the_keys_and_is_not_resumed() {
		open_level(1, 30, 0);
		game.btn_all_show.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the work posted by the dialog button run before the cells
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("হা", cell(22).getText().toString());
		assertEquals("র", cell(63).getText().toString());
		assertFalse(game.btn_input_keyboard_key[2].isEnabled());

		controller.pause();
		// Compared with the 1,25,4,1 saved in the next test, the last column is 0 here, so this
		// game is not offered for resume.
		assertEquals("1,30,0,0;", query("SELECT * FROM status"));
	}

	@Test
	public void leaving_saves_the_game_and_resuming_restores_it() {
		open_level(1, 25, 0);
		cell(19).performClick();
		// লো fills 19 and moves the selection to 22, so ক lands on 22.
		type("লো");
		type("ক");
		controller.pause();
		assertEquals("লো;ক;", query("SELECT content FROM game_current_state WHERE boxes_number IN (19, 22)"));
		assertEquals("1,25,4,1;", query("SELECT * FROM status"));

		open_level(1, 25, 1);
		assertEquals("লো", cell(19).getText().toString());
		// A restored correct answer comes back locked, while the wrong ক stays editable.
		assertFalse(cell(19).isEnabled());
		assertEquals("ক", cell(22).getText().toString());
		assertTrue(cell(22).isEnabled());
		assertEquals("আ", cell(11).getText().toString());

		cell(23).performClick();
		type("সি");
		// Back saves as pause does; the third status column goes from 4 to 5 with one more filled
		// cell.
		game.onBackPressed();
		assertEquals("সি;", query("SELECT content FROM game_current_state WHERE boxes_number = 23"));
		assertEquals("1,25,5,1;", query("SELECT * FROM status"));
		assertEquals(Menu_Page.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	/** Fills every open cell, the first ones with the lives button, the rest with the keys. */
	Intent solve_level_1(int revealed) {
		open_level(1, 30, 0);
		// The level1 rows are in cell order, so answers[number - 1] is the answer for that cell.
		String[] answers = query("SELECT contents FROM level1").split(";");
		for (int number = 1; number <= 64; number++) {
			if (!cell(number).isEnabled())
				continue;
			cell(number).performClick();
			// The post-decrement uses lives on the first "revealed" open cells and types into the
			// rest.
			if (revealed-- > 0)
				game.btn_live.performClick();
			else
				type(answers[number - 1]);
		}
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void filling_the_last_cell_opens_the_result_with_the_rating_and_clears_the_save() {
		Intent result = solve_level_1(0);
		assertEquals(Wining_Activity.class.getName(), result.getComponent().getClassName());
		assertEquals(1, result.getIntExtra("level_number", 0));
		assertEquals(3, result.getIntExtra("ratings", 0));
		// After a win every saved cell is empty and the resume flag is 0.
		assertEquals("", query("SELECT group_concat(content, '') FROM game_current_state").replace(";", ""));
		assertEquals("0;", query("SELECT isresume FROM status"));

		// Worked ratings: 0 reveals give 3 stars, 12 give 2, 15 give 1 and 19 give 0.
		assertEquals(2, solve_level_1(12).getIntExtra("ratings", 0));
		assertEquals(1, solve_level_1(15).getIntExtra("ratings", 0));
		assertEquals(0, solve_level_1(19).getIntExtra("ratings", 0));
	}
}
