package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's SingleValueSpanEntityModifier: one value eased from one end to the other. */
public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	private final float mFromValue;
	private final float mToValue;
	private final IEaseFunction mEaseFunction;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue,
			final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pListener);
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float used = super.onManagedUpdate(pSecondsElapsed, pEntity);
		final float percentage = mSecondsElapsed >= mDuration ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * percentage);
		return used;
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);
}
