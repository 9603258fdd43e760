package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for AndEngine's Entity (GLES2, anchor-centre): nothing is drawn. The position is the
 * entity's centre, in its parent's coordinates, whose origin is the parent's lower-left corner.
 */
public class Entity implements IEntity {
	private float mX, mY, mWidth, mHeight, mRotation;
	private float mScaleX = 1, mScaleY = 1, mAlpha = 1;
	private boolean mVisible = true, mIgnoreUpdate;
	private int mTag, mZIndex;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs the entity modifiers, then the update handlers, then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Copies, so callbacks may attach, detach and register while this runs.
		for (final IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
		}
		mEntityModifiers.removeIf(IEntityModifier::isFinished);
		for (final IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Visible, updating, unscaled and unrotated again, and so are the children. */
	public void reset() {
		// Alpha and the entity modifiers stay as they are here; AndEngine's reset also restores
		// the colour and resets the modifiers.
		mVisible = true;
		mIgnoreUpdate = false;
		mScaleX = mScaleY = 1;
		mRotation = 0;
		for (final Entity child : mChildren) {
			child.reset();
		}
	}

	/** The box in scene coordinates, with the parents' positions and scales applied: left, bottom, right, top. */
	private float[] getSceneBox() {
		// Rotation, the entity's own and its parents', is left out of this box, so contains,
		// collidesWith and the coordinate conversion ignore it; AndEngine's transforms include
		// rotation.
		final float[] box = { mX - mWidth * mScaleX / 2, mY - mHeight * mScaleY / 2,
				mX + mWidth * mScaleX / 2, mY + mHeight * mScaleY / 2 };
		for (Entity parent = mParent; parent != null; parent = parent.mParent) {
			for (int i = 0; i < 4; i += 2) {
				box[i] = parent.mX + (box[i] - parent.mWidth / 2) * parent.mScaleX;
				box[i + 1] = parent.mY + (box[i + 1] - parent.mHeight / 2) * parent.mScaleY;
			}
		}
		return box;
	}

	public boolean collidesWith(final Entity pOther) {
		final float[] a = getSceneBox();
		final float[] b = pOther.getSceneBox();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	public boolean contains(final float pSceneX, final float pSceneY) {
		final float[] box = getSceneBox();
		return box[0] <= pSceneX && pSceneX <= box[2] && box[1] <= pSceneY && pSceneY <= box[3];
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pSceneX, final float pSceneY) {
		final float[] box = getSceneBox();
		return new float[] { (pSceneX - box[0]) / (box[2] - box[0]) * mWidth, (pSceneY - box[1]) / (box[3] - box[1]) * mHeight };
	}

	public void attachChild(final Entity pEntity) {
		// An entity that already has a parent is attached again without complaint and stays among
		// the old parent's children; AndEngine throws IllegalStateException.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	/** Nothing is held outside the Java heap here. */
	public void dispose() {
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/** Orders the children by z-index; children with equal indexes keep their order. */
	public void sortChildren() {
		mChildren.sort((a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	@Override
	public void setScale(final float pScale) {
		mScaleX = mScaleY = pScale;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(final int pTag) {
		mTag = pTag;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}
}
