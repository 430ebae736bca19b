// Stand-in for AndEngine's FontManager: fonts need no upload here.
package org.andengine.opengl.font;

/**
 * Empty here; AndEngine's FontManager keeps the loaded fonts and reloads them.
 */
public class FontManager {
}
