// Stand-in for AndEngine's TextureOptions: the texture filter named, nothing drawn.
package org.andengine.opengl.texture;

public enum TextureOptions {
	/**
	 * Only the names are kept; AndEngine's TextureOptions carry GL filter and wrap settings.
	 */
	NEAREST, BILINEAR
}
