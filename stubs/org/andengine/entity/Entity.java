// Stand-in for AndEngine's Entity: position, size, scale, rotation, visibility, children and modifiers, no drawing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	protected float mScaleX = 1, mScaleY = 1, mRotation, mAlpha = 1;
	protected boolean mVisible = true, mDisposed;
	protected Entity mParent;
	protected final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean isDisposed() {
		return this.mDisposed;
	}

	public void dispose() {
		this.mDisposed = true;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		// A child that already has a parent is moved here; AndEngine's attachChild throws in that
		// case.
		if (child.mParent != null) {
			child.mParent.detachChild(child);
		}
		child.mParent = this;
		this.mChildren.add(child);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (pEntity == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	/** Scene position of the top-left corner: scenes sit at 0,0 and only decorators nest entities. */
	public float getSceneX() {
		// Parent scale and rotation are ignored here, unlike AndEngine's conversion to scene
		// coordinates, which uses the full transform.
		return this.mParent == null ? this.mX : this.mParent.getSceneX() + this.mX;
	}

	public float getSceneY() {
		return this.mParent == null ? this.mY : this.mParent.getSceneY() + this.mY;
	}

	/** The scaled rectangle, about the centre, in scene units: left, top, right, bottom. */
	public float[] getSceneBounds() {
		final float w = this.getWidth(), h = this.getHeight();
		final float cx = this.getSceneX() + w / 2, cy = this.getSceneY() + h / 2;
		final float hw = w * Math.abs(this.mScaleX) / 2, hh = h * Math.abs(this.mScaleY) / 2;
		return new float[] { cx - hw, cy - hh, cx + hw, cy + hh };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] b = this.getSceneBounds();
		// Rotation is ignored here, so a turned entity is tested as if upright; AndEngine's shapes
		// test their rotated corners.
		return pX >= b[0] && pX <= b[2] && pY >= b[1] && pY <= b[3];
	}

	/** Called for a registered touch area hit by a touch; true takes the touch. */
	public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mDisposed) {
			return;
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		// Modifiers and children run in onUpdate itself, not in onManagedUpdate as in AndEngine,
		// so an override of onManagedUpdate here cannot skip them.
		this.onManagedUpdate(pSecondsElapsed);
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
	}
}
