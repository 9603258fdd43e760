/*
 * Pools BubbleSprites that stay attached to the game scene: a new one is attached once, hidden and
 * frozen; obtaining resets it and shows it at (825, 240) moving horizontally; recycling only hides
 * and freezes it again. SceneManager's gameScene must exist before the first allocation.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.entity.IEntity;
import org.andengine.util.adt.pool.GenericPool;

public class BubblePool extends GenericPool<BubbleSprite>
{    
    protected ResourceManager m_ResourceManager;
    
    public BubblePool() 
    {
    	m_ResourceManager= ResourceManager.getInstance();
    }    
    
    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------  
    
    @Override
    protected BubbleSprite onAllocatePoolItem() 
    {    
    	BubbleSprite pBubbleSprite = new BubbleSprite(0, 0, m_ResourceManager.myBubbleTextureRegion, m_ResourceManager.m_VBOM);
    	pBubbleSprite.setVisible(false);
    	pBubbleSprite.setIgnoreUpdate(true);
    	SceneManager.getInstance().gameScene.attachChild(pBubbleSprite);
        return pBubbleSprite;        
    }
    
    @Override
    protected void onHandleObtainItem(BubbleSprite pItem) 
    {
        pItem.reset();
        pItem.setVisible(true);
        pItem.setIgnoreUpdate(false);
        pItem.setPosition(825, 240);
        // Bubbles use one more than the game speed. For example, game speed -6 gives -5 * 32 =
        // -160 px per second, to the left.
        pItem.setSpeed(GameManager.getInstance().m_nGameSpeed+1);
    }
    
    @Override
    protected void onHandleRecycleItem(BubbleSprite pItem) 
    {
    	pItem.setIgnoreUpdate(true);
    	pItem.setVisible(false);
    }
    
    protected void onHandleRecycleAll() 
    {
 	   IEntity pItem;
 	   int nChildCount = SceneManager.getInstance().gameScene.getChildCount();
 	   // Walks the children from the last index down to 0.
 	   while(--nChildCount >= 0){
 		   pItem = SceneManager.getInstance().gameScene.getChildByIndex(nChildCount);
 		   if(pItem != null){
 	    	   // Picks out bubbles by the user data BubbleSprite sets in its constructor; hidden
 	    	   // ones are already in the pool, so each bubble is recycled only once.
 	    	   if(pItem.isVisible() && pItem.getUserData()=="bubble")
 	    	   {
 	    		   recyclePoolItem((BubbleSprite) pItem);
 	    	   }
 		   }
 	   }    
    }     
}
