/*
 * Submits the score stored through getSkor to a Play Games leaderboard, then passes the score on
 * to GameOver and finishes. Submission happens on create when the client is already connected, and
 * again in the sign-in success callback.
 */
package dedo.siapselem.menu;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import dedoinc.siapselem.R;

public class upload extends BaseGameActivity {

	/**
	 * The score must be set with getSkor before this activity starts, because nothing else assigns
	 * it.
	 */
	private static int skor_akhir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload);
		// Submits right away only when the client is already connected.
		if (getApiClient().isConnected()) {
			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.leaderboard_id), skor_akhir);
		}

	}

	@Override
	public void onSignInFailed() {
		// On sign-in failure, GameOver is opened without any submission.
		GameOver.getSkor(skor_akhir);
		Intent over = new Intent(this, GameOver.class);
		startActivity(over);
		finish();
	}

	@Override
	public void onSignInSucceeded() {
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_id), skor_akhir);
		GameOver.getSkor(skor_akhir);
		Intent over = new Intent(this, GameOver.class);
		startActivity(over);
		finish();
	}

	public static void getSkor(int x) {
		skor_akhir = x;
	}

}
