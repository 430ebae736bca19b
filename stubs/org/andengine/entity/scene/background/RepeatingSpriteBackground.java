// Stand-in for AndEngine's RepeatingSpriteBackground: one image tiled over an area.
package org.andengine.entity.scene.background;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RepeatingSpriteBackground extends Background {
	private final float mWidth, mHeight;
	private final AssetBitmapTextureAtlasSource mSource;

	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager,
			final AssetBitmapTextureAtlasSource pSource, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The texture manager is never used, so no image is loaded; AndEngine's class loads the
		// tiled image through it.
		super(0, 0, 0);
		this.mWidth = pCameraWidth;
		this.mHeight = pCameraHeight;
		this.mSource = pSource;
	}
}
