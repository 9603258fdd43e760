package com.obsaria.fishsplashinwater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the player to rate the game after some finished games. The count of games and the
 * player's answer are kept in the app's SharedPreferences.
 */
public class RateMe {
	private static final int GAMES_UNTIL_PROMPT = 5;

	private SharedPreferences m_Prefs;

	public RateMe(Context pContext) {
		m_Prefs = pContext.getSharedPreferences("RateMe", Context.MODE_PRIVATE);
	}

	/**
	 * Counts one finished game and answers true once GAMES_UNTIL_PROMPT games have been counted,
	 * unless the player has rated or declined for good.
	 */
	public boolean IsReadyRateMe() {
		if (m_Prefs.getBoolean("dontshowagain", false))
			return false;
		int nGameCount = m_Prefs.getInt("gamecount", 0) + 1;
		m_Prefs.edit().putInt("gamecount", nGameCount).commit();
		return nGameCount >= GAMES_UNTIL_PROMPT;
	}

	public void showRateMeDialog(final Activity pActivity) {
		pActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(pActivity)
					.setTitle("Rate this game")
					.setMessage("If you enjoy playing, please take a moment to rate it. Thanks for your support!")
					.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							m_Prefs.edit().putBoolean("dontshowagain", true).commit();
							pActivity.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + pActivity.getPackageName())));
						}
					})
					.setNeutralButton("Later", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The count starts again, so the prompt comes back after as many games.
							m_Prefs.edit().putInt("gamecount", 0).commit();
						}
					})
					.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							m_Prefs.edit().putBoolean("dontshowagain", true).commit();
						}
					})
					.show();
			}
		});
	}
}
