package org.andengine.entity;

/** Stand-in for AndEngine's IEntity: what handlers and modifiers read and move. */
public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setScale(float pScale);

	void setAlpha(float pAlpha);

	boolean isVisible();

	Object getUserData();
}
