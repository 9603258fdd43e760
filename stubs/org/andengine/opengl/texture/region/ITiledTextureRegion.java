package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's ITiledTextureRegion: its width and height are a tile's. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
