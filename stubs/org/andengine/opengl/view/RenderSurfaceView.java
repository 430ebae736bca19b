// Stand-in for AndEngine's RenderSurfaceView: a plain View (no GL) that hands its touches to the engine in camera units.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final SimpleBaseGameActivity pActivity) {
		// The activity is not kept; AndEngine's view gives it to its renderer as the listener told
		// when the GL surface is created.
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if (this.mEngine == null) {
			return false;
		}
		final float scaleX = this.getWidth() > 0 ? this.mEngine.getCamera().getWidth() / this.getWidth() : 1;
		final float scaleY = this.getHeight() > 0 ? this.mEngine.getCamera().getHeight() / this.getHeight() : 1;
		this.mEngine.onTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), pMotionEvent.getX() * scaleX, pMotionEvent.getY() * scaleY));
		return true;
	}
}
