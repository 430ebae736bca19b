/*
 * Checks the third game's level select, opened from story page fifteen. It labels nine levels with
 * their top scores, unplayed ones reading 00, and puts a padlock on each level whose G3_Ln key is
 * not false. An open level goes to the tutorial until BANTUAN3 is false. Locked levels, and LANJUT
 * until TAMAT is true, do nothing. KEMBALI and the back key both lead to the main menu.
 */
package dedo.siapselem.game3;

import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.press;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.Layar.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dedo.siapselem.cerita.Cerita15;
import dedo.siapselem.cerita.Cerita16;
import dedo.siapselem.menu.MenuUtama;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelGame3Test {

	/**
	 * All text labels on the scene, in child order.
	 */
	private static List<String> texts(final Scene pScene) {
		final List<String> texts = new ArrayList<String>();
		for (final Entity child : (List<Entity>) field(pScene, "mChildren")) {
			if (child instanceof Text) {
				texts.add(((Text) child).getText().toString());
			}
		}
		return texts;
	}

	/**
	 * Counts sprites made from the padlock region, compared by identity.
	 */
	private static int padlocks(final Activity pLevelSelect) {
		int count = 0;
		for (final Entity child : (List<Entity>) field(field(pLevelSelect, "mScene"), "mChildren")) {
			if (child instanceof Sprite && field(child, "mTextureRegion") == field(pLevelSelect, "gembokRegion")) {
				count++;
			}
		}
		return count;
	}

	private static Activity levelSelect() {
		return start(LevelGame3.class);
	}

	@Test
	public void storyPage15OpensLevelSelectWithTopScoresPadlocksAndTheTutorialFirst() throws Exception {
		prefs().edit().putBoolean("G3_L1", false).putString("G3_S1", "42").commit();
		final Activity story = start(Cerita15.class);
		press(story, 1); // LANJUT
		final Activity select = follow(story);
		assertTrue(select instanceof LevelGame3);

		final List<String> texts = texts((Scene) field(select, "mScene"));
		// Labels 1 to 9 and level one's score of 42 are shown. The other eight levels read 00 and
		// carry padlocks.
		assertTrue(texts.containsAll(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "42")));
		assertEquals(8, Collections.frequency(texts, "00"));
		assertEquals(8, padlocks(select));

		press(select, LevelGame3.L1);
		// Only the started screen's class is checked; the screen is not followed.
		assertEquals(BantuanGame3.class.getName(), sent(select).getComponent().getClassName());
	}

	@Test
	public void onlyUnlockedLevelsOpenTheTutorialIsSkippedOnceSeenAndTheEndingWaitsForTamat() throws Exception {
		// Levels 1 and 5 are open, so there are seven padlocks. L2, L9 and LANJUT (with TAMAT
		// unset) start nothing and leave the screen open.
		prefs().edit().putBoolean("G3_L1", false).putBoolean("G3_L5", false).putBoolean("BANTUAN3", false).commit();
		Activity select = levelSelect();
		assertEquals(7, padlocks(select));
		press(select, LevelGame3.L2);
		press(select, LevelGame3.L9);
		press(select, LevelGame3.LANJUT);
		assertNull(sent(select));
		assertFalse(select.isFinishing());
		assertEquals("1", prefs().getString("GAME_KE", null));

		press(select, LevelGame3.L1);
		assertEquals(Level1.class.getName(), follow(select).getClass().getName());
		select = levelSelect();
		press(select, LevelGame3.L5);
		assertTrue(follow(select) instanceof Level5);

		// With TAMAT true, LANJUT opens story page sixteen.
		prefs().edit().putBoolean("TAMAT", true).commit();
		select = levelSelect();
		press(select, LevelGame3.LANJUT);
		assertTrue(follow(select) instanceof Cerita16);
	}

	@Test
	public void kembaliAndTheBackKeyReturnToTheMainMenu() throws Exception {
		Activity select = levelSelect();
		press(select, LevelGame3.KEMBALI);
		// KEMBALI writes 2 under GAME_KE, where the second game's level select writes 1.
		assertEquals("2", prefs().getString("GAME_KE", null));
		assertTrue(follow(select) instanceof MenuUtama);

		select = levelSelect();
		select.onBackPressed();
		// The back key finishes the screen as well as opening the main menu.
		assertTrue(select.isFinishing());
		assertTrue(follow(select) instanceof MenuUtama);
	}
}
