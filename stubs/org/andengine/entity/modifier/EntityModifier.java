package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's EntityModifier: tells its listener when its first update starts it and
 * when its duration is spent.
 */
public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	private final IEntityModifierListener mListener;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
		}
		final float used = onManagedUpdate(pSecondsElapsed, pEntity);
		mFinished = isDone();
		if (mFinished && mListener != null) {
			mListener.onModifierFinished(this, pEntity);
		}
		return used;
	}

	/** Takes up to pSecondsElapsed of the duration and answers the seconds taken. */
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float left = Math.max(mDuration - mSecondsElapsed, 0);
		final float used = Math.min(pSecondsElapsed, left);
		mSecondsElapsed = pSecondsElapsed < left ? mSecondsElapsed + used : mDuration;
		return used;
	}

	protected boolean isDone() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
