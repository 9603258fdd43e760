package com.obsaria.fishsplashinwater.mobi.vserv.android.ads;

/** Stand-in for the vserv ads SDK's ad type, named by AdLoadCallback; nothing here calls it. */
public class VservAd {
}
