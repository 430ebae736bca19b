/*
 * Drives the Crack screen through its menu. Each of the first three items sets one game's level
 * flags to false, and the sound buttons switch the saved SOUND flag and the drip volume. The last
 * item exits with status 0, which MenuUtamaTest.exitStatus traps.
 */
package dedo.siapselem.menu;

import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.menu.MenuUtamaTest.exitStatus;
import static dedo.siapselem.menu.MenuUtamaTest.tapItem;
import static dedo.siapselem.Layar.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import dedo.siapselem.Layar;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrackTest {
	// The items as Crack adds them.
	private static final int MAIN = 0, CERITA = 1, INFO = 2, KELUAR = 3;

	@Test
	public void crackUnlocksEachGameTogglesSoundAndEnds() throws Exception {
		final Intent explicit = new Intent(RuntimeEnvironment.getApplication(), Crack.class);
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(explicit, 0));
		final Activity crack = Layar.start(Crack.class, explicit);

		// Each row holds the menu item, the game number used in the G<n>_L<level> keys, and that
		// game's level count. For example, INFO must clear G3_L1 through G3_L9.
		final int[][] items = { { MAIN, 1, 6 }, { CERITA, 2, 6 }, { INFO, 3, 9 } };
		for (final int[] item : items) {
			assertTrue(prefs().getBoolean("G" + item[1] + "_L1", true));
			tapItem(crack, "menuScene", item[0]);
			for (int level = 1; level <= item[2]; level++) {
				// The default of true means a key that was never written fails here, so the tap
				// must have stored false.
				assertFalse(prefs().getBoolean("G" + item[1] + "_L" + level, true));
			}
		}
		// One drip per item tap: three taps give three plays.
		assertEquals(3, ((Sound) field(crack, "drip")).getPlayCount());

		final Entity soundON = field(crack, "soundON"), soundOFF = field(crack, "soundOFF");
		tapOn(crack, soundON);
		assertFalse(prefs().getBoolean("SOUND", true));
		assertTrue(soundOFF.isVisible());
		// Switching sound off mutes the drip Sound itself, not only the saved flag.
		assertEquals(0, ((Sound) field(crack, "drip")).getVolume(), 0);
		tapOn(crack, soundOFF);
		assertTrue(prefs().getBoolean("SOUND", false));
		assertTrue(soundON.isVisible());

		// KELUAR asks for System.exit(0), and exitStatus stops it so the test run goes on.
		assertEquals(Integer.valueOf(0), exitStatus(() -> tapItem(crack, "menuScene", KELUAR)));
	}
}
