package org.andengine.engine.options;

/** Stand-in for AndEngine's WakeLockOptions. */
public enum WakeLockOptions {
	SCREEN_ON
}
