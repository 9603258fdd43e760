/*
 * Follows the first seconds of a game: the guide and growing start button before the first touch,
 * the Wave 1 banner and the get-ready phase, then distance counting, the player's rise and sink,
 * and the pickup of a plain coin.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

public class PlayTest extends GameTestBase {
	@Test
	public void theFirstTouchStartsWaveOneAndPlayFollows() {
		toMenu();
		tap(660, 120);
		GameScene scene = scenes.gameScene;
		assertTrue(scene.m_GuideSprite.isVisible());
		play(0.3);
		assertTrue(scene.m_StartButton.getScaleX() > 1);

		tap(400, 240);
		assertFalse(scene.m_GuideSprite.isVisible());
		assertEquals(PlayerSprite.PlayerAction.FLYING, scene.m_PlayerSprite.m_nAction);
		assertTrue(scene.m_WaveBeginText.isVisible());
		assertEquals("Wave 1", scene.m_WaveBeginText.getText());
		float parallax = scene.m_AutoParallaxBackground.getParallaxValue();
		play(2.3);
		assertTrue(scene.m_AutoParallaxBackground.getParallaxValue() > parallax);
		// 2.3 s after the touch the game is still getting ready with no distance, and by 2.6 s it
		// has started.
		assertEquals(GameManager.GameStatus.GAME_GETREADY, GameManager.m_nGameStatus);
		assertEquals(0, game.getDistance());

		play(0.3);
		assertEquals(GameManager.GameStatus.GAME_STARTED, GameManager.m_nGameStatus);
		assertFalse(scene.m_WaveBeginText.isVisible());
		play(1);
		assertTrue(game.getDistance() > 0);
	}

	@Test
	public void holdingRisesReleasingSinksWithinBounds() {
		toMenu();
		tap(660, 120);
		tap(400, 240);
		PlayerSprite player = scenes.gameScene.m_PlayerSprite;
		float y = player.getY();
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		play(0.5);
		// Rising and sinking each move 75 units in half a second, and y is held at 400 at the top
		// and 100 at the bottom.
		assertEquals(y + 25 * 3, player.getY(), 0.01);
		play(1);
		assertEquals(400, player.getY(), 0.01);
		touch(MotionEvent.ACTION_UP, 400, 240);
		play(0.5);
		assertEquals(400 - 25 * 3, player.getY(), 0.01);
		play(2);
		assertEquals(100, player.getY(), 0.01);
	}

	@Test
	public void distanceCountsAndTheCountersShowSixDigits() {
		startGame();
		play(1.2);
		// every 0.1 s of timer, each reached after six 0.02 s engine steps in float
		assertEquals(10, game.getDistance());
		assertEquals("000010", scenes.gameScene.m_DistText.getText());
		assertEquals("000000", scenes.gameScene.m_CoinText.getText());
	}

	@Test
	public void touchingACoinHidesItPlaysTheSoundAndCountsIt() {
		startGame();
		playUntil(() -> !visible(CoinSprite.class).isEmpty(), 10);
		CoinSprite coin = visible(CoinSprite.class).get(0);
		// A plain coin has tag 0, unlike the bonus (1) and shield (2).
		assertEquals(0, coin.getTag());
		// Holds or releases each frame to meet the coin's height until contact hides it.
		playUntil(() -> {
			steerTowards(coin.getY());
			return !coin.isVisible();
		}, 6);
		assertEquals(1, game.getCoin());
		assertEquals(1, resources.snd_coin.getPlayCount());
		assertEquals(GameManager.GameStatus.GAME_STARTED, GameManager.m_nGameStatus);
	}
}
