package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's interstitial ad. There is no ad server here: a load fails when no ad unit
 * id is set and succeeds otherwise; showing uses the loaded ad up.
 */
public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		mLoaded = mAdUnitId != null && !mAdUnitId.isEmpty();
		if (mLoaded) {
			mAdListener.onAdLoaded();
		} else {
			mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		}
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
	}
}
