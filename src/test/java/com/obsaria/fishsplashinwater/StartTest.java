/*
 * Checks launch: the splash animates its loading sprite and stays shown through 2.9 s, and by 3.1
 * s the menu shows with its music and a loaded interstitial. The stub InterstitialAd loads
 * whenever an ad unit id is set.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void splashThenMenuWithMusicAndInterstitial() {
		SplashScene splash = scenes.splashScene;
		assertEquals(splash, resources.m_Engine.getScene());
		int frame = splash.m_LoadingSprite.getCurrentTileIndex();
		play(0.2);
		assertNotEquals(frame, splash.m_LoadingSprite.getCurrentTileIndex());
		play(2.7);
		assertEquals(splash, resources.m_Engine.getScene());

		play(0.2);
		assertEquals(scenes.menuScene, resources.m_Engine.getScene());
		assertTrue(resources.muz_menu_bg.isPlaying());
		assertEquals(AdMob.AdRequestStatus.REQUEST_LOADED, activity.myAdMob.m_nAdMobRequest);
	}
}
