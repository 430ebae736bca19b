// Stand-in for the Play Games sign-in base activity: no sign-in service exists here, so sign-in fails unless a test's own call has set it signed in.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private static boolean sSignedIn;
	private final GoogleApiClient mApiClient = new GoogleApiClient();

	/** For tests only: whether the next sign-in succeeds. */
	public static void setSignedIn(final boolean pSignedIn) {
		sSignedIn = pSignedIn;
	}

	public GoogleApiClient getApiClient() {
		return this.mApiClient;
	}

	/** Tries to sign in once, as the activity starts. */
	@Override
	protected void onStart() {
		super.onStart();
		if (this.mApiClient.isConnected()) {
			return;
		}
		// Sign-in succeeds or fails at once inside onStart here, whereas the real helper reports
		// the result later.
		if (sSignedIn) {
			this.mApiClient.setConnected(true);
			this.onSignInSucceeded();
		} else {
			this.onSignInFailed();
		}
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
