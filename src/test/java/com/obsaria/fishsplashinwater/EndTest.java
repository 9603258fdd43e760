/*
 * Drives games to a crash through GameTestBase and checks the end screen: the crash sound,
 * vibration and music swap, the score built from distance plus two per coin, the record stamp and
 * its saving to the GameManager preferences, and the buttons off the screen. launch() seeds the
 * random with 7, so crash distances repeat.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class EndTest extends GameTestBase {
	@Test
	public void aHitPausesTheGameMusicPlaysTheCrashVibratesAndEnds() {
		startGame();
		playToCrash();
		assertEquals(scenes.endScene, shown());
		assertFalse(resources.muz_game_bg.isPlaying());
		assertTrue(resources.muz_menu_bg.isPlaying());
		assertEquals(1, resources.snd_crash.getPlayCount());
		assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void showsTheResultsAndANewRecordIsStampedAndSaved() {
		startGame();
		play(5);
		playToCrash();
		int distance = game.getDistance();
		int coins = game.getCoin();
		assertTrue(distance > 0);
		// End texts are found by position and padded by %6d; for example 40 m and 3 coins score 40
		// + 2*3 = 46, shown as a space and then "    46".
		assertEquals(" " + String.format("%6d", distance + 2 * coins), textAt(scenes.endScene, 610, 290));
		assertEquals(String.format("%6dm", distance), textAt(scenes.endScene, 610, 235));
		assertEquals(String.format(" %6d", coins), textAt(scenes.endScene, 610, 180));
		assertTrue(childAt(scenes.endScene, 690, 100).isVisible());
		SharedPreferences saved = activity.getSharedPreferences("GameManager", Context.MODE_PRIVATE);
		assertEquals(distance + 2 * coins, saved.getInt("score", 0));
		assertEquals(distance, saved.getInt("distcount", 0));
		assertEquals(coins, saved.getInt("coincount", 0));
	}

	@Test
	public void anEqualScoreIsNoNewRecord() {
		// A stored best of 0 with distance 7, against a game ending at score 0: an equal score
		// must neither show the stamp nor overwrite distcount.
		activity.getSharedPreferences("GameManager", Context.MODE_PRIVATE).edit()
				.putInt("score", 0).putInt("distcount", 7).commit();
		toMenu();
		tap(660, 120);
		activity.initEndScene();
		assertEquals(0, game.getScore());
		assertFalse(childAt(scenes.endScene, 690, 100).isVisible());
		assertEquals(7, activity.getSharedPreferences("GameManager", Context.MODE_PRIVATE).getInt("distcount", 0));
	}

	@Test
	public void playReplaysMenuAndBackGoToTheMenuFreeShowsTheAd() {
		startGame();
		playToCrash();
		Sprite free = childAt(scenes.endScene, 150, 340);
		// Tapping Free shows the interstitial, and the stub's show() clears its loaded flag, so
		// the request goes back to idle and the button hides; the buttons at 150,230 and 150,150
		// then replay and return to the menu.
		play(0.02);
		assertTrue(free.isVisible());
		tap(150, 340);
		assertEquals(AdMob.AdRequestStatus.REQUEST_IDLE, activity.myAdMob.m_nAdMobRequest);
		assertFalse(free.isVisible());

		tap(150, 230);
		assertEquals(scenes.gameScene, shown());
		assertEquals(GameManager.GameStatus.GAME_INIT, GameManager.m_nGameStatus);
		assertTrue(resources.muz_game_bg.isPlaying());
		tap(400, 240);
		play(2.5);
		playToCrash();
		tap(150, 150);
		assertEquals(scenes.menuScene, shown());
		playFromMenu();
		playToCrash();
		back();
		assertEquals(scenes.menuScene, shown());
	}
}
