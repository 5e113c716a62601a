/*
 * Runs one level of a Bengali crossword on an 8x8 grid of cells numbered 1 to 64 row by row, where
 * contentarray holds each cell's answer ("b" marks a black cell) and hintsarray holds an
 * across/down hint pair. onCreate builds the screen in a fixed order: views must exist before the
 * level rows are loaded into them, and the distinct key list must be built before the first
 * keyboard page is filled. Tapping a cell highlights its row or column word and shows the matching
 * hint; key 10 holds the current direction. Letter keys and the life button fill cells and call
 * check_correct, which opens the winning screen once every letter matches. Progress is written to
 * the game_current_state and status tables on pause and on back.
 */
package com.brilaro.banglacrossword;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class MainGameActivity extends ActionBarActivity {

	/**
	 * Indexed 1 to 64 by cell number; index 0 is never filled.
	 */
	TextView TextView_box_crossword[];
	/**
	 * Indexed 1 to 30. Keys 1, 10, 21 and 30 are controls (page, direction, back, forward) and the
	 * other 26 show letters.
	 */
	Button btn_input_keyboard_key[];
	DisplayMetrics metrics;
	Button btn_live;
	LinearLayout btn_layout, actionbar_textview_layout;
	TextView actionbar_textView;// this is for displying the hints of the
								// selected box
	View mCustomView;// this is also for showing the hints
	Button btn_all_show;
	String contentarray[];// for storing the givan content of each block
	String hintsarray[];// for storing all the hints string of each
						// block
	Cursor c = null;
	/**
	 * key_serial is the number of ordered key contents, key_number is the last content index the
	 * current keyboard page can reach, and keyboard_page is that page.
	 */
	int key_serial = 0, key_number = 26, keyboard_page = 1, is_resume = 0,
			level_number = 1, total_live, serial = 0, correct_letter = 0,
			current_live = 30, total_letter = 0;

	/**
	 * device_width is the screen width in pixels, used to size cells, keys and the hint area.
	 */
	int iterat, device_width, disticnt_letter_count;
	String[] currentcontent;// this array content of all saved cells
	ArrayList<String> distinct_contents;
	ArrayList<String> sequential_contentarray;
	/**
	 * Runs parallel to distinct_contents, with 1 marking an entry already placed in
	 * sequential_contentarray.
	 */
	ArrayList<Integer> flag_check;
	// this array used for symbols for showing in the live button
	String box_number[] = { "০", "১", "২", "৩", "৪", "৫", "৬", "৭", "৮", "৯",
			"১০", "১১", "১২", "১৩", "১৪", "১৫", "১৬", "১৭", "১৮", "১৯", "২০",
			"২১", "২২", "২৩", "২৪", "২৫", "২৬", "২৭", "২৮", "২৯", "৩০", "৩১",
			"৩২", "৩৩", "৩৪", "৩৫", "৩৬", "৩৭", "৩৮", "৩৯", "৪০", "৪১", "৪২",
			"৪৩", "৪৪", "৪৫", "৪৬", "৪৭", "৪৮", "৪৯", "৫০", "৫১", "৫২", "৫৩",
			"৫৪", "৫৫", "৫৬", "৫৭", "৫৮", "৫৯", "৬০", "৬১", "৬২", "৬৩", "৬৪",
			"৬৫", "৬৬", "৬৭", "৬৮", "৬৯", "৭০", "৭১", "৭২", "৭৩", "৭৪", "৭৫",
			"৭৬", "৭৭", "৭৮", "৭৯", "৮০" };
	// this letter array contain the letters supported by this app
	String letter[] = { "ক", "খ", "গ", "ঘ", "ঙ", "চ", "ছ", "জ", "ঝ", "ঞ", "ট",
			"ঠ", "ড", "ঢ", "ণ", "ত", "থ", "দ", "ধ", "ন", "প", "ফ", "ব", "ভ",
			"ম", "য", "র", "ল", "শ", "ষ", "স", "হ", "\u09dc", "\u09dd", "\u09df", "ৎ",
			"অ", "আ", "ই", "ঈ", "উ", "ঊ", "ঋ", "এ", "ঐ", "ও", "ঔ", "ং", };

	/**
	 * selected_box is the selected cell number, with 0 meaning none; horigental_vertical mirrors
	 * the direction key, 0 for across and 1 for down.
	 */
	int selected_box = 0, word_length_horigental = 0, word_length_vertical = 0,
			horigental_vertical = 0;

	DataBaseHelper myDbHelper;
	/**
	 * Becomes 1 after the first cell tap has resized the hint area, so the resize runs once.
	 */
	int flag_check_actionbar_hieght = 0;

	/**
	 * When set, the pause and back handlers save isresume as 0.
	 */
	int all_show_flag = 0;// if this flag is 1.then the game will be restert

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		add_bannarADD();
		getIntent_from_main();
		draw_crossword_and_key_board();
		draw_custom_action_bar();
		open_database();
		initialize_boxes();
		sequentiate_content_array();
		intiate_keyboard(keyboard_page);
		all_action();
		myDbHelper.close();

	}

	public void add_bannarADD() {
		// ads
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public void draw_custom_action_bar() {

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView Level_number = (TextView) mCustomView
				.findViewById(R.id.show_number);
		Level_number.setText("লেভেল " + box_number[level_number]);
		btn_live = (Button) mCustomView.findViewById(R.id.button_mlive);
		btn_layout = (LinearLayout) mCustomView
				.findViewById(R.id.actionbar_button);
		actionbar_textview_layout = (LinearLayout) mCustomView
				.findViewById(R.id.actionbar_text);
		btn_all_show = (Button) mCustomView.findViewById(R.id.button_all_show);
		actionbar_textView = (TextView) mCustomView
				.findViewById(R.id.show_number);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

	}

	public void getIntent_from_main() {
		Bundle extras = getIntent().getExtras();
		is_resume = extras.getInt("is_resume");
		level_number = extras.getInt("level_number");
		current_live = extras.getInt("current_live");
	}

	/**
	 * Clears the old highlight from every non-black cell, marks the chosen cell, then highlights
	 * its word in the direction shown on key 10 ("_" for across, "|" for down).
	 */
	public void initiateSelection(int buttonpress) {
		// when a cell is selected , reset all the cell background to default
		for (int i = 1; i <= 64; i++) {
			if (contentarray[i] != "b")
				reset_box_color(i);
		}
		TextView_box_crossword[buttonpress]
				.setBackgroundResource(R.drawable.customborder_selected);

		if (btn_input_keyboard_key[10].getText().equals("_"))
			word_horigental(buttonpress);
		else
			word_vertical(buttonpress);
	}

	/**
	 * Solved cells are also disabled here, so the navigation methods skip them and taps on them
	 * are ignored.
	 */
	public void reset_box_color(int number) {
		// this method will reset the background of cell on the basis of
		// previous status
		if (TextView_box_crossword[number].getText().equals(
				contentarray[number])) {
			TextView_box_crossword[number]
					.setBackgroundResource(R.drawable.customborder_correct);
			TextView_box_crossword[number].setEnabled(false);
		} else
			TextView_box_crossword[number]
					.setBackgroundResource(R.drawable.customborder);
	}

	/**
	 * Returns the first "/" token for flag 0 and the last token for any other flag, since every
	 * later token overwrites s2. For "A/B" that gives A or B. StringTokenizer skips empty tokens,
	 * so "/B" yields B for both flags, and with only one token the flag 1 result is "".
	 */
	public String spilt_hints(String s, int flag) {
		// for each cell two hints will display depanding on the horizontal and
		// vertical,these two hints will send input by devide them by"/" and
		// this function will return each hints on the basis of flag;
		String s1, s2;
		s1 = s2 = "";
		StringTokenizer st = new StringTokenizer(s, "/");
		int f = 0;
		while (st.hasMoreElements()) {
			if (f == 0) {
				s1 = st.nextElement().toString();
				f = 1;
			}

			else {
				s2 = st.nextElement().toString();
			}
		}
		if (flag == 0)
			return s1;
		else
			return s2;
	}

	public void word_horigental(int last_selected) {
		int start = 0;
		String s = "";
		word_length_horigental = 0;
		// First cell of the selected cell's row; for cell 19, (18 / 8) * 8 + 1 = 17, so the row is
		// cells 17 to 24.
		start = (((last_selected - 1) / 8) * 8) + 1;
		int current = last_selected;
		// Walks left from the selected cell to the row start or a black cell, counting cells and
		// picking up across hints. Hints whose across part is "b" are ignored.
		while (current >= start && contentarray[current] != "b") {
			word_length_horigental++;
			// for the selected box background turn to another
			if (current != last_selected)
				TextView_box_crossword[current]
						.setBackgroundResource(R.drawable.customborder_selected_row_column);
			if (!hintsarray[current].equals("b")) {
				String temp = spilt_hints(hintsarray[current], 0);
				if (!temp.equals("b"))
					s = temp;
			}
			current--;
		}
		// Walks right to the row end (start + 7) or a black cell. The hint shown is the last one
		// found, so a hint to the right of the selection wins over one to the left.
		current = last_selected + 1;
		while (current <= (start + 7) && contentarray[current] != "b") {
			word_length_horigental++;

			// after selection a cell , all other selected cell will be turn to
			// another background
			TextView_box_crossword[current]
					.setBackgroundResource(R.drawable.customborder_selected_row_column);
			if (!hintsarray[current].equals("b")) {
				String temp = spilt_hints(hintsarray[current], 0);
				if (!temp.equals("b"))
					s = temp;
			}
			current++;
		}
		actionbar_textView.setText(s);

	}

	public void word_vertical(int last_selected) {
		int start = 0;
		int start_temp = 0;
		String s = "";
		word_length_vertical = 0;
		start = (((last_selected - 1) / 8) * 8) + 1;
		// start_temp is the column number 1 to 8; for cell 19, 19 - 17 + 1 = 3, so the column is
		// cells 3, 11, 19 and so on down to 59.
		start_temp = last_selected - start + 1;
		int current = last_selected;
		// Walks up the column in steps of 8 until the top row or a black cell, collecting the down
		// part of each hint.
		while (current >= start_temp && contentarray[current] != "b") {
			word_length_vertical++;

			if (current != last_selected)
				TextView_box_crossword[current]
						.setBackgroundResource(R.drawable.customborder_selected_row_column);

			if (!hintsarray[current].equals("b")) {
				String temp = spilt_hints(hintsarray[current], 1);
				if (!temp.equals("b"))
					s = temp;
			}
			current = current - 8;
		}
		current = last_selected + 8;
		// The bottom cell of the column is start_temp + 56, for example 3 + 56 = 59.
		while (current <= (start_temp + 56)
				&& contentarray[current] != "b") {
			word_length_vertical++;
			// for the selected box background turn to another
			TextView_box_crossword[current]
					.setBackgroundResource(R.drawable.customborder_selected_row_column);
			if (!hintsarray[current].equals("b")) {
				String temp = spilt_hints(hintsarray[current], 1);
				if (!temp.equals("b"))
					s = temp;
			}
			current = current + 8;
		}
		actionbar_textView.setText(s);
	}

	/**
	 * Moves right to the next non-black, enabled cell, continuing onto later rows if needed; if
	 * none is found up to 64 the selection stays where it was. Callers only call this while
	 * selected_box is below 64, which keeps the first array read inside the 65-slot arrays.
	 */
	public void next_selected_horigental() {
		int old_selected = selected_box;
		selected_box++;
		if (contentarray[selected_box] != "b" && selected_box <= 64
				&& TextView_box_crossword[selected_box].isEnabled())
		{
			initiateSelection(selected_box);
		} else {

			while (selected_box < 64 && (contentarray[selected_box] == "b"
					|| !TextView_box_crossword[selected_box].isEnabled()))
				selected_box++;

			if (selected_box <= 64
					&& TextView_box_crossword[selected_box].isEnabled())
				initiateSelection(selected_box);
			else
				selected_box = old_selected;
		}
	}

	/**
	 * Moves down the same column to the next non-black, enabled cell, jumping in steps of 8.
	 * Callers only call this while selected_box is at most 56, so the first index is at most 64.
	 * For cell 50, if 58 is black the next step is 66, past the grid, so the selection goes back
	 * to 50.
	 */
	public void next_selected_vertical() {
		int old_selected = selected_box;
		selected_box = selected_box + 8;
		if (contentarray[selected_box] != "b" && selected_box <= 64
				&& TextView_box_crossword[selected_box].isEnabled())
		{
			initiateSelection(selected_box);
		} else {
			if (selected_box <= 64) {
				boolean found = false;
				while (selected_box <= 64) {
					if (contentarray[selected_box] != "b"
							&& TextView_box_crossword[selected_box].isEnabled()) {
						found = true;
						break;
					} else
						selected_box = selected_box + 8;
				}

				if (selected_box <= 64
						&& found && TextView_box_crossword[selected_box].isEnabled())
					initiateSelection(selected_box);
				else
					selected_box = old_selected;

			}

		}
	}

	/**
	 * Mirror of next_selected_horigental going left and onto earlier rows; callers only call it
	 * while selected_box is above 1.
	 */
	public void previous_selected_horigental() {
		int old_selected = selected_box;
		selected_box--;
		if (contentarray[selected_box] != "b" && selected_box >= 1
				&& TextView_box_crossword[selected_box].isEnabled())
		{
			initiateSelection(selected_box);
		} else {
			while (selected_box > 1 && (contentarray[selected_box] == "b"
					|| !TextView_box_crossword[selected_box].isEnabled()))
				selected_box--;

			if (selected_box >= 1
					&& TextView_box_crossword[selected_box].isEnabled())
				initiateSelection(selected_box);
			else
				selected_box = old_selected;

		}

	}

	/**
	 * Moves up the column in steps of 8. The bound is tested first here because subtracting 8 from
	 * a cell in the top row gives a number below 1.
	 */
	public void previous_selected_vertical() {
		int old_selected = selected_box;
		selected_box = selected_box - 8;
		if (selected_box >= 1 && contentarray[selected_box] != "b"
				&& TextView_box_crossword[selected_box].isEnabled())
		{
			initiateSelection(selected_box);
		} else {
			if (selected_box >= 1) {

				boolean found = false;
				while (selected_box >= 1) {
					if (contentarray[selected_box] != "b"
							&& TextView_box_crossword[selected_box].isEnabled()) {
						found = true;
						break;
					} else
						selected_box = selected_box - 8;
				}

				if (selected_box >= 1 && found
						&& TextView_box_crossword[selected_box].isEnabled())
					initiateSelection(selected_box);
				else
					selected_box = old_selected;

			} else
				selected_box = old_selected;

		}

	}

	/**
	 * Fills the selected cell with its answer and disables it; used when a life is spent to reveal
	 * a cell.
	 */
	public void textview_text_changed() {
		TextView_box_crossword[selected_box].setText(contentarray[selected_box]);
		TextView_box_crossword[selected_box].setEnabled(false); // here the
																// TextView will
																// be locked;
	}

	/**
	 * Clears the resume flag and blanks the saved text of all 64 cells once the level is won, so
	 * the next start does not resume a finished level.
	 */
	public void reset_previous_game_state() {
		ContentValues cv = new ContentValues();
		cv.put("isresume", 0);
		myDbHelper.update("status", cv, null, null);
		cv.clear();
		cv = new ContentValues();
		for (int i = 1; i <= 64; i++) {
			cv.put("content", "");
			myDbHelper.update("game_current_state", cv,
					"boxes_number" + "=" + i, null);
		}
	}

	/**
	 * Counts cells whose text equals their answer and marks them solved. Pre-given cells count
	 * too, since total_letter includes them.
	 */
	public void check_correct() {
		correct_letter = 0;
		for (int i = 1; i <= 64; i++) {
			if (TextView_box_crossword[i].getText().equals(contentarray[i])) {
				TextView_box_crossword[i]
						.setBackgroundResource(R.drawable.customborder_correct);
				correct_letter++;
			}
		}
		if (correct_letter == total_letter) {
			reset_previous_game_state();
			total_live = get_total_live();
			// Share of the level's lives used. With 30 total and 27 left, 3 / 30 * 100 = 10,
			// giving rating 2; with none used the rating is 3, and above 60 it stays 0.
			double percentage = ((double) (total_live - current_live) / total_live) * 100;
			int rating = 0;
			if (percentage == 0.0)
				rating = 3;// means he won this level without help and taking
							// full lives
			else if (0.0 < percentage && percentage <= 40.0)
				rating = 2;
			else if (40.0 < percentage && percentage <= 60.0)
				rating = 1;
			Intent intent = new Intent(MainGameActivity.this,
					Wining_Activity.class);
			intent.putExtra("level_number", level_number);
			intent.putExtra("ratings", rating);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Reads column 2 of the levels row whose level_name is "level" followed by the number, for
	 * example 'level3'; it returns 0 if no row matches.
	 */
	public int get_total_live() {
		// this method will return the live of this level
		int total_live = 0;
		Cursor mCursor = myDbHelper.query_curser("levels",
				null, "level_name" + "=" + "'level"
						+ level_number + "'", null, null, null, null);
		if (mCursor.moveToFirst()) {
			total_live = mCursor.getInt(2);
		}
		mCursor.close();
		return total_live;

	}

	/**
	 * box_number index equals the number it shows, so the life count is displayed in Bengali
	 * digits from 0 to 80.
	 */
	public void reduce_live() {
		current_live--;
		btn_live.setText("" + box_number[current_live]);
	}

	public void all_action() {
		// this function will handle all button click action
		// this method for to action when a live button press

		btn_live.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The life button reveals the selected cell's answer at the cost of one life.
				// Disabled cells (solved, given or black) fall through the empty branch and cost
				// nothing.
				if (current_live <= 0) {
					current_live = 0;
					Toast.makeText(getApplication(),
							"দুঃখিত এই লেভেল এ আপনার আর কোনো  লাইভ নাই",
							Toast.LENGTH_LONG).show();
				} else {
					if (selected_box == 0) {
						Toast.makeText(getApplication(),
								"যে কোনো  একটি ঘর সিলেক্ট করুন",
								Toast.LENGTH_LONG).show();
					} else if (selected_box == 0 || selected_box > 64
							|| !TextView_box_crossword[selected_box]
									.isEnabled())
						;
					else {

						textview_text_changed();
						// check_correct runs before reduce_live, so if this reveal completes the
						// puzzle, the rating uses the life count from before this reveal.
						check_correct();
						reduce_live();
						// after changing the content of the textview , the
						// selection will move to next selection according the
						// horizontal and vertical key;
						if (btn_input_keyboard_key[10].getText().equals("_")) {
							if (selected_box < 64)
								next_selected_horigental();
						} else {
							if (!(selected_box > 56))
								next_selected_vertical();
						}

					}
				}
			}
		});
		// this for loop for all the keyboard action press
		for (int i = 1; i <= 30; i++) {
			final int j = i;
			btn_input_keyboard_key[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selected_box == 0) {
						Toast.makeText(getApplication(),
								"যে কোনো  একটি ঘর সিলেক্ট করুন",
								Toast.LENGTH_LONG).show();
					} else if (j == 10 || j == 1 || j == 21 || j == 30) {
						// for key position 1 , the 10,the21, and 30
						// button will be the chage the horizon tal and
						// vertical and indivisually moving the cell;
						if (j == 10) {
							// Switches direction between across ("_") and down ("|") and redraws
							// the highlight for the current cell.
							if (btn_input_keyboard_key[j].getText().equals("_")) {
								btn_input_keyboard_key[j].setText("|");
								horigental_vertical = 1;
								initiateSelection(selected_box);
							} else {
								btn_input_keyboard_key[j].setText("_");
								horigental_vertical = 0;
								initiateSelection(selected_box);
							}

						}

					}
					else {

						// Writes the key's text into the cell even if it is wrong; only a matching
						// letter is marked solved by check_correct. The selection then moves on in
						// the current direction.
						if (contentarray[selected_box] != "b") {

							TextView_box_crossword[selected_box]
									.setText(btn_input_keyboard_key[j].getText()
											.toString());

							check_correct();

						}
						if (btn_input_keyboard_key[10].getText().equals("_")) {
							if (selected_box < 64) // for horigentaly move
								next_selected_horigental();
						} else {
							if (!(selected_box > 56)) // for vertically move
								next_selected_vertical();
						}

					}
				}

			});

		}

		// Pages through the keyboard. For example, with 40 key contents, page 1 (key_number 26 <
		// 40) moves to page 2 and sets key_number to 52; the next press finds 52 is not below 40
		// and goes back to page 1.
		btn_input_keyboard_key[1].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// this method for to more view the next keyboard button
				if (key_number < key_serial) {
					keyboard_page++;
					key_number += 26;
					intiate_keyboard(keyboard_page);

				} else {
					keyboard_page = 1;
					key_number = 26;
					intiate_keyboard(keyboard_page);
				}

			}
		});
		// Moves the selection back one cell in the current direction.
		btn_input_keyboard_key[21].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selected_box == 0) {
					Toast.makeText(getApplication(),
							"যে কোনো  একটি ঘর সিলেক্ট করুন", Toast.LENGTH_LONG).show();
				} else {
					if (btn_input_keyboard_key[10].getText().equals("_")) {
						if (selected_box > 1)
							previous_selected_horigental(); // for horigentaly
															// move
					} else {
						if (!(selected_box <= 1))
							previous_selected_vertical(); // for vertically move
					}
				}
			}
		});
		// Moves the selection forward one cell in the current direction, with the same limits as
		// the letter keys.
		btn_input_keyboard_key[30].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selected_box == 0) {
					Toast.makeText(getApplication(),
							"যে কোনো  একটি ঘর সিলেক্ট করুন", Toast.LENGTH_LONG).show();
				} else {
					if (selected_box < 64) // for horigentaly move
					{
						if (btn_input_keyboard_key[10].getText().equals("_"))
							next_selected_horigental();
						else {
							if (!(selected_box > 56)) // for vertically move
								next_selected_vertical();
						}
					}

				}
			}
		});

		// iterat is a field, so each listener copies its own cell number into block_position.
		for (iterat = 1; iterat <= 64; iterat++) {
			final int block_position = iterat;

			TextView_box_crossword[iterat]
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							selected_box = block_position;
							if (flag_check_actionbar_hieght == 0) {

								// On the first tap, the hint area is given the screen width minus
								// two and a half life-button widths, at the button's height. For a
								// 720 px screen and a 96 px button that is 720 - 96 - 96 - 48 =
								// 480 px, with room for two lines of hint.
								mCustomView
										.findViewById(R.id.actionbar_text)
										.setLayoutParams(
												new LinearLayout.LayoutParams(
														device_width
																- btn_live
																		.getWidth()
																- btn_live
																		.getWidth()
																- btn_live
																		.getWidth()
																/ 2, btn_live
																.getHeight()));
								actionbar_textView.setLines(2);

								flag_check_actionbar_hieght = 1;
							}
							initiateSelection(block_position);
						}
					});
		}
		btn_all_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				show_all_dialog();
			}
		});
	}

	/**
	 * On "yes", every answer is filled in, all cells and all 30 keys are disabled, and the
	 * selection is cleared. all_show_flag then keeps the level from being saved as resumable.
	 */
	public void show_all_dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("আপনি কি সবগুলো উত্তর দেখতে চান?");
		builder.setCancelable(false);
		builder.setPositiveButton("হ্যা",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						all_show_flag = 1;
						correct_letter = 0;
						selected_box = 0;
						for (int i = 1; i <= 64; i++) {
							if (contentarray[i] != "b") {
								TextView_box_crossword[i]
										.setText(contentarray[i]);
								TextView_box_crossword[i]
										.setBackgroundResource(R.drawable.customborder_correct);
								TextView_box_crossword[i].setEnabled(false);
							}
							if (i <= 30)
								btn_input_keyboard_key[i].setEnabled(false); // after
																				// show
																				// all
																				// the
																				// keyboard
																				// will
																				// be
																				// disable
						}
						dialog.cancel();
					}
				});

		builder.setNegativeButton("না", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Reads column 2 of the status row as the saved correct-letter count, then loads the level
	 * table. Each row gives the cell number (column 1), the answer (column 2, null for a black
	 * cell), the hints (column 3, null stored as "b") and a given marker (column 4, non-null shows
	 * the answer as already solved). total_letter counts every non-black cell.
	 */
	public void initialize_boxes() {
		// this for the Initiate level one

		c = null;
		c = myDbHelper.query_curser("status", null, null,
				null, null, null, null);
		if (c.moveToFirst()) {
			correct_letter = c.getInt(2);
		}
		c.close(); // for getting the total corrent letter for restart the
					// game
		contentarray = new String[65];
		hintsarray = new String[65];
		c = null;

		c = myDbHelper.query_curser("level" + level_number, null, null, null,
				null, null, null);
		// Slot 0 is marked black, so code that reads index 0 treats it as a blocked cell.
		contentarray[0] = "b";
		if (c.moveToFirst()) {
			do {
				serial = Integer.parseInt(c.getString(1));

				if (c.getString(3) != null) {
					hintsarray[serial] = c.getString(3);
				} else {
					hintsarray[serial] = "b";
				}
				if (c.getString(2) != null) {
					contentarray[serial] = c.getString(2);
					// a cell that is already given is shown as solved
					if (c.getString(4) != null) {
						TextView_box_crossword[serial]
								.setText(contentarray[serial]);
						TextView_box_crossword[serial]
								.setBackgroundResource(R.drawable.customborder_correct);
						TextView_box_crossword[serial].setEnabled(false);
					}

					total_letter++;
				}
				else {

					contentarray[serial] = "b";
					TextView_box_crossword[serial]
							.setBackgroundResource(R.drawable.customborder_black);
					TextView_box_crossword[serial].setEnabled(false);
				}
				TextView_box_crossword[serial].setGravity(Gravity.CENTER);

				TextView_box_crossword[serial]
						.setTextColor(Color.parseColor("#000000"));
				// This increment is overwritten when the next row's cell number is parsed.
				serial++;
			} while (c.moveToNext());
		}

		c.close();

		// Needs current_live from the intent and btn_live from the action bar, so it must run
		// after getIntent_from_main and draw_custom_action_bar.
		btn_live.setText("" + box_number[current_live]);
		if (is_resume == 1){
			goto_resum_game_state();
		
		}

	}// end the game initialization

	/**
	 * Any SQLException from opening the database is rethrown, so a failed open stops onCreate.
	 */
	public void open_database() {
		myDbHelper = new DataBaseHelper(this);

		try {
			myDbHelper.openDataBase();

		} catch (SQLException sqle) {

			throw sqle;

		}
	}

	public void draw_crossword_and_key_board() {
		distinct_contents = new ArrayList<String>();
		flag_check = new ArrayList<Integer>();
		sequential_contentarray = new ArrayList<String>();

		// get the screen width
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		device_width = metrics.widthPixels;
		// draw the crossword
		int render_width = device_width / 8;

		// Keys are square at one tenth of the width.
		int device_widt_10 = device_width / 10;// this for keyboard size

		TextView_box_crossword = new TextView[65];
		btn_input_keyboard_key = new Button[31];
		int resid = 0;
		// Cells and keys are found by the resource names TextView1 to TextView64 and button1 to
		// button30, so their numbers match the array indices.
		for (int i = 1; i <= 64; i++) {
			String id_name = "TextView" + (i);
			resid = getResources().getIdentifier(id_name, "id",
					"com.brilaro.banglacrossword");
			TextView_box_crossword[i] = (TextView) findViewById(resid);
		}
		// this loop sets the size of the crossword boxes
		for (int i = 1; i <= 64; i++) {
			String id_name = "TextView" + (i);
			resid = getResources().getIdentifier(id_name, "id",
					"com.brilaro.banglacrossword");

			findViewById(resid).setLayoutParams(
					new LinearLayout.LayoutParams(render_width, render_width));

		}
		// *************************Keyboard
		// part**********************

		// this method will set the desired size of the keybord
		for (int i = 1; i <= 30; i++) {
			String id_name = "button" + (i);
			resid = getResources().getIdentifier(id_name, "id",
					"com.brilaro.banglacrossword");
			btn_input_keyboard_key[i] = (Button) findViewById(resid);
			btn_input_keyboard_key[i]
					.setTextColor(Color.WHITE);

		}
		for (int i = 1; i <= 30; i++) {
			String id_name = "button" + (i);
			resid = getResources().getIdentifier(id_name, "id",
					"com.brilaro.banglacrossword");
			findViewById(resid).setLayoutParams(
					new LinearLayout.LayoutParams(device_widt_10,
							device_widt_10));
			if (i == 1)
				btn_input_keyboard_key[i].setText("^");
			else if (i == 10) {
				btn_input_keyboard_key[i].setText("_");
			} else if (i == 21) {
				btn_input_keyboard_key[i].setText("<");
			} else if (i == 30)
				btn_input_keyboard_key[i].setText(">");
		}

	}

	/**
	 * Restores saved cell texts from game_current_state, taking rows in cursor order so that the
	 * nth row fills cell n. Cells whose saved text matches the answer are locked as solved; black
	 * cells keep the black border.
	 */
	public void goto_resum_game_state() {

		serial = 1;
		currentcontent = new String[65];
		c = null;
		c = myDbHelper.query_curser("game_current_state",
				null, null, null, null, null, null);

		if (c.moveToFirst()) {
			do {
				currentcontent[serial] = c.getString(1).toString();

				serial++;
			} while (c.moveToNext());
		}
		c.close();

		for (int i = 1; i <= 64; i++) {
			TextView_box_crossword[i].setText(currentcontent[i]);
			if (currentcontent[i].equals(contentarray[i])) {
				TextView_box_crossword[i]
						.setBackgroundResource(R.drawable.customborder_correct);
				TextView_box_crossword[i].setEnabled(false);
			} else if (contentarray[i] == "b")
				TextView_box_crossword[i]
						.setBackgroundResource(R.drawable.customborder_black);
			else
				TextView_box_crossword[i]
						.setBackgroundResource(R.drawable.customborder);
		}

	}// this method is for resume the game when this activity is initialize with
		// an intent with mark for resume

	public void sequentiate_content_array() {
		// this method loads the distinct contents of the level and
		// orders them by the letter sequence of the letter array

		String content_temp = "";

		String[] columns = new String[] { "distinct contents" };

		String temp;
		disticnt_letter_count = 0;
		c = null;
		c = myDbHelper.query_curser("level" + level_number, columns, null,
				null, null, null, null);
		if (c.moveToFirst()) {
			do {
				distinct_contents.add(c.getString(0));
				flag_check.add(0);
				disticnt_letter_count++;

			} while (c.moveToNext());
		}
		c.close();

		key_serial = 0;
		for (int j = 0; j < letter.length; j++)

		{

			for (int i = 1; i <= distinct_contents.size(); i++) {
				temp = "";
				temp = temp + distinct_contents.get(i - 1);
				if (temp.contains(letter[j])
						&& flag_check.get(i - 1).intValue() == 0) {
					flag_check.set(i - 1, 1);
					key_serial++;
					sequential_contentarray.add(temp);
					content_temp += temp;
					}

			}

		}

		

	}

	/**
	 * Fills the 26 letter keys from sequential_contentarray, skipping control keys 1, 10, 21 and
	 * 30. Page 1 uses items 1 to 26, page 2 items 27 to 52 and page 3 items 53 to 78. For the
	 * first item, i starts at control key 1 and moves to 2, so key 2 shows item 1; keys 2 to 9 get
	 * items 1 to 8, and key 11 gets item 9.
	 */
	public void intiate_keyboard(int flag) {
		// for first attampt flag will be one,than for the expetion page, flag
		// will equals to page;
		if (flag == 1) {
			int j = 1, i = 1;
			for (int a = 0; a < sequential_contentarray.size();) {
				if (a == 26)
					break;// 26 button will filled

				else {
					if (i == 1 || i == 10 || i == 21 || i == 30)
						i++;
					btn_input_keyboard_key[i++]
							.setText(sequential_contentarray.get(j - 1));
					j++;
					a++;

				}

			}

		} else if (flag == 2) {
			// if flag will on more than one the next wanted character will
			// fetch from the sequential_array;
			int j = 27, i = 1;
			// Only as many items as remain past 26 are shown, with at most 26.
			for (int a = 0; a < sequential_contentarray.size() - 26;) {
				if (a == 26)
					break;// 26 button will filled
				else {
					if (i == 1 || i == 10 || i == 21 || i == 30)
						i++;
					btn_input_keyboard_key[i++]
							.setText(sequential_contentarray.get(j - 1));
					j++;
					a++;

				}

			}
			// clear the remaining keys, skipping the control keys
			int k = i;
			while (k <= 29) {
				if (k == 1 || k == 10 || k == 21 || k == 30)
					k++;
				btn_input_keyboard_key[k++].setText("");
			}

		} else if (flag == 3) {
			int j = 53, i = 1;
			for (int a = 0; a < sequential_contentarray.size() - 52;) {
				if (a == 26)
					break;// 26 button will filled
				else {
					if (i == 1 || i == 10 || i == 21 || i == 30)
						i++;
					btn_input_keyboard_key[i++]
							.setText(sequential_contentarray.get(j - 1));
					j++;
					a++;

				}
			}
			// clear the remaining keys, skipping the control keys
			int k = i;
			while (k <= 29) {
				if (k == 1 || k == 10 || k == 21 || k == 30)
					k++;
				btn_input_keyboard_key[k++].setText("");
			}

		}

	}

	// this method are called when ever user want to save the game current
	// posistion
	@Override
	protected void onPause() { // this show resum game
		// Saves every cell's current text by cell number.
		ContentValues cv;
		cv = new ContentValues();
		for (int i = 1; i <= 64; i++) {
			cv.put("content", TextView_box_crossword[i]
					.getText().toString());
			myDbHelper.update("game_current_state", cv,
					"boxes_number" + "=" + i, null);
		}
		// An update with a null where clause writes these fields to every status row. isresume is
		// 1 unless all answers were revealed.
		ContentValues cvalues_status = new ContentValues();
		cvalues_status.put("current_level", level_number);
		cvalues_status.put("current_live", current_live);
		cvalues_status.put("correct_letter", correct_letter);
		if (all_show_flag == 0)
			cvalues_status.put("isresume", 1);
		else
			cvalues_status.put("isresume", 0);// if the user
												// see all the
												// answer,there
												// is noo point
												// for resume
												// game;
		myDbHelper.update("status", cvalues_status, null,
				null);
		myDbHelper.close();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Saves the same cell texts and status fields as onPause, then opens the menu screen and
		// ends this activity.
		ContentValues cv;
		cv = new ContentValues();
		for (int i = 1; i <= 64; i++) {
			cv.put("content", TextView_box_crossword[i]
					.getText().toString());
			myDbHelper.update("game_current_state", cv,
					"boxes_number" + "=" + i, null);
		}
		cv = new ContentValues();
		cv.put("current_level", level_number);
		cv.put("current_live", current_live);
		cv.put("correct_letter", correct_letter);
		myDbHelper.update("status", cv, null, null);
		cv.clear();
		cv = new ContentValues();
		if (all_show_flag == 0)
			cv.put("isresume", 1);
		else
			cv.put("isresume", 0);// if the user see all the
									// answer,there is noo point
									// for resume game;
		myDbHelper.update("status", cv, null, null);
		cv.clear();
		myDbHelper.close();
		super.onPause();
		startActivity(new Intent(MainGameActivity.this, Menu_Page.class));
		finish();
	}

}
