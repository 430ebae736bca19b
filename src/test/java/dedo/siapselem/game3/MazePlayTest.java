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
import java.util.List;
import java.util.PriorityQueue;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays the mazes with the stick, on routes worked out from where the maze's bodies stand. */
@RunWith(RobolectricTestRunner.class)
public class MazePlayTest {

	private static boolean shows(final Activity pActivity, final String pRegion) {
		for (final Entity child : (List<Entity>) field(field(pActivity, "mScene"), "mChildren")) {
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

	/**
	 * What ends a round on touch, kept 6 px wider than it is: the chicken's picture, which the game checks, reaches
	 * 5 px past its body across its way when it runs sideways. Level 6's river also shakes 20 px either way.
	 */
	private static float[][] dangers(final Activity pLevel) {
		final List<float[]> dangers = new ArrayList<float[]>();
		final Body kuuk = field(pLevel, "mKuukBody");
		if (kuuk != null) {
			final float[] k = bounds(kuuk);
			dangers.add(new float[] { k[0] - 6, k[1] - 6, k[2] + 6, k[3] + 6 });
		}
		if (pLevel instanceof Level6) {
			final float[] r = ((Entity) field(pLevel, "sungai")).getSceneBounds();
			dangers.add(new float[] { r[0] - 26, r[1] - 6, r[2] + 26, r[3] + 6 });
		}
		return dangers.toArray(new float[0][]);
	}

	/**
	 * The cheapest way for the chicken's middle, on a 5 px grid over the screen, to where its picture overlaps the
	 * goal by 3 px: around every body but its own and the goal's and around the given rectangles, keeping up to
	 * 10 px clear of them. Running up or down its body is 50 x 60, sideways 60 x 50, and it turns only where both
	 * fit. Given as the corners of the straight runs.
	 */
	private static List<float[]> route(final Activity pMaze, final float[] pGoal, final float[]... pAvoid) {
		final Body self = field(pMaze, "mAyamBody");
		final List<float[]> walls = new ArrayList<float[]>(Arrays.asList(pAvoid));
		final Array<Body> bodies = new Array<Body>();
		((PhysicsWorld) field(pMaze, "mPhysicsWorld")).getWorld().getBodies(bodies);
		for (final Body body : bodies) {
			final float[] r = bounds(body);
			if (body != self && Math.abs(r[0] + r[2] - pGoal[0] - pGoal[2]) + Math.abs(r[1] + r[3] - pGoal[1] - pGoal[3]) > 20) {
				walls.add(r);
			}
		}
		final float[] start = middle((Entity) field(pMaze, "mAyam"));
		final int si = (int) (start[0] + 110) / 5, sj = (int) (start[1] + 110) / 5;
		final int w = si + (int) (1130 - start[0]) / 5, h = sj + (int) (710 - start[1]) / 5;
		final float x0 = start[0] - 5 * si, y0 = start[1] - 5 * sj;
		final float[][][] room = new float[2][w][h];
		for (int a = 0; a < 2; a++) {
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					final float x = x0 + 5 * i, y = y0 + 5 * j, hw = 25 + 5 * a, hh = 30 - 5 * a;
					float c = x < -10 && i != si || x > 1034 || y < -10 || y > 610 ? -2 : 10;
					for (final float[] r : walls) {
						c = Math.min(c, Math.max(Math.max(r[0] - x - hw, x - hw - r[2]), Math.max(r[1] - y - hh, y - hh - r[3])));
					}
					room[a][i][j] = c;
				}
			}
		}
		final float[] cost = new float[2 * w * h];
		final int[] from = new int[2 * w * h];
		Arrays.fill(cost, Float.MAX_VALUE);
		cost[si * h + sj] = 0;
		from[si * h + sj] = -1;
		final PriorityQueue<float[]> queue = new PriorityQueue<float[]>((p, q) -> Float.compare(p[0], q[0]));
		queue.add(new float[] { 0, si * h + sj });
		int end = -1;
		while (end < 0 && !queue.isEmpty()) {
			final float[] top = queue.poll();
			final int s = (int) top[1], a = s / (w * h), i = s / h % w, j = s % h;
			final float x = x0 + 5 * i, y = y0 + 5 * j;
			if (Math.min(x + 25, pGoal[2]) - Math.max(x - 25, pGoal[0]) >= 3 && Math.min(y + 30, pGoal[3]) - Math.max(y - 30, pGoal[1]) >= 3) {
				end = s;
			}
			final int[][] steps = a == 0 ? new int[][] { { 0, i, j - 1 }, { 0, i, j + 1 }, { 1, i, j } }
					: new int[][] { { 1, i - 1, j }, { 1, i + 1, j }, { 0, i, j } };
			for (final int[] n : steps) {
				// Where it starts, it may turn however stuck it is.
				if (top[0] > cost[s] || n[1] < 0 || n[2] < 0 || n[1] >= w || n[2] >= h
						|| room[n[0]][n[1]][n[2]] < -1 && (from[s] >= 0 || n[0] == a)) {
					continue;
				}
				final int t = (n[0] * w + n[1]) * h + n[2];
				final float c = cost[s] + (n[0] != a ? 3 : 1 + (10 - room[n[0]][n[1]][n[2]]) * 0.3f);
				if (c < cost[t]) {
					cost[t] = c;
					from[t] = s;
					queue.add(new float[] { c, t });
				}
			}
		}
		assertTrue("no way to " + Arrays.toString(pGoal), end >= 0);
		final List<float[]> corners = new ArrayList<float[]>();
		for (int s = end; s >= 0; s = from[s]) {
			if (s == end || from[s] < 0 || from[s] / (w * h) != s / (w * h)) {
				corners.add(0, new float[] { x0 + 5 * (s / h % w), y0 + 5 * (s % h) });
			}
		}
		return corners;
	}

