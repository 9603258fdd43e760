/*
 * Runs the game on AndEngine, using an 800x480 landscape camera, a fixed-step engine and a layout
 * that holds both the render surface and the ad views. A splash scene shows first. A one-shot
 * 3-second timer then builds the scenes, the object pool and three repeating game timers, and
 * switches to the menu. The init*Scene methods are how scenes such as the main menu change
 * screens: each sets the SceneManager scene and swaps between menu and game music, and most of
 * them also handle interstitial ads. The game timers stay registered for the life of the activity
 * and are only gated by suspendTimer and resumeTimer. On each tick they read GameManager's static
 * status and mode.
 */
package com.obsaria.fishsplashinwater;

import android.view.KeyEvent;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {
	/**
	 * Virtual resolution in scene units; CX and CY are its centre (800/2, 480/2) and are used to
	 * centre full-screen sprites.
	 */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	public static final int CAMERA_CX = 400;
	public static final int CAMERA_CY = 240;
	SceneManager sceneManager;
	ResourceManager resourceManager;
	GameManager gameManager;
	public AdMob myAdMob;
	private Camera myCamera;
	private RateMe rateMe;
	
	/**
	 * Holds the three repeating timers built by createTimer; it is null until the splash timer has
	 * fired, so suspendTimer and resumeTimer need that to have happened first.
	 */
	ArrayList <TimerHandler> m_hGameTimer;
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Steps the engine 50 times per second, so each update is 0.02 s and the 0.1 s timer below
		// fires every 5 steps.
		return new FixedStepEngine(pEngineOptions, 50);
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		myCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 5:3 aspect of 800x480 on any screen, and the sensor
		// landscape mode allows either landscape side.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), myCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// ResourceManager is prepared with the engine, camera and VBO manager before any scene is
		// built, since scenes read their texture regions from it.
		ResourceManager.prepareManager(mEngine, this, myCamera, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		sceneManager = SceneManager.getInstance();
		// Only the splash scene exists at first; the timer in onPopulateScene builds the rest
		// later.
		sceneManager.createSplashScene();
		pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance().getCurrentScene());
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		GameManager.prepareManager(this);
		// One-shot 3-second timer that leaves the splash on screen, then does the remaining setup
		// on the engine's update thread.
		mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Removes itself so the setup runs only once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				resourceManager = ResourceManager.getInstance();
				gameManager = GameManager.getInstance();
				// The timers are registered already suspended, so they run no game logic until
				// resumeTimer is called.
				createTimer();
				sceneManager.createMenuScene();
				sceneManager.createGameScene();
				sceneManager.createStatScene();
				sceneManager.createEndScene();
				// The pool is created after the game scene exists, and the scene's children are
				// sorted after that, so the z-order covers everything attached by then.
				gameManager.createPool();
				rateMe = new RateMe(MainActivity.this);
				sceneManager.gameScene.sortChildren();
				// initMenuScene sets the menu scene before the splash is disposed, so a live scene
				// is always current.
				initMenuScene();
				sceneManager.disposeSplashScene();
				mEngine.enableVibrator(MainActivity.this);
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses go to whichever scene is current; before the splash scene exists there is
		// none and the key is ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sceneManager = SceneManager.getInstance();
			if (sceneManager.getCurrentScene() != null)
				sceneManager.getCurrentScene().onBackKeyPressed();
		}
		// Returns false without calling super, so the current scene alone decides what Back does.
		return false;
	}
    
    @Override
    public synchronized void onResumeGame() {
    	resourceManager = ResourceManager.getInstance();
        
        // Menu music resumes on any screen except the game, and game music resumes only during
        // play, so at most one track restarts.
        if (resourceManager.muz_menu_bg != null && !resourceManager.muz_menu_bg.isPlaying() &&
        	SceneManager.getInstance().getCurrentSceneType() != SceneManager.SceneType.SCENE_GAME)
        	resourceManager.muz_menu_bg.play();
        
        if (resourceManager.muz_game_bg != null && !resourceManager.muz_game_bg.isPlaying() &&
        	SceneManager.getInstance().getCurrentSceneType() == SceneManager.SceneType.SCENE_GAME)
        	resourceManager.muz_game_bg.play();
        
        myAdMob.Resume();
        super.onResumeGame();
    }
    
    @Override
    public synchronized void onPauseGame() {
    	resourceManager = ResourceManager.getInstance();
        
        if (resourceManager.muz_menu_bg != null && resourceManager.muz_menu_bg.isPlaying()) 
        	resourceManager.muz_menu_bg.pause();
        
        if (resourceManager.muz_game_bg != null && resourceManager.muz_game_bg.isPlaying())
        	resourceManager.muz_game_bg.pause();
    	
        myAdMob.Pause();
        // Stops acceleration sensor updates while the game is paused.
        disableAccelerationSensor();
    	super.onPauseGame();
    }
    
    @Override
    protected void onDestroy() {
    	resourceManager = ResourceManager.getInstance();
        
        if (resourceManager.muz_menu_bg != null && resourceManager.muz_menu_bg.isPlaying())
        	resourceManager.muz_menu_bg.stop();
        
        if (resourceManager.muz_game_bg != null && resourceManager.muz_game_bg.isPlaying())
        	resourceManager.muz_game_bg.stop();
        
        super.onDestroy();
        // Ends the whole process after teardown, so the static manager state does not carry into
        // the next launch.
        System.exit(0);
    }
    
    @Override
	protected void onSetContentView() {
	    // Uses a custom layout so the ad views sit alongside the render surface;
	    // mRenderSurfaceView has to be assigned here because the engine renders into it.
	    super.setContentView(R.layout.activity_main);
	    mRenderSurfaceView = findViewById(R.id.SurfaceViewId);
	    myAdMob = new AdMob(MainActivity.this);
	    // Binds the banner view id and the banner and interstitial unit ids from resources.
	    myAdMob.initAdMob(R.id.adViewId, R.string.admob_banner_id, R.string.admob_interstitial_id, "31325DBCFC4200EC");
        // The renderer is attached last and needs the surface view found above.
        mRenderSurfaceView.setRenderer(mEngine, this);
    } 
    
    public boolean checkPlayServices() {
    	return true;
    }
    
	private void createTimer() {
		// Capacity 3 matches the three timers added below.
		m_hGameTimer = new ArrayList<TimerHandler>(3);
		
		m_hGameTimer.add(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) { 
				// A TimerHandler without auto-reset fires once, and reset re-arms it so this
				// callback runs every 2 s; a bubble is added only while a game is running.
				pTimerHandler.reset();
				if (GameManager.m_nGameStatus == GameManager.GameStatus.GAME_STARTED)
					GameManager.m_BubblePool.obtainPoolItem();
			}
		}));
		// Spawns enemies, rocks and coins while a normal (non-bonus) game is running, and in bonus
		// mode coins along getPattern's lanes
		m_hGameTimer.add(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				pTimerHandler.reset();
				if (GameManager.m_nGameStatus == GameManager.GameStatus.GAME_STARTED &&
					GameManager.m_nGameMode != GameManager.GameMode.BONUS_MODE) {
					// Enemies spawn only when the item chosen for the player's current y is ENEMY
					// and isSpawnable allows it; CalcSpawn runs before m_nLane is read below.
					if (gameManager.getSpawnItem((int)sceneManager.gameScene.m_PlayerSprite.getY()) == GameManager.GameSpawn.ENEMY && GameManager.getInstance().isSpawnable()) {
						GameManager.getInstance().CalcSpawn();
						EnemySprite pEnemy;
						int nLane = gameManager.m_nLane;
						// Draws one of nine types. Up to wave 8 the draw is taken modulo the wave,
						// so only the first wave-many types can appear: with wave 3 and a draw of
						// 7, 7 % 3 = 1 gives SHARK2. From wave 9 all nine types are possible.
						int type = GameManager.m_Random.nextInt(9);
						if (gameManager.getWave() <= 8) type%=gameManager.getWave();
						// SHARK1-3 and HOOK1 use the lane in m_nLane, FISH1, FISH2, HOOK2 and
						// HOOK3 take a random lane from 1 to 3, and SHARK4 takes a random lane
						// from 0 to 3.
						switch (type) {
							case 0:
								pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
								pEnemy.setPosition(850, gameManager.m_nLanePos[gameManager.m_nLane]);
								pEnemy.setEnemyType(EnemySprite.EnemyType.SHARK1, gameManager.m_nGameSpeed);
								break;
							case 1:
								pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
								pEnemy.setPosition(850, gameManager.m_nLanePos[gameManager.m_nLane]);
								pEnemy.setEnemyType(EnemySprite.EnemyType.SHARK2, gameManager.m_nGameSpeed);
								break;
							case 2:
								pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
								pEnemy.setPosition(850, gameManager.m_nLanePos[gameManager.m_nLane]);
								pEnemy.setEnemyType(EnemySprite.EnemyType.HOOK1, gameManager.m_nGameSpeed);
								break;
							case 3:
								pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
								pEnemy.setPosition(850, gameManager.m_nLanePos[GameManager.m_Random.nextInt(3)+1]);
								pEnemy.setEnemyType(EnemySprite.EnemyType.FISH1, gameManager.m_nGameSpeed);
								break;
							case 4:
								pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
								pEnemy.setPosition(850, gameManager.m_nLanePos[GameManager.m_Random.nextInt(3)+1]);
								pEnemy.setEnemyType(EnemySprite.EnemyType.FISH2, gameManager.m_nGameSpeed);
								break;
							case 5:
								pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
								pEnemy.setPosition(850, gameManager.m_nLanePos[GameManager.m_Random.nextInt(3)+1]);
								pEnemy.setEnemyType(EnemySprite.EnemyType.HOOK2, gameManager.m_nGameSpeed);
								break;
							case 6:
								pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
								pEnemy.setPosition(850, gameManager.m_nLanePos[gameManager.m_nLane]);
								pEnemy.setEnemyType(EnemySprite.EnemyType.SHARK3, gameManager.m_nGameSpeed);
								break;
							case 7:
								pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
								pEnemy.setPosition(850, gameManager.m_nLanePos[GameManager.m_Random.nextInt(3)+1]);
								pEnemy.setEnemyType(EnemySprite.EnemyType.HOOK3, gameManager.m_nGameSpeed);
								break;
							case 8:
								pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
								pEnemy.setPosition(850, gameManager.m_nLanePos[GameManager.m_Random.nextInt(4)]);
								pEnemy.setEnemyType(EnemySprite.EnemyType.SHARK4, gameManager.m_nGameSpeed);
								break;
						}
						// When the enemy is not in lane 0, a 1-in-3 chance also spawns a rock, and
						// nLane becomes 0, which the extra-shark lane search below then excludes.
						if (gameManager.m_nLane != 0 && GameManager.m_Random.nextInt(3) == 0) {
							GameManager.m_RockPool.obtainPoolItem();
							nLane = 0;
						}
						// From wave 9, a type-0 draw adds a second SHARK1 in another lane from 0
						// to 4.
						if (gameManager.getWave() > 8 && type == 0) {
							int nLane2;
							// Redraws until the lane differs from both m_nLane and nLane; at most
							// two of the five lanes are excluded, so each draw succeeds with
							// probability at least 3/5.
							do {
								nLane2 = GameManager.m_Random.nextInt(5);
							} while(nLane2 == gameManager.m_nLane || nLane2 == nLane); 
							GameManager.getInstance().CalcSpawn();
							pEnemy = GameManager.m_EnemyPool.obtainPoolItem();
							pEnemy.setPosition(850, gameManager.m_nLanePos[nLane2]);
							pEnemy.setEnemyType(EnemySprite.EnemyType.SHARK1, gameManager.m_nGameSpeed);
						}
					}
					
					// Coins are checked on every 0.5 s tick in normal play, whether or not an
					// enemy spawned.
					if (gameManager.isCoinReady()) {
						GameManager.m_CoinPool.obtainPoolItem();
					}
				} else if (GameManager.m_nGameStatus == GameManager.GameStatus.GAME_STARTED &&
					gameManager.getPattern() == 1) {
					GameManager.m_CoinPool.obtainPoolItem();
				}
			}
		}));
		m_hGameTimer.add(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				pTimerHandler.reset();
				if (GameManager.m_nGameStatus == GameManager.GameStatus.GAME_STARTED) {
					// Every 0.1 s the distance is advanced and both counters are redrawn
					// zero-padded to six digits, so 42 shows as 000042.
					gameManager.calcDistance();
					sceneManager.gameScene.m_DistText.setText(String.format("%06d", gameManager.getDistance()));
					sceneManager.gameScene.m_CoinText.setText(String.format("%06d", gameManager.getCoin()));
				}
			}
		}));
		
		// Marking each timer as triggered before registering it keeps it inert, since a
		// non-auto-reset TimerHandler does not count time while triggered; none fires until
		// resumeTimer.
		for (int i=0;i<m_hGameTimer.size();i++) {
			m_hGameTimer.get(i).setTimerCallbackTriggered(true);
			mEngine.registerUpdateHandler(m_hGameTimer.get(i));
		}
	}
	
	/**
	 * Freezes all game timers without unregistering them; the elapsed time is kept, and counting
	 * continues from there on resume.
	 */
	public void suspendTimer() {
		for (int i=0;i<m_hGameTimer.size();i++) {
			m_hGameTimer.get(i).setTimerCallbackTriggered(true);
		}
	}
	
	/**
	 * Lets the timers count again.
	 */
	public void resumeTimer() {
		for (int i=0;i<m_hGameTimer.size();i++) {
			m_hGameTimer.get(i).setTimerCallbackTriggered(false);
		}
	}
    
    /**
     * Used when leaving play for the menu or end screen, so spawning stops before resetPool runs.
     */
    public void suspendGame() {
    	suspendTimer();
    	gameManager.resetPool();
    }

	public void initMenuScene() {
		suspendGame();
		// Shows the interstitial loaded earlier; loadInterstitial at the end requests the next
		// one.
		myAdMob.showInterstitial();
		
		// Game music is paused rather than stopped, so initGameScene can play it on from where it
		// left off.
		if (resourceManager.muz_game_bg != null && resourceManager.muz_game_bg.isPlaying())
        	ResourceManager.getInstance().muz_game_bg.pause();
        
        if (resourceManager.muz_menu_bg != null && !resourceManager.muz_menu_bg.isPlaying())
        	resourceManager.muz_menu_bg.play();
        
        sceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
    	
        myAdMob.loadInterstitial();
	}
	
	public void initGameScene() {
		if (resourceManager.muz_menu_bg != null && resourceManager.muz_menu_bg.isPlaying())
			resourceManager.muz_menu_bg.pause();
		
        if (resourceManager.muz_game_bg != null && !resourceManager.muz_game_bg.isPlaying())
        	resourceManager.muz_game_bg.play();
        
        // Timers are not resumed here, so spawning starts only once resumeTimer is called.
        sceneManager.setScene(SceneManager.SceneType.SCENE_GAME);
	}

	public void initEndScene() {
		suspendGame();
        myAdMob.loadInterstitial();
        
        if (resourceManager.muz_game_bg != null && resourceManager.muz_game_bg.isPlaying())
        	resourceManager.muz_game_bg.pause();
        
        if (resourceManager.muz_menu_bg != null && !resourceManager.muz_menu_bg.isPlaying()) {
        	// Unlike the menu and stats paths, the end screen restarts the menu music from the
        	// beginning.
        	resourceManager.muz_menu_bg.seekTo(0);
        	resourceManager.muz_menu_bg.play();
        }
		sceneManager.setScene(SceneManager.SceneType.SCENE_END);
		
		// The rating prompt appears over the end scene only when RateMe reports it is ready.
		if (rateMe.IsReadyRateMe())
			rateMe.showRateMeDialog(this);
	}
	
	public void initStatScene() {
		// The stats screen neither suspends the game nor resets the pool; it only loads an
		// interstitial and swaps music.
		myAdMob.loadInterstitial();
		
		if (resourceManager.muz_game_bg != null && resourceManager.muz_game_bg.isPlaying())
			resourceManager.muz_game_bg.pause();
		
		if (resourceManager.muz_menu_bg != null && !resourceManager.muz_menu_bg.isPlaying())
        	resourceManager.muz_menu_bg.play();
		
		sceneManager.setScene(SceneManager.SceneType.SCENE_STAT);
	}
}
