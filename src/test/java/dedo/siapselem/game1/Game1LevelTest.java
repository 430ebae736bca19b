/*
 * Plays game 1's levels through real touches and checks the results. A touch level is reached from
 * the level select and won by dragging the chicken onto food until the score passes 20, then the
 * clock runs out into GameOver. Cacti, the poison balang, the back-key pause menu and the analog
 * stick level are tested too. Private state such as mAyam, temp_skor and the food fields is read
 * by reflection. The helpers at the end find the food on the field, wait for it to land, and pick
 * a drag target that clears the cacti.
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
import static dedo.siapselem.Layar.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import dedo.siapselem.Layar;

import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game 1's levels, played with touches made here: the touch levels by dragging, the stick levels by steering. */
@RunWith(RobolectricTestRunner.class)
public class Game1LevelTest {

	@Test
	public void touchLevelFromLevelSelectIsWonByDraggingOntoFoodAndEndsInGameOverWhenTimeRunsOut() throws Exception {
		// Level 1 is open and the tutorial counts as seen, so L1 goes straight to the level and
		// not to BantuanGame1.
		prefs().edit().putBoolean("G1_L1", false).putBoolean("BANTUAN1", false).commit();
		final Activity menu = Layar.start(LevelGame1.class);
		press(menu, LevelGame1.L1);
		final Activity level = follow(menu);
		assertTrue(level instanceof Level1);
		// The clock shows GO! first, and one second later shows the 60-second count.
		assertEquals("GO!", text(level, "time"));
		advance(1.05);
		assertEquals("60", text(level, "time"));

		// The first food, once it has landed, is worth 3, 2 or 1 by its kind.
		final Entity ayam = field(level, "mAyam");
		Entity food = food(level);
		// Waits up to 50 × 0.1 s, that is 5 s, for the food to finish flying in. food is read
		// again each time, since the field can change.
		for (int i = 0; i < 50 && !settled(level, food); i++) {
			advance(0.1);
			food = food(level);
		}
		final int before = field(level, "temp_skor");
		// The worth follows which field holds the food: balang 3, jangkrik 2, otherwise the
		// caterpillar at 1.
		final int worth = food == field(level, "mBalang") ? 3 : food == field(level, "mJangkrik") ? 2 : 1;
		// semak1 and semak2 are passed as obstacles because touching a cactus kills the chicken
		// (see the cactus test).
		dragOnto(level, ayam, food, obstacles(level, "semak1", "semak2"));
		advance(0.15);
		assertEquals(before + worth, (int) field(level, "temp_skor"));
		// Eaten food is taken out of the scene.
		assertNull(food.getParent());
		Entity next = food(level);
		// Polls every 25 ms for up to 1 s until another food appears.
		for (int i = 0; i < 40 && next == null; i++) {
			advance(0.025);
			next = food(level);
		}
		assertNotNull("new food comes", next);
		advance(0.7);
		// The shown score lags temp_skor. After 0.7 s it has caught up at least to the points
		// counted so far.
		assertTrue(Integer.parseInt(text(level, "skor")) >= before + worth);

		// Eat on until the target of 20: the banner shows and level 2 opens.
		for (int i = 0; i < 300 && (int) field(level, "temp_skor") < 20; i++) {
			next = food(level);
			if (settled(level, next)) {
				dragOnto(level, ayam, next, obstacles(level, "semak1", "semak2"));
			}
			advance(0.15);
		}
		assertTrue((int) field(level, "temp_skor") >= 20);
		advance(0.15);
		final Entity banner = field(level, "komplit");
		// Reaching 20 adds the komplit banner to the level's main scene.
		assertSame(field(level, "mScene"), banner.getParent());
		// Winning also opens level 2 in the preferences, where false means open.
		assertFalse(prefs().getBoolean("G1_L2", true));

		// The countdown runs to 0 and the result screen opens with the score and a pass.
		final int shown = Integer.parseInt(text(level, "time"));
		advance(2.1);
		// The clock keeps counting down after the target is met.
		assertTrue(Integer.parseInt(text(level, "time")) < shown);
		// Waits in 1 s steps, up to 70 s, until the level finishes on its own.
		for (int i = 0; i < 70 && !level.isFinishing(); i++) {
			advance(1);
		}
		final Activity over = follow(level);
		assertTrue(over instanceof GameOver);
		// 3 s lets the result screen finish counting the score up.
		advance(3);
		assertEquals(String.valueOf((int) field(level, "temp_skor")), text(over, "skor"));
		// gagal false marks a pass, which brings the NEXT menu item.
		assertFalse(field(over, "gagal"));
		assertNotNull(item(over, GameOver.NEXT));
	}

