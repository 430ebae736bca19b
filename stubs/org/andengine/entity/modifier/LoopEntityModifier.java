// Stand-in for AndEngine's LoopEntityModifier: repeats its modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this.mModifier = pModifier;
	}

	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float left = pSecondsElapsed;
		while (left > 0) {
			final float used = this.mModifier.onUpdate(left, pEntity);
			left -= used;
			if (!this.mModifier.isFinished() || used <= 0) {
				break;
			}
			this.mModifier.reset();
		}
		return pSecondsElapsed;
	}

	public boolean isFinished() {
		return false;
	}

	public void reset() {
		this.mModifier.reset();
	}
}
