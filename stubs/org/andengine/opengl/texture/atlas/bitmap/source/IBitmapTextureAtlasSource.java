package org.andengine.opengl.texture.atlas.bitmap.source;

/** Stand-in for AndEngine's IBitmapTextureAtlasSource. */
public interface IBitmapTextureAtlasSource {
}
