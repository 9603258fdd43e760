package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's IEaseFunction: the share of the change done after some of the duration. */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);

	IEaseFunction LINEAR = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;
}
