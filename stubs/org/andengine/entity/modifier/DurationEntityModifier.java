// Stand-in part: a modifier that sets one property from a start to an end value over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mElapsed;

	DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (this.isFinished()) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mElapsed);
		this.mElapsed += used;
		float percentage = this.mDuration <= 0 ? 1 : this.mElapsed / this.mDuration;
		if (this.mEaseFunction != null) {
			percentage = this.mEaseFunction.getPercentage(this.mElapsed, this.mDuration);
		}
		this.apply(pEntity, percentage);
		return used;
	}

	public boolean isFinished() {
		return this.mElapsed >= this.mDuration;
	}

	public void reset() {
		this.mElapsed = 0;
	}

	protected static float between(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	protected abstract void apply(Entity pEntity, float pPercentage);
}
