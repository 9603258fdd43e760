package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as a user does: MainActivity from the manifest's launcher intent, touches on the
 * render surface at camera coordinates (800x480, y up), Back through the activity, and game time
 * through Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected ResourceManager resources;
	protected SceneManager scenes;
	protected GameManager game;

	@Before
	public void launch() {
		// the game's statics as a new process has them, with a seeded random for a repeatable game
		GameManager.m_nGameMode = GameManager.GameMode.NORMAL_MODE;
		GameManager.m_nGameStatus = GameManager.GameStatus.GAME_INIT;
		GameManager.m_Random = new Random(7);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obsaria.fishsplashinwater");
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
		activity = controller.get();
		resources = ResourceManager.getInstance();
		scenes = SceneManager.getInstance();
		game = GameManager.getInstance();
	}

	protected void play(double seconds) {
		ShadowLooper.idleMainLooper(Math.round(seconds * 1000), TimeUnit.MILLISECONDS);
	}

	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.SurfaceViewId);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				x * view.getWidth() / 800f, (480 - y) * view.getHeight() / 480f, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		play(0.04);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play(0.04);
	}

	protected void toMenu() {
		play(3.1);
		assertEquals(scenes.menuScene, resources.m_Engine.getScene());
	}

	protected Scene shown() {
		return resources.m_Engine.getScene();
	}

	protected void startGame() {
		toMenu();
		playFromMenu();
	}

	/** PLAY on the menu, then the first touch; play has started 2.5 s later. */
	protected void playFromMenu() {
		tap(660, 120);
		tap(400, 240);
		play(2.5);
		assertEquals(GameManager.GameStatus.GAME_STARTED, GameManager.m_nGameStatus);
	}

	/** The game's own shield flag: the player survives every hit, and no pickups are readied. */
	protected void immune() {
		GameManager.m_nGameMode = GameManager.GameMode.SHIELD_MODE;
	}

	protected void playUntil(BooleanSupplier done, double seconds) {
		for (int frame = 0; frame < seconds * 50 && !done.getAsBoolean(); frame++) {
			play(0.02);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Left alone, the player sinks to y 100, where rocks and lane-0 enemies pass. */
	protected void playToCrash() {
		playUntil(() -> GameManager.m_nGameStatus == GameManager.GameStatus.GAME_OVER, 120);
	}

	/** Holds the screen while the player is below y, releases it while above, for one frame. */
	protected void steerTowards(float y) {
		touch(scenes.gameScene.m_PlayerSprite.getY() < y ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 400, 240);
		play(0.02);
	}

	protected <T extends Entity> List<T> visible(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (int i = 0; i < scenes.gameScene.getChildCount(); i++) {
			Entity child = scenes.gameScene.getChildByIndex(i);
			if (type.isInstance(child) && child.isVisible()) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	/** The scene's child placed at x, y: how a test finds a control that its scene keeps private. */
	@SuppressWarnings("unchecked")
	protected <T extends Entity> T childAt(Scene scene, float x, float y) {
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			if (child.getX() == x && child.getY() == y) {
				return (T) child;
			}
		}
		throw new AssertionError("nothing at " + x + "," + y);
	}

	protected String textAt(Scene scene, float x, float y) {
		return ((Text) childAt(scene, x, y)).getText().toString();
	}

	protected void assertExits(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			fail("the app did not exit");
		} catch (SecurityException exited) {
			// System.exit was called
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