	/**
	 * Holds the stick (base middle at 110, 490) and, every tenth of a second, tilts it straight along each run,
	 * easing off within 20 px of its end and waiting there till the chicken stands; the last run is driven at
	 * full tilt. Stops once the goal is taken, the chicken is gone or the screen moves on.
	 */
	private static void steer(final Activity pMaze, final List<float[]> pRoute) {
		touch(pMaze, MotionEvent.ACTION_DOWN, 110, 490);
		for (int n = 1; n < pRoute.size(); n++) {
			final int axis = pRoute.get(n - 1)[0] != pRoute.get(n)[0] ? 0 : 1;
			final float to = pRoute.get(n)[axis], way = Math.signum(to - pRoute.get(n - 1)[axis]);
			float was = Float.NaN;
			for (int tick = 0; tick < 100 && field(pMaze, "finish") != null && ((Entity) field(pMaze, "mAyam")).getParent() != null
					&& sent(pMaze) == null; tick++) {
				final float at = middle((Entity) field(pMaze, "mAyam"))[axis];
				if (n < pRoute.size() - 1 && Math.abs(to - at) < 2 && Math.abs(at - was) < 1) {
					break;
				}
				was = at;
				final float tilt = 90 * (n == pRoute.size() - 1 ? way : Math.max(-1, Math.min(1, (to - at) / 20)));
				touch(pMaze, MotionEvent.ACTION_MOVE, 110 + (1 - axis) * tilt, 490 + axis * tilt);
				advance(0.1);
			}
		}
	}

	private static Activity open(final int pLevel) throws Exception {
		final Activity select = start(LevelGame3.class);
		press(select, pLevel);
		return follow(select);
	}

	@Test
	public void eachLevelOpensFromLevelSelectOnceUnlockedIsSteeredToTheGoalAndTheLastEndsTheStory() throws Exception {
		prefs().edit().putBoolean("G3_L1", false).putBoolean("BANTUAN3", false).putString("G3_S1", "59").commit();
		final List<Class<?>> levels = Arrays.asList(Level1.class, Level2.class, Level3.class, Level4.class, Level5.class,
				Level6.class, Level7.class, Level8.class, Level9.class);
		for (int n = 1; n <= 9; n++) {
			final Activity level = open(n);
			assertSame(levels.get(n - 1), level.getClass());
			advance(0.5);
			steer(level, route(level, ((Entity) field(level, "finish")).getSceneBounds(), dangers(level)));
			assertNull("level " + n, field(level, "finish"));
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
		steer(level, route(level, bounds((Body) field(level, "mKuukBody"))));
		assertNotNull(field(level, "mati"));
		assertNull(((Entity) field(level, "mAyam")).getParent());
		advance(1.9);
		assertNull(sent(level));
		advance(0.2);
		final Activity result = follow(level);
		assertTrue(result instanceof GameOver);
		assertTrue(shows(result, "gagalRegion"));
		assertTrue(prefs().getBoolean("G3_L2", true));
	}

	@Test
	public void theRiverInLevel6SweepsTheChickenAwayAndEndsTheRound() throws Exception {
		prefs().edit().putBoolean("G3_L1", false).putBoolean("G3_L6", false).commit();
		final Activity level = open(LevelGame3.L6);
		advance(0.5);
		steer(level, route(level, ((Entity) field(level, "sungai")).getSceneBounds()));
		assertNotNull(field(level, "mati2"));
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
		steer(tutorial, route(tutorial, ((Entity) field(tutorial, "finish")).getSceneBounds()));
		assertNull(field(tutorial, "finish"));
		advance(2.1);
		assertTrue(tutorial.isFinishing());
		tutorial = follow(tutorial);
		assertTrue(tutorial instanceof BantuanGame3);

		advance(0.5);
		steer(tutorial, route(tutorial, bounds((Body) field(tutorial, "mKuukBody"))));
		assertNotNull(field(tutorial, "mati"));
		advance(2.1);
		assertTrue(tutorial.isFinishing());
		assertTrue(follow(tutorial) instanceof BantuanGame3);
	}
}