	@Test
	public void soundOffMutesEverySoundOfTheLevel() throws Exception {
		prefs().edit().putBoolean("SOUND", false).commit();
		final Activity level = Layar.start(Level1.class);
		// Sound effects and music are separate engine types, so each set is read with its own
		// type.
		for (final String name : new String[] { "ow", "munch", "drip", "berhasil" }) {
			assertEquals(name, 0, Layar.<Sound>field(level, name).getVolume(), 0);
		}
		for (final String name : new String[] { "tick", "bgMusic" }) {
			assertEquals(name, 0, Layar.<Music>field(level, name).getVolume(), 0);
		}
	}

	@Test
	public void cactusKillsTheChickenAndTheResultFollowsTwoSecondsLaterAsAFail() throws Exception {
		final Activity level = Layar.start(Level1.class);
		final Entity ayam = field(level, "mAyam"), kaktus = field(level, "semak1");
		// A direct drag from the chicken's centre to the cactus's centre in 5 steps.
		drag(level, centre(ayam)[0], centre(ayam)[1], centre(kaktus)[0], centre(kaktus)[1], 5);
		advance(0.15);
		// mati is set once the chicken dies, and the chicken is taken out of the scene.
		assertNotNull(field(level, "mati"));
		assertNull(ayam.getParent());
		assertEquals(1, ((Sound) field(level, "ow")).getPlayCount());
		// At 1.85 s after the hit nothing has been sent, and by 2.25 s GameOver has been, which
		// puts the handover near two seconds.
		advance(1.7);
		assertNull(sent(level));
		advance(0.4);
		final Activity over = follow(level);
		assertTrue(over instanceof GameOver);
		advance(3);
		assertEquals(String.valueOf((int) field(level, "temp_skor")), text(over, "skor"));
		assertTrue(field(over, "gagal"));
		assertNull("no NEXT after a fail", item(over, GameOver.NEXT));
	}

	@Test
	public void fromLevel3ThePoisonBalangKillsTheChicken() throws Exception {
		final Activity level = Layar.start(Level3.class);
		// 7.2 s of game time, by which point mBalangR is set on level 3.
		advance(7.2);
		final Entity racun = field(level, "mBalangR");
		assertNotNull(racun);
		// Level 3 has four cacti to keep clear of.
		dragOnto(level, (Entity) field(level, "mAyam"), racun, obstacles(level, "semak1", "semak2", "semak3", "semak4"));
		advance(0.15);
		assertNotNull(field(level, "mati"));
		advance(2.1);
		assertTrue(follow(level) instanceof GameOver);
	}

