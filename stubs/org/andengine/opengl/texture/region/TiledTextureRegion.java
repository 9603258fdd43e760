package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's TiledTextureRegion: an image cut into columns x rows equal tiles. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	/**
	 * Unlike AndEngine's, this region has no current tile index to select.
	 */
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth / pTileColumns, pHeight / pTileRows);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(getWidth() * mTileColumns, getHeight() * mTileRows, mTileColumns, mTileRows);
	}
}
