// Stand-in for AndEngine's ease function type: shapes a modifier's progress.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
