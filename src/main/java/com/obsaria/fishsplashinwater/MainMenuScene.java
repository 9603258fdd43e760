/*
 * Builds the static main menu: a full-screen background, an animated hero and bubbles, and three
 * touchable buttons. The play and stats buttons call back into MainActivity to switch scenes. The
 * free button shows an interstitial only while one is loaded. initScene and disposeScene do
 * nothing, so everything created here lasts as long as the scene.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene {
	public Sprite signInButtonSprite;
	public Sprite signOutButtonSprite;
	public Sprite leaderboardButtonSprite;
	@Override
	public void createScene() {
		// The background sprite is centred on the camera, so it covers the whole 800x480 view.
		setBackground(new SpriteBackground(
				new Sprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.myMenuTextureRegion, m_VBOM)));
		
		AnimatedSprite playerSprite = new AnimatedSprite(650, 250, m_ResourceManager.myHeroTextureRegion, m_VBOM);
		// Each animated sprite here loops its frames at 120 ms per frame.
		playerSprite.animate(120);
		attachChild(playerSprite);
		
		AnimatedSprite bubble1 = new AnimatedSprite(570, 240, m_ResourceManager.myBubbleTextureRegion, m_VBOM);
		bubble1.animate(120);
		attachChild(bubble1);
		
		AnimatedSprite bubble2 = new AnimatedSprite(300, 240, m_ResourceManager.myBubbleTextureRegion, m_VBOM);
		bubble2.animate(120);
		attachChild(bubble2);

		Sprite playButtonSprite = new Sprite(660, 120, m_ResourceManager.myPlayButtonTextureRegion, m_VBOM) {
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            switch (pSceneTouchEvent.getAction())
	            {
	                case TouchEvent.ACTION_DOWN:
	                	m_MainActivity.initGameScene();
	                default:
	            		break;
	            }
	            // Acts only on ACTION_DOWN but returns true for every action, so each touch on the
	            // button is consumed.
	            return true;
	        }
		};
		attachChild(playButtonSprite);
		// Registering the touch area is what makes onAreaTouched get called; attaching the sprite
		// only draws it.
		registerTouchArea(playButtonSprite);
		
		// Pulses the play button forever: 0.5 s up to 110% scale and 0.5 s back, a 1 s cycle.
		playButtonSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.5f, 1, 1.1f), 
                new ScaleModifier(0.5f, 1.1f, 1))));
		
		Sprite statButtonSprite = new Sprite(510, 120, m_ResourceManager.myStatButtonTextureRegion, m_VBOM) {
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            switch (pSceneTouchEvent.getAction())
	            {
	                case TouchEvent.ACTION_DOWN:
	                	m_MainActivity.initStatScene();
	                default:
	            		break;
	            }
	            return true;
	        }
		};
		attachChild(statButtonSprite);
		registerTouchArea(statButtonSprite);

		Sprite freeButtonSprite = new Sprite(360, 120, m_ResourceManager.myFreeButtonTextureRegion, m_VBOM) {
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            switch (pSceneTouchEvent.getAction())
	            {
	                case TouchEvent.ACTION_DOWN:
	                	// The status is checked again here because the sprite stays registered as
	                	// a touch area even while hidden.
	                	if (m_MainActivity.myAdMob.m_nAdMobRequest == AdMob.AdRequestStatus.REQUEST_LOADED)
	                		m_MainActivity.myAdMob.showInterstitial();
						break;
	                default:
	            		break;
	            }
	            return true;
	        }
			
			// Only show the button while an interstitial is ready
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				// Evaluated every frame, so visibility follows m_nAdMobRequest within one frame.
				setVisible(m_MainActivity.myAdMob.m_nAdMobRequest == AdMob.AdRequestStatus.REQUEST_LOADED);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		attachChild(freeButtonSprite);
		registerTouchArea(freeButtonSprite);
	}

	@Override
	public void initScene() {
		
	}

	@Override
	public void disposeScene() {
		
	}

	@Override
	public void onBackKeyPressed() {
		// Back on the menu stops both music tracks and ends the process, since no earlier screen
		// exists to return to.
		if (ResourceManager.getInstance().muz_menu_bg != null && ResourceManager.getInstance().muz_menu_bg.isPlaying())
        	ResourceManager.getInstance().muz_menu_bg.stop();
        
        if (ResourceManager.getInstance().muz_game_bg != null && ResourceManager.getInstance().muz_game_bg.isPlaying())
        	ResourceManager.getInstance().muz_game_bg.stop();
		System.exit(0);
	}
}
