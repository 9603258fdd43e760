package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's ParallaxBackground: layers that shift by their factor times the parallax value. */
public class ParallaxBackground extends Background {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<>();
	protected float mParallaxValue;

	/**
	 * The colour is ignored here; AndEngine's keeps it as the background colour.
	 */
	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public float getParallaxValue() {
		return mParallaxValue;
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final IEntity mEntity;

		public ParallaxEntity(final float pParallaxFactor, final IEntity pEntity) {
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}
	}
}
