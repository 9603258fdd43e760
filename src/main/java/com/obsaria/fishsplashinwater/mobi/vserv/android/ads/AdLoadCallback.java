package com.obsaria.fishsplashinwater.mobi.vserv.android.ads;

/**
 * Interface to get callback about ad loading status
 */
public interface AdLoadCallback {
    /**
     * Ad loaded successfully
     *
     * @param ad Instance of VservAd
     */
    public void onLoadSuccess(VservAd ad);

    /**
     * Ad loading failed.
     */
    public void onLoadFailure();

    /**
     * No ad is available for this configuration
     */
    public void onNoFill();
}
