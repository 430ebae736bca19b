/*
 * Checks the rules of a third-game round that need no steering. The clock counts down a second at
 * a time, and at zero the round fails. The back key pauses the round with resume, restart and
 * level-select items. A failed round scores 0, unlocks no level and leaves the stored top score
 * alone.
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	private static String clock(final Activity pLevel) {
		return ((Text) field(pLevel, "time")).getText().toString();
	}

	private static boolean shows(final Activity pActivity, final String pRegion) {
		for (final Entity child : (List<Entity>) field(field(pActivity, "mScene"), "mChildren")) {
			try {
				// field is expected to fail an assertion on children that have no texture region.
				// Those children are skipped.
				if (field(child, "mTextureRegion") == field(pActivity, pRegion)) {
					return true;
				}
			} catch (final AssertionError notASprite) {
				continue;
			}
		}
		return false;
	}

	@Test
	public void theCountdownReachingZeroFailsTheRoundWithScoreZeroAndUnlocksNothing() throws Exception {
		prefs().edit().putBoolean("G3_L1", false).putBoolean("BANTUAN3", false).putString("G3_S1", "12").commit();
		final Activity select = start(LevelGame3.class);
		press(select, LevelGame3.L1);
		final Activity level = follow(select);
		assertTrue(level instanceof Level1);

		// A tick comes on the first frame at least a second after the last, so sixty take a little over 60 s.
		advance(59);
		assertNull(sent(level));
		advance(4);
		// By 63 s the round has ended, with the clock still showing 1. The result screen shows
		// gagal and a score of 0.
		assertTrue(level.isFinishing());
		assertEquals("1", clock(level));
		final Activity result = follow(level);
		assertTrue(result instanceof GameOver);
		assertTrue(shows(result, "gagalRegion"));
		assertFalse(shows(result, "selamatRegion"));
		assertEquals("0", ((Text) field(result, "skor")).getText().toString());
		// G3_L2 stays unset, and the stored 12 is kept.
		assertTrue(prefs().getBoolean("G3_L2", true));
		assertEquals("12", prefs().getString("G3_S1", null));
	}

	@Test
	public void theBackKeyPausesTheRoundWithResumeRestartAndLevelSelect() throws Exception {
		// The level is started without the level select and paused 3.5 s in.
		Activity level = start(Level4.class);
		advance(3.5);
		level.onBackPressed();
		final Scene scene = field(level, "mScene");
		// Pausing sets the menu scene as the scene's child.
		assertSame(field(level, "menuScene"), scene.getChildScene());
		final String paused = clock(level);
		advance(5);
		assertEquals(paused, clock(level));

		press(level, Level4.LANJUT);
		assertFalse(scene.hasChildScene());
		advance(2);
		// Two seconds after resuming, the clock reads exactly two lower.
		assertEquals(Integer.parseInt(paused) - 2, Integer.parseInt(clock(level)));

		level.onBackPressed();
		press(level, Level4.ULANG);
		assertTrue(follow(level) instanceof Level4);

		level = start(Level4.class);
		level.onBackPressed();
		press(level, Level4.MENU);
		assertTrue(follow(level) instanceof LevelGame3);
	}
}
