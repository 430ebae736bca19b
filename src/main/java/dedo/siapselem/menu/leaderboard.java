/*
 * Displays the leaderboard for the id in R.string.leaderboard_id. Sign-in callbacks from
 * BaseGameActivity drive it: success launches the leaderboard screen for a result, and both that
 * result and a failed sign-in end in kembali.
 */
package dedo.siapselem.menu;

import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import dedoinc.siapselem.R;

/**
 * Opens the leaderboard once signed in, and goes back to MenuUtama when it closes or when sign-in
 * fails.
 */
public class leaderboard extends BaseGameActivity {

	/**
	 * Only tags the leaderboard launch, so onActivityResult can pick its return out from other
	 * results.
	 */
	private static final int REQUEST_LEADERBOARD = 1;

	@Override
	public void onSignInFailed() {
		kembali();
	}

	@Override
	public void onSignInSucceeded() {
		startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
				getString(R.string.leaderboard_id)), REQUEST_LEADERBOARD);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, so any return from the leaderboard goes back to the
		// menu.
		if (requestCode == REQUEST_LEADERBOARD) {
			kembali();
		}
	}

	private void kembali() {
		Intent menu = new Intent(this, MenuUtama.class);
		startActivity(menu);
		// Finishing keeps this screen off the back stack, so back from MenuUtama does not land
		// here again.
		finish();
	}
}
