/*
 * Pauses and resumes the activity on the menu, then on the game scene, and checks that the stub
 * Music and AdView flags follow: the scene's track stops on pause, and on resume only that scene's
 * track plays.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class PauseTest extends GameTestBase {
	@Test
	public void pausingPausesTheTrackAndBannerResumingPlaysTheScenesTrack() {
		toMenu();
		AdView banner = activity.findViewById(R.id.adViewId);
		controller.pause();
		assertFalse(resources.muz_menu_bg.isPlaying());
		assertTrue(banner.isPaused());
		controller.resume();
		assertTrue(resources.muz_menu_bg.isPlaying());
		assertFalse(banner.isPaused());

		tap(660, 120);
		controller.pause();
		assertFalse(resources.muz_game_bg.isPlaying());
		controller.resume();
		assertTrue(resources.muz_game_bg.isPlaying());
		assertFalse(resources.muz_menu_bg.isPlaying());
	}
}
