package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** Stand-in for AndEngine's FixedStepEngine: time passes only in whole steps of 1/stepsPerSecond s. */
public class FixedStepEngine extends Engine {
	private final long mStepLength;
	private long mSecondsElapsedAccumulator;

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions);
		mStepLength = 1000000000L / pStepsPerSecond;
	}

	@Override
	protected void onTickUpdate(final long pNanosecondsElapsed) {
		mSecondsElapsedAccumulator += pNanosecondsElapsed;
		while (mSecondsElapsedAccumulator >= mStepLength) {
			mSecondsElapsedAccumulator -= mStepLength;
			onUpdate(mStepLength / 1e9f);
		}
	}
}
