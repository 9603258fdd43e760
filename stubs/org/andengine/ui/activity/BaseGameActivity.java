package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * Stand-in for AndEngine's BaseGameActivity: builds the engine in onCreate, runs the game's
 * create callbacks on the first onResume, and starts the engine's loop on every resume.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The create callbacks run synchronously on the first resume, while AndEngine starts them
		// once the GL surface exists.
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateGame();
		}
		onResumeGame();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
		mEngine.stop();
	}

	private void onCreateGame() {
		try {
			onCreateResources(() -> {
				try {
					onCreateScene(pScene -> {
						mEngine.setScene(pScene);
						try {
							onPopulateScene(pScene, () -> { });
						} catch (final IOException e) {
							throw new IllegalStateException(e);
						}
					});
				} catch (final IOException e) {
					throw new IllegalStateException(e);
				}
			});
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onResumeGame() {
	}

	@Override
	public void onPauseGame() {
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	/** There are no sensors here, so nothing was enabled to disable. */
	public boolean disableAccelerationSensor() {
		return false;
	}
}
