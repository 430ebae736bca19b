// Stand-in for Play Games' leaderboards: keeps the scores submitted while signed in, where a test can read them; no service exists here.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class Leaderboards {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	private final List<Long> mSubmittedScores = new ArrayList<Long>();

	public void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final long pScore) {
		if (pApiClient.isConnected()) {
			this.mSubmittedScores.add(pScore);
		}
	}

	/**
	 * This returns the live list and has no counterpart on the real leaderboards.
	 */
	public List<Long> getSubmittedScores() {
		return this.mSubmittedScores;
	}

	public Intent getLeaderboardIntent(final GoogleApiClient pApiClient, final String pLeaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
	}
}
