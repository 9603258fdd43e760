/*
 * A moving pickup whose hit box is a smaller child Entity, m_CoinBody. While the game is getting
 * ready or running, each update tests that box against the game scene's player sprite; on a hit
 * the coin hides itself and applies its tag, otherwise it returns to GameManager.m_CoinPool once
 * it passes x -30. In any other state it freezes itself.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CoinSprite extends AnimatedSprite{
    private final long COIN_ANIMATE_SPEED = 60;

	private PhysicsHandler physicsHandler;
	private float m_nSpeed;	
	Entity m_CoinBody;
	
	//---------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------- 	
	public CoinSprite(final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager vbo) {
        super(pX, pY, pTextureRegion, vbo);       
        m_nSpeed = 0;
        this.setUserData("coin");
        // The hit box sits at (30, 33) in the coin's local coordinates and is 40 by 45 pixels.
        m_CoinBody = new Entity(30, 33, 40, 45);
        this.attachChild(m_CoinBody);
        physicsHandler = new PhysicsHandler(this);
    	this.registerUpdateHandler(physicsHandler);    	
	}	

    /**
     * Restarts frames 0 to 7, so it must run before a bonus or shield animation is set, as
     * CoinPool does.
     */
    public void setSpeed(float nSpeed) 
    {
    	animate(new long[]{COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED}, 0, 7, true);
    	m_nSpeed = nSpeed*32;  
    	physicsHandler.setVelocityX(m_nSpeed);
    }
    
    @Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (GameManager.m_nGameStatus != GameManager.GameStatus.GAME_GETREADY && GameManager.m_nGameStatus != GameManager.GameStatus.GAME_STARTED) {
			this.setIgnoreUpdate(true);
		} else {
			// A collected coin is hidden, so it takes this branch afterwards: its effect fires
			// once and it drifts on unseen until x drops below -30 and it is recycled.
			if(!m_CoinBody.collidesWith(SceneManager.getInstance().gameScene.m_PlayerSprite) || !this.isVisible())
			{
				
				if(this.getX() < -30)
				{
					GameManager.m_CoinPool.recyclePoolItem(this);
				}
			} else {
				// Hiding first stops the same coin from triggering again on the next frame.
				this.setVisible(false);
				switch(this.getTag()){
				case 0:
					ResourceManager.getInstance().snd_coin.play();
					GameManager.getInstance().calcCoin();
					break;
				case 1: //Bonus Mode Coin
					SceneManager.getInstance().gameScene.showGameMode(GameManager.GameMode.BONUS_MODE);
					break;
				case 2: //Shield Mode
					SceneManager.getInstance().gameScene.showGameMode(GameManager.GameMode.SHIELD_MODE);
					break;
				default:
					break;
				}
			}
		}		
		super.onManagedUpdate(pSecondsElapsed);
	}    
}
