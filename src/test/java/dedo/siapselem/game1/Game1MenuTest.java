/*
 * Tests game 1's level select and its tutorial, BantuanGame1, through menu presses and taps. The
 * preferences drive the level select: G1_Ln true or unset keeps level n locked, G1_Sn holds its
 * top score, SENTUHAN picks touch or stick levels, and BANTUAN1 records whether the tutorial was
 * seen. The tests seed those values, start the screen, and check what it shows by walking the
 * scene's children. They also check which screen each item or the back key opens.
 */
package dedo.siapselem.game1;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.drag;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.press;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.Layar.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import dedo.siapselem.Layar;
import dedo.siapselem.cerita.Cerita5;
import dedo.siapselem.cerita.Cerita6;
import dedo.siapselem.menu.Info;
import dedo.siapselem.menu.MenuUtama;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game 1's level select and its tutorial. */
@RunWith(RobolectricTestRunner.class)
public class Game1MenuTest {

	@Test
	public void storyPage5OpensLevelSelectWithTopScoresPadlocksAndTheTutorialForLevel1() throws Exception {
		// As the story leaves a new player: level 1 open, the rest locked, the tutorial not yet seen.
		prefs().edit().putBoolean("G1_L1", false).putString("G1_S1", "17").commit();
		final Activity story = Layar.start(Cerita5.class);
		press(story, (Integer) field(story, "LANJUT"));
		final Activity menu = follow(story);
		assertTrue(menu instanceof LevelGame1);

		final Scene scene = field(menu, "mScene");
		final List<String> scores = new ArrayList<String>();
		for (final Entity child : children(scene)) {
			// Score texts are picked out by identity with the menu's font field, which keeps other
			// texts out of the list.
			if (child instanceof Text && field(child, "mFont") == field(menu, "font")) {
				scores.add(((Text) child).getText().toString());
			}
		}
		assertEquals(List.of("17", "00", "00", "00", "00", "00"), scores);
		// Counts visible sprites drawing the padlock region object on the main scene. Levels 2 to
		// 6 are unset here, so they are locked.
		assertEquals("padlocks on levels 2 to 6", 5, shown(scene, field(menu, "gembokRegion")));
		// The HUD carries one more padlock, over LANJUT, for as long as G1_L4 is locked.
		assertEquals("and by LANJUT while level 4 is locked", 1, shown((HUD) field(menu, "hud"), field(menu, "gembokRegion")));

		final Sound drip = field(menu, "drip");
		press(menu, LevelGame1.L3);
		// A locked level opens nothing. It plays drip once and vibrates for 100 ms instead.
		assertNull(sent(menu));
		assertEquals(1, drip.getPlayCount());
		assertEquals(100, shadowOf((Vibrator) menu.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		press(menu, LevelGame1.L1);
		// BANTUAN1 was never stored, so L1 leads to the tutorial first.
		assertTrue(follow(menu) instanceof BantuanGame1);
	}

	@Test
	public void theSwitchAtTheLeftPicksTouchOrStickLevels() throws Exception {
		prefs().edit().putBoolean("G1_L2", false).commit();
		final Activity touchMenu = Layar.start(LevelGame1.class);
		// The two switch sprites show the current mode. With SENTUHAN unset, touch is shown.
		final Entity touchButton = field(touchMenu, "sentuhanON"), stickButton = field(touchMenu, "sentuhanOFF");
		assertTrue(touchButton.isVisible());
		assertFalse(stickButton.isVisible());
		press(touchMenu, LevelGame1.L2);
		assertTrue(follow(touchMenu) instanceof Level2);

		final Activity stickMenu = Layar.start(LevelGame1.class);
		// The switch at (100, 455) stores SENTUHAN as false and swaps which sprite shows. Levels
		// then open in their stick form, such as Level22.
		tap(stickMenu, 100, 455);
		assertFalse(prefs().getBoolean("SENTUHAN", true));
		assertFalse(((Entity) field(stickMenu, "sentuhanON")).isVisible());
		assertTrue(((Entity) field(stickMenu, "sentuhanOFF")).isVisible());
		press(stickMenu, LevelGame1.L2);
		assertTrue(follow(stickMenu) instanceof Level22);
	}

	@Test
	public void lanjutGoesOnToStoryPage6OnceLevel4IsOpenAndKembaliOrBackReturnToTheMainMenu() throws Exception {
		// G1_L4 true keeps LANJUT from going on.
		prefs().edit().putBoolean("G1_L4", true).commit();
		final Activity locked = Layar.start(LevelGame1.class);
		press(locked, LevelGame1.LANJUT);
		assertNull(sent(locked));

		prefs().edit().putBoolean("G1_L4", false).commit();
		final Activity open = Layar.start(LevelGame1.class);
		press(open, LevelGame1.LANJUT);
		assertTrue(follow(open) instanceof Cerita6);

		final Activity kembali = Layar.start(LevelGame1.class);
		press(kembali, LevelGame1.KEMBALI);
		assertTrue(follow(kembali) instanceof MenuUtama);
		final Activity back = Layar.start(LevelGame1.class);
		back.onBackPressed();
		assertTrue(follow(back) instanceof MenuUtama);
	}

	@Test
	public void tutorialScoresTheFoodDraggedOntoAndLanjutOpensLevel1AsSeen() throws Exception {
		prefs().edit().putBoolean("G1_L1", false).commit();
		final Activity menu = Layar.start(LevelGame1.class);
		press(menu, LevelGame1.L1);
		final Activity tutorial = follow(menu);
		assertTrue(tutorial instanceof BantuanGame1);

		final Entity ayam = field(tutorial, "mAyam"), balang = field(tutorial, "mBalang");
		// The balang is worth 3, and eaten food is detached.
		drag(tutorial, centre(ayam)[0], centre(ayam)[1], centre(balang)[0], centre(balang)[1], 5);
		advance(0.15);
		assertEquals(3, (int) field(tutorial, "temp_skor"));
		assertNull(balang.getParent());
		// The shown score reaches 3 within 1.2 s, and by then a new food has been placed.
		advance(1.2);
		assertEquals("3", ((Text) field(tutorial, "skor")).getText().toString());
		assertTrue("new food comes", field(tutorial, "mBalang") != null || field(tutorial, "mJangkrik") != null
				|| field(tutorial, "mUlat") != null);

		press(tutorial, BantuanGame1.LANJUT);
		assertTrue(follow(tutorial) instanceof Level1);
		// LANJUT from the tutorial both opens Level1 and records the tutorial as seen.
		assertFalse(prefs().getBoolean("BANTUAN1", true));
	}

	@Test
	public void tutorialMenuReturnsToLevelSelectAndBackOpensInfo() throws Exception {
		final Activity viaMenu = Layar.start(BantuanGame1.class);
		press(viaMenu, BantuanGame1.MENU);
		assertTrue(follow(viaMenu) instanceof LevelGame1);
		final Activity viaBack = Layar.start(BantuanGame1.class);
		viaBack.onBackPressed();
		// The back key in the tutorial goes to Info, while MENU goes to the level select.
		assertTrue(follow(viaBack) instanceof Info);
	}

	private static float[] centre(final Entity pEntity) {
		final float[] b = pEntity.getSceneBounds();
		return new float[] { (b[0] + b[2]) / 2, (b[1] + b[3]) / 2 };
	}

	private static List<Entity> children(final Entity pParent) {
		return field(pParent, "mChildren");
	}

	/** How many sprites of the given picture the scene shows. */
	private static int shown(final Scene pScene, final Object pRegion) {
		int count = 0;
		for (final Entity child : children(pScene)) {
			if (child instanceof Sprite && child.isVisible() && pRegion == field(child, "mTextureRegion")) {
				count++;
			}
		}
		return count;
	}
}
