package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for AndEngine's BitmapTextureAtlas: checks that each image fits; no GL upload. */
public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void addTextureAtlasSource(final String pName, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException(pName + " (" + pWidth + "x" + pHeight + " at " + pX + "," + pY
					+ ") does not fit the " + mWidth + "x" + mHeight + " atlas");
		}
	}

	/**
	 * Both are empty here, whereas AndEngine's load hands the texture to its TextureManager for
	 * upload to GL.
	 */
	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}
}
