/*
 * Runs the in-game screen of a side-scrolling fish game: a layered scrolling backdrop, the player,
 * coin and distance counters, a clipped countdown bar for timed power modes, wave banners and a
 * start guide. createScene builds every entity once, and initScene resets them for each new run.
 * Control hinges on the shared static status in GameManager: a tap in INIT hides the guide and
 * calls showWaveBegin, which sets GETREADY and then STARTED when its banner finishes;
 * showWaveComplete goes back to GETREADY and chains into showWaveBegin. During GETREADY and
 * STARTED, touches set a held flag that the per-frame handler reads to move the player.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.clip.ClipEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener {
	/**
	 * Its scroll rate is 0 after initScene and becomes 5 on the first tap, so the backdrop only
	 * moves once a run begins.
	 */
	public AutoParallaxBackground m_AutoParallaxBackground;
	public PlayerSprite m_PlayerSprite;
	public TiledSprite m_ProgressbarSprite;
	/**
	 * Sized like the progress bar and centred on it, so it hides any part of the coloured fill
	 * that slides outside the bar.
	 */
	public ClipEntity m_ClipEntity;
	public TiledSprite m_ProgressbarColorSprite;
	public AnimatedSprite m_ProgressbarClockSprite;
	public Sprite m_FlareSprite;
	public Text m_CoinText;
	public Text m_DistText;
	public Text m_WaveBeginText;
	public Text m_WaveCompleteText;
	public Sprite m_GuideSprite;
	public Sprite m_StartButton;

	@Override
	public void createScene() {
		///////////////////////////////
		//Parallax Background Init
		m_AutoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 0);
		// Factor 0 keeps the back layer still; nearer layers use larger negative factors, so the
		// ground shifts 12 times the parallax value, e.g. 60 units per second at a rate of 5.
		m_AutoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(
				MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.myScene3TextureRegion, m_VBOM)));
		
		m_AutoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-8, new Sprite(
				400f, 330f, m_ResourceManager.myScene2TextureRegion, m_VBOM)));
		
		m_AutoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10, new Sprite(
				400f, 270f, m_ResourceManager.myScene1TextureRegion, m_VBOM)));
		
		m_AutoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-12, new Sprite(
				400f, 167f, m_ResourceManager.myGroundTextureRegion, m_VBOM)));
		setBackground(m_AutoParallaxBackground);

		m_PlayerSprite = new PlayerSprite(200f, 240f, m_ResourceManager.myPlayerTextureRegion, m_VBOM);
		// Z index 2000 takes effect only through the sortChildren call at the end; it puts these
		// entities above the unsorted HUD icons, which keep index 0.
		m_PlayerSprite.setZIndex(2000);
		attachChild(m_PlayerSprite);

		m_ProgressbarSprite = new TiledSprite(30f, 240f, m_ResourceManager.myProgressbarTextureRegion, m_VBOM);
		m_ProgressbarSprite.setVisible(false);
		m_ProgressbarSprite.setZIndex(2000);
		attachChild(m_ProgressbarSprite);

		// The position is in the bar's local coordinates, so the clip covers the whole bar
		// exactly.
		m_ClipEntity = new ClipEntity(m_ProgressbarSprite.getWidth() / 2, m_ProgressbarSprite.getHeight() / 2,
				m_ProgressbarSprite.getWidth(), m_ProgressbarSprite.getHeight());
		m_ProgressbarSprite.attachChild(m_ClipEntity);

		// Uses the same texture as the bar, so it is as tall as the clip; tile 4 is the fill tile.
		m_ProgressbarColorSprite = new TiledSprite(m_ClipEntity.getWidth() / 2, m_ClipEntity.getHeight() / 2,
				m_ResourceManager.myProgressbarTextureRegion, m_VBOM);
		m_ProgressbarColorSprite.setCurrentTileIndex(4);
		m_ClipEntity.attachChild(m_ProgressbarColorSprite);

		// Placed at the bar's horizontal middle, 10 units below its lower edge in local
		// coordinates; animate(120) shows each frame for 120 ms.
		m_ProgressbarClockSprite = new AnimatedSprite(
				m_ProgressbarSprite.getWidth() / 2, -10f,
				m_ResourceManager.myClockTextureRegion, m_VBOM);
		m_ProgressbarClockSprite.animate(120);
		m_ProgressbarSprite.attachChild(m_ProgressbarClockSprite);

		TiledSprite coinSprite = new TiledSprite(30f, 450f, m_ResourceManager.myCoinTextureRegion, m_VBOM);
		coinSprite.setScale(0.6f);
		// Static HUD icons skip per-frame updates.
		coinSprite.setIgnoreUpdate(true);
		attachChild(coinSprite);

		// The initial six-character string sets the text's capacity, which fits the %06d counters
		// up to 999999.
		m_CoinText = new Text(125f, 450f, m_ResourceManager.myScoreFont, "000000", m_VBOM);
		m_CoinText.setZIndex(2000);
		attachChild(m_CoinText);

		TiledSprite playerSprite = new TiledSprite(605f, 450f, m_ResourceManager.myPlayerTextureRegion, m_VBOM);
		playerSprite.setScale(0.8f);
		playerSprite.setIgnoreUpdate(true);
		attachChild(playerSprite);

		m_DistText = new Text(710f, 450f, m_ResourceManager.myScoreFont, "000000", m_VBOM);
		m_DistText.setZIndex(2000);
		attachChild(m_DistText);

		m_FlareSprite = new Sprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.myFlareTextureRegion, m_VBOM);
		m_FlareSprite.setVisible(false);
		m_FlareSprite.setZIndex(2000);
		attachChild(m_FlareSprite);

		// "Wave 999" reserves eight characters, so "Wave %d" fits waves up to 999.
		m_WaveBeginText = new Text(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.myScoreFont, "Wave 999", m_VBOM);
		m_WaveBeginText.setScale(2.0f);
		m_WaveBeginText.setZIndex(2000);
		m_WaveBeginText.setVisible(false);
		m_WaveBeginText.setIgnoreUpdate(true);
		attachChild(m_WaveBeginText);

		m_WaveCompleteText = new Text(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.myScoreFont, "Wave Completed", m_VBOM);
		m_WaveCompleteText.setScale(1.5f);
		m_WaveCompleteText.setZIndex(2000);
		m_WaveCompleteText.setVisible(false);
		m_WaveCompleteText.setIgnoreUpdate(true);
		attachChild(m_WaveCompleteText);

		m_GuideSprite = new Sprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.myGuideTextureRegion, m_VBOM);
		m_GuideSprite.setZIndex(2000);
		m_GuideSprite.setVisible(false);
		attachChild(m_GuideSprite);

		// Child of the guide, so it appears and hides with it; it sits at the guide's centre, 50
		// units below its bottom.
		m_StartButton = new Sprite(m_GuideSprite.getWidth() / 2, -50f, m_ResourceManager.myReadyButtonTextureRegion, m_VBOM);
		m_GuideSprite.attachChild(m_StartButton);
		
		///////////////////////////////
		//Touch Init
		setOnSceneTouchListener(this);
		// Once a touch goes down on the scene, the rest of that touch's events still come to this
		// listener, which lets ACTION_UP clear the held flag.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		///////////////////////////////
		//Loop Update Handler
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (GameManager.m_nGameStatus == GameManager.GameStatus.GAME_GETREADY
						|| GameManager.m_nGameStatus == GameManager.GameStatus.GAME_STARTED) {
					// Rise while the screen is held, sink otherwise, clamped to [100, 400]
					if (m_bKeyPressed) {
						// The player moves 3 units per frame, not scaled by pSecondsElapsed; at 60
						// fps it rises 180 units a second, so crossing from 100 to 400 takes 100
						// frames.
						float y = Math.min(m_PlayerSprite.getY() + 3, 400f);
						m_PlayerSprite.setY(y);
					} else {
						float y = Math.max(m_PlayerSprite.getY() - 3, 100f);
						m_PlayerSprite.setY(y);
					}
				}
			}

			@Override
			public void reset() {
			}
		});

		// Applies the z indices set above once all children are attached.
		sortChildren();
	}

	/**
	 * Set on ACTION_DOWN and cleared on ACTION_UP while playing, then read each frame by the
	 * update handler; initScene clears it so a touch held in the last run does not carry over.
	 */
	private boolean m_bKeyPressed;

	@Override
	public void initScene() {
		// The coin and distance texts below read GameManager after this call.
		GameManager.getInstance().initGame();

		m_AutoParallaxBackground.setParallaxChangePerSecond(0.0f);
		m_bKeyPressed = false;
		
		m_PlayerSprite.reset();

		// Dropping any running wave, flare or bar animation stops its finish callback from changing
		// the game status, mode or shield after a restart.
		m_WaveBeginText.clearEntityModifiers();
		m_WaveBeginText.setVisible(false);
		m_WaveBeginText.setIgnoreUpdate(true);
		
		m_WaveCompleteText.clearEntityModifiers();
		m_WaveCompleteText.setVisible(false);
		m_WaveCompleteText.setIgnoreUpdate(true);
		
		m_FlareSprite.clearEntityModifiers();
		m_FlareSprite.setVisible(false);
		m_ProgressbarColorSprite.clearEntityModifiers();
		m_ProgressbarSprite.setVisible(false);
		
		// Zero-padded to six digits, e.g. 42 becomes "000042".
		m_CoinText.setText(String.format("%06d", GameManager.getInstance()
				.getCoin()));
		m_DistText.setText(String.format("%06d", GameManager.getInstance()
				.getDistance()));

		m_GuideSprite.setVisible(true);
		m_GuideSprite.setIgnoreUpdate(false);
		// The button pulses by scaling up to 1.1 over 0.5 s and back, repeating until the first
		// tap clears it.
		m_StartButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			    new ScaleModifier(0.5f, 1f, 1.1f),
			    new ScaleModifier(0.5f, 1.1f, 1f)
			 )));
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public void onBackKeyPressed() {
		m_MainActivity.initMenuScene();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// In INIT only ACTION_DOWN counts, so the first tap starts the run.
		if (GameManager.m_nGameStatus == GameManager.GameStatus.GAME_INIT) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				m_StartButton.clearEntityModifiers();
				
				m_GuideSprite.setVisible(false);
				m_GuideSprite.setIgnoreUpdate(true);

				m_PlayerSprite.setAction(PlayerSprite.PlayerAction.FLYING);
				m_AutoParallaxBackground.setParallaxChangePerSecond(5.0f);
				showWaveBegin();
			}
		} else if (GameManager.m_nGameStatus == GameManager.GameStatus.GAME_GETREADY
				|| GameManager.m_nGameStatus == GameManager.GameStatus.GAME_STARTED) {
			// Other actions such as ACTION_MOVE leave the flag as it was.
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				m_bKeyPressed = true;
				break;
			case TouchEvent.ACTION_UP:
				m_bKeyPressed = false;
				break;
			}
		}

		// Every touch is reported as handled.
		return true;
	}

	/**
	 * The mode is stored before the flare starts, so both listeners below read it. The flare fades
	 * in over 0.1 s while scaling from 0.1 to 30 over 0.3 s; the parallel step lasts 0.3 s, and a
	 * 0.1 s fade-out follows, 0.4 s in all. In bonus mode, suspendGame is called as the flare
	 * starts and resumeTimer when it ends.
	 */
	public void showGameMode(final GameManager.GameMode nMode) {
		GameManager.m_nGameMode = nMode;
		m_FlareSprite.setVisible(true);
		m_FlareSprite.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if( GameManager.m_nGameMode==GameManager.GameMode.BONUS_MODE )
							m_MainActivity.suspendGame();
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						m_FlareSprite.setVisible(false);
						if( GameManager.m_nGameMode==GameManager.GameMode.BONUS_MODE )
							m_MainActivity.resumeTimer();
						
						// The color bar slides down inside the clip area over the mode's duration
						switch( GameManager.m_nGameMode )
						{
						case BONUS_MODE:
							m_ProgressbarSprite.setVisible(true);
							// The fill's centre moves from h/2 to 12 - h/2 over the bonus duration
							// in seconds, so its top edge falls from h to 12. For h = 100 the
							// centre goes from 50 to -38. Because the modifier sets its start
							// value, every run begins with a full bar.
							m_ProgressbarColorSprite.registerEntityModifier(new SequenceEntityModifier(
									new IEntityModifier.IEntityModifierListener() {
										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier, IEntity pItem) {
										}
					
										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier, IEntity pItem) {
											// The mode returns to NORMAL only after a further 2 s
											// delay that follows hiding the bar.
											GameManager.m_nGameMode = GameManager.GameMode.NORMAL_MODE;
										}
									},
									new MoveYModifier(
											GameManager.getInstance().m_nBonusModeDuration,
											m_ClipEntity.getHeight()/2,
											12 - m_ClipEntity.getHeight()/2,
											new IEntityModifier.IEntityModifierListener() {
					
												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier, IEntity pItem) {
												}
					
												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier, IEntity pItem) {
													m_ProgressbarSprite.setVisible(false);
												}
					
											}),
									new DelayModifier(2.0f)));							
							break;
						case SHIELD_MODE:
							// Unlike bonus mode, the shield ends with no delay: the mode resets,
							// the bar hides and protection turns off in one callback.
							m_PlayerSprite.setProtection(true);
							m_ProgressbarSprite.setVisible(true);
							m_ProgressbarColorSprite.registerEntityModifier(new MoveYModifier(
									GameManager.getInstance().m_nShieldModeDuration,
									m_ClipEntity.getHeight()/2,
									12 - m_ClipEntity.getHeight()/2,
									new IEntityModifier.IEntityModifierListener() {
				
										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier, IEntity pItem) {
										}
				
										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier, IEntity pItem) {
											GameManager.m_nGameMode = GameManager.GameMode.NORMAL_MODE;
											m_ProgressbarSprite.setVisible(false);
											m_PlayerSprite.setProtection(false);
										}
				
									}));
							break;
						default:
							break;
						}					
					}
				},
				new ParallelEntityModifier(new AlphaModifier(0.1f, 0.0f, 1.0f),
						new ScaleModifier(0.3f, 0.1f, 30f)), new AlphaModifier(
						0.1f, 1.0f, 0.0f)));
	}

	/**
	 * Sets GETREADY at once, so the player can already move during the banner. The sequence waits
	 * 0.5 s, slides in from -200 to 400 over 0.6 s, holds for 0.8 s, then slides out to 1000 over
	 * 0.6 s, 2.5 s in all. Only then does the timer resume and the status become STARTED.
	 */
	public void showWaveBegin() {
		GameManager.m_nGameStatus = GameManager.GameStatus.GAME_GETREADY;
		
		m_WaveBeginText.setIgnoreUpdate(false);
		m_WaveBeginText
				.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								// The text and its off-screen position are set when the sequence
								// starts, so the current wave number is read at that moment.
								m_WaveBeginText.setText(
										String.format(
												"Wave %d",
												GameManager.getInstance()
														.getWave()));
								m_WaveBeginText.setPosition(-200f, 240f);
								m_WaveBeginText.setVisible(true);
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pEntityModifier,
									IEntity pEntity) {
								m_WaveBeginText.setVisible(false);
								m_WaveBeginText.setIgnoreUpdate(true);
								m_MainActivity.resumeTimer();
								GameManager.m_nGameStatus = GameManager.GameStatus.GAME_STARTED;
							}
						}, new DelayModifier(0.5f),
						new MoveXModifier(0.6f, -200f, 400f,
								EaseStrongOut.getInstance()),
						new DelayModifier(0.8f), new MoveXModifier(0.6f, 400f,
								1000f, EaseStrongOut.getInstance())));
	}

	/**
	 * Pauses play by setting GETREADY and suspending the timer before the banner. It drops from
	 * 580 to 240 over 0.6 s, holds for 0.8 s, rises back over 0.6 s and waits 0.5 s, 2.5 s in all.
	 * With showWaveBegin that follows, play resumes about 5 s later.
	 */
	public void showWaveComplete() {
		GameManager.m_nGameStatus = GameManager.GameStatus.GAME_GETREADY;
		m_MainActivity.suspendTimer();
		
		m_WaveCompleteText.setIgnoreUpdate(false);
		m_WaveCompleteText
				.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								m_WaveCompleteText.setPosition(400f, 580f);
								m_WaveCompleteText.setVisible(true);
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pEntityModifier,
									IEntity pEntity) {
								m_WaveCompleteText.setVisible(false);
								m_WaveCompleteText.setIgnoreUpdate(true);

								// CalcWave runs before showWaveBegin, whose start listener reads
								// getWave for the banner text.
								GameManager.getInstance().CalcWave();
								showWaveBegin();
							}
						}, new MoveYModifier(0.6f, 580f, 240f, EaseStrongOut
								.getInstance()), new DelayModifier(0.8f),
						new MoveYModifier(0.6f, 240f, 580f, EaseStrongOut
								.getInstance()), new DelayModifier(0.5f)));
	}

	/**
	 * Only the status changes; with no GETREADY or STARTED status, the update handler stops moving
	 * the player and touches are ignored.
	 */
	public void showGameOver() {
		GameManager.m_nGameStatus = GameManager.GameStatus.GAME_OVER;
	}
}
