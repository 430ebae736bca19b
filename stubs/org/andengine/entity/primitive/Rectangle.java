// Stand-in for AndEngine's Rectangle: a coloured rectangle entity.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Rectangle extends Entity {
	private Color mColor = Color.WHITE;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setColor(final Color pColor) {
		this.mColor = pColor;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}
}
