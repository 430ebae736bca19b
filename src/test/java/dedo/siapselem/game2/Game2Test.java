/*
 * Drives the second game's screens end to end under Robolectric: story page nine into the level
 * select, the tutorial, the six running levels, the pause menu and the result screen. Progress
 * lives in shared preferences: a G2_Ln key set to false opens level n, G2_Sn holds that level's
 * top score as text, and BANTUAN2 set to false marks the tutorial seen. Each test seeds those keys
 * first and then starts a screen. It then moves simulated time forward with advance and reads or
 * writes the screens' private fields by name to check the outcome. Taps, menu presses by id and
 * following the started screen all go through Layar.
 */
package dedo.siapselem.game2;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.press;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.Layar.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import dedo.siapselem.Layar;
import dedo.siapselem.cerita.Cerita10;
import dedo.siapselem.cerita.Cerita9;
import dedo.siapselem.menu.Info;
import dedo.siapselem.menu.MenuUtama;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game2Test {
	/**
	 * Field names an obstacle sprite may sit in. obstacle returns the first one that is not null,
	 * in this order, or null while no obstacle is out.
	 */
	private static final String[] OBSTACLES = { "batu", "batu2", "batu3", "batu4", "jurang", "jurang2" };

	@Test
	public void storyPageNineLeadsToLevelSelectWithScoresPadlocksAndTutorial() throws Exception {
		// Opens levels 1 and 2 and stores a level-one top score of 37. Every level without a
		// stored score is expected to show 00.
		prefs().edit().putBoolean("G2_L1", false).putBoolean("G2_L2", false).putString("G2_S1", "37").commit();
		final Activity cerita = Layar.start(Cerita9.class);
		press(cerita, (Integer) field(cerita, "LANJUT"));
		final Activity select = follow(cerita);
		assertTrue(select instanceof LevelGame2);

		final Scene scene = field(select, "mScene");
		// Score labels are found by their exact positions: two rows of three, in level order.
		assertEquals(Arrays.asList("37", "00", "00", "00", "00", "00"),
				Arrays.asList(textAt(scene, 230, 140), textAt(scene, 487, 140), textAt(scene, 750, 140),
						textAt(scene, 230, 310), textAt(scene, 487, 310), textAt(scene, 750, 310)));
		// padlocks on levels 3 to 6, and one over LANJUT while level 4 is locked
		final Object gembok = field(select, "gembokRegion");
		// Positions are rounded to whole pixels and listed in child order. Levels 3 to 6 have no
		// G2_L key set to false.
		assertEquals(Arrays.asList("810,130", "290,300", "550,300", "810,300"), places(scene, gembok));
		assertEquals(Arrays.asList("760,520"), places(field(field(select, "camera"), "mHUD"), gembok));

		// BANTUAN2 was never written, so level 1 goes through the tutorial first.
		press(select, LevelGame2.L1);
		assertTrue(follow(select) instanceof BantuanGame2);
	}

	@Test
	public void levelSelectOpensOnlyUnlockedLevelsAndLeaves() throws Exception {
		// Only level 1 is open, and G2_L4 true keeps LANJUT shut, so the presses on L2 and LANJUT
		// must start nothing.
		prefs().edit().putBoolean("G2_L1", false).putBoolean("BANTUAN2", false).putBoolean("G2_L4", true).commit();
		Activity select = Layar.start(LevelGame2.class);
		press(select, LevelGame2.L2);
		press(select, LevelGame2.LANJUT);
		assertNull(sent(select));
		press(select, LevelGame2.L1);
		assertTrue(follow(select) instanceof Level1);

		final Class<?>[] levels = { Level2.class, Level3.class, Level4.class, Level5.class, Level6.class };
		// Each pass opens one more level on top of the earlier ones. It presses that level's item
		// by the bare number n, which relies on the ids L1 to L6 being 1 to 6.
		for (int n = 2; n <= 6; n++) {
			prefs().edit().putBoolean("G2_L" + n, false).commit();
			select = Layar.start(LevelGame2.class);
			press(select, n);
			assertSame(levels[n - 2], follow(select).getClass());
		}
		// The loop left G2_L4 false, and that is what lets LANJUT through to story page ten.
		select = Layar.start(LevelGame2.class);
		press(select, LevelGame2.LANJUT);
		assertTrue(follow(select) instanceof Cerita10);

		select = Layar.start(LevelGame2.class);
		press(select, LevelGame2.KEMBALI);
		assertTrue(follow(select) instanceof MenuUtama);
		// KEMBALI records 1 under GAME_KE on the way to the main menu.
		assertEquals("1", prefs().getString("GAME_KE", null));
		select = Layar.start(LevelGame2.class);
		select.onBackPressed();
		assertTrue(follow(select) instanceof MenuUtama);
	}

	@Test
	public void tutorialRestartsOnDeathThenLeadsToLevelOneOnce() throws Exception {
		// BANTUAN2 is unset, so L1 below opens the tutorial rather than level 1.
		prefs().edit().putBoolean("G2_L1", false).commit();
		Activity tutorial = Layar.start(LevelGame2.class);
		press(tutorial, LevelGame2.L1);
		tutorial = follow(tutorial);
		final Sprite ayam = field(tutorial, "ayam");
		// One second lets the chicken settle, so ground is its resting height.
		advance(1);
		final float ground = ayam.getY();
		tap(tutorial, 100, 300);
		advance(0.5);
		assertTrue(ayam.getY() < ground - 100);
		// The chicken field is cleared when it dies. With no more taps, an obstacle ends the run
		// within 15 s.
		runUntil(tutorial, "ayam", false, 15);
		assertNotNull(field(tutorial, "mati"));
		// The restart comes between 1.9 s and 2.1 s after the death.
		advance(1.9);
		assertNull(sent(tutorial));
		advance(0.2);
		tutorial = follow(tutorial);
		assertTrue(tutorial instanceof BantuanGame2);

		// The first LANJUT marks the tutorial seen and opens level 1. Tutorials started after that
		// send LANJUT and MENU to the level select, and the back key to Info.
		press(tutorial, BantuanGame2.LANJUT);
		assertTrue(follow(tutorial) instanceof Level1);
		assertFalse(prefs().getBoolean("BANTUAN2", true));
		tutorial = Layar.start(BantuanGame2.class);
		press(tutorial, BantuanGame2.LANJUT);
		assertTrue(follow(tutorial) instanceof LevelGame2);
		tutorial = Layar.start(BantuanGame2.class);
		press(tutorial, BantuanGame2.MENU);
		assertTrue(follow(tutorial) instanceof LevelGame2);
		tutorial = Layar.start(BantuanGame2.class);
		tutorial.onBackPressed();
		assertTrue(follow(tutorial) instanceof Info);
	}

	@Test
	public void levelRunsUnderGravityScoresDrainsEnergyAndEndsOnAnObstacle() throws Exception {
		// Times below count from the level's start: 0.5, 1.5, 2, 3.9, 5.9 and 6.1 s.
		final Activity level = open(1);
		final Sprite ayam = field(level, "ayam");
		advance(0.5);
		final float ground = ayam.getY();
		// The test takes y 400 as a height the chicken must have left by 0.5 s.
		assertTrue(ground != 400);
		advance(1);
		assertEquals(ground, ayam.getY(), 0.5);
		// By 1.5 s there is one point, and the energy bar has already shrunk to about 235 px wide.
		assertEquals(1, (int) (Integer) field(level, "temp_skor"));
		assertEquals(235, ((Rectangle) field(level, "bar")).getWidth(), 1);

		tap(level, 512, 300);
		advance(0.5);
		assertTrue(ayam.getY() < ground - 100);
		tap(level, 512, 300); // in the air: no second jump
		// 1.9 s later the single jump has landed: about 2.4 s from take-off back to the ground.
		advance(1.9);
		assertEquals(ground, ayam.getY(), 0.5);

		// The first obstacle appears between 5.9 s and 6.1 s, near x 1100 at the right edge. By
		// then the score has reached 6.
		advance(2);
		assertNull(obstacle(level));
		advance(0.2);
		final Sprite obstacle = obstacle(level);
		assertEquals(1100, obstacle.getX(), 30);
		assertEquals(6, (int) (Integer) field(level, "temp_skor"));

		// With no jump the chicken runs into that obstacle. The score stops at 9 and stays there
		// after death.
		runUntil(level, "ayam", false, 5);
		assertTrue(ayam.collidesWith(obstacle));
		assertEquals(9, (int) (Integer) field(level, "temp_skor"));
		advance(3);
		assertEquals(9, (int) (Integer) field(level, "temp_skor"));
		// GameOver receives level 1, final score 9 and the failed flag.
		final Activity over = follow(level);
		assertTrue(over instanceof GameOver);
		assertEquals(Arrays.asList(1, 9, true), Arrays.asList(field(over, "level"), field(over, "skor_akhir"), field(over, "gagal")));
	}

	@Test
	public void backKeyPausesTheLevelWithResumeRestartAndLevelSelect() throws Exception {
		// Level 3 is paused after 1 s. Three paused seconds change neither the energy nor the
		// obstacle clock.
		Activity level = open(3);
		advance(1);
		level.onBackPressed();
		final int tenaga = field(level, "tenaga");
		advance(3);
		assertEquals(tenaga, (int) (Integer) field(level, "tenaga"));
		assertNull(obstacle(level));
		press(level, Level3.LANJUT);
		assertFalse(((Scene) field(level, "mScene")).hasChildScene());
		// After resuming for 5.5 s there have been 6.5 s of play in all. That passes the obstacle
		// time of about 6 s only if the 3 paused seconds did not count.
		advance(5.5);
		assertTrue((Integer) field(level, "tenaga") < tenaga - 50);
		assertNotNull(obstacle(level));

		level.onBackPressed();
		// From the pause menu, ULANG starts level 3 over and MENU returns to the level select.
		press(level, Level3.ULANG);
		level = follow(level);
		assertTrue(level instanceof Level3);
		level.onBackPressed();
		press(level, Level3.MENU);
		assertTrue(follow(level) instanceof LevelGame2);
	}

	@Test
	public void aJumpIntoAPickupRefillsTheEnergyAndClearsTheObstacle() throws Exception {
		Activity level = open(1);
		advance(6.05);
		// The power field holds the pickup. When a wave brings none, the level restarts through
		// the pause menu, at most 20 times.
		for (int tries = 0; field(level, "power") == null; tries++) {
			assertTrue(tries < 20);
			// no pickup in this wave: start the level again
			level.onBackPressed();
			press(level, Level1.ULANG);
			level = follow(level);
			advance(6.05);
		}
		// jump with the obstacle about 1 s away: the arc clears it and comes down through the pickup
		final Sprite obstacle = obstacle(level);
		// Steps of 20 ms until the obstacle's x is 395 or less, so the tap always comes at the
		// same distance.
		while (obstacle.getX() > 395) {
			advance(0.02);
		}
		final int tenaga = field(level, "tenaga");
		tap(level, 512, 300);
		runUntil(level, "power", false, 2);
		// Energy was under 200 before the jump and is 249 or more once the pickup is taken, so the
		// pickup refilled it.
		assertTrue(tenaga < 200 && (Integer) field(level, "tenaga") >= 249);
		advance(2);
		// Two seconds later the obstacle has left the screen on the left, and the chicken is still
		// alive.
		assertTrue(obstacle.getX() < 0);
		assertNotNull(field(level, "ayam"));
	}

	@Test
	public void runningOutOfEnergyEndsTheRound() throws Exception {
		final Activity level = open(5);
		// the dark overlay the HUD shows while energy is low
		final Entity sekarat = (Entity) ((List<?>) field(field(field(level, "mCamera"), "mHUD"), "mChildren")).get(0);
		advance(0.5);
		assertFalse(sekarat.isVisible());
		set(level, "tenaga", 30);
		advance(0.2);
		assertTrue(sekarat.isVisible());
		assertNotNull(field(level, "ayam"));
		// Nothing is tapped, yet the chicken dies within 5 s with energy at zero or below and no
		// obstacle on screen. Running out of energy alone ends the round.
		runUntil(level, "ayam", false, 5);
		assertTrue((Integer) field(level, "tenaga") <= 0);
		assertNull(obstacle(level));
		advance(2.1);
		final Activity over = follow(level);
		assertEquals(Arrays.asList(5, true), Arrays.asList(field(over, "level"), field(over, "gagal")));
	}

	@Test
	public void reachingEachLevelsTargetShowsTheBannerAndUnlocksTheNext() throws Exception {
		prefs().edit().putBoolean("G2_L1", false).putBoolean("BANTUAN2", false).commit();
		// Score targets per level, and the key each pass must clear. The last key opens level 1 of
		// the third game.
		final int[] targets = { 40, 40, 45, 50, 55, 60 };
		final String[] unlocks = { "G2_L2", "G2_L3", "G2_L4", "G2_L5", "G2_L6", "G3_L1" };
		Activity select = Layar.start(LevelGame2.class);
		for (int n = 1; n <= 6; n++) {
			press(select, n);
			final Activity level = follow(select);
			advance(0.5);
			set(level, "temp_skor", targets[n - 1] - 2);
			advance(1);
			assertNull(field(level, "komplit"));
			assertTrue(prefs().getBoolean(unlocks[n - 1], true));
			advance(1);
			assertNotNull(field(level, "komplit"));
			assertFalse(prefs().getBoolean(unlocks[n - 1], true));
			level.onBackPressed();
			// Item 3 of the pause menu leads back to the level select, which the next pass uses.
			press(level, 3);
			select = follow(level);
		}
	}

	@Test
	public void resultScreenCountsUpShowsPassStarsAndTopScoreThenNext() throws Exception {
		final Activity level = open(2);
		advance(0.5);
		set(level, "temp_skor", 39);
		runUntil(level, "ayam", false, 10);
		advance(2.1);
		final GameOver over = (GameOver) follow(level);
		final Text skor = field(over, "skor");
		assertEquals(48, (int) (Integer) field(over, "skor_akhir"));
		// Half a second in, the shown score is still counting. A second later it reads the full
		// 48, and the new top score is stored.
		advance(0.5);
		final int counted = Integer.parseInt(skor.getText().toString());
		assertTrue(counted > 0 && counted < 48);
		advance(1);
		assertEquals("48", skor.getText().toString());
		assertEquals("48", prefs().getString("G2_S2", null));
		final Scene scene = field(over, "mScene");
		// A pass shows the selamat picture and not the gagal one. Three seconds on come two stars
		// and the top-score badge.
		assertEquals(1, count(scene, field(over, "selamatRegion")));
		assertEquals(0, count(scene, field(over, "gagalRegion")));
		advance(3);
		assertEquals(2, count(scene, field(over, "bintangRegion")));
		assertEquals(1, count(scene, field(over, "topRegion")));
		// NEXT after level 2 opens level 3.
		press(over, GameOver.NEXT);
		assertTrue(follow(over) instanceof Level3);
	}

	@Test
	public void topScoreIsKeptUnlessBeatenAndUlangReplays() throws Exception {
		Activity level = open(1);
		// Each pair is the stored top score and what it must be after a score of 9. 12 and an
		// equal 9 are kept, 05 is replaced by 9, and newTopScore is true only when the stored text
		// changed.
		final String[][] cases = { { "12", "12" }, { "9", "9" }, { "05", "9" } };
		for (final String[] stored : cases) {
			prefs().edit().putString("G2_S1", stored[0]).commit();
			// Level 1 left alone ends with 9 every time, as in the gravity test.
			runUntil(level, "ayam", false, 12);
			advance(2.1);
			final GameOver over = (GameOver) follow(level);
			assertEquals(9, (int) (Integer) field(over, "skor_akhir"));
			assertEquals(stored[1], prefs().getString("G2_S1", null));
			assertEquals(!stored[0].equals(stored[1]), field(over, "newTopScore"));
			final Scene scene = field(over, "mScene");
			assertEquals(1, count(scene, field(over, "gagalRegion")));
			// A failed round offers only two menu items.
			assertEquals(2, ((List<?>) field(field(over, "menuScene"), "mMenuItems")).size());
			final boolean last = stored == cases[cases.length - 1];
			// ULANG replays level 1 for the next case. The last case leaves by MENU to the level
			// select.
			press(over, last ? GameOver.MENU : GameOver.ULANG);
			level = follow(over);
			assertSame(last ? LevelGame2.class : Level1.class, level.getClass());
		}
	}

	@Test
	public void afterAPassedLevelSixNextAndTheAutomaticMoveBothOpenStoryPageTen() throws Exception {
		// Level 6's target is 60. Starting from 59, the run ends at 67.
		final Activity level = open(6);
		advance(0.5);
		set(level, "temp_skor", 59);
		runUntil(level, "ayam", false, 10);
		advance(2.1);
		GameOver over = (GameOver) follow(level);
		press(over, GameOver.NEXT);
		assertTrue(follow(over) instanceof Cerita10);

		// the same result left alone: three stars for 67, then story page 10 by itself
		over = Layar.start(GameOver.class);
		// All stars are out by 5 s. The move to story page ten comes between 5 and 6 s.
		advance(5);
		assertEquals(3, count((Scene) field(over, "mScene"), field(over, "bintangRegion")));
		assertNull(sent(over));
		advance(1);
		assertTrue(follow(over) instanceof Cerita10);
	}

	/** Opens a level from the level select, with the level and the tutorial already passed. */
	private static Activity open(final int pLevel) throws Exception {
		prefs().edit().putBoolean("G2_L1", false).putBoolean("G2_L" + pLevel, false).putBoolean("BANTUAN2", false).commit();
		final Activity select = Layar.start(LevelGame2.class);
		press(select, pLevel);
		return follow(select);
	}

	/** Plays on in small steps until the field is set (or cleared), at most the given seconds. */
	private static void runUntil(final Activity pActivity, final String pField, final boolean pSet, final double pSeconds) {
		for (double t = 0; t < pSeconds; t += 0.05) {
			if ((field(pActivity, pField) != null) == pSet) {
				return;
			}
			advance(0.05);
		}
		fail(pField + " still " + (pSet ? "unset" : "set") + " after " + pSeconds + " s");
	}

	private static Sprite obstacle(final Activity pLevel) {
		for (final String name : OBSTACLES) {
			final Sprite sprite = field(pLevel, name);
			if (sprite != null) {
				return sprite;
			}
		}
		return null;
	}

	/**
	 * Writes a private field. Used only to skip ahead in a round (score or energy): playing 40 to 60 s
	 * for real depends on which obstacles and pickups chance brings.
	 */
	private static void set(final Object pObject, final String pName, final Object pValue) throws Exception {
		final Field f = pObject.getClass().getDeclaredField(pName);
		f.setAccessible(true);
		f.set(pObject, pValue);
	}

	/**
	 * Positions are matched exactly as floats. Returns null when no label stands there.
	 */
	private static String textAt(final Scene pScene, final float pX, final float pY) {
		for (final Object child : (List<?>) field(pScene, "mChildren")) {
			if (child instanceof Text && ((Text) child).getX() == pX && ((Text) child).getY() == pY) {
				return ((Text) child).getText().toString();
			}
		}
		return null;
	}

	/** Where the sprites drawn with this region sit, as "x,y". */
	private static List<String> places(final Object pParent, final Object pRegion) {
		final List<String> places = new ArrayList<String>();
		for (final Object child : (List<?>) field(pParent, "mChildren")) {
			if (child instanceof Sprite && field(child, "mTextureRegion") == pRegion) {
				places.add(Math.round(((Sprite) child).getX()) + "," + Math.round(((Sprite) child).getY()));
			}
		}
		return places;
	}

	private static int count(final Scene pScene, final Object pRegion) {
		return places(pScene, pRegion).size();
	}
}
