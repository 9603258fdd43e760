package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager. */
public class TextureManager {
	public boolean loadTexture(final ITexture pTexture) {
		pTexture.load();
		return true;
	}
}
