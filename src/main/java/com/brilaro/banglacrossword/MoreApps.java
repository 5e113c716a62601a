package com.brilaro.banglacrossword;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.Toast;

public class MoreApps {
	// opens the publisher's page in the store, or asks to turn on the internet connection
	public MoreApps(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A null active network means no connection, so no store search is started.
		if (conMgr.getActiveNetworkInfo() != null)
		{   //if internet connection is available
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:Sample Apps Co"));
			context.startActivity(intent);
		}
		else
		{
			//if internet connection is not available
			Toast.makeText(context, "ইন্টারনেট কানেক্টিভিটি অন করে নিন", Toast.LENGTH_SHORT).show();

		}
	}
}
