/*
 * Robolectric tests that open a Level6 round from MenuUtama and drive it by advancing time through
 * Layar and by injecting drags and menu presses. Each activity that gets started is followed on
 * through upload to GameOver. The helper drivers at the bottom steer the chicken: play keeps it on
 * the food, dodgePoison parks it while the poison lands, and spot searches for a safe centre using
 * the box and overlap rectangle maths. Two pieces of static state are shared between tests: the
 * sign-in flag, which signOut resets after each test, and the list of submitted leaderboard
 * scores, which the tests compare by size.
 */
package dedo.siapselem.menu;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.drag;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.press;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import dedo.siapselem.Layar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MenuUtama's MAIN: the 60 s round of menu.Level6, its pause menu, and how a round ends on menu.GameOver. */
@RunWith(RobolectricTestRunner.class)
public class MainGameTest {

	@After
	public void signOut() {
		// Sign-in is static, so resetting it here keeps a signed-in test from making later tests
		// submit scores.
		BaseGameActivity.setSignedIn(false);
	}

	@Test
	public void roundPlayedUntilTimeRunsOutBringsItsScoreToGameOver() throws Exception {
		// The submitted list is shared across tests, so the test records its size now and later
		// checks that the size has not changed, rather than expecting the list to be empty.
		final int submitted = Games.Leaderboards.getSubmittedScores().size();
		final Level6 game = openMainGame();
		final long start = SystemClock.uptimeMillis();

		final Set<Integer> bites = new TreeSet<Integer>();
		// Stopping at 9.5 s, just before the poison arrives at 10 s, lets dodgePoison move the
		// chicken clear before the food chasing resumes.
		play(game, start, 9.5, bites);
		dodgePoison(game);
		play(game, start, 59.5, bites);
		// The round hands on its score as it ends, before that update's own bites.
		int score = game.temp_skor;
		// The loop keeps the score from the update before the one that finishes the activity. Its
		// 100 steps of 0.02 s allow up to 2 s for the round to end.
		for (int i = 0; i < 100 && !game.isFinishing(); i++) {
			score = game.temp_skor;
			advance(0.02);
		}
		assertEquals("the round ends when the countdown reaches 0", 0, game.durasi);
		// The delta of 1 s tolerates the round's clock running slightly past 60 s.
		assertEquals("a 60 s round (its countdown drops the part of a frame past each second)", 60, clock(start), 1);
		assertNull("no death", game.mati);
		// The TreeSet sorts the point values, so the string reads [1, 2, 3] whatever order the
		// foods were eaten in.
		assertEquals("grasshoppers, crickets and caterpillars eaten", "[1, 2, 3]", bites.toString());

		final Activity upload = follow(game);
		assertTrue(upload instanceof upload);
		final GameOver over = (GameOver) follow(upload);
		assertNull("the round opens the upload once, and it GameOver once", sent(over));
		assertEquals("signed out: nothing is submitted", submitted, Games.Leaderboards.getSubmittedScores().size());
		advance(10); // it counts up one a frame, 40 a second
		assertEquals(String.valueOf(score), Layar.<Text>field(over, "skor").getText().toString());
		assertFalse("30 points or more pass", Layar.<Boolean>field(over, "gagal"));

		// Back on GameOver neither finishes it nor starts anything; only the MENU item leads on.
		over.onBackPressed();
		assertFalse(over.isFinishing());
		assertNull(sent(over));
		press(over, over.menuScene, GameOver.MENU);
		assertTrue(follow(over) instanceof MenuUtama);
	}

