package com.brilaro.banglacrossword;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Creates a full-screen ad for the given activity and asks for one at once; the caller shows it
 * only when it has loaded.
 */
public class InterstitialAdClass {
	InterstitialAd mInterstitialAd;

	public InterstitialAdClass(Context context) {
		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
