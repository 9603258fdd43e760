package com.obsaria.fishsplashinwater.mobi.vserv.android.ads;

/**
 * AdType Enum lists the ad formats
 */
public enum AdType {
    /**
     * Constant order sets ordinal() values; append new formats after OVERLAY.
     */
    INTERSTITIAL, //Interstitial ads
    OVERLAY //Overlay ads
}
