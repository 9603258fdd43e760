package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/** Stand-in for AndEngine's Text: its capacity is the length of the text it was made with. */
public class Text extends Entity {
	private final int mCharactersMaximum;
	private CharSequence mText;
	private HorizontalAlign mHorizontalAlign = HorizontalAlign.LEFT;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mCharactersMaximum = pText.length();
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			// AndEngine throws its own OutOfCharactersException for text that is too long, not
			// IllegalArgumentException.
			throw new IllegalArgumentException("'" + pText + "' is longer than " + mCharactersMaximum + " characters");
		}
		mText = pText;
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}
}
