package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's LoopEntityModifier: runs its part again each time it ends, forever. */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		super(0, null);
		mModifier = pModifier;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float left = pSecondsElapsed;
		while (left > 0) {
			final float used = mModifier.onUpdate(left, pEntity);
			left -= used;
			if (mModifier.isFinished()) {
				mModifier.reset();
			}
			if (used == 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	protected boolean isDone() {
		return false;
	}
}
