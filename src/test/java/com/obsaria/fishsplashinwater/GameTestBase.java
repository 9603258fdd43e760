package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;
import java.util.concurrent.TimeUnit;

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
}
