// Stand-in for AndEngine's AnalogOnScreenControl: a knob dragged within its base, reported as an offset in [-1, 1].
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnalogOnScreenControl extends BaseOnScreenControl {
	private final Sprite mControlBase, mControlKnob;
	private float mValueX, mValueY;
	private boolean mMoved;

	/**
	 * pCamera goes unused in this stub, whereas AndEngine's control keeps it as its HUD camera.
	 */
	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion,
			final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates,
			final VertexBufferObjectManager pVertexBufferObjectManager, final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pTouchEvent.isActionUp()) {
					if (!AnalogOnScreenControl.this.mMoved) {
						pAnalogOnScreenControlListener.onControlClick(AnalogOnScreenControl.this);
					}
					AnalogOnScreenControl.this.setKnob(0, 0);
				} else {
					AnalogOnScreenControl.this.mMoved = !pTouchEvent.isActionDown();
					final float half = this.getWidth() / 2, halfHeight = this.getHeight() / 2;
					AnalogOnScreenControl.this.setKnob((pTouchAreaLocalX - half) / half, (pTouchAreaLocalY - halfHeight) / halfHeight);
				}
				return true;
			}
		};
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.registerTouchArea(this.mControlBase);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.refreshControlKnobPosition();
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pAnalogOnScreenControlListener.onControlChange(AnalogOnScreenControl.this, AnalogOnScreenControl.this.mValueX,
						AnalogOnScreenControl.this.mValueY);
			}
		}));
	}

	private void setKnob(final float pValueX, final float pValueY) {
		// Each axis is clamped on its own, so the knob can reach the base's corners, e.g. (1, 1),
		// whereas AndEngine's analog control holds it inside a circle.
		this.mValueX = Math.max(-1, Math.min(1, pValueX));
		this.mValueY = Math.max(-1, Math.min(1, pValueY));
		this.refreshControlKnobPosition();
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	/** Puts the knob's centre at the base's centre plus the offset. */
	public void refreshControlKnobPosition() {
		final Sprite base = this.mControlBase, knob = this.mControlKnob;
		knob.setPosition(base.getX() + base.getWidth() / 2 * (1 + this.mValueX) - knob.getWidth() / 2,
				base.getY() + base.getHeight() / 2 * (1 + this.mValueY) - knob.getHeight() / 2);
	}

	public interface IAnalogOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);

		void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
