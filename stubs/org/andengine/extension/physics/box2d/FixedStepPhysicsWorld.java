// Stand-in for AndEngine's Box2D extension FixedStepPhysicsWorld: steps the world in fixed steps of 1/stepsPerSecond.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mStepSeconds;
	private float mSecondsPending;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
			final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mStepSeconds = 1f / pStepsPerSecond;
	}

	@Override
	protected void step(final float pSecondsElapsed) {
		this.mSecondsPending += pSecondsElapsed;
		// There is no cap on steps per update here, unlike AndEngine, which limits them.
		while (this.mSecondsPending >= this.mStepSeconds) {
			this.mSecondsPending -= this.mStepSeconds;
			this.mWorld.step(this.mStepSeconds, this.mVelocityIterations, this.mPositionIterations);
		}
	}
}
