// Stand-in for AndEngine's Scene: update handlers, children, touch areas, a background and a child scene.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Entity> mTouchAreas = new ArrayList<Entity>();
	private Background mBackground = new Background(0, 0, 0);
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private Entity mBoundTouchArea;
	protected Scene mParentScene, mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerTouchArea(final IEntity pTouchArea) {
		this.mTouchAreas.add((Entity) pTouchArea);
	}

	public void setBackground(final Background pBackground) {
		this.mBackground = pBackground;
	}

	public Background getBackground() {
		return this.mBackground;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	public void setChildSceneModal(final Scene pChildScene) {
		this.setChildScene(pChildScene, true, true, true);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Scene child = this.mChildScene;
		if (child != null && this.mChildSceneModalUpdate) {
			child.onUpdate(pSecondsElapsed);
			return;
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		this.mBackground.onUpdate(pSecondsElapsed);
		super.onUpdate(pSecondsElapsed);
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Hands a touch to the child scene, then the touch areas (last registered first), then the listener. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene child = this.mChildScene;
		if (child != null && (child.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
			return true;
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final Entity bound = this.mBoundTouchArea;
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp()) {
				this.mBoundTouchArea = null;
			}
			// Local coordinates here are the scene point minus the area's unscaled top-left,
			// ignoring rotation and scale; AndEngine converts the point through the area's inverse
			// transform.
			if (!bound.isDisposed() && this.onAreaTouched(bound, pSceneTouchEvent, x - bound.getSceneX(), y - bound.getSceneY())) {
				return true;
			}
		} else {
			final List<Entity> areas = new ArrayList<Entity>(this.mTouchAreas);
			for (int i = areas.size() - 1; i >= 0; i--) {
				final Entity area = areas.get(i);
				if (area.isVisible() && !area.isDisposed() && area.contains(x, y)
						&& this.onAreaTouched(area, pSceneTouchEvent, x - area.getSceneX(), y - area.getSceneY())) {
					if (pSceneTouchEvent.isActionDown() && this.mTouchAreaBindingOnActionDownEnabled) {
						this.mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	protected boolean onAreaTouched(final Entity pTouchArea, final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
