/*
 * Holds one shared set of texture regions, fonts, sounds and music tracks that the scenes draw and
 * play, grouped by scene. prepareManager must run first, because it stores the engine, activity,
 * camera and vertex buffer manager that every load method uses, and it sets the asset folders that
 * later file names are relative to. Each public load method for the menu, game, stat and end
 * scenes runs a graphics step, then a font step, then an audio step. loadSplashScreen and
 * unloadSplashScreen handle the splash atlas on its own. Scenes read the public fields directly,
 * so a field is only usable after its scene's load method has run.
 */
package com.obsaria.fishsplashinwater;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

import android.graphics.Color;

/**
 * The single instance is created eagerly and reached through getInstance. The fields are public
 * and are not guarded, so readers see whatever the last load assigned.
 */
public class ResourceManager {
	// singleton instance
	private static final ResourceManager INSTANCE = new ResourceManager();

	// Android core objects
	public Engine m_Engine;
	/**
	 * Used as the asset context for every factory call, and also as the target of the switch to
	 * the end scene that RockSprite triggers.
	 */
	public MainActivity m_MainActivity;
	public Camera m_Camera;
	/**
	 * Shared by every sprite built from these regions, for example the rocks that RockPool
	 * creates.
	 */
	public VertexBufferObjectManager m_VBOM;

	// Splash scene object
	public BitmapTextureAtlas mySplashTextureAtlas;
	public ITextureRegion mySplashTextureRegion;
	/**
	 * A strip of two frames (1 column, 2 rows) packed into the splash atlas below the splash
	 * image.
	 */
	public TiledTextureRegion mySplashLoadingTextureRegion;

	// Menu scene objects
	public BuildableBitmapTextureAtlas myMenuTextureAtlas;
	// textures
	public ITextureRegion myMenuTextureRegion;
	/**
	 * A sheet of 2 columns by 2 rows, which gives 4 frames.
	 */
	public TiledTextureRegion myHeroTextureRegion;
	public ITextureRegion myGuideTextureRegion;
	public TiledTextureRegion myBubbleTextureRegion;
	public ITextureRegion myPlayButtonTextureRegion;
	public ITextureRegion myFreeButtonTextureRegion;
	public ITextureRegion myStatButtonTextureRegion;
	public ITextureRegion myHomeButtonTextureRegion;
	public ITextureRegion myReadyButtonTextureRegion;

	// sounds
	public Music muz_menu_bg;

	// Game scene objects
	public BuildableBitmapTextureAtlas myGameTextureAtlas;
	/**
	 * A second atlas that holds only the game backgrounds, kept apart from the gameplay sprite
	 * sheets.
	 */
	public BuildableBitmapTextureAtlas mySceneTextureAtlas;
	// text fonts
	public Font myScoreFont;
	/**
	 * The 256x256 texture page that holds the glyphs rasterised for myScoreFont.
	 */
	public ITexture myScoreFontTexture;
	// textures
	public TiledTextureRegion myCoinTextureRegion;
	/**
	 * A sheet of 3 columns by 9 rows, which gives 27 frames; RockSprite plays either frames 18 to
	 * 20 or frames 21 to 23 of it.
	 */
	public TiledTextureRegion myEnemyTextureRegion;
	public TiledTextureRegion myShieldTextureRegion;
	public ITextureRegion myFlareTextureRegion;
	public TiledTextureRegion myProgressbarTextureRegion;
	public TiledTextureRegion myClockTextureRegion;
	public TiledTextureRegion myPlayerTextureRegion;
	public ITextureRegion myGroundTextureRegion;
	public ITextureRegion myScene1TextureRegion;
	public ITextureRegion myScene2TextureRegion;
	public ITextureRegion myScene3TextureRegion;
	// sounds
	public Sound snd_coin;
	public Sound snd_crash;
	public Music muz_game_bg;

	// Stat scene objects
	public BitmapTextureAtlas myStatTextureAtlas;
	// text fonts
	public Font myStatFont;
	public ITexture myStatFontTexture;
	// textures
	public ITextureRegion myStatTextureRegion;

	// end scene objects
	public BuildableBitmapTextureAtlas myGameOverTextureAtlas;
	// textures
	public ITextureRegion myGameOverTextureRegion;
	public ITextureRegion myStampTextureRegion;
	// sounds
	public Sound snd_gameover;

