// Stand-in for AndEngine's RotationModifier: turns an entity, in degrees.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, null);
		this.mFrom = pFromRotation;
		this.mTo = pToRotation;
	}

	@Override
	protected void apply(final Entity pEntity, final float pPercentage) {
		pEntity.setRotation(between(this.mFrom, this.mTo, pPercentage));
	}
}
