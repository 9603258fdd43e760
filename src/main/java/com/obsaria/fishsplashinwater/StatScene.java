/*
 * Shows the saved best score, distance and coin totals over a background image, with a home button
 * that returns to the menu and a button that shows an interstitial ad. createScene builds the
 * captions, value texts and buttons once. initScene must run after it, because it reloads game
 * data through GameManager and writes formatted values into the text objects createScene made.
 * Both touch handlers act only on ACTION_DOWN and consume every touch.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class StatScene extends BaseScene
{
	private Text m_GameScoreText;
	private Text m_DistCountText;
	private Text m_CoinCountText;

	@Override
	public void createScene()
	{
		setBackground(new SpriteBackground(new Sprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.myStatTextureRegion, m_VBOM)));

		Text scoreCaptionText = new Text(370, 300, m_ResourceManager.myStatFont, "Score:", m_VBOM);
		Text distCaptionText = new Text(370, 240, m_ResourceManager.myStatFont, "Distant:", m_VBOM);
		Text coinCaptionText = new Text(370, 180, m_ResourceManager.myStatFont, "Coins:", m_VBOM);
		// The seven-character placeholder sets how many characters each value text can hold,
		// matching the seven-character strings initScene writes for values up to six digits.
		m_GameScoreText = new Text(520, 300, m_ResourceManager.myStatFont, "000000m", m_VBOM);
		m_DistCountText = new Text(520, 240, m_ResourceManager.myStatFont, "000000m", m_VBOM);
		m_CoinCountText = new Text(520, 180, m_ResourceManager.myStatFont, "000000m", m_VBOM);

		attachChild(scoreCaptionText);
		attachChild(distCaptionText);
		attachChild(coinCaptionText);
		attachChild(m_GameScoreText);
		attachChild(m_DistCountText);
		attachChild(m_CoinCountText);

		//home button
		Sprite homeButtonSprite = new Sprite(150, 150, m_ResourceManager.myHomeButtonTextureRegion, m_VBOM)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchX, final float pTouchY)
			{
				switch (pTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
						m_MainActivity.initMenuScene();
						break;
					default:
						break;
				}
				/*
				 * Return true to indicate that the touch event has been handled
				 * and should not propagate any further.
				 */
				return true;
			}
		};
		attachChild(homeButtonSprite);
		// Registering the touch area is what routes touches to onAreaTouched; attaching the sprite
		// only draws it.
		registerTouchArea(homeButtonSprite);

		//free button 
		Sprite freeButtonSprite = new Sprite(150, 260, m_ResourceManager.myFreeButtonTextureRegion, m_VBOM)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchX, final float pTouchY)
			{
				switch (pTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
						// The interstitial is shown only once its request has loaded; any other
						// status leaves the touch consumed with no action.
						if(m_MainActivity.myAdMob.m_nAdMobRequest == AdMob.AdRequestStatus.REQUEST_LOADED)
							m_MainActivity.myAdMob.showInterstitial();
						break;
					default:
						break;
				}
				/*
				 * Return true to indicate that the touch event has been handled
				 * and should not propagate any further.
				 */
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed)
			{
				// only show the button while an interstitial is ready
				setVisible(m_MainActivity.myAdMob.m_nAdMobRequest == AdMob.AdRequestStatus.REQUEST_LOADED);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		attachChild(freeButtonSprite);
		registerTouchArea(freeButtonSprite);
	}

	@Override
	public void onBackKeyPressed()
	{
		// The back key does the same thing as the home button.
		m_MainActivity.initMenuScene();
	}

	@Override
	public void initScene()
	{
		GameManager gameManager = GameManager.getInstance();
		// The data is reloaded on every init, so the figures reflect the latest saved values
		// rather than those read at creation.
		gameManager.loadGameData();

		// A score of 1234 becomes "   1234", and a distance of 56 becomes "    56m", both padded
		// to seven characters.
		m_GameScoreText.setText(String.format(" %6d", gameManager.getHighScore()));
		m_DistCountText.setText(String.format("%6dm", gameManager.getHighDistance()));
		m_CoinCountText.setText(String.format(" %6d", gameManager.getHighCoin()));

		m_GameScoreText.setHorizontalAlign(HorizontalAlign.RIGHT);
		m_DistCountText.setHorizontalAlign(HorizontalAlign.RIGHT);
		m_CoinCountText.setHorizontalAlign(HorizontalAlign.RIGHT);
	}

	@Override
	public void disposeScene()
	{
	}

}
