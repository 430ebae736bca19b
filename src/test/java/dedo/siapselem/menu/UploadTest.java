/*
 * Feeds a score to upload through its static getSkor, starts upload, follows it to GameOver, and
 * checks the count-up text, the stars and the best-score badge. shown counts the scene's sprite
 * children that use a given texture region. The best score stays in the preferences under MAIN_S
 * between loop iterations, and the badge test depends on that.
 */
package dedo.siapselem.menu;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dedo.siapselem.Layar;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The score a round hands to menu.upload, as menu.GameOver shows it. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	@Test
	public void gameOverCountsTheScoreUpAndGivesStarsByBand() throws Exception {
		// Bands by score: below 15 gives 0 stars, 15 to 25 gives 1, 26 to 40 gives 2, and 41 or
		// more gives 3.
		final int[][] scoreAndStars = { { 0, 0 }, { 14, 0 }, { 15, 1 }, { 25, 1 }, { 26, 2 }, { 40, 2 }, { 41, 3 } };
		for (final int[] band : scoreAndStars) {
			upload.getSkor(band[0]);
			final GameOver over = (GameOver) follow(Layar.start(upload.class));
			final Text skor = field(over, "skor");
			advance(0.3);
			final int shown = Integer.parseInt(skor.getText().toString());
			// After 0.3 s, a score of 15 or more must still be mid-count, neither 0 nor final;
			// smaller scores may already be finished.
			assertTrue("counting up to " + band[0] + ": " + shown, band[0] < 15 || (shown > 0 && shown < band[0]));
			advance(5);
			assertEquals(String.valueOf(band[0]), skor.getText().toString());
			assertEquals("stars for " + band[0], band[1], shown(over, "bintangRegion"));
		}
	}

	@Test
	public void gameOverKeepsTheBestScoreAndShowsItsBadgeOnlyWhenBeaten() throws Exception {
		// The first 20 sets the best score and shows the badge, a repeated 20 does not beat it,
		// and 21 does.
		final int[][] scoreBestAndBadge = { { 20, 20, 1 }, { 20, 20, 0 }, { 21, 21, 1 } };
		for (final int[] round : scoreBestAndBadge) {
			upload.getSkor(round[0]);
			final GameOver over = (GameOver) follow(Layar.start(upload.class));
			advance(5);
			assertEquals(String.valueOf(round[1]), Layar.prefs().getString("MAIN_S", null));
			assertEquals("badge for " + round[0], round[2], shown(over, "topRegion"));
		}
	}

	private static int shown(final GameOver pOver, final String pRegion) {
		final Object region = field(pOver, pRegion);
		int shown = 0;
		for (final Entity child : Layar.<List<Entity>>field(Layar.<Scene>field(pOver, "mScene"), "mChildren")) {
			// Regions are compared by identity with the GameOver field.
			if (child instanceof Sprite && field(child, "mTextureRegion") == region) {
				shown++;
			}
		}
		return shown;
	}
}
