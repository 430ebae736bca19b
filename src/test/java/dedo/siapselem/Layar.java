/*
 * Helpers that let Robolectric tests move through the app without a device. Screens are built with
 * Robolectric's activity controller. Intents an activity sends are read from its shadow, and
 * follow starts the next screen from them. Time moves forward by idling the paused main looper.
 * Touches are scaled from camera units to the render surface's pixels and dispatched to it.
 * Private engine state, such as menu items and the surface view, is reached by reflection through
 * field.
 */
package dedo.siapselem;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as its host would: starts screens from intents, plays time forward, taps the screen. */
public final class Layar {
	private Layar() {
	}

	/** Starts the activity that the manifest names as the launcher. */
	public static Activity startLauncher() throws ClassNotFoundException {
		// Asks the package manager which activity answers MAIN/LAUNCHER in this app, so tests do
		// not hard-code the entry screen.
		final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		final List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// The first match is used, and an empty result throws IndexOutOfBoundsException. The
		// launcher intent itself is handed to the screen.
		return start(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), main);
	}

	public static <T extends Activity> T start(final Class<T> pClass) {
		// An explicit intent naming the class, the kind the screens send to one another.
		return start(pClass, new Intent(RuntimeEnvironment.getApplication(), pClass));
	}

	public static <T extends Activity> T start(final Class<T> pClass, final Intent pIntent) {
		// setup() takes the activity through create, start and resume, so the engine scene exists
		// before the caller touches it.
		return Robolectric.buildActivity(pClass, pIntent).setup().get();
	}

	/** The intent the activity sent last, or null. */
	public static Intent sent(final Activity pActivity) {
		// Peeks without taking the intent off the queue, so a later follow can still start the
		// same screen.
		return shadowOf(pActivity).peekNextStartedActivity();
	}

	/** Starts the screen that the activity's last intent names, as the host would. */
	public static Activity follow(final Activity pActivity) throws ClassNotFoundException {
		// Takes the intent off the shadow's queue, so a second follow on the same activity gets
		// the intent sent after it, or null.
		final Intent next = shadowOf(pActivity).getNextStartedActivity();
		assertNotNull("no screen was opened by " + pActivity, next);
		// The class comes from the intent's component name and the intent is passed on, so extras
		// the sender put in reach the new screen.
		return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	/** Plays the game forward by the given seconds. */
	public static void advance(final double pSeconds) {
		// Runs main-looper tasks due within the span and moves the clock. Fractional milliseconds
		// are dropped, so 0.15 s becomes at most 150 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	public static void tap(final Activity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		// DOWN then UP at the same point with no MOVE, which is what a menu item or a button takes
		// as a tap.
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the middle of an entity where it stands in the scene now. */
	public static void tapOn(final Activity pActivity, final Entity pEntity) {
		final float[] b = pEntity.getSceneBounds();
		// Bounds are read as left, top, right, bottom. The tap goes to the midpoint, for example
		// 100..200 by 50..90 taps (150, 70).
		tap(pActivity, (b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
	}

	/** Taps the item with the given id on the screen's menu. */
	public static void press(final Activity pActivity, final int pID) {
		// Uses the screen's own menuScene field, so it suits screens that keep their menu under
		// that name.
		press(pActivity, Layar.<MenuScene>field(pActivity, "menuScene"), pID);
	}

	public static void press(final Activity pActivity, final MenuScene pMenu, final int pID) {
		// Walks the MenuScene's private item list and taps the first item with a matching id.
		for (final IMenuItem item : Layar.<List<IMenuItem>>field(pMenu, "mMenuItems")) {
			if (item.getID() == pID) {
				tapOn(pActivity, (Entity) item);
				return;
			}
		}
		// An AssertionError makes a missing item fail the test and not just skip the tap.
		throw new AssertionError("no menu item " + pID + " on " + pActivity);
	}

	/** Presses at one point, moves to the other in the given number of steps, and lifts there. */
	public static void drag(final Activity pActivity, final float pFromX, final float pFromY, final float pToX, final float pToY, final int pSteps) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pFromX, pFromY);
		// Steps are evenly spaced and the last MOVE lands on the target: from (0, 0) to (100, 50)
		// in 5 steps gives (20, 10), (40, 20) and so on up to (100, 50). With zero steps no MOVE
		// is sent.
		for (int i = 1; i <= pSteps; i++) {
			touch(pActivity, MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * i / pSteps, pFromY + (pToY - pFromY) * i / pSteps);
		}
		touch(pActivity, MotionEvent.ACTION_UP, pToX, pToY);
	}

	/** The settings the screens share. */
	public static SharedPreferences prefs() {
		// The application's default preferences, the store the tests seed before starting a screen
		// and read back afterwards.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** A touch at a point in camera units (1024 x 600), given to the activity's render surface. */
	public static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
		final View view = field(pActivity, "mRenderSurfaceView");
		// Scale from the 1024 x 600 camera to the surface's pixels. A 2048-pixel-wide view gives
		// sx = 2, so x = 100 becomes 200. A view not yet laid out, with width or height 0, keeps
		// scale 1.
		final float sx = view.getWidth() > 0 ? view.getWidth() / 1024f : 1, sy = view.getHeight() > 0 ? view.getHeight() / 600f : 1;
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are equal and meta state is 0. Only action and position matter
		// to the handlers.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * sx, pY * sy, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the MotionEvent pool once dispatched, and is not reused.
		event.recycle();
	}

	/** Reads a field by name, from the object's class or the classes above it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(final Object pObject, final String pName) {
		// Climbs the superclass chain, so fields declared in engine base classes, such as
		// mRenderSurfaceView, are found. A field of the same name lower in the chain wins.
		for (Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass()) {
			try {
				final Field f = c.getDeclaredField(pName);
				f.setAccessible(true);
				// The cast is unchecked. A wrong T shows up as a ClassCastException where the
				// caller uses the value. Static fields read the same way, because Field.get
				// ignores the object for them.
				return (T) f.get(pObject);
			} catch (final NoSuchFieldException e) {
				continue;
			} catch (final IllegalAccessException e) {
				// Access failures become test failures and are not checked exceptions the tests
				// must declare.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName + " in " + pObject.getClass());
	}
}
