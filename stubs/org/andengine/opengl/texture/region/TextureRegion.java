// Stand-in for AndEngine's TextureRegion: an image's place and size in its atlas.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	protected final float mX, mY, mWidth, mHeight;

	public TextureRegion(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
