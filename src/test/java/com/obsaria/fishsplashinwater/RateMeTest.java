/*
 * Plays whole games from the menu to check the RateMe prompt. It appears after the fifth finished
 * game. Rate stores dontshowagain and opens the package's store page. Later resets the count to
 * zero. No stores dontshowagain without opening anything.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class RateMeTest extends GameTestBase {
	@Test
	public void dueAfterFiveGamesRatingOpensTheStorePageAndEndsIt() {
		toMenu();
		AlertDialog prompt = promptAfterGames(5);
		answer(prompt, DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.obsaria.fishsplashinwater"), store.getData());
		// One more game after rating brings no prompt, since dontshowagain is stored.
		assertNull(promptAfterGames(1));
	}

	@Test
	public void laterStartsTheCountAgain() {
		toMenu();
		answer(promptAfterGames(5), DialogInterface.BUTTON_NEUTRAL);
		// After Later the count restarts at zero, so four games pass quietly and the fifth prompts
		// again.
		assertNull(promptAfterGames(4));
		assertTrue(promptAfterGames(1).isShowing());
	}

	@Test
	public void noEndsItForGood() {
		toMenu();
		answer(promptAfterGames(5), DialogInterface.BUTTON_NEGATIVE);
		assertNull(promptAfterGames(1));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Ends games from the menu; answers the prompt shown after the last of them, if any. */
	private AlertDialog promptAfterGames(int games) {
		ShadowAlertDialog.reset();
		for (int i = 0; i < games; i++) {
			// Every game but the last must end without a prompt, so a returned dialog comes from
			// the last game; reset() clears dialogs left from earlier calls.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			playFromMenu();
			playToCrash();
			tap(150, 150);
		}
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private void answer(AlertDialog prompt, int button) {
		assertTrue(prompt.isShowing());
		prompt.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(prompt.isShowing());
	}
}
