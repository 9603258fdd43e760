package com.obsaria.fishsplashinwater.mobi.vserv.android.ads;

/**
 * Constants generated at build time.
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
