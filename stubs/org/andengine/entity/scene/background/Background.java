package org.andengine.entity.scene.background;

/** Stand-in for AndEngine's Background: drawn behind the scene, updated with it. */
public class Background {
	public void onUpdate(final float pSecondsElapsed) {
	}
}
