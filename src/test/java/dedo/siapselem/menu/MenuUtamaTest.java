/*
 * Tests the main menu as reached through the splash. Its items open the game, the story and Info,
 * each with a drip and a 100 ms vibration. KELUAR or the back key opens a modal exit submenu, and
 * the sound and vibration buttons save SOUND and GETAR, which come back on the next launch. First
 * launch writes default level flags and scores, and the lead button opens the leaderboard. The
 * package-level helpers menuUtama, tapItem, back and exitStatus are shared with the other menu
 * tests.
 */
package dedo.siapselem.menu;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.Layar.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;

import dedo.siapselem.Layar;
import dedo.siapselem.cerita.Cerita1;

import java.security.Permission;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MenuUtamaTest {
	// The menu items as MenuUtama adds them; the exit submenu puts YA, TIDAK, RATE, BAGI in the same places.
	static final int MAIN = 0, CERITA = 1, INFO = 2, KELUAR = 3;
	/**
	 * Positions in submenuScene's item list, read by index through tapItem.
	 */
	private static final int YA = 0, TIDAK = 1, RATE = 2, BAGI = 3;

	@Test
	public void mainItemsOpenGameStoryAndInfoWithDripAndVibration() throws Exception {
		final Object[][] items = { { MAIN, Level6.class }, { CERITA, Cerita1.class }, { INFO, Info.class } };
		for (final Object[] item : items) {
			// A fresh launch for each item, because every tap finishes the menu.
			final Activity menu = menuUtama();
			final Sound drip = field(menu, "drip");
			tapItem(menu, "menuScene", (Integer) item[0]);
			assertEquals(1, drip.getPlayCount());
			assertTrue(vibrator(menu).isVibrating());
			assertEquals(100, vibrator(menu).getMilliseconds());
			assertTrue(menu.isFinishing());
			assertSame(item[1], follow(menu).getClass());
		}
	}

	@Test
	public void menuMusicPausesWhileTheGameIsAwayAndPlaysOnItsReturn() {
		// Built with setup rather than through the splash, so the test can drive the lifecycle
		// itself.
		final ActivityController<MenuUtama> menu = Robolectric.buildActivity(MenuUtama.class).setup();
		final Music music = field(menu.get(), "bgMusic");
		assertTrue(music.isPlaying());
		// Pause then stop is the menu going into the background.
		menu.pause().stop();
		assertFalse(music.isPlaying());
		menu.restart().resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void keluarAndBackKeyOpenTheExitSubmenuWhoseItemsAnswer() throws Exception {
		final Activity menu = menuUtama();
		final MenuScene menuScene = field(menu, "menuScene"), submenu = field(menu, "submenuScene");
		tapItem(menu, "menuScene", KELUAR);
		assertSame(submenu, menuScene.getChildScene());
		// TIDAK closes the submenu without starting anything.
		tapItem(menu, "submenuScene", TIDAK);
		assertNull(menuScene.getChildScene());
		assertNull(sent(menu));

		back(menu);
		assertSame(submenu, menuScene.getChildScene());
		tapItem(menu, "submenuScene", RATE);
		final Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		tapItem(menu, "submenuScene", BAGI);
		final Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue("the shared text ends in the rate link",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + store.getDataString()));
		// RATE and BAGI start their intents but leave the menu running and the submenu open.
		assertFalse(menu.isFinishing());
		assertSame(submenu, menuScene.getChildScene());
		assertEquals(Integer.valueOf(0), exitStatus(() -> tapItem(menu, "submenuScene", YA)));

		// TIDAK clears the submenu so the main items take taps again.
		tapItem(menu, "submenuScene", TIDAK);
		tapItem(menu, "menuScene", CERITA);
		assertSame(Cerita1.class, follow(menu).getClass());
	}

	@Test
	public void soundAndVibrationButtonsSwitchSaveApplyAndComeBackOnNextLaunch() throws Exception {
		Activity menu = menuUtama();
		// Each ON button flips to its OFF button and saves false.
		tapOn(menu, field(menu, "soundON"));
		tapOn(menu, field(menu, "getarON"));
		assertFalse(prefs().getBoolean("SOUND", true));
		assertFalse(prefs().getBoolean("GETAR", true));
		assertSoundAndVibration(menu, false);

		// A second launch through the splash must read the saved false values back.
		menu = menuUtama();
		assertSoundAndVibration(menu, false);
		tapOn(menu, field(menu, "soundOFF"));
		tapOn(menu, field(menu, "getarOFF"));
		assertTrue(prefs().getBoolean("SOUND", false));
		assertTrue(prefs().getBoolean("GETAR", false));
		assertSoundAndVibration(menu, true);
	}

	@Test
	public void hiddenButtonTakesNoTap() throws Exception {
		// Each OFF button lies hidden over its ON button: the tap has to go past it to the ON button.
		final Activity menu = menuUtama();
		final Entity soundON = field(menu, "soundON"), soundOFF = field(menu, "soundOFF");
		// The tap lands on the ON button under the hidden OFF button, so sound turns off.
		tapOn(menu, soundOFF);
		assertFalse(soundON.isVisible());
		assertTrue(soundOFF.isVisible());
		assertFalse(prefs().getBoolean("SOUND", true));
	}

	@Test
	public void firstLaunchWritesEveryDefault() throws Exception {
		menuUtama();
		// Level counts per game, 6, 6 and 9. The defaults of false and null below make any
		// unwritten key fail.
		final int[] levels = { 6, 6, 9 };
		for (int game = 1; game <= 3; game++) {
			for (int level = 1; level <= levels[game - 1]; level++) {
				assertTrue(prefs().getBoolean("G" + game + "_L" + level, false));
				assertEquals("00", prefs().getString("G" + game + "_S" + level, null));
			}
		}
		assertTrue(prefs().getBoolean("SOUND", false));
		assertTrue(prefs().getBoolean("GETAR", false));
		assertTrue(prefs().getBoolean("SENTUHAN", false));
	}

	@Test
	public void laterLaunchLeavesChangedValuesAlone() throws Exception {
		// as the games save progress and the touch-control setting
		menuUtama();
		// commit writes synchronously before the next launch reads the values.
		prefs().edit().putBoolean("G1_L2", false).putString("G1_S1", "57").putBoolean("SENTUHAN", false).commit();
		menuUtama();
		assertFalse(prefs().getBoolean("G1_L2", true));
		assertEquals("57", prefs().getString("G1_S1", null));
		assertFalse(prefs().getBoolean("SENTUHAN", true));
	}

	@Test
	public void modalExitSubmenuKeepsTouchesFromTheMenuUnderIt() throws Exception {
		final Activity menu = menuUtama();
		// Waits for the lead button to drop in, so the tap below can reach it.
		advance(2);
		tapItem(menu, "menuScene", KELUAR);
		// Taps on the button and on lead beneath the open submenu must change nothing.
		tapOn(menu, field(menu, "soundON"));
		tapOn(menu, field(menu, "lead"));
		assertTrue(prefs().getBoolean("SOUND", false));
		assertNull(sent(menu));
		assertFalse(menu.isFinishing());
	}

	@Test
	public void scoreButtonDropsInAndOpensTheLeaderboardWhichReturnsToTheMenu() throws Exception {
		final Activity menu = menuUtama();
		final Entity lead = field(menu, "lead");
		// lead starts at y -250 and has reached 100 after 2.1 s.
		assertEquals(-250, lead.getY(), 0);
		advance(2.1);
		assertEquals(100, lead.getY(), 0);
		tapOn(menu, lead);
		assertTrue(menu.isFinishing());
		final Activity board = follow(menu);
		assertTrue(board instanceof leaderboard);
		// While signed out, the leaderboard activity finishes at once and returns to MenuUtama.
		assertTrue(board.isFinishing());
		assertTrue(follow(board) instanceof MenuUtama);
	}

	@Test
	public void signedInLeaderboardShowsTheBoardAndClosingItReturnsToTheMenu() throws Exception {
		final Activity menu = menuUtama();
		advance(2.1);
		tapOn(menu, field(menu, "lead"));
		// Signed in after the tap but before follow, so the leaderboard activity starts signed in.
		// The finally block resets the static flag.
		com.google.example.games.basegameutils.BaseGameActivity.setSignedIn(true);
		try {
			final Activity board = follow(menu);
			final Intent shown = shadowOf(board).getNextStartedActivity();
			assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", shown.getAction());
			assertFalse(board.isFinishing());
			// A cancelled result from the shown board makes the activity finish.
			shadowOf(board).receiveResult(shown, Activity.RESULT_CANCELED, null);
			assertTrue(board.isFinishing());
			assertTrue(follow(board) instanceof MenuUtama);
		} finally {
			com.google.example.games.basegameutils.BaseGameActivity.setSignedIn(false);
		}
	}

	/** The app's start: Splash, then the main menu it opens after two seconds. */
	static Activity menuUtama() throws Exception {
		final Activity splash = Layar.startLauncher();
		// 2.1 s is just past the splash's two seconds.
		advance(2.1);
		return follow(splash);
	}

	static void tapItem(final Activity pActivity, final String pMenu, final int pIndex) {
		// mMenuItems is read by name from the named MenuScene field, and the tap goes to the
		// entity at pIndex.
		final List<Entity> items = field(field(pActivity, pMenu), "mMenuItems");
		tapOn(pActivity, items.get(pIndex));
	}

	static void back(final Activity pActivity) {
		// A down and up pair, as a real back key press sends.
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static ShadowVibrator vibrator(final Context pContext) {
		// The vibrator's shadow, so isVibrating and getMilliseconds can be checked.
		return shadowOf((Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE));
	}

	/** Runs the action with System.exit trapped: the status it asked for, or null when it did not exit. */
	static Integer exitStatus(final Runnable pAction) {
		// The previous manager is put back in finally, even when the action throws something else.
		final SecurityManager before = System.getSecurityManager();
		final Integer[] status = new Integer[1];
		System.setSecurityManager(new SecurityManager() {
			// Left empty so that no other permission check refuses the test's own calls. Only
			// checkExit reacts.
			@Override
			public void checkPermission(final Permission pPermission) {
			}

			@Override
			public void checkExit(final int pStatus) {
				// Records the status, then throws so the exit never happens. The throw also ends
				// pAction early.
				status[0] = pStatus;
				throw new SecurityException("exit " + pStatus);
			}
		});
		try {
			pAction.run();
		} catch (final SecurityException e) {
			// the exit was stopped here
		} finally {
			System.setSecurityManager(before);
		}
		// Stays null when the action never asked to exit.
		return status[0];
	}

	private static void assertSoundAndVibration(final Activity pMenu, final boolean pOn) {
		assertEquals(pOn, ((Entity) field(pMenu, "soundON")).isVisible());
		assertEquals(!pOn, ((Entity) field(pMenu, "soundOFF")).isVisible());
		assertEquals(pOn, ((Entity) field(pMenu, "getarON")).isVisible());
		assertEquals(!pOn, ((Entity) field(pMenu, "getarOFF")).isVisible());
		// When on, volumes are 1 and vibrate_value is 100. When off, all are 0.
		assertEquals(pOn ? 1 : 0, ((Music) field(pMenu, "bgMusic")).getVolume(), 0);
		assertEquals(pOn ? 1 : 0, ((Sound) field(pMenu, "drip")).getVolume(), 0);
		assertEquals(pOn ? 100L : 0L, (long) (Long) field(pMenu, "vibrate_value"));
	}
}
