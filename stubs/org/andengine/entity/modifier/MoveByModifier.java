package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's MoveByModifier: adds its deltas to the position over its duration. */
public class MoveByModifier extends EntityModifier {
	private final float mDeltaX;
	private final float mDeltaY;

	public MoveByModifier(final float pDuration, final float pDeltaX, final float pDeltaY) {
		super(pDuration, null);
		mDeltaX = pDeltaX;
		mDeltaY = pDeltaY;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float used = super.onManagedUpdate(pSecondsElapsed, pEntity);
		if (used > 0) {
			pEntity.setX(pEntity.getX() + mDeltaX * used / mDuration);
			pEntity.setY(pEntity.getY() + mDeltaY * used / mDuration);
		}
		return used;
	}
}
