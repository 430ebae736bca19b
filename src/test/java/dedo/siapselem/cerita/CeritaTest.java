/*
 * Robolectric tests for the sixteen story pages. They follow LANJUT forward through the three
 * level selects that interrupt the story, KEMBALI backward, SKIP jumps, narration playback and its
 * icon, and the back key. Pages and menus are driven through the menu ids each screen keeps in a
 * constant named after the item, and choose reads that constant. Each step asserts the screen is
 * finishing before follow starts the next one from the intent it sent. The shared preferences
 * carry the current page number in HALAMAN_KE and which levels are open.
 */
package dedo.siapselem.cerita;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.press;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.Layar.start;
import static dedo.siapselem.Layar.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import dedo.siapselem.game1.BantuanGame1;
import dedo.siapselem.game1.LevelGame1;
import dedo.siapselem.game2.LevelGame2;
import dedo.siapselem.game3.LevelGame3;
import dedo.siapselem.menu.MenuUtama;


import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CeritaTest {

	/**
	 * Indexed by page number minus one, so PAGES[0] is Cerita1.
	 */
	private static final Class<?>[] PAGES = { Cerita1.class, Cerita2.class, Cerita3.class, Cerita4.class, Cerita5.class, Cerita6.class,
			Cerita7.class, Cerita8.class, Cerita9.class, Cerita10.class, Cerita11.class, Cerita12.class, Cerita13.class, Cerita14.class,
			Cerita15.class, Cerita16.class };

	@Test
	public void lanjutWalksTheStoryFromMainMenuThroughTheLevelSelectsToItsEnd() throws Exception {
		Activity screen = start(MenuUtama.class);
		// as after winning each game: its level select's LANJUT then goes on with the story
		prefs().edit().putBoolean("G1_L4", false).putBoolean("G2_L4", false).putBoolean("TAMAT", true).commit();
		// CERITA on the main menu opens the first page.
		choose(screen, "CERITA");
		screen = follow(screen);
		for (int page = 1; page <= 16; page++) {
			assertEquals(PAGES[page - 1], screen.getClass());
			choose(screen, "LANJUT");
			assertTrue(screen.isFinishing());
			screen = follow(screen);
			// After pages 5, 9 and 15 the story goes to the level select of games 1, 2 and 3.
			// LANJUT there continues to the next page, which the seeded G1_L4, G2_L4 and TAMAT
			// values allow.
			if (page == 5 || page == 9 || page == 15) {
				assertEquals(page == 5 ? LevelGame1.class : page == 9 ? LevelGame2.class : LevelGame3.class, screen.getClass());
				choose(screen, "LANJUT");
				screen = follow(screen);
			} else if (page < 16) {
				// Each plain page stores the number of the page it opens, as a string. After page
				// 1 it holds "2".
				assertEquals(String.valueOf(page + 1), prefs().getString("HALAMAN_KE", null));
			}
		}
		assertEquals(MenuUtama.class, screen.getClass());
		// Leaving page 16 ends the story, and the stored page is back at "1" for the next run.
		assertEquals("1", prefs().getString("HALAMAN_KE", null));
	}

	@Test
	public void kembaliWalksBackFromTheLastPageToMainMenu() throws Exception {
		Activity screen = start(Cerita16.class);
		for (int page = 16; page >= 1; page--) {
			assertEquals(PAGES[page - 1], screen.getClass());
			choose(screen, "KEMBALI");
			assertTrue(screen.isFinishing());
			screen = follow(screen);
			if (page > 1) {
				// Going back stores the page being returned to. Page 1 goes to the main menu, so
				// nothing is checked there.
				assertEquals(String.valueOf(page - 1), prefs().getString("HALAMAN_KE", null));
			}
		}
		assertEquals(MenuUtama.class, screen.getClass());
	}

	@Test
	public void skipOnPagesOneSixAndTenOpensTheNextLevelSelect() throws Exception {
		// Each pair is a page and the level select its SKIP leads to: game 1 from page 1, game 2
		// from page 6, game 3 from page 10.
		final Class<?>[][] skips = { { Cerita1.class, LevelGame1.class }, { Cerita6.class, LevelGame2.class }, { Cerita10.class, LevelGame3.class } };
		for (final Class<?>[] skip : skips) {
			final Activity page = start(skip[0].asSubclass(Activity.class));
			choose(page, "SKIP");
			assertTrue(page.isFinishing());
			assertEquals(skip[1], follow(page).getClass());
		}
	}

	@Test
	public void openingPageOneUnlocksGameOnesFirstLevel() throws Exception {
		final Activity menu = start(MenuUtama.class);
		// The test reads G1_L1 as true, meaning closed, after only the main menu has started.
		assertTrue(prefs().getBoolean("G1_L1", false));
		choose(menu, "CERITA");
		final Activity page = follow(menu);
		// Opening page 1 sets G1_L1 to false, which the level select reads as open.
		assertFalse(prefs().getBoolean("G1_L1", true));

		choose(page, "SKIP");
		final Activity levels = follow(page);
		choose(levels, "L1");
		// sent only peeks, so the tutorial is not started. L1 names BantuanGame1 here because
		// BANTUAN1 was never stored.
		assertEquals(BantuanGame1.class.getName(), sent(levels).getComponent().getClassName());
	}

	@Test
	public void everyPagePlaysItsNarrationAsItOpensAndShowsItPlaying() throws Exception {
		for (final Class<?> page : PAGES) {
			final Activity screen = start(page.asSubclass(Activity.class));
			final Music narration = field(screen, "bgMusic");
			assertTrue(page.getSimpleName(), narration.isPlaying());
			// Narration plays at half volume when sound is on.
			assertEquals(0.5f, narration.getVolume(), 0);
			// After 0.15 s the playing icon narasi2 has taken the place of the idle icon narasi.
			advance(0.15);
			if (page != Cerita16.class) { // the last page has music and no narration icon
				assertTrue(page.getSimpleName(), ((Sprite) field(screen, "narasi2")).isVisible());
				assertFalse(page.getSimpleName(), ((Sprite) field(screen, "narasi")).isVisible());
			}
			screen.finish();
		}
	}

	@Test
	public void withSoundOffEveryPagePlaysItsNarrationAtVolumeZero() throws Exception {
		// With SOUND false the clips still start, only at volume 0.
		prefs().edit().putBoolean("SOUND", false).commit();
		for (final Class<?> page : PAGES) {
			final Activity screen = start(page.asSubclass(Activity.class));
			final Music narration = field(screen, "bgMusic");
			assertTrue(page.getSimpleName(), narration.isPlaying());
			assertEquals(page.getSimpleName(), 0, narration.getVolume(), 0);
			screen.finish();
		}
	}

	@Test
	public void narrationIconTurnsBackWhenTheClipEndsAndATapPlaysItAgain() throws Exception {
		for (int page = 1; page <= 15; page++) {
			final Activity screen = start(PAGES[page - 1].asSubclass(Activity.class));
			final Sprite idle = field(screen, "narasi"), playing = field(screen, "narasi2");
			// 2.85 s and then 0.3 s puts the checks on either side of the clip's end at 3 s.
			advance(2.85); // the clip lasts 3 s
			assertTrue("page " + page, playing.isVisible() && !idle.isVisible());
			advance(0.3);
			assertTrue("page " + page + " ends", idle.isVisible() && !playing.isVisible());

			// Taps the middle of the idle icon, the control that replays the clip.
			tap(screen, idle.getX() + idle.getWidth() / 2, idle.getY() + idle.getHeight() / 2);
			advance(0.15);
			assertTrue("page " + page + " replays", playing.isVisible() && !idle.isVisible());
			// After the 0.15 s above, 3 s more passes the replayed clip's end.
			advance(3);
			assertTrue("page " + page + " ends again", idle.isVisible() && !playing.isVisible());
			screen.finish();
		}
	}

	@Test
	public void backKeyOnEveryPageReturnsToMainMenu() throws Exception {
		for (final Class<?> page : PAGES) {
			final Activity screen = start(page.asSubclass(Activity.class));
			// Both key events are sent because the activity's back handling acts on the key's
			// release.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(page.getSimpleName(), screen.isFinishing());
			// The finishing page names MainUtama's class, whatever the page.
			assertEquals(page.getSimpleName(), MenuUtama.class.getName(), sent(screen).getComponent().getClassName());
		}
	}

	/** Taps the screen's menu item that the screen's constant of this name stands for. */
	private static void choose(final Activity pScreen, final String pItem) {
		// Field.get ignores the object for static fields, so the screen's id constant, for example
		// LANJUT, is read by name like any other field.
		press(pScreen, (Integer) field(pScreen, pItem));
	}
}
