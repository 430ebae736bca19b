// Stand-in for AndEngine's EaseBounceInOut: a bounce that eases in over the first half and out over the second.
package org.andengine.util.modifier.ease;

public class EaseBounceInOut implements IEaseFunction {
	private static EaseBounceInOut INSTANCE;

	public static EaseBounceInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseBounceInOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pDuration <= 0 ? 1 : Math.min(pSecondsElapsed / pDuration, 1);
		return t < 0.5f ? (1 - bounceOut(1 - 2 * t)) / 2 : (1 + bounceOut(2 * t - 1)) / 2;
	}

	/** Four parabolic arcs of falling height that end at 1. */
	private static float bounceOut(final float t) {
		if (t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if (t < 2 / 2.75f) {
			final float u = t - 1.5f / 2.75f;
			return 7.5625f * u * u + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			final float u = t - 2.25f / 2.75f;
			return 7.5625f * u * u + 0.9375f;
		}
		final float u = t - 2.625f / 2.75f;
		return 7.5625f * u * u + 0.984375f;
	}
}
