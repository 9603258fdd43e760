package org.andengine.audio.music;

/** Stand-in for AndEngine's Music: keeps whether it plays; no sound is made. */
public class Music {
	private boolean mPlaying;

	Music() {
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void seekTo(final int pMilliseconds) {
	}

	public void setLooping(final boolean pLooping) {
	}

	public void setVolume(final float pVolume) {
	}
}
