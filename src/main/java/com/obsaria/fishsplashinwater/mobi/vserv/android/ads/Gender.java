package com.obsaria.fishsplashinwater.mobi.vserv.android.ads;

/**
 * User Gender Enum lists the valid genders
 */
public enum Gender {
    /**
     * Constant order sets ordinal() values; append new values after FEMALE.
     */
    MALE,
    FEMALE
}
