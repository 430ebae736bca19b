// Stand-in for AndEngine's entity modifier type: changes an entity's property over time.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/** Advances the modifier; returns the seconds it used of those given. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();
}
