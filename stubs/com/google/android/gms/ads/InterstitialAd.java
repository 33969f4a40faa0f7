// Stand-in for the ad SDK's interstitial, which no registry serves: no ad ever loads, so a() and
// b() are always false and c() shows nothing. Names are the ones the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/** Loaded. */
	public boolean a() {
		return false;
	}

	/** Loading. */
	public boolean b() {
		return false;
	}

	/** Shows the ad. */
	public void c() {
	}
}
