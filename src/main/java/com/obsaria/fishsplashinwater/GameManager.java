/*
 * Holds the state of one run of a lane-based game in a single shared instance: mode and status,
 * counters for distance, coins, waves and spawns, the object pools, and the next item to spawn.
 * initGame resets a run, and createPool builds the pools that resetPool and getSpawnItem use. Each
 * getSpawnItem call advances a short cycle that picks a lane and decides between an enemy and a
 * run of coins; isObstacleReady or isCoinReady then consume that choice once. High values are read
 * from and written to private shared preferences, which needs prepareManager to have set the
 * activity first.
 */
package com.obsaria.fishsplashinwater;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.ui.activity.BaseGameActivity;

public class GameManager {
	/**
	 * Created eagerly at class load; the constructor is package-private, so callers go through
	 * getInstance.
	 */
	private static final GameManager		INSTANCE = new GameManager();

	private BaseGameActivity				m_Context;

	/**
	 * These fields are static and shared by every caller; initGame resets mode, status and spawn,
	 * and createPool replaces the pools, but the random source is never reseeded.
	 */
	public static GameMode					m_nGameMode = GameMode.NORMAL_MODE;
	public static GameStatus				m_nGameStatus = GameStatus.GAME_INIT;
	public static Random					m_Random = new Random(System.currentTimeMillis());
	public static CoinPool					m_CoinPool;
	public static RockPool					m_RockPool;
	public static EnemyPool					m_EnemyPool;
	public static BubblePool				m_BubblePool;
	public static GameSpawn					m_nGameSpawn;

	private int								m_nGameDistCount;
	private int								m_nGameCoinCount;
	private int								m_nGameScore;
	private int								m_nGameWave;
	private int								m_nSpawnMax;
	private int								m_nSpawnCount;
	private int								m_nBonusCount;
	private int								m_nDirection;
	private int 							m_nBonusModeDelay;
	private int 							m_nShieldModeDelay;
	private final int						BONUS_MODE_DELAY = 250;
	private final int						SHIELD_MODE_DELAY = 100;
	private final float						MIN_GAME_SPEED = 6F;
	private final int						MIN_SPAWN_SPEED = 20;
	private final int						SPAWN_STEP = 10;
	public GameSpawn						m_nCoinType;
	public int								m_nSpawnSpeedDelay;
	public float							m_nGameSpeed;
	public int								m_nSpawnSpeed;
	public int								m_nBonusModeDuration = 8;
	public int								m_nShieldModeDuration = 8;

	/**
	 * Five lane positions indexed by m_nLane, so a lane must stay within 0 to 4.
	 */
	public float[]							m_nLanePos = new float[] { 120, 190, 260, 330, 400 };
	public int								m_nLane;
	private int 							m_nWaitCycle;
	private int								m_nSpawnBalance;
	private boolean							m_bObstacle;
	private int 							m_nPrevLane;
	private int 							m_nEnemyStreak;
	private int 							m_nCoinStreak;

	private int								m_nHighDistCount = 0;
	private int								m_nHighCoinCount = 0;
	private int								m_nHighScore = 0;

	/**
	 * Game mode.
	 */
	public enum GameMode {
		NORMAL_MODE,
		BONUS_MODE,
		SHIELD_MODE
	}

	/**
	 * Game status.
	 */
	public enum GameStatus {
		GAME_INIT,
		GAME_GETREADY,
		GAME_STARTED,
		GAME_PAUSED,
		GAME_OVER
	}

	/**
	 * Game spawn.
	 */
	public enum GameSpawn {
		COIN,
		BONUS,
		SHIELD,
		ENEMY,
		ENEMY1,
		NONE
	}

	/**
	 * Constructor.
	 */
	GameManager() {}

	public static void prepareManager(BaseGameActivity context) {
		getInstance().m_Context = context;
	}

	public static GameManager getInstance() {
		return INSTANCE;
	}

	public void initGame() {
		m_nGameMode = GameMode.NORMAL_MODE;
		m_nGameStatus = GameStatus.GAME_INIT;
		m_nGameDistCount = 0;
		m_nGameCoinCount = 0;
		m_nGameScore = 0;
		m_nGameWave = 1;
		// For wave 1 this allows 1 * 10 + 5 = 15 spawns before isSpawnable turns false.
		m_nSpawnMax = m_nGameWave * SPAWN_STEP + 5;
		m_nSpawnBalance = m_nSpawnMax;
		m_nSpawnCount = 0;
		m_nBonusCount = 0;
		m_nDirection = 1;
		m_nBonusModeDelay = 0;
		m_nShieldModeDelay = 0;
		m_nSpawnSpeedDelay = 0;
		m_nGameSpawn = GameSpawn.NONE;
		m_nCoinType = GameSpawn.COIN;
		// Speed starts negative, at -6.
		m_nGameSpeed = -MIN_GAME_SPEED;
		m_nSpawnSpeed = MIN_SPAWN_SPEED;
		m_nLane = 0;
		m_nPrevLane = 0;
		m_nWaitCycle = 0;
		m_nEnemyStreak = 0;
		m_nCoinStreak = 0;
		m_bObstacle = false;
	}

