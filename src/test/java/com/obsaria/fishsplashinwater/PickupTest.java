/*
 * Plays real games to reach the two special pickups, told apart by CoinSprite tag (1 bonus, 2
 * shield), and checks what each does to the game mode, the shield, flare and progress bar, and the
 * field. Steering happens frame by frame through steerTowards, and dodge keeps the player alive
 * while waiting.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.junit.Test;

public class PickupTest extends GameTestBase {
	@Test
	public void aShieldPickupMakesThePlayerImmuneUntilTheBarRunsOut() {
		startGame();
		// dodge runs once per frame inside the condition, so the wait for a shield also steers
		// away from threats.
		playUntil(() -> {
			dodge();
			return pickup(2) != null;
		}, 20);
		CoinSprite shield = pickup(2);
		// Tiles 12 and up are shield frames; the bonus test expects 8 to 11.
		assertTrue(shield.getCurrentTileIndex() >= 12);
		playUntil(() -> {
			steerTowards(shield.getY());
			return GameManager.m_nGameMode == GameManager.GameMode.SHIELD_MODE;
		}, 6);
		GameScene scene = scenes.gameScene;
		play(0.5);
		assertTrue(scene.m_PlayerSprite.m_Shield.isVisible());
		assertTrue(scene.m_ProgressbarSprite.isVisible());
		// Steers into the first visible enemy until its body touches the player; 0.2 s later the
		// game must still be running.
		playUntil(() -> {
			EnemySprite enemy = visible(EnemySprite.class).get(0);
			steerTowards(enemy.getY());
			return enemy.m_FishBody.collidesWith(scene.m_PlayerSprite);
		}, 7);
		play(0.2);
		assertEquals(GameManager.GameStatus.GAME_STARTED, GameManager.m_nGameStatus);
		playUntil(() -> GameManager.m_nGameMode == GameManager.GameMode.NORMAL_MODE, 9);
		assertFalse(scene.m_PlayerSprite.m_Shield.isVisible());
		assertFalse(scene.m_ProgressbarSprite.isVisible());
	}

	@Test
	public void aBonusPickupClearsTheFieldAndLaysCoinsAndTheWaveStillCompletes() {
		startGame();
		immune();
		// as the 25 s delay readies it (GameRulesTest)
		game.m_nCoinType = GameManager.GameSpawn.BONUS;
		playUntil(() -> pickup(1) != null, 10);
		CoinSprite bonus = pickup(1);
		assertTrue(bonus.getCurrentTileIndex() >= 8 && bonus.getCurrentTileIndex() < 12);
		int[] enemiesAtPickup = new int[1];
		// Holds the enemy count from the last frame before BONUS_MODE began, so the field had
		// something for the bonus to clear.
		playUntil(() -> {
			if (GameManager.m_nGameMode != GameManager.GameMode.BONUS_MODE) {
				enemiesAtPickup[0] = visible(EnemySprite.class).size();
				steerTowards(bonus.getY());
			}
			return GameManager.m_nGameMode == GameManager.GameMode.BONUS_MODE;
		}, 6);
		assertTrue(enemiesAtPickup[0] > 0);
		play(0.1);
		assertTrue(scenes.gameScene.m_FlareSprite.isVisible());
		assertTrue(visible(EnemySprite.class).isEmpty());
		assertTrue(visible(RockSprite.class).isEmpty());
		assertTrue(visible(CoinSprite.class).isEmpty());
		play(2);
		assertTrue(scenes.gameScene.m_ProgressbarSprite.isVisible());
		assertFalse(visible(CoinSprite.class).isEmpty());
		assertTrue(visible(EnemySprite.class).isEmpty());
		playUntil(() -> GameManager.m_nGameMode == GameManager.GameMode.NORMAL_MODE, 11);
		// the cleared enemies come again, so the wave ends and the next begins
		immune();
		playUntil(() -> scenes.gameScene.m_WaveCompleteText.isVisible(), 90);
		playUntil(() -> scenes.gameScene.m_WaveBeginText.isVisible(), 3);
		assertEquals(2, game.getWave());
	}

	/** Steers to the height farthest from the enemies and rocks coming at the player. */
	private void dodge() {
		List<Entity> threats = new ArrayList<>(visible(EnemySprite.class));
		threats.addAll(visible(RockSprite.class));
		// Scans heights 100 to 400 in tens, the player's range, scoring each by its distance to
		// the nearest threat between x 150 and 600. The strict > keeps the lower height on ties,
		// so with no threats every gap is Float.MAX_VALUE and 100 wins.
		float safest = 100;
		float widestGap = -1;
		for (float y = 100; y <= 400; y += 10) {
			float gap = Float.MAX_VALUE;
			for (Entity threat : threats) {
				if (threat.getX() > 150 && threat.getX() < 600) {
					gap = Math.min(gap, Math.abs(threat.getY() - y));
				}
			}
			if (gap > widestGap) {
				widestGap = gap;
				safest = y;
			}
		}
		steerTowards(safest);
	}

	private CoinSprite pickup(int tag) {
		for (CoinSprite coin : visible(CoinSprite.class)) {
			if (coin.getTag() == tag) {
				return coin;
			}
		}
		// null when no visible coin has the tag, which playUntil conditions wait on.
		return null;
	}
}
