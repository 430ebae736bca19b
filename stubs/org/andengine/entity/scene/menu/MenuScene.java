// Stand-in for AndEngine's MenuScene: a scene whose items are its touch areas; a release on an item clicks it.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private final Camera mCamera;
	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private boolean mBackgroundEnabled = true;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	/** Stacks the items, centred, in the middle of the camera. */
	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem item : this.mMenuItems) {
			height += item.getHeight();
		}
		float y = (this.mCamera.getHeight() - height) / 2;
		for (final IMenuItem item : this.mMenuItems) {
			item.setPosition((this.mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	/** Closes this menu in the scene that shows it. */
	public void back() {
		// Unlike AndEngine's back(), this leaves any child scene of the menu itself in place.
		if (this.mParentScene != null) {
			this.mParentScene.clearChildScene();
			this.mParentScene = null;
		}
	}

	@Override
	protected boolean onAreaTouched(final Entity pTouchArea, final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final IMenuItem item = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionUp()) {
			item.onUnselected();
			this.mSelectedMenuItem = null;
			return this.mOnMenuItemClickListener != null
					&& this.mOnMenuItemClickListener.onMenuItemClicked(this, item, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		if (this.mSelectedMenuItem != null && this.mSelectedMenuItem != item) {
			this.mSelectedMenuItem.onUnselected();
		}
		this.mSelectedMenuItem = item;
		item.onSelected();
		return true;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
