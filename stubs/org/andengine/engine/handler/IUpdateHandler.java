// Stand-in for AndEngine's update handler type: called on every update pass.
package org.andengine.engine.handler;

/**
 * Declares only onUpdate; AndEngine's interface also declares reset().
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
