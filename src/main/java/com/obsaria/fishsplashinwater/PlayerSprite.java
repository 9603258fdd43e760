/*
 * Holds the player as a 60x40 entity with a shield and a player animation, both centred at
 * (30,20); the shield is attached first, so it draws behind the player. setAction switches between
 * a still frame and a looping flight animation, and reset restores the hidden shield, STANDBY and
 * the constructor position.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PlayerSprite extends Entity {
	public enum PlayerAction {
		STANDBY, FLYING
	}
	
	public AnimatedSprite m_Sprite;
	public AnimatedSprite m_Shield;
	public PlayerAction m_nAction;
	private float m_nDefaultX, m_nDefaultY;
	/**
	 * Milliseconds per frame for the flight loop.
	 */
	private final long DEFAULT_ANIMATE_SPEED = 60;
	
	public PlayerSprite(float pX, float pY,
            ITiledTextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 60, 40);
		m_Shield = new AnimatedSprite(30, 20, ResourceManager.getInstance().myShieldTextureRegion, pVertexBufferObjectManager);
		m_Shield.setVisible(false);
		attachChild(m_Shield);
		m_Sprite = new AnimatedSprite(30, 20, ResourceManager.getInstance().myPlayerTextureRegion, pVertexBufferObjectManager);
		attachChild(m_Sprite);
		// setAction uses m_Sprite, so it runs only after both children exist.
		setAction(PlayerAction.STANDBY);
		m_nDefaultX = pX;
		m_nDefaultY = pY;	
	}
	
	@Override
	public void reset() {
		super.reset();
		m_Shield.setVisible(false);
		setAction(PlayerAction.STANDBY);
		// Moves back to the position given to the constructor.
		setPosition(m_nDefaultX, m_nDefaultY);
	}
	
	public void setProtection(boolean bEnable) {
		if (bEnable) {
			m_Shield.setVisible(true);
			// While enabled, the shield loops its frames at 100 ms each.
			m_Shield.animate(100);
		} else {
			m_Shield.setVisible(false);
			m_Shield.stopAnimation();
		}
	}
	
	public void setAction(PlayerAction nAction) {
		m_nAction = nAction;
		switch (nAction) {
			case STANDBY:
				m_Sprite.stopAnimation();
				break;
				
			case FLYING:
				// Plays frames 0 to 3 at 60 ms each and loops; STANDBY stops on whatever frame is
				// showing.
				m_Sprite.animate(new long[]{DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED, DEFAULT_ANIMATE_SPEED, 
											DEFAULT_ANIMATE_SPEED}, 0, 3, true);
				break;
		}
	}
}
