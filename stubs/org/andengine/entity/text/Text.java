// Stand-in for AndEngine's Text: keeps at most as many characters as it was made with; its size comes from the font.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Text extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mCharactersMaximum = pText.length();
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		// Longer text is cut to the maximum here; AndEngine's Text throws OutOfCharactersException
		// instead.
		this.mText = pText.length() > this.mCharactersMaximum ? pText.subSequence(0, this.mCharactersMaximum) : pText;
		this.mWidth = this.mFont.getTextWidth(this.mText);
		this.mHeight = this.mFont.getLineHeight();
	}
}
