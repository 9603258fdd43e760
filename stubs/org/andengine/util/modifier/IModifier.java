package org.andengine.util.modifier;

/** Stand-in for AndEngine's IModifier: changes an item over a span of time. */
public interface IModifier<T> {
	/** Advances by at most pSecondsElapsed and answers the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
