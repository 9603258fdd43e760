/*
 * Calls GameManager's rule methods directly, without touches or timers, to pin down the spawn
 * pattern, the score formula and cap, the pickup delays and the per-wave spawn budget. The spawn
 * test depends on the random seeded in launch() for a repeatable run of lanes.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obsaria.fishsplashinwater.GameManager.GameSpawn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GameRulesTest extends GameTestBase {
	@Test
	public void spawnCyclesGiveFourCoinsOrOneEnemyInANewLaneAtMostThreeEnemiesInARow() {
		toMenu();
		game.initGame();
		List<List<GameSpawn>> cycles = new ArrayList<>();
		int lane = game.m_nLane;
		// Each call is one spawn tick, and a lane change starts a new cycle, so the items are
		// grouped by lane.
		for (int call = 0; call < 400; call++) {
			GameSpawn item = game.getSpawnItem(0);
			// each enemy spawn is an obstacle, taken once
			assertEquals(item == GameSpawn.ENEMY, game.isObstacleReady());
			assertFalse(game.isObstacleReady());
			if (cycles.isEmpty() || game.m_nLane != lane) {
				lane = game.m_nLane;
				cycles.add(new ArrayList<>());
			}
			cycles.get(cycles.size() - 1).add(item);
		}
		// The 400-call limit can cut the last cycle short, so it is dropped before the shapes are
		// checked.
		cycles.remove(cycles.size() - 1);
		List<GameSpawn> enemy = Arrays.asList(GameSpawn.NONE, GameSpawn.NONE, GameSpawn.ENEMY);
		List<GameSpawn> coins = Arrays.asList(GameSpawn.NONE, GameSpawn.COIN, GameSpawn.COIN, GameSpawn.COIN, GameSpawn.COIN);
		int enemiesInARow = 0;
		int mostInARow = 0;
		for (int i = 0; i < cycles.size(); i++) {
			// A cycle is two empty ticks then an enemy, or one empty tick then four coins; a coin
			// cycle is always followed by an enemy one, and the seeded run peaks at three enemy
			// cycles in a row.
			assertTrue(cycles.get(i).equals(enemy) || cycles.get(i).equals(coins));
			enemiesInARow = cycles.get(i).equals(enemy) ? enemiesInARow + 1 : 0;
			mostInARow = Math.max(mostInARow, enemiesInARow);
			if (i > 0 && cycles.get(i - 1).equals(coins)) {
				assertEquals(enemy, cycles.get(i));
			}
		}
		assertEquals(3, mostInARow);
	}

	@Test
	public void scoreIsDistancePlusTwoPerCoinCappedAt999999() {
		game.initGame();
		for (int i = 0; i < 500; i++) {
			game.calcDistance();
		}
		for (int i = 0; i < 30; i++) {
			game.calcCoin();
		}
		// 500 distance steps plus 30 coins at two each give 500 + 2*30 = 560.
		assertEquals(560, game.getScore());
		for (int i = 0; i < 1000000; i++) {
			game.calcDistance();
		}
		assertEquals(999999, game.getDistance());
		assertEquals(999999, game.getScore());
	}

	@Test
	public void pickupDelaysCountInNormalModeOnly() {
		game.initGame();
		for (int i = 0; i < 99; i++) {
			game.calcDistance();
		}
		assertEquals(GameSpawn.COIN, game.m_nCoinType);
		// The 100th step readies the shield. In SHIELD_MODE 300 steps leave it unchanged, and 150
		// further normal steps, 250 counted in all, ready the bonus.
		game.calcDistance();
		assertEquals(GameSpawn.SHIELD, game.m_nCoinType);
		GameManager.m_nGameMode = GameManager.GameMode.SHIELD_MODE;
		for (int i = 0; i < 300; i++) {
			game.calcDistance();
		}
		assertEquals(GameSpawn.SHIELD, game.m_nCoinType);
		GameManager.m_nGameMode = GameManager.GameMode.NORMAL_MODE;
		for (int i = 0; i < 150; i++) {
			game.calcDistance();
		}
		assertEquals(GameSpawn.BONUS, game.m_nCoinType);
	}

	@Test
	public void eachWaveAllowsTenMoreSpawnsAndItsBalanceStopsAtZero() {
		game.initGame();
		for (int i = 0; i < 15; i++) {
			assertTrue(game.isSpawnable());
			// Wave 1 allows 15 spawns, so the balance counts down from 14 to 0 and stays at 0;
			// wave 2 allows 25.
			game.CalcSpawn();
			assertEquals(14 - i, game.CalcSpawnBalance());
		}
		assertFalse(game.isSpawnable());
		assertEquals(0, game.CalcSpawnBalance());
		game.CalcWave();
		assertEquals(2, game.getWave());
		for (int i = 0; i < 25; i++) {
			assertTrue(game.isSpawnable());
			game.CalcSpawn();
		}
		assertFalse(game.isSpawnable());
	}
}
