// Stand-in for AndEngine's MoveYModifier: moves an entity along y, shaped by an ease function.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends DurationEntityModifier {
	private final float mFromY, mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void apply(final Entity pEntity, final float pPercentage) {
		pEntity.setPosition(pEntity.getX(), between(this.mFromY, this.mToY, pPercentage));
	}
}
