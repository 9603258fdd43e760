/*
 * Shows the game-over screen. createScene builds it once: a background, caption and value rows for
 * score, distance and coins, a hidden high-score stamp, and buttons that restart the game, return
 * to the menu or show an interstitial ad. initScene runs each time the screen is shown; it reloads
 * saved data, fills in the values and, on a new high score, saves it and drops in the stamp. The
 * ad button shows itself only while AdMob reports a loaded interstitial.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class EndScene extends BaseScene {

	private Text m_GameScoreText;
	private Text m_DistCountText;
	private Text m_CoinCountText;
	private Sprite m_StampSprite;

	public EndScene() {
		super();
	}

	@Override
	public void createScene() {
		Sprite gameOverSprite = new Sprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, ResourceManager.getInstance().myGameOverTextureRegion, m_VBOM);
		this.setBackground(new SpriteBackground(gameOverSprite));

		// Captions sit at x 440 and values at x 610, with rows 55 pixels apart.
		Text scoreCaptionText = new Text(440, 290, m_ResourceManager.myStatFont, "Score:", m_VBOM);
		Text distCaptionText = new Text(440, 235, m_ResourceManager.myStatFont, "Distant:", m_VBOM);
		Text coinCaptionText = new Text(440, 180, m_ResourceManager.myStatFont, "Coins:", m_VBOM);
		
		// The seven-character placeholder sizes each Text; " %6d" and "%6dm" in initScene both
		// give seven characters for values up to 999999, for example 1234 becomes "   1234".
		m_GameScoreText = new Text(610, 290, m_ResourceManager.myStatFont, "000000m", m_VBOM);
		m_DistCountText = new Text(610, 235, m_ResourceManager.myStatFont, "000000m", m_VBOM);
		m_CoinCountText = new Text(610, 180, m_ResourceManager.myStatFont, "000000m", m_VBOM);

		this.attachChild(scoreCaptionText);
		this.attachChild(distCaptionText);
		this.attachChild(coinCaptionText);

		this.attachChild(m_GameScoreText);
		this.attachChild(m_DistCountText);
		this.attachChild(m_CoinCountText);
		
		m_StampSprite = new Sprite(690, 100, m_ResourceManager.myStampTextureRegion, m_VBOM);
		m_StampSprite.setRotation(-25);
		m_StampSprite.setVisible(false);
		this.attachChild(m_StampSprite);
		
		Sprite playButtonSprite = new Sprite(150, 230, m_ResourceManager.myPlayButtonTextureRegion, m_VBOM){

			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchX, final float pTouchY) {
				// Acts on touch down only; returning true consumes every touch event on the
				// button.
				switch(pTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					m_MainActivity.initGameScene();
					break;
				default:
					break;
				}
				return true;
			}

		};
		this.attachChild(playButtonSprite);
		this.registerTouchArea(playButtonSprite);
		// Pulses the play button between scale 1 and 1.1, half a second each way, forever.
		playButtonSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 1.1f), new ScaleModifier(0.5f, 1.1f, 1))));

		Sprite homeButtonSprite = new Sprite(150, 150, m_ResourceManager.myHomeButtonTextureRegion, m_VBOM){

			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchX, final float pTouchY) {
				switch(pTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					m_MainActivity.initMenuScene();
					break;
				default:
					break;
				}
				return true;
			}

		};
		this.attachChild(homeButtonSprite);
		this.registerTouchArea(homeButtonSprite);
		
		
		Sprite freeButtonSprite = new Sprite(150, 340, m_ResourceManager.myFreeButtonTextureRegion, m_VBOM){

			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchX, final float pTouchY) {
				switch(pTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// Checking the state here means a touch does nothing while no ad is loaded,
					// whether or not the button is visible; showInterstitial also checks isLoaded
					// before showing.
					if(m_MainActivity.myAdMob.m_nAdMobRequest == AdMob.AdRequestStatus.REQUEST_LOADED){
						m_MainActivity.myAdMob.showInterstitial();
					}
					break;
				default:
					break;
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				// Visibility follows the ad state every frame, so the button appears when the
				// listener sets REQUEST_LOADED and vanishes once showInterstitial resets it to
				// REQUEST_IDLE.
				this.setVisible(m_MainActivity.myAdMob.m_nAdMobRequest == AdMob.AdRequestStatus.REQUEST_LOADED);
				super.onManagedUpdate(pSecondsElapsed);
			}	

		};
		this.attachChild(freeButtonSprite);
		this.registerTouchArea(freeButtonSprite);
	}

	/**
	 * Shows the results of the last game on the end screen
	 * 
	 */
	@Override
	public void initScene() {
		GameManager gameManager = GameManager.getInstance();
		// Loads the saved high score before the comparison below.
		gameManager.loadGameData();

		// Hidden on each entry so the stamp shows only after a new high score.
		m_StampSprite.setVisible(false);

		m_GameScoreText.setText(String.format(" %6d", gameManager.getScore()));
		m_DistCountText.setText(String.format("%6dm", gameManager.getDistance()));
		m_CoinCountText.setText(String.format(" %6d", gameManager.getCoin()));

		m_GameScoreText.setHorizontalAlign(HorizontalAlign.RIGHT);
		m_DistCountText.setHorizontalAlign(HorizontalAlign.RIGHT);
		m_CoinCountText.setHorizontalAlign(HorizontalAlign.RIGHT);

		// Strictly greater: equalling the high score shows no stamp and saves nothing.
		if(gameManager.getScore() > gameManager.getHighScore()) {
			// Set highscore, if highscore is beaten
			gameManager.updateGameData();
			gameManager.saveGameData(); // Save Highscores
			m_StampSprite.setVisible(true);
			
			// Shrinks the stamp from scale 5 to 1 over 0.7 seconds.
			m_StampSprite.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier, IEntity pItem) {
					// Inside this listener the call resolves to the enclosing EndScene's
					// clearEntityModifiers, since the listener interface has no such method.
					clearEntityModifiers();
				}
			}, 
			new ScaleModifier(0.7f,5,1)));
		}
	}

	@Override
	public void onBackKeyPressed() {
		m_MainActivity.initMenuScene();
	}

	@Override
	public void disposeScene() {
	}


}
