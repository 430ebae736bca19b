// Stand-in for AndEngine's AssetBitmapTextureAtlasSource: an image asset, its size read from the file.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int mWidth, mHeight;

	private AssetBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Reads the image's bounds; a missing or unreadable asset is an error that names it. */
	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// Throws here; AndEngine's source logs the failure instead.
			throw new IllegalArgumentException("Missing asset: " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Unreadable image asset: " + pAssetPath);
		}
		return new AssetBitmapTextureAtlasSource(options.outWidth, options.outHeight);
	}

	public int getTextureWidth() {
		return this.mWidth;
	}

	public int getTextureHeight() {
		return this.mHeight;
	}
}
