/*
 * A looping animated bubble that a PhysicsHandler moves horizontally; outside the get-ready and
 * started states it freezes itself, and past x -50 it hands itself back to
 * GameManager.m_BubblePool.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BubbleSprite extends AnimatedSprite {
	   /**
	    * Duration in milliseconds of each animation frame.
	    */
	   private final long DEFAULT_ANIMATE_SPEED = 120;

	private PhysicsHandler physicsHandler;
	private float m_nSpeed;	
	//---------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------- 	
	public BubbleSprite(final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager vbo) {
        super(pX, pY, pTextureRegion, vbo);       
        m_nSpeed = 0;
        this.setUserData("bubble");
        physicsHandler = new PhysicsHandler(this);
    	this.registerUpdateHandler(physicsHandler);    	
	}	
	
	@Override
	public void reset()
	{
		super.reset();
		m_nSpeed = 0 ;
	}
	
    public void setSpeed(float nSpeed) 
    {
    	animate(DEFAULT_ANIMATE_SPEED);
    	// Speed is counted in steps of 32 pixels per second; for example -3 gives -96.
    	m_nSpeed = nSpeed*32;  
    	physicsHandler.setVelocityX(m_nSpeed);
    }
    
    @Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (GameManager.m_nGameStatus != GameManager.GameStatus.GAME_GETREADY && GameManager.m_nGameStatus != GameManager.GameStatus.GAME_STARTED) {
			// Once ignored, this method stops being called, so the bubble stays frozen until the
			// pool obtains it again.
			setIgnoreUpdate(true);
		} else {
			if(this.getX() < -50)
				GameManager.m_BubblePool.recyclePoolItem(this);
		}		
		// The parent update runs the physics handler and the animation.
		super.onManagedUpdate(pSecondsElapsed);
	}    
}
