package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/** Stand-in for AndEngine's EngineOptions: only the camera is used; the rest has no effect here. */
public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	/**
	 * The option is dropped here; AndEngine keeps it, as it keeps the audio flags below.
	 */
	public EngineOptions setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
		return this;
	}

	public static class AudioOptions {
		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
			return this;
		}

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			return this;
		}
	}
}
