package org.andengine.audio.sound;

/** Stand-in for AndEngine's Sound: counts its plays; no sound is made. */
public class Sound {
	private int mPlayCount;

	Sound() {
	}

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
