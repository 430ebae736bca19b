/*
 * Checks the third game's result screen on its own; result feeds it three static setters and then
 * starts it. A pass shows selamat, counts the score up over about a second and stores a beaten top
 * score at once. It then adds stars by score band and offers NEXT. A fail shows gagal with only
 * ULANG and MENU. After a passed level 9 the screen moves on to story page sixteen by itself.
 */
package dedo.siapselem.game3;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.press;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.Layar.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dedo.siapselem.cerita.Cerita16;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	/** Opens the result screen as a level does: the three results first, then the screen. */
	private static Activity result(final int pLevel, final boolean pFailed, final int pScore) {
		// The results are set before start, because the screen is expected to read them when it
		// opens.
		GameOver.Gagal(pFailed);
		GameOver.Level(pLevel);
		GameOver.getSkor(pScore);
		return start(GameOver.class);
	}

	/**
	 * Ids of the items in the screen's menu scene, in menu order.
	 */
	private static List<Integer> buttons(final Activity pResult) {
		final List<Integer> ids = new ArrayList<Integer>();
		for (final IMenuItem item : (List<IMenuItem>) field(field(pResult, "menuScene"), "mMenuItems")) {
			ids.add(item.getID());
		}
		return ids;
	}

	private static int shown(final Activity pResult, final String pRegion) {
		int count = 0;
		for (final Entity child : (List<Entity>) field(field(pResult, "mScene"), "mChildren")) {
			// Counts sprites drawn from the named region, compared by identity.
			if (child instanceof Sprite && field(child, "mTextureRegion") == field(pResult, pRegion)) {
				count++;
			}
		}
		return count;
	}

	private static String score(final Activity pResult) {
		return ((Text) field(pResult, "skor")).getText().toString();
	}

	@Test
	public void aPassedRoundCountsUpEarnsStarsSavesTheTopScoreAndNextOpensTheFollowingLevel() throws Exception {
		final Activity result = result(3, false, 30);
		assertEquals(1, shown(result, "selamatRegion"));
		// The top score is written before any time passes.
		assertEquals("30", prefs().getString("G3_S3", null));
		advance(0.3);
		final int counting = Integer.parseInt(score(result));
		assertTrue(counting > 0 && counting < 30);
		advance(0.7);
		assertEquals("30", score(result));
		// Counting ends by 1 s with no stars yet. The stars are all out by 3.6 s.
		assertEquals(0, shown(result, "bintangRegion"));
		advance(2.6);
		assertEquals(2, shown(result, "bintangRegion"));
		assertEquals(1, shown(result, "topRegion"));

		assertEquals(3, buttons(result).size());
		press(result, GameOver.NEXT);
		assertTrue(follow(result) instanceof Level4);
	}

	@Test
	public void starsFollowTheScoreBands() {
		// Scores at the edges of the bands: under 10 earns no star, 10 to 25 earns one, 26 earns
		// two and 36 earns three.
		final int[][] scoreAndStars = { { 9, 0 }, { 10, 1 }, { 25, 1 }, { 26, 2 }, { 36, 3 } };
		for (final int[] band : scoreAndStars) {
			final Activity result = result(2, false, band[0]);
			advance(5);
			assertEquals("score " + band[0], String.valueOf(band[0]), score(result));
			assertEquals("score " + band[0], band[1], shown(result, "bintangRegion"));
			// Each screen is finished so the next band's screen starts fresh.
			result.finish();
		}
	}

	@Test
	public void theTopScoreIsKeptUnlessBeaten() {
		prefs().edit().putString("G3_S7", "40").commit();
		// An equal score keeps the stored 40 and shows no top badge. A score of 41 replaces it and
		// shows the badge.
		Activity result = result(7, false, 40);
		advance(5);
		assertEquals("40", prefs().getString("G3_S7", null));
		assertEquals(0, shown(result, "topRegion"));
		result.finish();

		result = result(7, false, 41);
		advance(5);
		assertEquals("41", prefs().getString("G3_S7", null));
		assertEquals(1, shown(result, "topRegion"));
	}

	@Test
	public void aFailedRoundOffersReplayAndMenuButNoNext() throws Exception {
		Activity result = result(5, true, 0);
		assertEquals(1, shown(result, "gagalRegion"));
		// A failed round has no NEXT item. ULANG replays the same level, and MENU goes to the
		// level select.
		assertFalse(buttons(result).contains(GameOver.NEXT));
		advance(5);
		assertEquals("0", score(result));
		press(result, GameOver.ULANG);
		assertTrue(follow(result) instanceof Level5);

		result = result(5, true, 0);
		press(result, GameOver.MENU);
		assertTrue(follow(result) instanceof LevelGame3);
	}

	@Test
	public void aPassedLevel9MovesOnToTheStoryEndByItself() throws Exception {
		// A failed level 9 stays put for 6 s.
		Activity result = result(9, true, 0);
		advance(6);
		assertNull(sent(result));
		result.finish();

		result = result(9, false, 20);
		// A passed level 9 has no NEXT item. The screen finishes and opens story page sixteen
		// between 2.5 and 3.5 s.
		assertFalse(buttons(result).contains(GameOver.NEXT));
		advance(2.5);
		assertNull(sent(result));
		advance(1);
		assertTrue(result.isFinishing());
		assertTrue(follow(result) instanceof Cerita16);
	}
}
