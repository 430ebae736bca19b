/*
 * Tests game 1's result screen. A round's score, level and pass or fail are set through GameOver's
 * static setters before the screen starts, the same way a level hands them over. The tests then
 * move time forward to watch the score count up, and check the stars, the top-score badge and the
 * saved G1_Sn value. They also check where NEXT, MENU and ULANG lead, and the move to story page 6
 * that follows a passed level 6.
 */
package dedo.siapselem.game1;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.press;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dedo.siapselem.Layar;
import dedo.siapselem.cerita.Cerita6;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game 1's result screen, handed a round's result the way the levels hand it over. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	@Test
	public void passCountsTheScoreUpAwardsStarsSavesTheTopScoreAndNextOpensTheNextLevel() throws Exception {
		prefs().edit().putString("G1_S1", "17").commit();
		// A pass on level 1 with 22, above the stored top of 17.
		final Activity over = result(22, 1, false);
		advance(0.1);
		final int counting = Integer.parseInt(text(over, "skor"));
		// After 0.1 s the score is part way through counting up.
		assertTrue(counting > 0 && counting < 22);
		// A pass shows the selamat picture and not the gagal one.
		assertEquals(1, shown(over, "selamatRegion"));
		assertEquals(0, shown(over, "gagalRegion"));
		advance(0.6);
		assertEquals("22", text(over, "skor"));
		// By 0.7 s the count has reached 22, and 22 has replaced 17 as the saved top score.
		assertEquals("22", prefs().getString("G1_S1", null));
		advance(2);
		// Stars and the badge appear only after 2 s more.
		assertEquals("one star for 15 to 25", 1, shown(over, "bintangRegion"));
		assertEquals("the new top score badge", 1, shown(over, "topRegion"));

		press(over, GameOver.NEXT);
		assertTrue(follow(over) instanceof Level2);
		// A second result screen is built because the first finished when NEXT was pressed.
		final Activity again = result(22, 1, false);
		press(again, GameOver.MENU);
		final Activity menu = follow(again);
		assertTrue(menu instanceof LevelGame1);
		// The level select's first score text, matched by its font, shows the new top of 22.
		assertEquals("22", ((Text) ((List<Entity>) field(field(menu, "mScene"), "mChildren")).stream()
				.filter(e -> e instanceof Text && field(e, "mFont") == field(menu, "font")).findFirst().get()).getText().toString());
	}

	@Test
	public void ulangReplaysTheLevelByTheControlChoiceAndTheBackKeyDoesNothing() throws Exception {
		final Activity touch = result(5, 2, true);
		press(touch, GameOver.ULANG);
		// SENTUHAN unset replays the touch form of the level.
		assertTrue(follow(touch) instanceof Level2);

		prefs().edit().putBoolean("SENTUHAN", false).commit();
		final Activity stick = result(5, 2, true);
		stick.onBackPressed();
		// The back key sends nothing and leaves the screen open.
		assertNull(sent(stick));
		assertFalse(stick.isFinishing());
		press(stick, GameOver.ULANG);
		assertTrue(follow(stick) instanceof Level22);
	}

	@Test
	public void theTopScoreIsKeptUnlessBeaten() throws Exception {
		// An equal score does not count as a new top. The saved value stays and no badge shows.
		prefs().edit().putString("G1_S3", "30").commit();
		final Activity over = result(30, 3, false);
		advance(4);
		assertEquals("30", text(over, "skor"));
		assertEquals("30", prefs().getString("G1_S3", null));
		assertEquals(0, shown(over, "topRegion"));
	}

	@Test
	public void aPassedLevel6MovesOnToStoryPage6ByItselfAndAFailedOneStays() throws Exception {
		final Activity failed = result(20, 6, true);
		advance(5);
		// A failed level 6 moves nowhere, even after 5 s.
		assertNull(sent(failed));

		final Activity passed = result(31, 6, false);
		advance(1.5);
		// A passed level 6 waits at least 1.5 s and has moved to page 6 by 4.5 s.
		assertNull(sent(passed));
		advance(3);
		assertTrue(follow(passed) instanceof Cerita6);
	}

	/** Hands the result over as a level does, then opens the screen. */
	private static Activity result(final int pScore, final int pLevel, final boolean pFailed) {
		// The values must be set before the screen starts, since they are handed over through
		// static setters and not through the intent.
		GameOver.getSkor(pScore);
		GameOver.Level(pLevel);
		GameOver.Gagal(pFailed);
		return Layar.start(GameOver.class);
	}

	private static String text(final Object pScreen, final String pName) {
		return ((Text) field(pScreen, pName)).getText().toString();
	}

	/** How many sprites of the named picture the screen shows. */
	private static int shown(final Activity pScreen, final String pRegion) {
		int count = 0;
		for (final Entity child : (List<Entity>) field((Scene) field(pScreen, "mScene"), "mChildren")) {
			// Unlike the level select's helper, hidden sprites count here too.
			if (child instanceof Sprite && field(child, "mTextureRegion") == field(pScreen, pRegion)) {
				count++;
			}
		}
		return count;
	}
}
