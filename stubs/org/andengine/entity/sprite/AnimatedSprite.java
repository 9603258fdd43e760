/*
 * A durations array whose length differs from the tile span is cut short or zero-padded here by
 * Arrays.copyOf, whereas AndEngine rejects such a mismatch with an IllegalArgumentException.
 */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's AnimatedSprite: steps through tiles, each shown for its duration in ms. */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private double mAnimationMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile in turn, looping. */
	public void animate(final long pFrameDurationEach) {
		final long[] frameDurations = new long[getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, 0, frameDurations.length - 1, true);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationMilliseconds = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationMilliseconds += pSecondsElapsed * 1000.0;
			final long total = Arrays.stream(mFrameDurations).sum();
			if (!mLoop && mAnimationMilliseconds >= total) {
				setCurrentTileIndex(mFirstTileIndex + mFrameDurations.length - 1);
				mAnimationRunning = false;
			} else {
				double time = mAnimationMilliseconds % total;
				int frame = 0;
				while (time >= mFrameDurations[frame]) {
					time -= mFrameDurations[frame++];
				}
				setCurrentTileIndex(mFirstTileIndex + frame);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