	public void createPool() {
		m_CoinPool = new CoinPool();
		m_CoinPool.batchAllocatePoolItems(10);
		m_RockPool = new RockPool();
		m_RockPool.batchAllocatePoolItems(5);
		m_EnemyPool = new EnemyPool();
		m_EnemyPool.batchAllocatePoolItems(5);
		m_BubblePool = new BubblePool();
		m_BubblePool.batchAllocatePoolItems(5);
	}

	public void resetPool() {
		int nChildCount = SceneManager.getInstance().gameScene.getChildCount();
		// Checks children from the last index down to 0. Only visible entities with a known tag
		// are recycled. Requires createPool first. A cleared enemy never passes the left edge to
		// count towards the wave, so it is not counted as spawned either and comes again.
		while(--nChildCount >= 0) {
			IEntity entity = SceneManager.getInstance().gameScene.getChildByIndex(nChildCount);
			if(null != entity && entity.isVisible()) {
				if(entity.getUserData() == "coin") {
					m_CoinPool.recyclePoolItem((CoinSprite) entity);
				} else if(entity.getUserData() == "enemy") {
					m_EnemyPool.recyclePoolItem((EnemySprite) entity);
					m_nSpawnCount--;
				} else if(entity.getUserData() == "rock") {
					m_RockPool.recyclePoolItem((RockSprite) entity);
				} else if(entity.getUserData() == "bubble") {
					m_BubblePool.recyclePoolItem((BubbleSprite) entity);
				}
			}
		}
	}

	/**
	 * 패턴별 레인을 설정한다
	 */
	public int getPattern() {
		// The counter cycles from 1 to 32: 31 becomes 32 and returns 3, and 32 wraps to 1, setting
		// lane 1.
		m_nBonusCount = (m_nBonusCount % 32) + 1;
		if(m_nBonusCount <= 24) {
			if(m_nBonusCount <= 6) {
				m_nLane = 1;
			} else if(m_nBonusCount <= 12) {
				m_nLane = 2;
			} else if(m_nBonusCount <= 18) {
				m_nLane = 0;
			} else {
				m_nLane = 1;
			}
		} else {
			// For counts 25 to 32 the lane is left unchanged.
			return 3;
		}
		return 1;
	}

	/**
	 * 이벤트 아이템 유형을 결정한다.
	 */
	public GameSpawn getSpawnItem(int playerLane) {
		// When no cycle is pending, a new one starts. An enemy cycle lasts three calls and yields
		// ENEMY on the third. A coin cycle lasts five calls and yields COIN on the last four.
		m_nGameSpawn = GameSpawn.NONE;
		if(m_bObstacle || m_nWaitCycle > 0) {
			
		} else {
			m_bObstacle = m_Random.nextBoolean();

			// This caps enemy cycles at 3 in a row. Each coin run raises m_nCoinStreak by 4, so the
			// next cycle is always forced to be an enemy one.
			if(m_bObstacle && m_nEnemyStreak >= 3) {
				m_bObstacle = false;
				m_nCoinStreak = 0;
				m_nEnemyStreak = 0;
			} else if(!m_bObstacle && m_nCoinStreak >= 4) {
				m_bObstacle = true;
				m_nCoinStreak = 0;
				m_nEnemyStreak = 0;
			}

			// Rerolls until the lane differs from the previous one; the first pick after initGame
			// is therefore 1 to 4.
			while((m_nLane = m_Random.nextInt(5)) == m_nPrevLane) {
			}
			m_nPrevLane = m_nLane;
			// The counter is post-decremented below. For an enemy cycle it goes 2, 1, 0, and the
			// enemy spawns at 0. For a coin cycle it goes 5, 4, 3, 2, 1, and coins spawn from 4
			// down.
			m_nWaitCycle = m_bObstacle ? 2 : 5;
		}

		if(m_bObstacle) {
			// Clearing m_bObstacle here, and leaving the counter at -1, lets the next call start a
			// fresh cycle.
			if(m_nWaitCycle-- <= 0) {
				m_nGameSpawn = GameSpawn.ENEMY;
				m_nEnemyStreak++;
				m_nCoinStreak = 0;
				m_bObstacle = false;
			}
		} else {
			if(m_nWaitCycle-- <= 4) {
				m_nGameSpawn = GameSpawn.COIN;
				m_nEnemyStreak = 0;
				m_nCoinStreak++;
			}
			
			// Runs after the decrement, so this is the second coin call (the counter has just gone
			// from 3 to 2); a rock is taken from the pool half the time, never in lane 0.
			if(m_nWaitCycle == 2 && m_nLane != 0 && m_Random.nextBoolean()) {
				m_RockPool.obtainPoolItem();
			}
		}
		
		return m_nGameSpawn;
	}
	
