// Stand-in for AndEngine's ScaleModifier: scales an entity about its centre.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, null);
		this.mFrom = pFromScale;
		this.mTo = pToScale;
	}

	@Override
	protected void apply(final Entity pEntity, final float pPercentage) {
		pEntity.setScale(between(this.mFrom, this.mTo, pPercentage));
	}
}
