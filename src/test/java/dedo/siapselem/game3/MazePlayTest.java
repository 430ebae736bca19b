/*
 * Plays the third game's mazes by steering the chicken with the on-screen stick. route reads every
 * physics body as an axis-aligned box and predicts where the goal and the kuuk will be from their
 * looping moves. It then searches, step by step over a 5 px grid, for the soonest path that
 * reaches the goal before the clock runs out. steer replays that path as stick tilts every 1/40 s.
 * The tests use these to clear all nine levels in turn, to fail by running into the kuuk or level
 * 6's river, and to see the tutorial restart either way.
 */
package dedo.siapselem.game3;

import static dedo.siapselem.Layar.advance;
import static dedo.siapselem.Layar.field;
import static dedo.siapselem.Layar.press;
import static dedo.siapselem.Layar.follow;
import static dedo.siapselem.Layar.prefs;
import static dedo.siapselem.Layar.sent;
import static dedo.siapselem.Layar.start;
import static dedo.siapselem.Layar.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

import dedo.siapselem.cerita.Cerita16;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays the mazes with the stick, on routes worked out from where the maze's bodies stand and where the kuuk will be. */
@RunWith(RobolectricTestRunner.class)
public class MazePlayTest {
	/** Seconds a route gives the chicken for 5 px, a little more than it needs. */
	private static final float STEP = 5 / 90f;

	private static boolean shows(final Activity pActivity, final String pRegion) {
		for (final Entity child : (List<Entity>) field(field(pActivity, "mScene"), "mChildren")) {
			// Only the exact class Sprite counts, so subclasses drawn from the same region are
			// left out.
			if (child.getClass() == Sprite.class && field(child, "mTextureRegion") == field(pActivity, pRegion)) {
				return true;
			}
		}
		return false;
	}

	private static float[] middle(final Entity pEntity) {
		final float[] b = pEntity.getSceneBounds();
		return new float[] { (b[0] + b[2]) / 2, (b[1] + b[3]) / 2 };
	}