	// class methods
	public static void prepareManager(Engine engine, MainActivity activity,
			Camera camera, VertexBufferObjectManager vbom) {
		// These are stored before any load call, since every loader reads m_Engine and
		// m_MainActivity.
		getInstance().m_Engine = engine;
		getInstance().m_MainActivity = activity;
		getInstance().m_Camera = camera;
		getInstance().m_VBOM = vbom;
		// The base paths are global to each factory, so later names resolve inside these folders;
		// for example "splash.jpg" is read as images/splash.jpg. Sounds and music share one
		// folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("images/");
		FontFactory.setAssetBasePath("fonts/");
		SoundFactory.setAssetBasePath("sound/");
		MusicFactory.setAssetBasePath("sound/");
	}

	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	// Splash scene class function
	public synchronized void loadSplashScreen() {
		// This is a plain atlas, not a buildable one, so regions are placed at fixed pixel
		// positions and no build step is needed before loading.
		mySplashTextureAtlas = new BitmapTextureAtlas(
				m_Engine.getTextureManager(), 800, 600,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mySplashTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mySplashTextureAtlas, m_MainActivity,
						"splash.jpg", 0, 0);
		// The loading strip starts at y=480 inside the 800x600 atlas, so the splash image has to
		// fit in the rows above it or the two images overlap.
		mySplashLoadingTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mySplashTextureAtlas, m_MainActivity,
						"loading.png", 0, 480, 1, 2);
		// Uploads the atlas through the engine's texture manager so the two splash regions can be
		// drawn.
		m_Engine.getTextureManager().loadTexture(mySplashTextureAtlas);
	}

	/**
	 * Only valid after loadSplashScreen, since it calls unload on the atlas field. The regions are
	 * set to null so that nothing reaches the unloaded texture through this manager.
	 */
	public synchronized void unloadSplashScreen() {
		mySplashTextureAtlas.unload();
		mySplashTextureRegion = null;
		mySplashLoadingTextureRegion = null;
	}

	// Other scene's prepare
	public synchronized void loadMenuResources() {
		// The font step is empty for the menu; graphics and audio do the work.
		loadMenuGraphics();
		loadMenuFonts();
		loadMenuAudio();
	}

	public synchronized void loadGameResources() {
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}

	/**
	 * The audio step is empty for the stat scene.
	 */
	public synchronized void loadStatResources() {
		loadStatGraphics();
		loadStatFonts();
		loadStatAudio();
	}

	/**
	 * The font step is empty for the end scene.
	 */
	public synchronized void loadEndResources() {
		loadEndGraphics();
		loadEndFonts();
		loadEndAudio();
	}

	// Load resources for Menu scene
	private synchronized void loadMenuGraphics() {
		// In a buildable atlas the regions created below get no position until build packs them,
		// so they cannot be drawn before build succeeds. The atlas is 950x1200.
		myMenuTextureAtlas = new BuildableBitmapTextureAtlas(
				m_Engine.getTextureManager(), 950, 1200, TextureOptions.BILINEAR);
		// textures
		myMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myMenuTextureAtlas, m_MainActivity,
						"mainmenu.jpg");
		// A sheet of 2 columns by 2 rows, which gives 4 frames.
		myHeroTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(myMenuTextureAtlas, m_MainActivity,
						"hero.png", 2, 2);
		myGuideTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myMenuTextureAtlas, m_MainActivity,
						"instruction.png");
		// A sheet of 4 columns by 1 row, which gives 4 frames.
		myBubbleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(myMenuTextureAtlas, m_MainActivity,
						"bubble.png", 4, 1);
		myFreeButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myMenuTextureAtlas, m_MainActivity,
						"buttonfree.png");
		myPlayButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myMenuTextureAtlas, m_MainActivity,
						"buttonplay.png");
		myStatButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myMenuTextureAtlas, m_MainActivity,
						"buttonstats.png");
		myHomeButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myMenuTextureAtlas, m_MainActivity,
						"buttonmenu.png");
		myReadyButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myMenuTextureAtlas, m_MainActivity,
						"buttonready.png");
		try {
			// BlackPawn packing with no border, 1 pixel between sources and no padding. If the
			// images do not fit in 950x1200, build throws; the exception is only logged, and
			// execution still reaches the texture-manager load below.
			myMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 0));
			myMenuTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		m_Engine.getTextureManager().loadTexture(myMenuTextureAtlas);
	}

	private synchronized void loadMenuFonts() {
	}

	private synchronized void loadMenuAudio() {
		// If this throws, muz_menu_bg is never assigned, which is why SplashScene's back handler
		// checks it for null.
		try {
			muz_menu_bg = MusicFactory.createMusicFromAsset(
					m_Engine.getMusicManager(), m_MainActivity,
					"menu-music.ogg");
			// Loops for as long as the menu plays, at half volume.
			muz_menu_bg.setLooping(true);
			muz_menu_bg.setVolume(0.5f);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Load resources for Game scene
	private synchronized void loadGameGraphics() {
		// The gameplay sprite sheets share this 600x1000 atlas, and the backgrounds go into a
		// separate 800x1300 atlas further down.
		myGameTextureAtlas = new BuildableBitmapTextureAtlas(
				m_Engine.getTextureManager(), 600, 1000, TextureOptions.BILINEAR);
		// textures
		myEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(myGameTextureAtlas, m_MainActivity,
						"enemy.png", 3, 9);
		// A sheet of 4 columns by 4 rows, which gives 16 frames.
		myCoinTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(myGameTextureAtlas, m_MainActivity,
						"coin.png", 4, 4);
		myShieldTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(myGameTextureAtlas, m_MainActivity,
						"shield.png", 3, 1);
		myFlareTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myGameTextureAtlas, m_MainActivity,
						"flare.png");
		// Six frames laid out in a single row.
		myProgressbarTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(myGameTextureAtlas, m_MainActivity,
						"progressbar.png", 6, 1);
		myClockTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(myGameTextureAtlas, m_MainActivity,
						"clock.png", 4, 1);
		// A sheet of 4 columns by 2 rows, which gives 8 frames.
		myPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(myGameTextureAtlas, m_MainActivity,
						"player.png", 4, 2);
		// separate atlas for scene textures
		mySceneTextureAtlas = new BuildableBitmapTextureAtlas(
				m_Engine.getTextureManager(), 800, 1300, TextureOptions.BILINEAR);
		// textures
		myGroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mySceneTextureAtlas, m_MainActivity,
						"ground.png");
		myScene1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mySceneTextureAtlas, m_MainActivity,
						"scene1.png");
		myScene2TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mySceneTextureAtlas, m_MainActivity,
						"scene2.png");
		myScene3TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mySceneTextureAtlas, m_MainActivity,
						"scene3.jpg");

		// load builded atlas to texture
		try {
			// Both atlases are built in one try block. If the game atlas fails to pack, the scene
			// atlas is never built either, and the failure is only logged.
			myGameTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			myGameTextureAtlas.load();

			mySceneTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			mySceneTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		// Both atlases are handed to the texture manager whether or not their build succeeded.
		m_Engine.getTextureManager().loadTexture(myGameTextureAtlas);
		m_Engine.getTextureManager().loadTexture(mySceneTextureAtlas);
	}

	private synchronized void loadGameFonts() {
		// Each font gets its own 256x256 page for its glyphs.
		myScoreFontTexture = new BitmapTextureAtlas(
				m_Engine.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Size 40, antialiased, white; the font file is read from the fonts/ folder set in
		// prepareManager.
		myScoreFont = FontFactory.createFromAsset(m_Engine.getFontManager(),
				myScoreFontTexture, m_MainActivity.getAssets(), "badabb.ttf",
				40, true, Color.WHITE);
		// Loading the font makes its glyph texture available, so score text can be drawn.
		myScoreFont.load();
	}

	private synchronized void loadGameAudio() {
		try {
			// An exception at any step skips every assignment after it. For example, a missing
			// coin.wav also leaves snd_crash and muz_game_bg unassigned.
			snd_coin = SoundFactory.createSoundFromAsset(
					m_Engine.getSoundManager(), m_MainActivity, "coin.wav");
			snd_crash = SoundFactory.createSoundFromAsset(
					m_Engine.getSoundManager(), m_MainActivity, "spring.mp3");
			muz_game_bg = MusicFactory.createMusicFromAsset(
					m_Engine.getMusicManager(), m_MainActivity,
					"game_play.ogg");
			// Loops during play; unlike the menu music, its volume is left at the default.
			muz_game_bg.setLooping(true);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// Load resources for Stat scene
	private synchronized void loadStatGraphics() {
		// The stat background uses a plain 800x480 atlas with the image at (0,0), so no build step
		// is needed.
		myStatTextureAtlas = new BitmapTextureAtlas(
				m_Engine.getTextureManager(), 800, 480,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// textures
		myStatTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myStatTextureAtlas, m_MainActivity,
						"statistic.jpg", 0, 0);
		m_Engine.getTextureManager().loadTexture(myStatTextureAtlas);
	}

	private synchronized void loadStatFonts() {
		// Uses the same font file as the score font, but at size 36 and with its own texture page.
		myStatFontTexture = new BitmapTextureAtlas(
				m_Engine.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		myStatFont = FontFactory.createFromAsset(m_Engine.getFontManager(),
				myStatFontTexture, m_MainActivity.getAssets(), "badabb.ttf",
				36, true, Color.WHITE);
		myStatFont.load();
	}

	private synchronized void loadStatAudio() {
	}

	// Load resources for End scene
	private synchronized void loadEndGraphics() {
		// An 800x700 buildable atlas that holds the game-over backdrop and the new-record stamp.
		myGameOverTextureAtlas = new BuildableBitmapTextureAtlas(
				m_Engine.getTextureManager(), 800, 700, TextureOptions.BILINEAR);
		// textures
		myGameOverTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myGameOverTextureAtlas, m_MainActivity,
						"gameover.jpg");
		myStampTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myGameOverTextureAtlas, m_MainActivity,
						"newrecord.png");
		// load builded atlas to texture
		try {
			// Packed with the same BlackPawn settings as the other buildable atlases; a packing
			// failure is only logged.
			myGameOverTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			myGameOverTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		m_Engine.getTextureManager().loadTexture(myGameOverTextureAtlas);
	}

	private synchronized void loadEndFonts() {
	}

	private synchronized void loadEndAudio() {
		try {
			// As in the other audio loaders, a failed load leaves snd_gameover unassigned.
			snd_gameover = SoundFactory.createSoundFromAsset(
					m_Engine.getSoundManager(), m_MainActivity,
					"gameover.mp3");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
