// Stand-in for AndEngine's Color: red, green, blue and alpha in [0, 1].
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

	private final float mRed, mGreen, mBlue;

	/**
	 * No alpha is kept here; AndEngine's Color also holds alpha.
	 */
	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
