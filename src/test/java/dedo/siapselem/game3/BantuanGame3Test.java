/*
 * Checks the third game's tutorial. Holding and tilting the on-screen stick moves and turns the
 * chicken, and releasing it stops the chicken. Where LANJUT, MENU and the back key lead depends on
 * whether G3_L1 opens level 1; BANTUAN3 records the tutorial as seen.
 */
package dedo.siapselem.game3;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.press;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.Layar.start;
import static dedo.siapselem.Layar.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import dedo.siapselem.menu.Info;


import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BantuanGame3Test {

	/** The middle of the chicken, in scene units. */
	private static float[] chicken(final Activity pTutorial) {
		// The middle is the average of the two corners of the chicken's scene bounds.
		final float[] b = ((Entity) field(pTutorial, "mAyam")).getSceneBounds();
		return new float[] { (b[0] + b[2]) / 2, (b[1] + b[3]) / 2 };
	}

	@Test
	public void theStickSteersTheChickenAndLanjutOpensLevel1AndMarksTheTutorialSeen() throws Exception {
		prefs().edit().putBoolean("G3_L1", false).commit();
		final Activity select = start(LevelGame3.class);
		press(select, LevelGame3.L1);
		final Activity tutorial = follow(select);
		assertTrue(tutorial instanceof BantuanGame3);

		advance(1);
		// The stick's base is 180 px wide, 20 px in from the bottom left: its middle is at (110, 490).
		touch(tutorial, MotionEvent.ACTION_DOWN, 110, 490);
		// The stick is tilted 90 px right of its middle and held there.
		touch(tutorial, MotionEvent.ACTION_MOVE, 200, 490);
		advance(0.2);
		final float[] before = chicken(tutorial);
		advance(1);
		final float[] after = chicken(tutorial);
		assertEquals(before[0] + 128, after[0], 6); // 4 m/s of 32 px
		assertEquals(before[1], after[1], 2);
		// While running right, the chicken is turned to -90 degrees.
		assertEquals(-90, ((Entity) field(tutorial, "mAyam")).getRotation(), 0.1);

		// After release the chicken stays put, within half a pixel over 0.5 s.
		touch(tutorial, MotionEvent.ACTION_UP, 200, 490);
		advance(0.2);
		final float[] released = chicken(tutorial);
		advance(0.5);
		assertEquals(released[0], chicken(tutorial)[0], 0.5);

		press(tutorial, BantuanGame3.LANJUT);
		assertFalse(prefs().getBoolean("BANTUAN3", true));
		assertTrue(follow(tutorial) instanceof Level1);
	}

	@Test
	public void lanjutLeadsOnOnlyWithLevel1OpenMenuGoesToLevelSelectAndBackToInfo() throws Exception {
		Activity tutorial = start(BantuanGame3.class);
		// With G3_L1 not yet open, LANJUT starts nothing but still marks the tutorial seen.
		press(tutorial, BantuanGame3.LANJUT);
		assertNull(sent(tutorial));
		assertFalse(prefs().getBoolean("BANTUAN3", true));

		prefs().edit().putBoolean("G3_L1", false).commit();
		press(tutorial, BantuanGame3.LANJUT);
		assertTrue(follow(tutorial) instanceof LevelGame3);

		tutorial = start(BantuanGame3.class);
		press(tutorial, BantuanGame3.MENU);
		assertTrue(follow(tutorial) instanceof LevelGame3);

		tutorial = start(BantuanGame3.class);
		tutorial.onBackPressed();
		assertTrue(follow(tutorial) instanceof Info);
	}
}
