// Stand-in for AndEngine's TextureManager: no textures are uploaded, as nothing is drawn.
package org.andengine.opengl.texture;

/**
 * Empty here; AndEngine's TextureManager keeps and loads the textures.
 */
public class TextureManager {
}
