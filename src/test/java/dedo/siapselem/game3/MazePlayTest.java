package dedo.siapselem.game3;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.Layar.start;
import static dedo.siapselem.Layar.tap;
import static dedo.siapselem.Layar.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays the mazes with the stick; needs art sized for the 70 px grid the mazes are laid on. */
@RunWith(RobolectricTestRunner.class)
public class MazePlayTest {

	private static void press(final Activity pActivity, final int pId) {
		final MenuScene menu = field(pActivity, "menuScene");
		for (final IMenuItem item : (List<IMenuItem>) field(menu, "mMenuItems")) {
			if (item.getID() == pId) {
				final float[] b = ((Entity) item).getSceneBounds();
				tap(pActivity, (b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
				return;
			}
		}
		throw new AssertionError("no button " + pId);
	}

	/**
	 * Holds the stick (base middle at 110, 490) and, every tenth of a second, tilts it towards the next point of
	 * the route, until the chicken's middle is within 3 px of the last point, the goal is taken or the screen moves on.
	 */
	private static void steer(final Activity pMaze, final float[][] pRoute) {
		touch(pMaze, MotionEvent.ACTION_DOWN, 110, 490);
		for (final float[] point : pRoute) {
			for (int tick = 0; tick < 150 && field(pMaze, "finish") != null && sent(pMaze) == null; tick++) {
				final float[] b = ((Entity) field(pMaze, "mAyam")).getSceneBounds();
				final float dx = point[0] - (b[0] + b[2]) / 2, dy = point[1] - (b[1] + b[3]) / 2;
				if (Math.abs(dx) < 3 && Math.abs(dy) < 3) {
					break;
				}
				touch(pMaze, MotionEvent.ACTION_MOVE, 110 + 90 * Math.max(-1, Math.min(1, dx / 10)),
						490 + 90 * Math.max(-1, Math.min(1, dy / 10)));
				advance(0.1);
			}
		}
	}

	@Test
	public void aLevelOpenedFromLevelSelectIsSteeredToTheGoalPassesAndOpensTheNext() throws Exception {
		prefs().edit().putBoolean("G3_L1", false).putBoolean("BANTUAN3", false).commit();
		final Activity select = start(LevelGame3.class);
		press(select, LevelGame3.L1);
		final Activity level = follow(select);
		assertTrue(level instanceof Level1);

		advance(0.5);
		// Up the left side, along the top, down the gaps at x 300-370 and 440-510, then along the bottom
		// and into the goal's corner at (920, 580).
		steer(level, new float[][] { { 60, 40 }, { 335, 40 }, { 335, 185 }, { 475, 185 }, { 475, 555 }, { 880, 555 },
				{ 940, 600 } });
		assertNull(field(level, "finish"));
		assertFalse(prefs().getBoolean("G3_L2", true));
		final int left = field(level, "durasi");
		assertTrue(left > 30);
		advance(1.9);
		assertNull(sent(level));
		advance(0.2);
		final Activity result = follow(level);
		assertTrue(result instanceof GameOver);

		advance(5);
		assertEquals(String.valueOf(left), ((Text) field(result, "skor")).getText().toString());
		assertEquals(String.valueOf(left), prefs().getString("G3_S1", null));
		press(result, GameOver.NEXT);
		assertTrue(follow(result) instanceof Level2);
	}

	@Test
	public void reachingTheGoalRestartsTheTutorial() throws Exception {
		final Activity tutorial = start(BantuanGame3.class);
		advance(0.5);
		// Along the top, down the right-hand gap past the middle row, and into the goal's corner at (924, 580).
		steer(tutorial, new float[][] { { 980, 80 }, { 980, 400 }, { 880, 540 }, { 960, 620 } });
		assertNull(field(tutorial, "finish"));
		advance(2.1);
		assertTrue(tutorial.isFinishing());
		assertNotNull(sent(tutorial));
		assertTrue(follow(tutorial) instanceof BantuanGame3);
	}
}
