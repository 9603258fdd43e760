/*
 * Plays immune games to check a wave's contents and the change of waves. Bubbles, enemies, rocks
 * and coins each appear and later leave. A completed wave's banner shows once, then the Wave 2
 * banner appears and play resumes.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.Entity;
import org.junit.Test;

public class WaveTest extends GameTestBase {
	@Test
	public void bubblesEnemiesRocksAndCoinsComeAndGo() {
		startGame();
		// immune() keeps the player alive through every hit, so the game runs long enough for
		// every kind to appear.
		immune();
		play(2.1);
		BubbleSprite bubble = visible(BubbleSprite.class).get(0);
		playUntil(() -> !visible(EnemySprite.class).isEmpty() && !visible(RockSprite.class).isEmpty()
				&& !visible(CoinSprite.class).isEmpty(), 30);
		EnemySprite enemy = visible(EnemySprite.class).get(0);
		RockSprite rock = visible(RockSprite.class).get(0);
		CoinSprite coin = visible(CoinSprite.class).get(0);
		for (EnemySprite shark : visible(EnemySprite.class)) {
			// wave 1 sends only SHARK1
			assertEquals(3, shark.getTag());
		}
		// each leaves (pools reuse them, so the frame it goes is caught)
		Set<Entity> gone = new HashSet<>();
		playUntil(() -> {
			for (Entity each : Arrays.asList(bubble, enemy, rock, coin)) {
				if (!each.isVisible()) {
					gone.add(each);
				}
			}
			return gone.size() == 4;
		}, 8);
		assertEquals(GameManager.GameStatus.GAME_STARTED, GameManager.m_nGameStatus);
	}

	@Test
	public void aCompletedWaveShowsOnceThenTheNextBeginsWithItsNumber() {
		startGame();
		immune();
		GameScene scene = scenes.gameScene;
		// 90 s gives the whole of wave 1 time to play out; the wave number is still 1 while its
		// complete banner shows.
		playUntil(() -> scene.m_WaveCompleteText.isVisible(), 90);
		assertEquals(1, game.getWave());
		playUntil(() -> scene.m_WaveBeginText.isVisible(), 3);
		assertFalse(scene.m_WaveCompleteText.isVisible());
		play(1);
		assertEquals("Wave 2", scene.m_WaveBeginText.getText());
		playUntil(() -> GameManager.m_nGameStatus == GameManager.GameStatus.GAME_STARTED, 2);
		play(5);
		assertEquals(2, game.getWave());
		assertFalse(scene.m_WaveCompleteText.isVisible());
	}
}
