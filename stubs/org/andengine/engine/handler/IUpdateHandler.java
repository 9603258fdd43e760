package org.andengine.engine.handler;

/** Stand-in for AndEngine's IUpdateHandler: called on every engine or entity update. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