	@Test
	public void signedInUploadSubmitsTheScoreOfARoundEndedByThePoison() throws Exception {
		BaseGameActivity.setSignedIn(true);
		// The same list object is read again after the round, where it is expected to have grown
		// by one.
		final List<Long> submitted = Games.Leaderboards.getSubmittedScores();
		final int before = submitted.size();
		final Level6 game = openMainGame();
		final long start = SystemClock.uptimeMillis();

		play(game, start, 9.5, new TreeSet<Integer>());
		// The chicken waits in the top-left corner while the round reaches 10 s.
		dragChicken(game, LEFT[0], LEFT[1]);
		// clock(start) is the time already elapsed, so this advances to 9.9 s on the round's
		// clock, just short of the poison.
		advance(9.9 - clock(start));
		assertNull("no poison before 10 s", field(game, "mBalangR"));
		advance(0.2);
		final Sprite poison = field(game, "mBalangR");
		assertNotNull("the poison comes at 10 s", poison);
		dodgePoison(game);
		assertNull(game.mati);
		// A depth of 1 asks only that the chicken touch the poison.
		final float[] spot = spot(game, poison, 1);
		dragChicken(game, spot[0], spot[1]);
		advance(0.15);
		assertNotNull("touching the poison kills the chicken", game.mati);
		// Two seconds covers the delay before the upload opens, which the cactus test brackets.
		advance(2);
		assertTrue(game.isFinishing());
		final int score = game.temp_skor;

		final Activity upload = follow(game);
		assertEquals("the score goes to the leaderboard first", before + 1, submitted.size());
		assertEquals(Long.valueOf(score), submitted.get(before));
		final GameOver over = (GameOver) follow(upload);
		advance(5);
		assertEquals(String.valueOf(score), Layar.<Text>field(over, "skor").getText().toString());
	}

	@Test
	public void touchingACactusKillsTheChickenAndOpensTheUploadTwoSecondsLater() throws Exception {
		final Level6 game = openMainGame();
		final long start = SystemClock.uptimeMillis();
		play(game, start, 4, new TreeSet<Integer>());
		final Sound ow = field(game, "ow");

		// The target is the centre of semak3, so the chicken lands on a cactus.
		dragChicken(game, game.semak3.getX() + game.semak3.getWidth() / 2, game.semak3.getY() + game.semak3.getHeight() / 2);
		advance(0.15);
		assertNotNull("the death sprite shows", game.mati);
		assertNull("the chicken is gone", Layar.<Sprite>field(game, "mAyam").getParent());
		// The two advances bracket the delay: 1.85 s after the drag nothing has started, and 2.2 s
		// after it the activity is finishing.
		advance(1.7);
		assertEquals("one death cry", 1, ow.getPlayCount());
		assertNull("the upload waits 2 s", sent(game));
		advance(0.35);
		assertTrue(game.isFinishing());
		final int score = game.temp_skor;

		final GameOver over = (GameOver) follow(follow(game));
		assertTrue("short of 30 points the round fails", score < 30 && Layar.<Boolean>field(over, "gagal"));
		advance(5);
		assertEquals(String.valueOf(score), Layar.<Text>field(over, "skor").getText().toString());
		// ULANG must start a fresh Level6 with a full countdown, a zero score and no death sprite.
		press(over, over.menuScene, GameOver.ULANG);
		final Level6 again = (Level6) follow(over);
		assertEquals(60, again.durasi);
		assertEquals(0, again.temp_skor);
		assertNull(again.mati);
	}

	@Test
	public void backKeyPausesTheRoundWithResumeRestartAndMainMenu() throws Exception {
		final Level6 game = openMainGame();
		final Scene scene = field(game, "mScene");
		// Starting half way between ticks means one second after resuming crosses exactly one
		// tick, so left - 1 can be expected.
		advance(2.5);
		final int left = game.durasi;

		game.onBackPressed();
		assertSame(game.menuScene, scene.getChildScene());
		advance(3);
		assertEquals("paused: the countdown stands", left, game.durasi);
		press(game, game.menuScene, Level6.LANJUT);
		assertNull(scene.getChildScene());
		advance(1);
		assertEquals("resumed", left - 1, game.durasi);

		// The first press opens the pause menu and the second closes it again.
		game.onBackPressed();
		game.onBackPressed();
		assertNull("back again closes the menu", scene.getChildScene());

		game.onBackPressed();
		press(game, game.menuScene, Level6.ULANG);
		assertTrue(game.isFinishing());
		final Level6 again = (Level6) follow(game);
		assertEquals(60, again.durasi);

		again.onBackPressed();
		press(again, again.menuScene, Level6.MENU);
		assertTrue(follow(again) instanceof MenuUtama);
	}

