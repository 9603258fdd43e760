/*
 * An animated rock obstacle that drifts left at a velocity derived from the game speed and ends
 * the game when its hit box touches the player. A PhysicsHandler registered in the constructor
 * moves it on every update. onManagedUpdate either triggers game over or, once the rock has left
 * the screen, hands it back to GameManager's rock pool.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RockSprite extends AnimatedSprite {
	private final long DEFAULT_ANIMATE_SPEED = 120;

	Entity m_RockBody;
	private PhysicsHandler physicsHandler;
	private float m_nSpeed;

	public RockSprite(float pX, float pY, ITiledTextureRegion pTileTextureRegion,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTileTextureRegion, pVBOM);
		setUserData("rock");
		m_nSpeed = 0;
		// define body box collider
		m_RockBody = new Entity(50, 41, 80, 70);
		attachChild(m_RockBody);
		// Physic handler & update handler
		physicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(physicsHandler);
	}

	@Override
	public void reset() {
		super.reset();
		m_nSpeed = 0;
	}

	// properties
	public void setSpeed(float nSpeed) {
		// random rock flip
		setTag(GameManager.m_Random.nextBoolean() ? 18 : 21);
		// The tag is the first of three looping frames, each shown for 120 ms; for example, tag 21
		// plays frames 21, 22 and 23 of the enemy sheet.
		animate(new long[] { DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED,
				DEFAULT_ANIMATE_SPEED }, getTag(), getTag() + 2, true);
		// set speed that depends to game speed
		m_nSpeed = nSpeed * 32;
		// Example: at game speed -6 the pool passes -5, giving -5 * 32 = -160 units per second on x.
		physicsHandler.setVelocityX(m_nSpeed);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Outside the get-ready and playing states the rock stops its own updates, and only the
		// pool's obtain turns them back on.
		if (GameManager.m_nGameStatus == GameManager.GameStatus.GAME_GETREADY
				|| GameManager.m_nGameStatus == GameManager.GameStatus.GAME_STARTED) {
			// In shield mode the player passes through rocks.
			if (m_RockBody.collidesWith(SceneManager.getInstance().gameScene.m_PlayerSprite)
					&& isVisible() && GameManager.m_nGameMode != GameManager.GameMode.SHIELD_MODE) {
				// dead event
				setIgnoreUpdate(true);
				ResourceManager.getInstance().muz_game_bg.pause();
				ResourceManager.getInstance().snd_crash.play();
				ResourceManager.getInstance().m_Engine.vibrate(300);
				GameManager.m_nGameStatus = GameManager.GameStatus.GAME_OVER;
				// set to end scene
				ResourceManager.getInstance().m_MainActivity.initEndScene();
			} else if (getX() < -50) {
				GameManager.m_RockPool.recyclePoolItem(this);
			}
		} else {
			setIgnoreUpdate(true);
		}
		// Runs last, so the physics handler and the animation still advance this frame.
		super.onManagedUpdate(pSecondsElapsed);
	}
}
