// Stand-in for AndEngine's AnimatedSprite: steps through its region's tiles, cycling.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDurationMillis;
	private float mSecondsInFrame;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long pFrameDurationEach) {
		this.mFrameDurationMillis = pFrameDurationEach;
		this.mSecondsInFrame = 0;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mFrameDurationMillis <= 0) {
			return;
		}
		this.mSecondsInFrame += pSecondsElapsed;
		final float frame = this.mFrameDurationMillis / 1000f;
		while (this.mSecondsInFrame >= frame) {
			this.mSecondsInFrame -= frame;
			this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTileCount;
		}
	}
}
