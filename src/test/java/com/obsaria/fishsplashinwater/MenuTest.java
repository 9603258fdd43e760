/*
 * Taps each menu control at its camera position (PLAY 660,120, STATS 510,120, Free 360,120), and
 * presses Back on the menu and on the splash, where assertExits catches the call to System.exit.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MenuTest extends GameTestBase {
	@Test
	public void playOpensTheGameWithItsMusic() {
		toMenu();
		tap(660, 120);
		assertEquals(scenes.gameScene, shown());
		assertTrue(resources.muz_game_bg.isPlaying());
		assertFalse(resources.muz_menu_bg.isPlaying());
	}

	@Test
	public void statsOpensTheStats() {
		toMenu();
		tap(510, 120);
		assertEquals(scenes.statScene, shown());
		assertTrue(resources.muz_menu_bg.isPlaying());
	}

	@Test
	public void freeIsSeenOnlyWhileAnInterstitialIsLoadedAndShowsIt() {
		toMenu();
		Sprite free = childAt(scenes.menuScene, 360, 120);
		assertTrue(free.isVisible());
		// Free is visible because the stub InterstitialAd loaded at launch; its show() clears the
		// loaded flag.
		tap(360, 120);
		// shown, so used up: none is loaded and the button hides
		assertEquals(AdMob.AdRequestStatus.REQUEST_IDLE, activity.myAdMob.m_nAdMobRequest);
		assertFalse(free.isVisible());
		assertEquals(scenes.menuScene, shown());
	}

	@Test
	public void backStopsTheMusicAndExits() {
		toMenu();
		assertExits(this::back);
		assertFalse(resources.muz_menu_bg.isPlaying());
	}

	@Test
	public void backOnTheSplashExits() {
		assertEquals(scenes.splashScene, shown());
		assertExits(this::back);
	}
}
