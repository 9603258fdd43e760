/*
 * Runs a pooled obstacle sprite that scrolls sideways and, depending on its type, bobs up and down
 * while it checks each frame for contact with the player. setEnemyType picks a tag, speed, frame
 * or animation and a looping vertical path. setSpeed drives the horizontal motion through a
 * physics handler. onManagedUpdate then uses the tag to choose a collision box, ends the game on
 * contact, or returns the sprite to GameManager's enemy pool once it has passed x = -50. The
 * static game status and mode in GameManager decide whether the sprite keeps updating at all.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EnemySprite extends AnimatedSprite {
	/**
	 * Milliseconds shown for each of the three frames in every animated type's loop.
	 */
	private final long DEFAULT_ANIMATE_SPEED = 70;
	
	/**
	 * Applies the x velocity set by setSpeed on each update; vertical motion comes only from the
	 * entity modifiers.
	 */
	private PhysicsHandler physicsHandler;
	/**
	 * Shown only for the three hook types and hidden for every animated type.
	 */
	private Line m_Line;
	/**
	 * Velocity in pixels per second after setSpeed's scaling, not the raw value passed in.
	 */
	private float m_nSpeed = 0.0f;
	/**
	 * Collision box checked when the tag is 2 or less, which covers the hook types.
	 */
	Entity m_HookBody;
	/**
	 * Collision box checked for tags above 2, which covers sharks and fish.
	 */
	Entity m_FishBody;
	
	/**
	 * CRAB1 and CRAB2 have no case in setEnemyType, so passing either leaves the sprite's tag,
	 * speed and motion as they were.
	 */
	public enum EnemyType
	{
		HOOK1,
		HOOK2,
		HOOK3,
		SHARK1,
		SHARK2,
		SHARK3,
		SHARK4,
		FISH1,
		FISH2,
		CRAB1,
		CRAB2,
	}

	public EnemySprite(float pX, float pY,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		setUserData("enemy");
		
		// Collision areas: hooks use m_HookBody, fish/sharks use m_FishBody
		m_HookBody = new Entity(50, 50, 50, 50);
		attachChild(m_HookBody);
		m_FishBody = new Entity(50, 40, 60, 40);
		attachChild(m_FishBody);

		// Drawn down from the hook as a child, so it rises and falls with the sprite.
		m_Line = new Line(52, 78, 52, 450, pVertexBufferObjectManager);
		attachChild(m_Line);
		
		// Registering the handler here means the velocity takes effect on every managed update
		// from the start.
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
	}
	
	@Override
	public void reset() {
		super.reset();
		// Only the stored value is cleared; the handler's velocity changes when setSpeed is next
		// called.
		m_nSpeed = 0.0f;
	}
	
	/**
	 * Each case sets the tag 0 to 8 in enum order, which onManagedUpdate relies on to choose a
	 * collision box. Each movement lasts 0.008 s per pixel, so the sprite travels 125 pixels per
	 * second vertically.
	 */
	public void setEnemyType(EnemyType nEnemyType, float nSpeed) {
		// At a spawn height above this, the loop moves down first; at or below it, the loop moves
		// up first.
		float nCenY = 240.0f;
		
		// Distances to the lower and upper bounds of the vertical swing
		float nDownY = 405.0f - getY();
		float nUpY = getY() - 115.0f;
		float nMoveDelta = 0.008f;
		
		switch (nEnemyType)
		{
		case HOOK1:
		{
			setTag(0);
			setSpeed(nSpeed);
			m_Line.setVisible(true);
			setCurrentTileIndex(24);
			stopAnimation();
			// Example at y = 300: down 105 in 0.84 s to 405, pause 0.5 s, up 290 in 2.32 s to 115,
			// pause 0.6 s, down 185 in 1.48 s back to 300. Each pass ends where it began, so the
			// loop never drifts.
			if (getY() > nCenY)
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nDownY, 0, nDownY),
								new DelayModifier(0.5f),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, -nDownY - nUpY),
								new DelayModifier(0.6f),
								new MoveByModifier(nMoveDelta * nUpY, 0, nUpY))));
			else
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nUpY, 0, -nUpY),
								new DelayModifier(0.6f),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, nDownY + nUpY),
								new DelayModifier(0.5f),
								new MoveByModifier(nMoveDelta * nDownY, 0, -nDownY))));
		}
			break;
		case HOOK2:
		{
			setTag(1);
			setSpeed(nSpeed);
			m_Line.setVisible(true);
			setCurrentTileIndex(25);
			stopAnimation();
			// Limits the swing to 70 pixels each way inside the band. At y = 200 both distances
			// are 70, and because 200 is not above 240 the loop moves up first.
			nDownY = Math.min(405.0f, getY() + 70.0f) - getY();
			nUpY = getY() - Math.max(115.0f, getY() - 70.0f);
			if (getY() > nCenY)
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nDownY, 0, nDownY),
								new DelayModifier(0.5f),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, -nDownY - nUpY),
								new DelayModifier(0.6f),
								new MoveByModifier(nMoveDelta * nUpY, 0, nUpY))));
			else
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nUpY, 0, -nUpY),
								new DelayModifier(0.6f),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, nDownY + nUpY),
								new DelayModifier(0.5f),
								new MoveByModifier(nMoveDelta * nDownY, 0, -nDownY))));
		}
			break;
		case HOOK3:
		{
			setTag(2);
			setSpeed(nSpeed);
			m_Line.setVisible(true);
			setCurrentTileIndex(26);
			stopAnimation();
			// Same narrow band as HOOK2, but the moves follow one another without pauses.
			nDownY = Math.min(405.0f, getY() + 70.0f) - getY();
			nUpY = getY() - Math.max(115.0f, getY() - 70.0f);
			if (getY() > nCenY)
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nDownY, 0, nDownY),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, -nDownY - nUpY),
								new MoveByModifier(nMoveDelta * nUpY, 0, nUpY))));
			else
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nUpY, 0, -nUpY),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, nDownY + nUpY),
								new MoveByModifier(nMoveDelta * nDownY, 0, -nDownY))));
		}
			break;
		case SHARK1:
		{
			setTag(3);
			setSpeed(nSpeed);
			m_Line.setVisible(false);
			long[] aFrameDuration = {DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED};
			// No vertical modifier is registered, so this type only travels sideways.
			animate(aFrameDuration, 0, 2, true);
		}
			break;
		case SHARK2:
		{
			setTag(4);
			setSpeed(nSpeed);
			m_Line.setVisible(false);
			long[] aFrameDuration = {DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED};
			animate(aFrameDuration, 3, 5, true);
			// Uses the full 115 to 405 band with 0.8 s pauses at each end.
			if (getY() > nCenY)
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nDownY, 0, nDownY),
								new DelayModifier(0.8f),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, -nDownY - nUpY),
								new DelayModifier(0.8f),
								new MoveByModifier(nMoveDelta * nUpY, 0, nUpY))));
			else
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nUpY, 0, -nUpY),
								new DelayModifier(0.8f),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, nDownY + nUpY),
								new DelayModifier(0.8f),
								new MoveByModifier(nMoveDelta * nDownY, 0, -nDownY))));
		}
			break;
		case SHARK3:
		{
			setTag(5);
			setSpeed(nSpeed);
			m_Line.setVisible(false);
			long[] aFrameDuration = {DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED};
			animate(aFrameDuration, 6, 8, true);
			// Full band with no pauses, so the sprite bobs continuously.
			if (getY() > nCenY)
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nDownY, 0, nDownY),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, -nDownY - nUpY),
								new MoveByModifier(nMoveDelta * nUpY, 0, nUpY))));
			else
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nUpY, 0, -nUpY),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, nDownY + nUpY),
								new MoveByModifier(nMoveDelta * nDownY, 0, -nDownY))));
		}
			break;
		case SHARK4:
		{
			setTag(6);
			setSpeed(nSpeed);
			m_Line.setVisible(false);
			long[] aFrameDuration = {DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED};
			animate(aFrameDuration, 9, 11, true);
			// The swing is lopsided: up to 70 down but only 10 up. At y = 300 the sprite goes down
			// 70 to 370, up 80 to 290, then down 10 back to 300.
			nDownY = Math.min(405.0f, getY() + 70.0f) - getY();
			nUpY = getY() - Math.max(115.0f, getY() - 10.0f);
			if (getY() > nCenY)
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nDownY, 0, nDownY),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, -nDownY - nUpY),
								new MoveByModifier(nMoveDelta * nUpY, 0, nUpY))));
			else
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nUpY, 0, -nUpY),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, nDownY + nUpY),
								new MoveByModifier(nMoveDelta * nDownY, 0, -nDownY))));
		}
			break;
		case FISH1:
		{
			setTag(7);
			setSpeed(nSpeed);
			m_Line.setVisible(false);
			long[] aFrameDuration = {DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED};
			animate(aFrameDuration, 12, 14, true);
			nDownY = Math.min(405.0f, getY() + 70.0f) - getY();
			// The ceiling here is 185 instead of 115. At y = 200 the upward distance is 200 -
			// max(185, 130) = 15, so the sprite rises only 15 pixels.
			nUpY = getY() - Math.max(185.0f, getY() - 70.0f);
			if (getY() > nCenY)
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nDownY, 0, nDownY),
								new DelayModifier(0.8f),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, -nDownY - nUpY),
								new DelayModifier(0.8f),
								new MoveByModifier(nMoveDelta * nUpY, 0, nUpY))));
			else
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nUpY, 0, -nUpY),
								new DelayModifier(0.8f),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, nDownY + nUpY),
								new DelayModifier(0.8f),
								new MoveByModifier(nMoveDelta * nDownY, 0, -nDownY))));
		}
			break;
		case FISH2:
		{
			setTag(8);
			setSpeed(nSpeed);
			m_Line.setVisible(false);
			long[] aFrameDuration = {DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED};
			animate(aFrameDuration, 15, 17, true);
			// Same ±70 band as HOOK2 and HOOK3, with no pauses.
			nDownY = Math.min(405.0f, getY() + 70.0f) - getY();
			nUpY = getY() - Math.max(115.0f, getY() - 70.0f);
			if (getY() > nCenY)
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nDownY, 0, nDownY),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, -nDownY - nUpY),
								new MoveByModifier(nMoveDelta * nUpY, 0, nUpY))));
			else
				registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveByModifier(nMoveDelta * nUpY, 0, -nUpY),
								new MoveByModifier(nMoveDelta * (nDownY + nUpY), 0, nDownY + nUpY),
								new MoveByModifier(nMoveDelta * nDownY, 0, -nDownY))));
		}
			break;
		// The crab types land here and change nothing.
		default:
			break;
		}
	}

	public void setSpeed(float nSpeed) {
		// The input is scaled by 32, so -5 gives -160 pixels per second. Within this class x
		// changes only through this velocity, so only a negative value carries the sprite past the
		// recycle edge.
		m_nSpeed = 32.0f * nSpeed;
		physicsHandler.setVelocityX(m_nSpeed);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Outside the get-ready and started states, further updates stop; this frame still runs
		// the super call below.
		if (GameManager.m_nGameStatus != GameManager.GameStatus.GAME_GETREADY &&
			GameManager.m_nGameStatus != GameManager.GameStatus.GAME_STARTED) {
			setIgnoreUpdate(true);
		} else {
			// Hook tags 0 to 2 use the hook box and all later tags use the fish box. Hidden
			// sprites and shield mode never trigger a crash.
			if (((getTag() <= 2 && m_HookBody.collidesWith(SceneManager.getInstance().gameScene.m_PlayerSprite)) ||
				 (getTag() > 2 && m_FishBody.collidesWith(SceneManager.getInstance().gameScene.m_PlayerSprite)))
				 && isVisible()
				 && GameManager.m_nGameMode != GameManager.GameMode.SHIELD_MODE) {
				// Freezing this sprite first keeps the same collision from being handled again
				// before the end scene takes over.
				setIgnoreUpdate(true);
				ResourceManager.getInstance().muz_game_bg.pause();
				ResourceManager.getInstance().snd_crash.play();
				ResourceManager.getInstance().m_Engine.vibrate(300);
				GameManager.m_nGameStatus = GameManager.GameStatus.GAME_OVER;
				ResourceManager.getInstance().m_MainActivity.initEndScene();
			}
			else if (getX() < -50.0f) {
				// Only a visible sprite can signal a finished wave, and only when CalcSpawnBalance
				// reports nothing left.
				if (isVisible() && GameManager.getInstance().CalcSpawnBalance() <= 0)
					SceneManager.getInstance().gameScene.showWaveComplete();
				GameManager.m_EnemyPool.recyclePoolItem(this);
				
				// Returning skips the super call, so a recycled sprite gets no physics or
				// animation step for the rest of this frame.
				return;
			}

		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
