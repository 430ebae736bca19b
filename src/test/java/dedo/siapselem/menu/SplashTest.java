/*
 * Starts the launcher activity and moves Layar's clock on to check that Splash hands over to
 * MenuUtama at the two-second mark, and that MenuUtama then has a menu scene with four items set
 * as the child scene of its main scene.
 */
package dedo.siapselem.menu;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dedo.siapselem.Layar;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launcherSplashHandsOverToMainMenuAfterTwoSeconds() throws Exception {
		final Activity splash = Layar.startLauncher();
		assertTrue(splash instanceof Splash);

		// 1.9 and then 0.2 more seconds put the checks on each side of two seconds: sent still
		// gives null just before the mark, and the activity is finishing just after it.
		advance(1.9);
		assertNull(sent(splash));
		advance(0.2);
		assertTrue(splash.isFinishing());

		final Activity menu = follow(splash);
		assertTrue(menu instanceof MenuUtama);
		final MenuScene menuScene = field(menu, "menuScene");
		final Scene scene = field(menu, "mScene");
		assertSame(menuScene, scene.getChildScene());
		assertEquals(4, ((List<?>) field(menuScene, "mMenuItems")).size());
	}
}
