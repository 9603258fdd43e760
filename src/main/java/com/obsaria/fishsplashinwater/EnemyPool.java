/*
 * Pools EnemySprites attached once to the game scene and afterwards only shown or hidden.
 * Obtaining resets, shows and unfreezes an enemy but sets no position or movement, so the caller
 * must place it; recycling hides, freezes and strips its entity modifiers.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.entity.IEntity;
import org.andengine.util.adt.pool.GenericPool;

public class EnemyPool extends GenericPool<EnemySprite>
{    
    protected ResourceManager m_ResourceManager;
    
    public EnemyPool() 
    {
    	m_ResourceManager= ResourceManager.getInstance();
    }    
    
    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------  
    
    @Override
    protected EnemySprite onAllocatePoolItem() 
    {    
    	EnemySprite pEnemySprite = new EnemySprite(0, 0, m_ResourceManager.myEnemyTextureRegion, m_ResourceManager.m_VBOM);
    	pEnemySprite.setVisible(false);
    	pEnemySprite.setIgnoreUpdate(true);
    	SceneManager.getInstance().gameScene.attachChild(pEnemySprite);
        return pEnemySprite;        
    }
    
    @Override
    protected void onHandleObtainItem(EnemySprite pItem) 
    {
        pItem.reset();
        pItem.setVisible(true);
        pItem.setIgnoreUpdate(false);    	    	
    }
    
    @Override
    protected void onHandleRecycleItem(EnemySprite pItem) 
    {
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        // Clearing modifiers keeps movement from an earlier use from running when the enemy is
        // obtained again.
        pItem.clearEntityModifiers();
    }
    
    protected void onHandleRecycleAll() 
    {
 	   IEntity pItem;
 	   int nChildCount = SceneManager.getInstance().gameScene.getChildCount();
 	   while(--nChildCount >= 0){
 		   pItem = SceneManager.getInstance().gameScene.getChildByIndex(nChildCount);
 		   if(pItem != null){
 	    	   // Selects enemies by their "enemy" user data and skips hidden ones, which are
 	    	   // already in the pool.
 	    	   if(pItem.isVisible() && pItem.getUserData()=="enemy")
 	    	   {
 	    		   recyclePoolItem((EnemySprite) pItem);
 	    	   }
 		   }
 	   }    
    }       
}