	@Test
	public void rivalChickensTakeFoodWithoutScoring() throws Exception {
		final Level6 game = openMainGame();
		final long start = SystemClock.uptimeMillis();
		Sprite food = null;
		// The chicken is not steered here, so any food that vanishes without a score change was
		// taken by something else. The poison is dodged once it is due, so that the chicken
		// survives the whole round.
		while (!game.isFinishing()) {
			if (clock(start) > 9.5 && field(game, "mBalangR") == null) {
				dodgePoison(game);
			}
			final int score = game.temp_skor;
			advance(0.02);
			final Sprite now = food(game);
			// The food vanished in this update and the score did not move, so the chicken did not
			// eat it.
			if (food != null && now == null && game.temp_skor == score) {
				assertTrue("a rival is on the food", touchesRival(game, food));
				Sprite next = null;
				// 30 steps of 0.02 s give 0.6 s, just over the half-second respawn.
				for (int k = 0; k < 30 && next == null; k++) {
					advance(0.02);
					next = food(game);
				}
				assertNotNull("new food comes half a second later", next);
				return;
			}
			food = now;
		}
		fail("no rival took food in the round");
	}

	// ---------------------------------------------------------------- drivers

	/** One update of the game (60 a second). */
	private static final double FRAME = 0.016;
	/**
	 * Points near the top-left and top-right corners of the scene, whose width is 1024, as spot
	 * assumes.
	 */
	private static final float[] LEFT = { 70, 130 }, RIGHT = { 950, 130 };

	/** Seconds the round has run. */
	private static double clock(final long pStart) {
		// The start is taken right after the round opens, so this measures the time advanced since
		// then.
		return (SystemClock.uptimeMillis() - pStart) / 1000.0;
	}

	private static Level6 openMainGame() throws Exception {
		final MenuUtama menu = Layar.start(MenuUtama.class);
		press(menu, menu.menuScene, MenuUtama.MAIN);
		final Activity game = follow(menu);
		assertTrue(game instanceof Level6);
		return (Level6) game;
	}

	/** Drags the chicken from its centre to the given point. */
	private static void dragChicken(final Level6 pGame, final float pX, final float pY) {
		final Sprite ayam = field(pGame, "mAyam");
		drag(pGame, ayam.getX() + ayam.getWidth() / 2, ayam.getY() + ayam.getHeight() / 2, pX, pY, 5);
	}

	/**
	 * Plays until the round's clock reaches the given second: keeps the chicken on the food (in flight too) where it
	 * can go safely, checks each bite scores that food's points, and adds those points to the given set.
	 */
	private static void play(final Level6 pGame, final long pStart, final double pUntil, final Set<Integer> pBites) {
		while (!pGame.isFinishing() && clock(pStart) < pUntil) {
			final Sprite food = food(pGame);
			// Every 4 s a grasshopper or cricket is swapped for a new one: no bite is counted across that.
			final double phase = clock(pStart) % 4;
			if (food == null || phase < 0.05 || phase > 3.95) {
				advance(FRAME);
				continue;
			}
			// The points come from which field the food is: mBalang 3, mJangkrik 2, anything else
			// 1.
			final int value = food == field(pGame, "mBalang") ? 3 : food == field(pGame, "mJangkrik") ? 2 : 1;
			// The chicken is steered again only once it overlaps the food by 40 or less, so it
			// stays on moving food without being dragged every frame.
			if (!overlap(box(field(pGame, "mAyam")), box(food), 40)) {
				final float[] spot = spot(pGame, food, 40);
				// A null spot means there is no safe place for now; the chicken stays put and the
				// frame still runs.
				if (spot != null) {
					dragChicken(pGame, spot[0], spot[1]);
				}
			}
			final int before = pGame.temp_skor;
			advance(FRAME);
			// Any change in the score must equal exactly this food's value, which catches a bite
			// counted twice or under the wrong food.
			if (pGame.temp_skor != before) {
				assertEquals("points for the food", before + value, pGame.temp_skor);
				pBites.add(value);
			}
		}
	}

	private static boolean touchesRival(final Level6 pGame, final Sprite pFood) {
		for (final String name : new String[] { "siap", "siap2", "siap3", "siap4", "siap5", "siap6" }) {
			// A depth of -5 also counts rectangles less than 5 units apart as touching.
			if (overlap(box(field(pGame, name)), box(pFood), -5)) {
				return true;
			}
		}
		return false;
	}

	private static Sprite food(final Level6 pGame) {
		// The foods are checked in this order and the first one present is returned.
		for (final String name : new String[] { "mBalang", "mJangkrik", "mUlat" }) {
			final Sprite food = field(pGame, name);
			if (food != null) {
				return food;
			}
		}
		return null;
	}

