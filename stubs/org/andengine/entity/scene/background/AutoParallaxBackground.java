package org.andengine.entity.scene.background;

/** Stand-in for AndEngine's AutoParallaxBackground: the parallax value changes by itself each second. */
public class AutoParallaxBackground extends ParallaxBackground {
	private float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	public void setParallaxChangePerSecond(final float pParallaxChangePerSecond) {
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// AndEngine calls super.onUpdate first; this stub skips the parent's update.
		mParallaxValue += mParallaxChangePerSecond * pSecondsElapsed;
	}
}