	/**
	 * 장애물 유형을 반환한다.
	 */
	public boolean isObstacleReady() {
		// Reading clears the flag, so a second call returns false until getSpawnItem sets ENEMY
		// again.
		if(m_nGameSpawn == GameSpawn.ENEMY) {
			m_nGameSpawn = GameSpawn.NONE;
			return true;
		}
		return false;
	}

	/**
	 * 코인 유형을 반환한다.
	 */
	public boolean isCoinReady() {
		if(m_nGameSpawn == GameSpawn.COIN) {
			m_nGameSpawn = GameSpawn.NONE;
			return true;
		}
		return false;
	}

	public void calcDistance() {
		if(m_nGameDistCount < 999999) {
			m_nGameDistCount++;
		}
		// In normal mode every 100 calls (10 s of the 0.1 s score timer) ready a shield pickup
		// and every 250 calls a bonus one; the next coin obtained becomes that pickup.
		if(m_nGameMode == GameMode.NORMAL_MODE) {
			// Both delays advance only in normal mode, so they pause during bonus and shield
			// modes.
			if(++m_nShieldModeDelay >= SHIELD_MODE_DELAY) {
				m_nShieldModeDelay = 0;
				m_nCoinType = GameSpawn.SHIELD;
			}
			// Checked after the shield, so on every 500th call both trigger and BONUS wins.
			if(++m_nBonusModeDelay >= BONUS_MODE_DELAY) {
				m_nBonusModeDelay = 0;
				m_nCoinType = GameSpawn.BONUS;
			}
		}
	}

	public void calcCoin() {
		if(m_nGameCoinCount < 999999) {
			m_nGameCoinCount++;
		}
	}

	public void CalcWave() {
		if(m_nGameWave < 999999) {
			m_nGameWave++;
		}
		// Wave 2 gives 25 spawns; the balance and count restart with the new wave.
		m_nSpawnMax = m_nGameWave * SPAWN_STEP + 5;
		m_nSpawnBalance = m_nSpawnMax;
		m_nSpawnCount = 0;
	}

	public int CalcSpawn() {
		if(m_nSpawnCount < 999999) {
			m_nSpawnCount++;
		}
		return m_nSpawnCount;
	}

	/**
	 * Synchronized, unlike the other counters, and it stops at 0 rather than going negative.
	 */
	public synchronized int CalcSpawnBalance() {
		if(m_nSpawnBalance > 0) {
			m_nSpawnBalance--;
		} else {
			m_nSpawnBalance = 0;
		}
		return m_nSpawnBalance;
	}

	public int getDistance() {
		return m_nGameDistCount;
	}

	public int getCoin() {
		return m_nGameCoinCount;
	}

	public int getWave() {
		return m_nGameWave;
	}

	public boolean isSpawnable() {
		return m_nSpawnCount < m_nSpawnMax;
	}

	public int getScore() {
		// Coins count double; for example 300 distance and 40 coins give 380, capped at 999999.
		m_nGameScore = Math.min(m_nGameDistCount + (m_nGameCoinCount * 2), 999999);
		return m_nGameScore;
	}

	public int getHighDistance() {
		return m_nHighDistCount;
	}

	public int getHighCoin() {
		return m_nHighCoinCount;
	}

	public int getHighScore() {
		return m_nHighScore;
	}
	
	public void loadGameData() {
		SharedPreferences db = m_Context.getSharedPreferences("GameManager", Context.MODE_PRIVATE);

		m_nHighDistCount = db.getInt("distcount", 0);
		m_nHighCoinCount = db.getInt("coincount", 0);
		m_nHighScore = db.getInt("score", 0);
	}

	public void updateGameData() {
		// Copies the current run values without comparing; m_nGameScore holds whatever getScore
		// last computed, so getScore must run first for the score to be current.
		m_nHighDistCount = m_nGameDistCount;
		m_nHighCoinCount = m_nGameCoinCount;
		m_nHighScore = m_nGameScore;
	}

	public void saveGameData() {
		SharedPreferences db = m_Context.getSharedPreferences("GameManager", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = db.edit();
		// Clearing first leaves only these three keys; commit writes synchronously.
		editor.clear();
		editor.putInt("distcount", m_nHighDistCount);
		editor.putInt("coincount", m_nHighCoinCount);
		editor.putInt("score", m_nHighScore);
		editor.commit();
	}
}
