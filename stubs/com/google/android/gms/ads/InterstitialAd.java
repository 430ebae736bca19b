// Stand-in for Google Mobile Ads' InterstitialAd: never loads here, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void setAdListener(final AdListener pAdListener) {
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	public boolean isLoaded() {
		// This is fixed at false here; the real ad reports true once its loadAd request has
		// loaded.
		return false;
	}

	public void show() {
	}
}
