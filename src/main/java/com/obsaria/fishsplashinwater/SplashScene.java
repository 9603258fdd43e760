/*
 * Shows the splash image centred on the camera with an animated loading strip below it, and tears
 * both down when the scene is disposed. Its back-key handler stops whichever background track is
 * playing and then exits the process.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {
	// variables
	private Sprite m_SplashSprite;
	public AnimatedSprite m_LoadingSprite;

	// override functions from BaseScene
	@Override
	public void createScene() {
		setBackgroundEnabled(false);
		m_SplashSprite = new Sprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.mySplashTextureRegion, m_VBOM);
		attachChild(m_SplashSprite);
		// Loops over the strip's two frames at 120 ms each.
		m_LoadingSprite = new AnimatedSprite(400, 100,
				m_ResourceManager.mySplashLoadingTextureRegion, m_VBOM);
		m_LoadingSprite.animate(120);
		attachChild(m_LoadingSprite);
	}

	@Override
	public void initScene() {

	}

	@Override
	public void disposeScene() {
		// Each sprite is detached before it is disposed, and the scene detaches and disposes
		// itself last.
		m_SplashSprite.detachSelf();
		m_SplashSprite.dispose();
		m_LoadingSprite.detachSelf();
		m_LoadingSprite.dispose();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void onBackKeyPressed() {
		// stop all music
		if (ResourceManager.getInstance().muz_menu_bg != null
				&& ResourceManager.getInstance().muz_menu_bg.isPlaying()) {
			ResourceManager.getInstance().muz_menu_bg.stop();
		}
		if (ResourceManager.getInstance().muz_game_bg != null
				&& ResourceManager.getInstance().muz_game_bg.isPlaying()) {
			ResourceManager.getInstance().muz_game_bg.stop();
		}
		// exit apps
		System.exit(0);
	}

}
