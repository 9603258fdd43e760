package com.obsaria.fishsplashinwater.mobi.vserv.android.ads;

/**
 * AdOrientation Enum lists the possible orientations for the ad unit
 */
public enum AdOrientation {
    /**
     * Constant order sets ordinal() values; add new orientations at the end.
     */
    PORTRAIT,
    LANDSCAPE
}
