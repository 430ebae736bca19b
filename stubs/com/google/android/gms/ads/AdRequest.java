// Stand-in for Google Mobile Ads' AdRequest: a request that no ad network answers here.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	private AdRequest() {
	}

	public static class Builder {
		/**
		 * The id is ignored here, unlike the real builder, which keeps it.
		 */
		public Builder addTestDevice(final String pDeviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
