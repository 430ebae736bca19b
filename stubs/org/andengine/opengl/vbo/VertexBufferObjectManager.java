// Stand-in for AndEngine's VertexBufferObjectManager: no vertex buffers, as nothing is drawn.
package org.andengine.opengl.vbo;

/**
 * Empty here; AndEngine's VertexBufferObjectManager tracks buffers to load and unload.
 */
public class VertexBufferObjectManager {
}