	/**
	 * The poison comes at 10 s and flies in from the bottom-left for a second: waits for it with the chicken in the
	 * top-left corner, or the top-right when it heads that way, and lets it land.
	 */
	private static void dodgePoison(final Level6 pGame) {
		dragChicken(pGame, LEFT[0], LEFT[1]);
		// Up to 50 × 0.02 s = 1 s of waiting for the poison to appear.
		for (int i = 0; i < 50 && field(pGame, "mBalangR") == null; i++) {
			advance(0.02);
		}
		final Sprite poison = field(pGame, "mBalangR");
		assertNotNull("the poison comes at 10 s", poison);
		// 60 steps of 0.02 s give 1.2 s, covering the poison's one-second flight. Whenever the
		// poison comes within 40 units of the chicken, the chicken is moved to the right corner.
		for (int i = 0; i < 60; i++) {
			if (overlap(box(field(pGame, "mAyam")), box(poison), -40)) {
				dragChicken(pGame, RIGHT[0], RIGHT[1]);
			}
			advance(0.02);
		}
	}

	/**
	 * A centre for the chicken where it overlaps the target by the given depth and keeps clear of the cacti and the
	 * poison, or null.
	 */
	private static float[] spot(final Level6 pGame, final Sprite pTarget, final float pDepth) {
		final Sprite ayam = field(pGame, "mAyam");
		// The chicken's half width and half height after scaling, matching box.
		final float hw = ayam.getWidth() * ayam.getScaleX() / 2, hh = ayam.getHeight() * ayam.getScaleY() / 2;
		final List<float[]> hazards = new ArrayList<float[]>();
		// The target is left out of the hazards, so the signed-in test can aim the chicken at the
		// poison itself.
		for (final Sprite hazard : new Sprite[] { pGame.semak1, pGame.semak2, pGame.semak3, field(pGame, "semak4"), field(pGame, "mBalangR") }) {
			if (hazard != null && hazard != pTarget) {
				hazards.add(box(hazard));
			}
		}
		final float[] target = box(pTarget);
		// Rows are scanned top-down and columns left to right over every centre whose box could
		// reach the target, clamped to the 1024 × 600 scene, so the first hit is the
		// topmost-leftmost. For example, a target from 100 to 140 with a half width of 30 scans cx
		// from 70 to 170.
		for (int cy = (int) Math.max(0, target[1] - hh); cy <= Math.min(600, target[3] + hh); cy++) {
			search: for (int cx = (int) Math.max(0, target[0] - hw); cx <= Math.min(1024, target[2] + hw); cx++) {
				final float[] chicken = { cx - hw, cy - hh, cx + hw, cy + hh };
				if (!overlap(chicken, target, pDepth)) {
					continue;
				}
				for (final float[] hazard : hazards) {
					// A depth of -1 rejects a spot even when it only comes within 1 unit of a
					// hazard.
					if (overlap(chicken, hazard, -1)) {
						continue search;
					}
				}
				return new float[] { cx, cy };
			}
		}
		return null;
	}

	/** The sprite's scaled rectangle in the scene: left, top, right, bottom. */
	private static float[] box(final Sprite pSprite) {
		// The centre comes from the unscaled position and size, with the scale applied around that
		// centre. For example, x 100, width 40 and scale 0.5 give centre 120 and half width 10, so
		// the box runs from 110 to 130.
		final float cx = pSprite.getX() + pSprite.getWidth() / 2, cy = pSprite.getY() + pSprite.getHeight() / 2;
		final float hw = pSprite.getWidth() * pSprite.getScaleX() / 2, hh = pSprite.getHeight() * pSprite.getScaleY() / 2;
		return new float[] { cx - hw, cy - hh, cx + hw, cy + hh };
	}

	/** True when the rectangles overlap by more than the depth (a negative depth: come closer than that). */
	private static boolean overlap(final float[] a, final float[] b, final float pDepth) {
		// For example, with a depth of 40, each rectangle's right edge must pass the other's left
		// edge by more than 40 on that axis.
		return a[0] + pDepth < b[2] && b[0] + pDepth < a[2] && a[1] + pDepth < b[3] && b[1] + pDepth < a[3];
	}
}
