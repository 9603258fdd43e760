package org.andengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine: no GL and no update thread. Its loop ticks on the main looper
 * about every 20 ms; each tick updates the registered handlers, then the current scene.
 */
public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLISECONDS = 20;

	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private Vibrator mVibrator;
	private long mLastTickMilliseconds;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onTickUpdate((now - mLastTickMilliseconds) * 1000000L);
			mLastTickMilliseconds = now;
			mHandler.postDelayed(this, TICK_MILLISECONDS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		mHandler.removeCallbacks(mTick);
		mLastTickMilliseconds = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, TICK_MILLISECONDS);
	}

	public void stop() {
		mHandler.removeCallbacks(mTick);
	}

	protected void onTickUpdate(final long pNanosecondsElapsed) {
		onUpdate(pNanosecondsElapsed / 1e9f);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		// A copy, so handlers may register or unregister handlers from their own callbacks.
		for (final IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Maps view pixels to camera coordinates (y up) and hands the touch to the current scene. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		// Touches are handled at once, even after stop(), and the answer is the scene's;
		// AndEngine's Engine queues them for its update thread only while running, and then
		// answers true.
		final float x = pEvent.getX() * mCamera.getWidth() / pView.getWidth();
		final float y = mCamera.getHeight() - pEvent.getY() * mCamera.getHeight() / pView.getHeight();
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public boolean enableVibrator(final Context pContext) {
		mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return mVibrator != null;
	}

	public void vibrate(final long pMilliseconds) {
		// Without a successful enableVibrator() first, this throws NullPointerException;
		// AndEngine's Engine throws IllegalStateException instead.
		mVibrator.vibrate(pMilliseconds);
	}
}