	@Test
	public void backKeyFreezesTheLevelUnderAMenuOfResumeRestartAndLevelSelect() throws Exception {
		final Activity level = Layar.start(Level1.class);
		// 2.05 s lets the clock start counting, so a frozen value can be told apart from a running
		// one.
		advance(2.05);
		// Back adds menuScene as the main scene's child scene, which pauses the level under it.
		level.onBackPressed();
		final Scene scene = field(level, "mScene");
		assertSame(field(level, "menuScene"), scene.getChildScene());
		final String time = text(level, "time");
		final Entity siap = field(level, "siap");
		final float x = siap.getX(), y = siap.getY();
		// Three paused seconds leave both the clock text and the siap sprite's position unchanged.
		advance(3);
		assertEquals(time, text(level, "time"));
		assertEquals(x, siap.getX(), 0);
		assertEquals(y, siap.getY(), 0);

		press(level, Level1.LANJUT);
		// LANJUT removes the child scene, and the clock moves again within a second.
		assertNull(scene.getChildScene());
		advance(1.05);
		assertNotEquals(time, text(level, "time"));

		level.onBackPressed();
		// ULANG restarts Level1. A fresh screen is then started to test MENU, because the first
		// one was already used.
		press(level, Level1.ULANG);
		assertTrue(follow(level) instanceof Level1);
		final Activity other = Layar.start(Level1.class);
		other.onBackPressed();
		press(other, Level1.MENU);
		assertTrue(follow(other) instanceof LevelGame1);
	}

	@Test
	public void stickLevelFromLevelSelectSteersTheChickenByTheKnobIntoACactus() throws Exception {
		prefs().edit().putBoolean("G1_L1", false).putBoolean("BANTUAN1", false).commit();
		final Activity menu = Layar.start(LevelGame1.class);
		// Tapping (100, 455) in camera units flips the touch/stick switch, so L1 then opens
		// Level11.
		tap(menu, 100, 455); // the touch/stick switch at the left
		press(menu, LevelGame1.L1);
		final Activity level = follow(menu);
		assertTrue(level instanceof Level11);
		final Entity ayam = field(level, "mAyam"), kaktus = field(level, "semak2");
		final Body body = field(level, "mAyamBody");
		// The HUD's child scene is the analog control. Its base's centre and half-width r give the
		// knob positions used below.
		final Entity base = ((AnalogOnScreenControl) ((HUD) field(level, "hud")).getChildScene()).getControlBase();
		final float bx = centre(base)[0], by = centre(base)[1], r = base.getWidth() / 2;
		advance(0.5);

		// Knob half way to the left and a little up: the chicken turns that way and moves at half speed.
		final float[] from = centre(ayam);
		// A near-unit vector pointing left and up: 0.92² + 0.39² ≈ 0.998. Screen y grows downward,
		// as the position check below shows.
		final float ux = -0.92f, uy = -0.39f;
		touch(level, MotionEvent.ACTION_DOWN, bx, by);
		// Knob at r / 2, half its full reach.
		touch(level, MotionEvent.ACTION_MOVE, bx + ux * r / 2, by + uy * r / 2);
		advance(0.15);
		// Half reach gives 4.5, and full reach below gives 9, so speed is 9 times the knob's share
		// of r.
		assertEquals(4.5, body.getLinearVelocity().len(), 0.05);
		// The expected heading is atan2(0.92, -0.39), about 113°, within half a degree.
		assertEquals(Math.toDegrees(Math.atan2(-ux, uy)), ayam.getRotation(), 0.5);
		assertTrue(centre(ayam)[0] < from[0] && centre(ayam)[1] < from[1]);

		// Knob full on: full speed, until the chicken's top runs into the near cactus's underside.
		touch(level, MotionEvent.ACTION_MOVE, bx + ux * r, by + uy * r);
		advance(0.15);
		assertEquals(9, body.getLinearVelocity().len(), 0.05);
		// Allows up to 2 s of full-speed travel before the cactus is hit.
		for (int i = 0; i < 20 && field(level, "mati") == null; i++) {
			advance(0.1);
		}
		assertNotNull(field(level, "mati"));
		assertTrue(((Sprite) ayam).collidesWith(kaktus));
		assertNull(ayam.getParent());
		// The knob is let go before the handover to GameOver.
		touch(level, MotionEvent.ACTION_UP, bx, by);
		advance(2.1);
		final Activity over = follow(level);
		assertTrue(over instanceof GameOver);
		advance(3);
		assertTrue(field(over, "gagal"));
	}

