// Stand-in for AndEngine's FPSLogger: counts frames; nothing is drawn, so there is nothing to log.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private int mFrames;

	/**
	 * Only counts frames and never logs; AndEngine's FPSLogger logs the frame rate at intervals.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
	}
}
