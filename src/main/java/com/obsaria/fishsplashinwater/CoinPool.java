/*
 * Pools CoinSprites attached once to the game scene, each with its own copy of the coin texture
 * region. Obtaining a coin places it at x 830 on the current lane, gives it the game speed and
 * turns the pending GameManager.m_nCoinType into its tag: 0 for a coin, 1 for bonus, 2 for shield.
 * CoinSprite reads that tag when the player touches it. Recycling only hides and freezes a coin.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.entity.IEntity;
import org.andengine.util.adt.pool.GenericPool;

public class CoinPool extends GenericPool<CoinSprite>
{    
    protected ResourceManager m_ResourceManager;	
    private static final long COIN_ANIMATE_SPEED = 60;
    private static final long SHIELD_ANIMATE_SPEED = 100;
    private static final long BONUS_ANIMATE_SPEED = 100;
    
    public CoinPool() 
    {
    	m_ResourceManager= ResourceManager.getInstance();
    	
    }    
    
    //---------------------------------------------
    // CLASS LOGIC
    //--------------------------------------------- 
    @Override
    protected CoinSprite onAllocatePoolItem() 
    {    
    	CoinSprite pCoinSprite = new CoinSprite(0, 0, m_ResourceManager.myCoinTextureRegion.deepCopy(), m_ResourceManager.m_VBOM);
    	pCoinSprite.setVisible(false);
    	pCoinSprite.setIgnoreUpdate(true);
    	SceneManager.getInstance().gameScene.attachChild(pCoinSprite);
        return pCoinSprite;        
    }
    
    @Override
    protected void onHandleObtainItem(CoinSprite pItem) 
    {
    	pItem.reset();
    	pItem.setVisible(true);
    	pItem.setIgnoreUpdate(false);    	    	    	
    	// The y comes from the lane table, so m_nLane must be a valid index into m_nLanePos.
    	pItem.setPosition(830, GameManager.getInstance().m_nLanePos[GameManager.getInstance().m_nLane]);
    	pItem.setSpeed(GameManager.getInstance().m_nGameSpeed);
    	pItem.setScale(0.5f);
    	// The item is the pickup that GameManager readied, once, else an ordinary coin.
    	GameManager.GameSpawn nCoinType = GameManager.getInstance().m_nCoinType;
    	GameManager.getInstance().m_nCoinType = GameManager.GameSpawn.COIN;
    	// Any type other than BONUS or SHIELD yields tag 0.
    	pItem.setTag(nCoinType == GameManager.GameSpawn.BONUS ? 1 : nCoinType == GameManager.GameSpawn.SHIELD ? 2 : 0);
    	pItem.setScale(1);
    	// Plays frames 0 to 7 at 60 ms each; for tags 1 and 2 the next call replaces this loop, so
    	// the pickup animation has to be set last.
    	pItem.animate(new long[]{COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED,COIN_ANIMATE_SPEED}, 0, 7, true);
    	// A bonus pickup loops frames 8 to 11, a shield pickup frames 12 to 15.
    	if (pItem.getTag() == 1)
    		pItem.animate(new long[]{BONUS_ANIMATE_SPEED,BONUS_ANIMATE_SPEED,BONUS_ANIMATE_SPEED,BONUS_ANIMATE_SPEED}, 8, 11, true);
    	else if (pItem.getTag() == 2)
    		pItem.animate(new long[]{SHIELD_ANIMATE_SPEED,SHIELD_ANIMATE_SPEED,SHIELD_ANIMATE_SPEED,SHIELD_ANIMATE_SPEED}, 12, 15, true);
    }
    
    @Override
    protected void onHandleRecycleItem(CoinSprite pItem) 
    {
    	pItem.setIgnoreUpdate(true);
    	pItem.setVisible(false);
    }
    
    protected synchronized void onHandleRecycleAll() 
    {
 	   IEntity pItem;
 	   int nChildCount = SceneManager.getInstance().gameScene.getChildCount();
 	   while(--nChildCount >= 0){
 		   pItem = SceneManager.getInstance().gameScene.getChildByIndex(nChildCount);
 		   if(pItem != null){
 	    	   // Only visible coins carrying CoinSprite's "coin" user data are recycled, so each
 	    	   // coin returns to the pool once.
 	    	   if(pItem.isVisible() && pItem.getUserData()=="coin")
 	    	   {
 	    		   recyclePoolItem((CoinSprite) pItem);
 	    	   }
 		   }
 	   }    
    }       
}
