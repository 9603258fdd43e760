/*
 * Manages one banner AdView and one interstitial ad for a game activity, tracking the
 * interstitial's load state in m_nAdMobRequest. initAdMob comes first: it loads the banner found
 * by view ID and builds the interstitial with a listener that moves the state to REQUEST_LOADED,
 * or back to REQUEST_IDLE on failure. loadInterstitial requests an ad only from REQUEST_IDLE, and
 * showInterstitial shows a loaded ad and returns the state to REQUEST_IDLE. The other view calls
 * are posted through runOnUiThread, since Android views may only be touched on the UI thread.
 */
package com.obsaria.fishsplashinwater;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.ui.activity.BaseGameActivity;

public class AdMob {
	
	public enum AdRequestStatus {
		REQUEST_IDLE,
		REQUEST_IN_PROGRESS,
		REQUEST_LOADED
	};
	
	/**
	 * Public so EndScene can read it; it is written from the caller's thread in loadInterstitial
	 * and from the UI thread in the listener and in showInterstitial.
	 */
	public AdRequestStatus m_nAdMobRequest;
	
	private BaseGameActivity m_Context;
	private InterstitialAd m_InterstitialAd;
	
	private boolean m_bShowBanner;
	private boolean m_bShowInterstitial;
	private String m_szTestDeviceID;
	
	/**
	 * The banner is looked up by this ID on each call rather than held, so each posted method can
	 * skip its work when the view is not found.
	 */
	private int m_nAdViewID;
	
	
	public AdMob(BaseGameActivity pContext){
		m_nAdMobRequest = AdRequestStatus.REQUEST_IDLE;
		m_Context = pContext;
	}
	
	
	public void Pause(){
		m_Context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AdView adView = m_Context.findViewById(m_nAdViewID);
				if(adView != null) 
					adView.pause();
			}
		});
	}
	
	public void Resume(){
		m_Context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AdView adView = m_Context.findViewById(m_nAdViewID);
				if(adView != null) 
					adView.resume();
			}
		});
	}
	
	/**
	 * Must run before loadInterstitial or showInterstitial, because both use m_InterstitialAd
	 * without a null check. nInterstitialAdsID is a string resource ID holding the ad unit.
	 */
	public void initAdMob(int nAdViewID, int nBannerAdsID, int nInterstitialAdsID, String szTestDeviceID){
		m_bShowBanner = true;
		m_bShowInterstitial = true;
		m_nAdViewID = nAdViewID;
		// An empty ID is replaced by a fixed default; a null one throws here.
		m_szTestDeviceID = szTestDeviceID.isEmpty() ? "31325DBCFC4200EC" : szTestDeviceID;
		
		AdRequest adRequest = new AdRequest.Builder().build();

		////////////////////////Load AdView ////////////////////////
		AdView adView = m_Context.findViewById(m_nAdViewID);
		// The layout must already contain a view with nAdViewID, as this call has no null check.
		adView.loadAd(adRequest);

		////////////////////////Load Interstitial ////////////////////////
		m_InterstitialAd = new InterstitialAd(m_Context);
		m_InterstitialAd.setAdUnitId(m_Context.getResources().getString(nInterstitialAdsID));		
		m_InterstitialAd.setAdListener(new AdListener() 
		{
			@Override
			public void onAdLoaded() 
			{
				m_nAdMobRequest = AdRequestStatus.REQUEST_LOADED;
			}
			@Override
			public void onAdFailedToLoad(int errorcode) 
			{
				m_nAdMobRequest = AdRequestStatus.REQUEST_IDLE;
			}					
		});
	}
	
	public void loadInterstitial(){
		// Requests only from IDLE, so repeated calls while a load is in progress or a loaded ad
		// waits do nothing.
		if(m_nAdMobRequest == AdRequestStatus.REQUEST_IDLE){
			
			// Set before posting, so a second call made before the runnable runs is also ignored.
			m_nAdMobRequest = AdRequestStatus.REQUEST_IN_PROGRESS;
			
			m_Context.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					AdRequest adRequest = new AdRequest.Builder().build();
					
					m_InterstitialAd.loadAd(adRequest);
				}
			});
		}
	}
	
	public void showInterstitial(){
		m_Context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(m_InterstitialAd.isLoaded()) {		
					
					// Back to IDLE so the next loadInterstitial fetches a fresh ad; when no ad is
					// loaded the state is left as it is.
					m_nAdMobRequest = AdRequestStatus.REQUEST_IDLE;
					m_InterstitialAd.show();
				}
			}
		});
	}
	
	public void showBanner(){
		m_Context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AdView adView = m_Context.findViewById(m_nAdViewID);
				m_bShowBanner = true;
				if(adView != null){
					adView.setEnabled(m_bShowBanner);
					adView.setVisibility(m_bShowBanner ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	public void hideBanner(){
		m_Context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AdView adView = m_Context.findViewById(m_nAdViewID);
				m_bShowBanner = false;
				if(adView != null){
					adView.setEnabled(false);
					adView.setVisibility(View.GONE);
				}
			}
		});
	}
}
