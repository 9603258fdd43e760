/*
 * Tracks which scene is current and owns one instance of each scene type. Each create method loads
 * that scene's resources through ResourceManager before it constructs the scene, because the scene
 * reads its texture regions from there. setScene with a SceneType must only be used for a type
 * whose create method has already run; otherwise it passes a null scene, and the initScene call
 * that follows fails.
 */
package com.obsaria.fishsplashinwater;

public class SceneManager {
	// --------[Class variables]--------//
	private static final SceneManager INSTANCE = new SceneManager();
	private SceneType currentSceneType;
	private BaseScene currentScene;

	public SplashScene splashScene;
	public EndScene endScene;
	public GameScene gameScene;
	public MainMenuScene menuScene;
	public StatScene statScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	// --------[Class getter setter functions]--------//
	public synchronized SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	public synchronized BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Sets the current scene without touching currentSceneType.
	 */
	public synchronized void setScene(BaseScene scene) {
		currentScene = scene;
		ResourceManager.getInstance().m_Engine.setScene(scene);
	}

	/**
	 * Records the type first, then makes the scene the engine's current scene, and only after that
	 * calls initScene.
	 */
	public synchronized void setScene(SceneType sceneType) {
		currentSceneType = sceneType;
		switch (sceneType) {
		case SCENE_SPLASH:
			setScene(splashScene);
			splashScene.initScene();
			break;
		case SCENE_MENU:
			setScene(menuScene);
			menuScene.initScene();
			break;
		case SCENE_GAME:
			setScene(gameScene);
			gameScene.initScene();
			break;
		case SCENE_END:
			setScene(endScene);
			endScene.initScene();
			break;
		case SCENE_STAT:
			setScene(statScene);
			statScene.initScene();
			break;
		default:
			break;
		}
	}

	// --------[Class functions]--------//
	public synchronized void createSplashScene() {
		ResourceManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		// Recorded as current without being handed to the engine.
		currentScene = splashScene;
	}

	public synchronized void disposeSplashScene() {
		ResourceManager.getInstance().unloadSplashScreen();
		// Textures are unloaded before the scene is disposed. The field is then null, so
		// SCENE_SPLASH cannot be set again until createSplashScene runs again.
		splashScene.disposeScene();
		splashScene = null;
	}

	public synchronized void createMenuScene() {
		ResourceManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
	}

	public synchronized void createGameScene() {
		ResourceManager.getInstance().loadGameResources();
		gameScene = new GameScene();
	}

	public synchronized void createStatScene() {
		ResourceManager.getInstance().loadStatResources();
		statScene = new StatScene();
	}

	public synchronized void createEndScene() {
		ResourceManager.getInstance().loadEndResources();
		endScene = new EndScene();
	}

	// Scene categories
	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_END, SCENE_STAT
	}
}