	/** The rectangle a body's box covers in the scene. */
	private static float[] bounds(final Body pBody) {
		// Takes the first fixture as a four-cornered polygon and turns each corner into world
		// pixels with the default ratio. Keeping the extremes makes a turned box into the upright
		// box around it.
		final PolygonShape box = (PolygonShape) pBody.getFixtureList().get(0).getShape();
		final float[] r = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		final Vector2 corner = new Vector2();
		for (int i = 0; i < 4; i++) {
			box.getVertex(i, corner);
			final Vector2 at = pBody.getWorldPoint(corner).scl(PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
			r[0] = Math.min(r[0], at.x);
			r[1] = Math.min(r[1], at.y);
			r[2] = Math.max(r[2], at.x);
			r[3] = Math.max(r[3], at.y);
		}
		return r;
	}

	/** Level 6's river, which shakes 20 px either way, kept 6 px wider than that: it ends a round on touch. */
	private static float[][] dangers(final Activity pLevel) {
		if (!(pLevel instanceof Level6)) {
			return new float[0][];
		}
		final float[] r = ((Entity) field(pLevel, "sungai")).getSceneBounds();
		// The box is widened by 26 px on each side and by 6 px up and down.
		return new float[][] { { r[0] - 26, r[1] - 6, r[2] + 26, r[3] + 6 } };
	}

	/** Where an entity's picture will be the given seconds from now, going on with its looping moves if it has any. */
	private static float[] ahead(final Entity pEntity, final float pSeconds) {
		final float[] b = pEntity.getSceneBounds();
		final List<Object> modifiers = field(pEntity, "mEntityModifiers");
		// Only a LoopEntityModifier in first place is followed. Anything else, or no modifier,
		// leaves the bounds where they are now.
		if (modifiers.isEmpty() || !(modifiers.get(0) instanceof LoopEntityModifier)) {
			return b;
		}
		final Object sequence = field(modifiers.get(0), "mModifier");
		final Object[] moves = field(sequence, "mModifiers");
		final int current = field(sequence, "mCurrent");
		// left becomes the time since the loop's start plus pSeconds: the full durations of
		// finished moves plus the elapsed time of the current one.
		float left = pSeconds, loop = 0;
		for (int n = 0; n < moves.length; n++) {
			left += n < current ? (float) field(moves[n], "mDuration") : n > current ? 0 : (float) field(moves[n], "mElapsed");
			loop += (float) field(moves[n], "mDuration");
		}
		int n = 0;
		// The time is wrapped by the loop's length, then walked through the moves to the one it
		// falls in. For example, with moves of 2 s and 3 s, the second 1 s in, 5 s ahead: 2 + 1 +
		// 5 = 8, and 8 % 5 = 3. That is past the first move's 2 s, so it lands 1 s into the second
		// move.
		for (left %= loop; left > (float) field(moves[n], "mDuration"); n++) {
			left -= (float) field(moves[n], "mDuration");
		}
		final float f = left / (float) field(moves[n], "mDuration");
		// The position is interpolated linearly between the move's from and to values. Its
		// difference from the entity's present position shifts the bounds.
		final float dx = (float) field(moves[n], "mFromX") * (1 - f) + (float) field(moves[n], "mToX") * f - pEntity.getX();
		final float dy = (float) field(moves[n], "mFromY") * (1 - f) + (float) field(moves[n], "mToY") * f - pEntity.getY();
		return new float[] { b[0] + dx, b[1] + dy, b[2] + dx, b[3] + dy };
	}

	/**
	 * The soonest way for the chicken to get its picture over the goal where the goal will then be, given as its middle
	 * and the axis it runs along (1 up or down) at each step of {@link #STEP}: each step it runs 5 px on, waits or
	 * turns, on a grid lined up for its picture, running sideways, to reach 2 px over the goal's top while its body is
	 * 3 px above. Its body, as big as its picture up or down and turned a quarter sideways, keeps off every body but its
	 * own and the goal's and off the given rectangles (but near its start) and turns only where both ways fit; its
	 * picture keeps 2 px off wherever the kuuk's is within 0.1 s, unless the kuuk is the goal. Fails past the clock.
	 */
	private static List<float[]> route(final Activity pMaze, final Entity pGoal, final float[]... pAvoid) {
		// The chicken's own body, which is never a wall.
		final Body self = field(pMaze, "mAyamBody");
		final float[] aim = pGoal.getSceneBounds();
		final List<float[]> walls = new ArrayList<float[]>(Arrays.asList(pAvoid));
		final Array<Body> bodies = new Array<Body>();
		((PhysicsWorld) field(pMaze, "mPhysicsWorld")).getWorld().getBodies(bodies);
		for (final Body body : bodies) {
			final float[] r = bounds(body);
			// r[0] + r[2] is twice a centre. A body whose centre lies within 10 px of the goal's,
			// x and y distances added, counts as the goal's own body and is not a wall.
			if (body != self && Math.abs(r[0] + r[2] - aim[0] - aim[2]) + Math.abs(r[1] + r[3] - aim[1] - aim[3]) > 20) {
				walls.add(r);
			}
		}
		final float[] me = ((Entity) field(pMaze, "mAyam")).getSceneBounds(), start = middle((Entity) field(pMaze, "mAyam"));
		// Half width and half height of the chicken's picture.
		final float pw = (me[2] - me[0]) / 2, ph = (me[3] - me[1]) / 2;
		// x0 is (start x + 110) mod 5 - 110, so the start column falls on the grid, which begins
		// 105 to 110 px left of the screen. y0 is lined up from the goal's top the same way and
		// falls between -115 and -110; adding 1000 keeps the remainder non-negative.
		final float x0 = start[0] - 5 * (int) ((start[0] + 110) / 5), y0 = (aim[1] - (pw + ph + 1) / 2 + 1000) % 5 - 115;
		final int si = Math.round((start[0] - x0) / 5), sj = Math.round((start[1] - y0) / 5);
		// The grid reaches x 1130 and y 710 in 5 px cells.
		final int w = (int) (1130 - x0) / 5, h = (int) (710 - y0) / 5;
		// room[a][i][j] is how far the chicken's box, centred on that cell, stays from the nearest
		// wall, capped at 10 px. A negative value is how deep the box overlaps.
		final float[][][] room = new float[2][w][h];
		for (int a = 0; a < 2; a++) {
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					// Axis 0 is running up or down, with the box as drawn. Axis 1 is running
					// sideways, with half width and half height swapped.
					final float x = x0 + 5 * i, y = y0 + 5 * j, hw = a == 0 ? pw : ph, hh = a == 0 ? ph : pw;
					// Cells outside x -10 to 1034 or y -10 to 610 get -2, which blocks them. The
					// one exception is left of the screen in the start column.
					float c = x < -10 && i != si || x > 1034 || y < -10 || y > 610 ? -2 : 10;
					for (final float[] r : walls) {
						// The gap to one box is the larger of its x gap and y gap, each negative
						// when overlapping.
						c = Math.min(c, Math.max(Math.max(r[0] - x - hw, x - hw - r[2]), Math.max(r[1] - y - hh, y - hh - r[3])));
					}
					// The start cell is always open, whatever overlaps it.
					room[a][i][j] = i == si && j == sj ? 10 : c;
				}
			}
		}
		// The kuuk is no obstacle when it is itself the goal.
		final Entity kuuk = field(pMaze, "mKuuk") == pGoal ? null : field(pMaze, "mKuuk");
		// reach holds one set of states per step, where a state is (axis * w + i) * h + j.
		final List<BitSet> reach = new ArrayList<BitSet>();
		BitSet now = new BitSet();
		// The start is entered in both axes.
		now.set(si * h + sj);
		now.set((w + si) * h + sj);
		int end = -1;
		while (end < 0) {
			assertTrue("no way in " + pMaze.getClass().getSimpleName() + " to " + Arrays.toString(aim),
					!now.isEmpty() && reach.size() * STEP < (int) field(pMaze, "durasi") - 1);
			reach.add(now);
			final float t = reach.size() * STEP;
			final float[] goal = ahead(pGoal, t);
			float[] k = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
			// The kuuk's box from 0.1 s before to 0.1 s after this step, joined and grown by 2 px.
			// With no kuuk it stays inverted, so it never overlaps.
			for (int d = -1; kuuk != null && d <= 1; d++) {
				final float[] b = ahead(kuuk, Math.max(0, t + d * 0.1f));
				k = new float[] { Math.min(k[0], b[0] - 2), Math.min(k[1], b[1] - 2), Math.max(k[2], b[2] + 2),
						Math.max(k[3], b[3] + 2) };
			}
			final BitSet next = new BitSet();
			for (int s = now.nextSetBit(0); s >= 0; s = now.nextSetBit(s + 1)) {
				final int a = s / (w * h), i = s / h % w, j = s % h;
				// Moves from a state: wait, turn on the spot, or go one cell forward or back along
				// the axis. Axis 0 moves in j, axis 1 in i.
				for (final int[] n : new int[][] { { a, i, j }, { 1 - a, i, j }, { a, i + a, j + 1 - a }, { a, i - a, j - 1 + a } }) {
					final float x = x0 + 5 * n[1], y = y0 + 5 * n[2];
					if (n[1] >= 0 && n[2] >= 0 && n[1] < w && n[2] < h
							&& room[n[0]][n[1]][n[2]] >= (Math.abs(n[1] - si) + Math.abs(n[2] - sj) > 2 ? 0 : -1)
							&& !(x - pw < k[2] && k[0] < x + pw && y - ph < k[3] && k[1] < y + ph)) {
						next.set((n[0] * w + n[1]) * h + n[2]);
						// The goal is reached at 1 px or more of overlap on both axes with where
						// the goal will be at this step. end keeps the last such state found, and
						// the loop stops once the step is done.
						if (Math.min(x + pw, goal[2]) - Math.max(x - pw, goal[0]) >= 1
								&& Math.min(y + ph, goal[3]) - Math.max(y - ph, goal[1]) >= 1) {
							end = (n[0] * w + n[1]) * h + n[2];
						}
					}
				}
			}
			now = next;
		}
		final List<float[]> way = new ArrayList<float[]>();
		// Walks back one step at a time from end to the start, building reach.size() + 1 points.
		// Each point holds x, y and the axis run along, 1 meaning up or down.
		for (int k = reach.size(), s = end, was = 0; k >= 0; k--) {
			final int a = s / (w * h), step = a == 0 ? 1 : h, turn = s + (1 - 2 * a) * w * h;
			way.add(0, new float[] { x0 + 5 * (s / h % w), y0 + 5 * (s % h), 1 - a });
			if (k > 0) {
				// Predecessors are tried in this order: the same move as last time, waiting, a
				// step either way, a turn. The first that was reachable a step earlier and is a
				// legal move wins, which keeps straight runs together.
				for (final int p : new int[] { s - was, s, s + step, s - step, turn }) {
					if (p >= 0 && reach.get(k - 1).get(p) && (p == s || p == turn || Math.abs(p - s) == step)) {
						was = s - p;
						s = p;
						break;
					}
				}
			}
		}
		return way;
	}

	/**
	 * Holds the stick (base middle at 110, 490) and, every 1/40 s, tilts it along the way the chicken runs on the route
	 * by as far as the route has it go in the coming tenth of a second, turning only once it stands where the route
	 * turns; past the route's end it goes on the same way. Stops once the goal is taken, the chicken is gone or the
	 * screen moves on.
	 */
	private static void steer(final Activity pMaze, final List<float[]> pRoute) {
		// The stick is pressed at its middle and held for the whole route.
		touch(pMaze, MotionEvent.ACTION_DOWN, 110, 490);
		int axis = (int) pRoute.get(0)[2];
		// Runs for the route's length in seconds plus 2, at 40 ticks a second. It stops early if
		// the goal field is cleared, the chicken leaves the scene or an intent is sent.
		for (int tick = 0; tick < (pRoute.size() * STEP + 2) * 40 && field(pMaze, "finish") != null
				&& ((Entity) field(pMaze, "mAyam")).getParent() != null && sent(pMaze) == null; tick++) {
			// f is the route position 0.1 s ahead of now, counted in steps.
			final float f = (tick / 40f + 0.1f) / STEP;
			// n is clamped so q exists. Past the end, f - n exceeds 1 and the last segment is
			// extended.
			final int n = Math.min((int) f, pRoute.size() - 2);
			final float[] p = pRoute.get(n), q = pRoute.get(n + 1), at = middle((Entity) field(pMaze, "mAyam"));
			// Within 2 px of the target along the present axis, it switches to the next point's
			// axis, so it turns only where the route does.
			if (Math.abs(p[axis] + (q[axis] - p[axis]) * (f - n) - at[axis]) <= 2) {
				axis = (int) q[2];
			}
			// The tilt grows with the gap to the target and reaches the full 90 px from 9.6 px on.
			// For example, a 4.8 px gap gives a 45 px tilt.
			final float go = 90 * Math.max(-1, Math.min(1, (p[axis] + (q[axis] - p[axis]) * (f - n) - at[axis]) / 9.6f));
			// Axis 1 tilts the stick up or down, axis 0 sideways.
			touch(pMaze, MotionEvent.ACTION_MOVE, 110 + (1 - axis) * (go == 0 ? 0.01f : go), 490 + axis * go);
			advance(0.025);
		}
	}

	/**
	 * Presses the item whose id is the level number.
	 */
	private static Activity open(final int pLevel) throws Exception {
		final Activity select = start(LevelGame3.class);
		press(select, pLevel);
		return follow(select);
	}

	@Test
	public void eachLevelOpensFromLevelSelectOnceUnlockedIsSteeredToTheGoalAndTheLastEndsTheStory() throws Exception {
		// Level 1's stored top score of 59 is kept, so its check allows no difference.
		prefs().edit().putBoolean("G3_L1", false).putBoolean("BANTUAN3", false).putString("G3_S1", "59").commit();
		final List<Class<?>> levels = Arrays.asList(Level1.class, Level2.class, Level3.class, Level4.class, Level5.class,
				Level6.class, Level7.class, Level8.class, Level9.class);
		for (int n = 1; n <= 9; n++) {
			final Activity level = open(n);
			assertSame(levels.get(n - 1), level.getClass());
			advance(0.5);
			steer(level, route(level, (Entity) field(level, "finish"), dangers(level)));
			assertNull("level " + n, field(level, "finish"));
			// A pass writes the next level's key false. For level 9 it writes TAMAT true instead.
			assertEquals(n == 9, prefs().getBoolean(n < 9 ? "G3_L" + (n + 1) : "TAMAT", n < 9));
			final int left = field(level, "durasi");
			advance(1.9);
			assertNull(sent(level));
			advance(0.2);
			final Activity result = follow(level);
			assertTrue(result instanceof GameOver);
			assertTrue(shows(result, "selamatRegion"));
			// The score is the seconds left; the clock may tick once more before it is read here.
			assertEquals(n == 1 ? 59 : left, Integer.parseInt(prefs().getString("G3_S" + n, null)), n == 1 ? 0 : 1);
			if (n < 9) {
				press(result, GameOver.NEXT);
				final Activity next = follow(result);
				assertSame(levels.get(n), next.getClass());
				// Closed at once, because the loop opens each level from a new level select.
				next.finish();
			} else {
				advance(6); // counting up to over 35, then 3.7 s of stars
				assertTrue(follow(result) instanceof Cerita16);
			}
		}
	}

	@Test
	public void touchingTheKuukEndsTheRoundAsAFailure() throws Exception {
		prefs().edit().putBoolean("G3_L1", false).putBoolean("BANTUAN3", false).commit();
		final Activity level = open(LevelGame3.L1);
		advance(0.5);
		// The route aims at the kuuk itself, so the kuuk is not avoided.
		steer(level, route(level, (Entity) field(level, "mKuuk")));
		assertNotNull(field(level, "mati"));
		// Touching the kuuk removes the chicken from the scene and sets mati.
		assertNull(((Entity) field(level, "mAyam")).getParent());
		advance(1.9);
		assertNull(sent(level));
		advance(0.2);
		final Activity result = follow(level);
		assertTrue(result instanceof GameOver);
		assertTrue(shows(result, "gagalRegion"));
		// Level 2 stays locked.
		assertTrue(prefs().getBoolean("G3_L2", true));
	}

	@Test
	public void theRiverInLevel6SweepsTheChickenAwayAndEndsTheRound() throws Exception {
		prefs().edit().putBoolean("G3_L1", false).putBoolean("G3_L6", false).commit();
		final Activity level = open(LevelGame3.L6);
		advance(0.5);
		// With no rectangles to avoid, the route goes straight for the river.
		steer(level, route(level, (Entity) field(level, "sungai")));
		assertNotNull(field(level, "mati2"));
		// The move to the result comes between 2.8 and 3.1 s, later than after the kuuk.
		advance(2.8);
		assertNull(sent(level));
		advance(0.3);
		final Activity result = follow(level);
		assertTrue(result instanceof GameOver);
		assertTrue(shows(result, "gagalRegion"));
		assertTrue(prefs().getBoolean("G3_L7", true));
	}

	@Test
	public void theTutorialStartsOverOnReachingTheGoalOrTouchingTheKuuk() throws Exception {
		Activity tutorial = start(BantuanGame3.class);
		advance(0.5);
		// Reaching the goal clears finish, and the tutorial starts itself again after about 2.1 s.
		steer(tutorial, route(tutorial, (Entity) field(tutorial, "finish")));
		assertNull(field(tutorial, "finish"));
		advance(2.1);
		assertTrue(tutorial.isFinishing());
		tutorial = follow(tutorial);
		assertTrue(tutorial instanceof BantuanGame3);

		advance(0.5);
		steer(tutorial, route(tutorial, (Entity) field(tutorial, "mKuuk")));
		assertNotNull(field(tutorial, "mati"));
		advance(2.1);
		assertTrue(tutorial.isFinishing());
		assertTrue(follow(tutorial) instanceof BantuanGame3);
	}
}
