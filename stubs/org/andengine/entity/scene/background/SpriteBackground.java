package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's SpriteBackground: one sprite behind the scene. */
public class SpriteBackground extends Background {
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		mSprite = pSprite;
	}
}
