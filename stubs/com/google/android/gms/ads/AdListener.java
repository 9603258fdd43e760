package com.google.android.gms.ads;

/** Stand-in for Google's ads SDK: told how an ad load ended. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(final int pErrorCode) {
	}
}
