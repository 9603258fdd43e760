package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for AndEngine's FontFactory: the font asset must exist under the base path. */
public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		try {
			// The asset is only opened and closed, and size, anti-aliasing and colour are ignored.
			// AndEngine builds the font from the asset's typeface.
			pAssetManager.open(sAssetBasePath + pAssetPath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + sAssetBasePath + pAssetPath, e);
		}
		return new Font(pTexture);
	}
}
