package org.andengine.opengl.texture.atlas.buildable.builder;

/** Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: the packing settings; nothing is packed here. */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
	}
}
