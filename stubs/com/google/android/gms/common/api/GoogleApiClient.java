// Stand-in for Play services' API client: connected only once the sign-in stand-in has signed in.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean mConnected;

	public boolean isConnected() {
		return this.mConnected;
	}

	/**
	 * The real client has no such setter and connects through connect().
	 */
	public void setConnected(final boolean pConnected) {
		this.mConnected = pConnected;
	}
}
