/*
 * Reaches Info from MenuUtama and checks its items. RATE opens a Play store view, and SHARE opens
 * a chooser whose send text ends with that same store link. Back finishes Info and returns to
 * MenuUtama, and each game item opens its Bantuan activity. The intent that first opened Info is
 * kept so that a fresh Info can be started for every game item.
 */
package dedo.siapselem.menu;

import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.menu.MenuUtamaTest.back;
import static dedo.siapselem.menu.MenuUtamaTest.menuUtama;
import static dedo.siapselem.menu.MenuUtamaTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import dedo.siapselem.Layar;
import dedo.siapselem.game1.BantuanGame1;
import dedo.siapselem.game2.BantuanGame2;
import dedo.siapselem.game3.BantuanGame3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	// The items as Info adds them.
	private static final int SHARE = 0, RATE = 1, GAME1 = 2, GAME2 = 3, GAME3 = 4;

	@Test
	public void infoItemsOpenHelpStoreAndShareAndBackReturnsToTheMenu() throws Exception {
		final Activity menu = menuUtama();
		tapItem(menu, "menuScene", MenuUtamaTest.INFO);
		// Kept so the loop below can restart Info with the very intent MenuUtama sent.
		final Intent toInfo = sent(menu);
		final Activity info = follow(menu);
		assertTrue(info instanceof Info);

		tapItem(info, "menuScene", RATE);
		final Intent store = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("play.google.com", store.getData().getHost());
		tapItem(info, "menuScene", SHARE);
		final Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// The expected suffix comes from the RATE intent, so both items must use the same link for
		// this to pass.
		assertTrue("the shared text ends in the rate link",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + store.getDataString()));
		// Info must still be running after RATE and SHARE. Only the back key pair dispatched next
		// finishes it.
		assertFalse(info.isFinishing());
		back(info);
		assertTrue(info.isFinishing());
		assertTrue(follow(info) instanceof MenuUtama);

		final Object[][] games = { { GAME1, BantuanGame1.class }, { GAME2, BantuanGame2.class }, { GAME3, BantuanGame3.class } };
		for (final Object[] game : games) {
			// Each game item finishes Info, so every game needs a new Info instance.
			final Activity again = Layar.start(Info.class, toInfo);
			tapItem(again, "menuScene", (Integer) game[0]);
			assertTrue(again.isFinishing());
			assertSame(game[1], follow(again).getClass());
		}
	}
}
