package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for AndEngine's Font: no glyphs are rendered here. */
public class Font {
	private final ITexture mTexture;

	Font(final ITexture pTexture) {
		mTexture = pTexture;
	}

	public void load() {
		mTexture.load();
	}
}
