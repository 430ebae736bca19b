// Stand-in for AndEngine's Box2D extension PhysicsFactory: fixture definitions and box bodies made in the gdx-box2d world.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor,
			final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction);
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/** A box of the entity's scaled size at its centre, turned as the entity is. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Entity entity = (Entity) pEntity;
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// The centre is taken from the entity's local x and y; AndEngine's factory uses the
		// entity's centre in scene coordinates, which differ when the entity sits inside a moved
		// parent.
		bodyDef.position.set((entity.getX() + entity.getWidth() / 2) / ratio, (entity.getY() + entity.getHeight() / 2) / ratio);
		bodyDef.angle = (float) Math.toRadians(entity.getRotation());
		final Body body = pPhysicsWorld.getWorld().createBody(bodyDef);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(entity.getWidth() * entity.getScaleX() / 2 / ratio, entity.getHeight() * entity.getScaleY() / 2 / ratio);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		box.dispose();
		return body;
	}
}