	private static String text(final Object pScreen, final String pName) {
		return ((Text) field(pScreen, pName)).getText().toString();
	}

	private static float[] centre(final Entity pEntity) {
		final float[] b = pEntity.getSceneBounds();
		return new float[] { (b[0] + b[2]) / 2, (b[1] + b[3]) / 2 };
	}

	/**
	 * Unlike Layar.press, a missing id gives null here, which lets a test check that the item is
	 * absent.
	 */
	private static IMenuItem item(final Activity pScreen, final int pID) {
		for (final IMenuItem item : (List<IMenuItem>) field(field(pScreen, "menuScene"), "mMenuItems")) {
			if (item.getID() == pID) {
				return item;
			}
		}
		return null;
	}

	/** The food on the field now, if any. */
	private static Entity food(final Activity pLevel) {
		// Checked in this order, so if two fields were set the balang would win.
		for (final String name : new String[] { "mBalang", "mJangkrik", "mUlat" }) {
			if (field(pLevel, name) != null) {
				return field(pLevel, name);
			}
		}
		return null;
	}

	/** Food that has flown in (the caterpillar crawls slowly the whole time). */
	private static boolean settled(final Activity pLevel, final Entity pFood) {
		// The caterpillar counts as settled at once. Other food counts once its modifiers list is
		// empty, that is, once it has landed. null is never settled.
		return pFood != null && (pFood == field(pLevel, "mUlat") || ((List<?>) field(pFood, "mEntityModifiers")).isEmpty());
	}

	private static float[][] obstacles(final Activity pLevel, final String... pNames) {
		final float[][] bounds = new float[pNames.length][];
		for (int i = 0; i < pNames.length; i++) {
			// Bounds are taken once, when the drag is planned.
			bounds[i] = ((Entity) field(pLevel, pNames[i])).getSceneBounds();
		}
		return bounds;
	}

	/** Drags the chicken to the nearest place where it overlaps the target well and keeps 12 px off the obstacles. */
	private static void dragOnto(final Activity pLevel, final Entity pAyam, final Entity pTarget, final float[][] pObstacles) {
		// The target's bounds, the chicken's half-size and both centres come from the moment of
		// the call. Food that moves during the drag, such as the caterpillar, is where it was
		// then.
		final float[] a = pAyam.getSceneBounds(), t = pTarget.getSceneBounds(), from = centre(pAyam), to = centre(pTarget);
		final float hw = (a[2] - a[0]) / 2, hh = (a[3] - a[1]) / 2;
		float[] best = null;
		// Candidate chicken centres on a 5 px grid, chosen so the chicken overlaps the target by
		// at least 20 px on each axis. A target spanning x 300..340, with hw = 50, gives x from
		// 270 to 370. At 270 the chicken spans 220..320 and overlaps by 20.
		for (float x = t[0] - hw + 20; x <= t[2] + hw - 20; x += 5) {
			for (float y = t[1] - hh + 20; y <= t[3] + hh - 20; y += 5) {
				boolean clear = true;
				for (final float[] o : pObstacles) {
					// The chicken's box, grown by 12 px, must lie fully to one side of every
					// obstacle's box.
					clear &= x + hw + 12 <= o[0] || o[2] + 12 <= x - hw || y + hh + 12 <= o[1] || o[3] + 12 <= y - hh;
				}
				// Keeps the clear candidate nearest the target's centre. If every candidate is
				// blocked, best stays null and the drag below throws a NullPointerException.
				if (clear && (best == null || Math.hypot(x - to[0], y - to[1]) < Math.hypot(best[0] - to[0], best[1] - to[1]))) {
					best = new float[] { x, y };
				}
			}
		}
		drag(pLevel, from[0], from[1], best[0], best[1], 5);
	}
}
