// Stand-in for Google Mobile Ads' AdListener: no ad network exists here, so no ad event ever comes.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
