package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Scene: the root entity, with a background that is updated before the
 * children. A touch goes to the registered touch areas that hold it, last registered first,
 * visible or not; when none takes it, to the scene touch listener.
 */
public class Scene extends Entity {
	private Background mBackground;
	private boolean mBackgroundEnabled = true;
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	private boolean mOnSceneTouchListenerBound;

	public void setBackground(final Background pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** When on, the moves and the release after a down that the listener took go to it alone. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mBackground != null && mBackgroundEnabled) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (!mOnSceneTouchListenerBound) {
			for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
				final Sprite area = mTouchAreas.get(i);
				if (area.contains(x, y)) {
					final float[] local = area.convertSceneCoordinatesToLocalCoordinates(x, y);
					if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
						return true;
					}
				}
			}
		}
		final boolean handled = mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			mOnSceneTouchListenerBound = handled && mOnSceneTouchListenerBindingOnActionDownEnabled;
		} else if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_MOVE) {
			mOnSceneTouchListenerBound = false;
		}
		return handled;
	}
}
