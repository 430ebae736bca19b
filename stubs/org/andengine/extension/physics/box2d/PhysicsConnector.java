// Stand-in for AndEngine's Box2D extension PhysicsConnector: moves (and, when asked, turns) an entity to follow its body.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class PhysicsConnector {
	private final Entity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(final IEntity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mEntity = (Entity) pEntity;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	void onUpdate() {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
			this.mEntity.setPosition(position.x * ratio - this.mEntity.getWidth() / 2, position.y * ratio - this.mEntity.getHeight() / 2);
		}
		if (this.mUpdateRotation) {
			this.mEntity.setRotation((float) Math.toDegrees(this.mBody.getAngle()));
		}
	}
}
