package com.brilaro.banglacrossword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/**
 * Tells how to play.
 */
public class HelpActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);
		((TextView) findViewById(R.id.page_text)).setText(R.string.help_text);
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
