package com.obsaria.fishsplashinwater.mobi.vserv.android.ads;

/**
 * AdPosition Enum lists the positions for an ad.
 */
public enum AdPosition {
    /**
     * Constant order sets ordinal() values; add new positions at the end.
     */
    START,
    IN,
    END
}
