/*
 * Reuses the rock obstacles of the game scene instead of creating new ones. A new rock is built
 * hidden and not updating, and is attached to the game scene at once and stays there. Obtaining a
 * rock resets it, shows it at (825, 90) and gives it the game speed plus one, while recycling only
 * hides it and stops its updates.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.entity.IEntity;
import org.andengine.util.adt.pool.GenericPool;

public class RockPool extends GenericPool<RockSprite> {
	protected ResourceManager m_ResourceManager;

	public RockPool() {
		m_ResourceManager = ResourceManager.getInstance();
	}

	@Override
	protected RockSprite onAllocatePoolItem() {
		RockSprite rock = new RockSprite(0, 0, m_ResourceManager.myEnemyTextureRegion,
				m_ResourceManager.m_VBOM);
		rock.setVisible(false);
		rock.setIgnoreUpdate(true);
		// Needs SceneManager's gameScene to exist before the first rock is obtained.
		SceneManager.getInstance().gameScene.attachChild(rock);
		return rock;
	}

	@Override
	protected void onHandleObtainItem(RockSprite rock) {
		rock.reset();
		rock.setVisible(true);
		rock.setIgnoreUpdate(false);
		rock.setPosition(825, 90);
		rock.setSpeed(GameManager.getInstance().m_nGameSpeed + 1);
	}

	@Override
	protected void onHandleRecycleItem(RockSprite rock) {
		rock.setIgnoreUpdate(true);
		rock.setVisible(false);
	}

	protected void onHandleRecycleAll() {
		int nChildCount = SceneManager.getInstance().gameScene.getChildCount();
		// Walks the children from the last index down to 0. Only visible children tagged "rock"
		// are recycled, so rocks already back in the pool are skipped.
		while (--nChildCount >= 0) {
			IEntity pChild = SceneManager.getInstance().gameScene.getChildByIndex(nChildCount);
			if (pChild != null && pChild.isVisible() && pChild.getUserData() == "rock") {
				this.recyclePoolItem((RockSprite) pChild);
			}
		}
	}
}
