package com.brilaro.banglacrossword;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/**
 * Shows the game's name, its version and its maker.
 */
public class About_Activity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);

		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TextView text = (TextView) findViewById(R.id.page_text);
		text.setText(getString(R.string.app_name) + "\n\nসংস্করণ " + version
				+ "\n\nনির্মাতা: " + getString(R.string.maker));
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
