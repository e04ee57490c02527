package com.LorraVo.constants;

import android.Manifest;

/**
 * Permission sets that screens ask for together.
 */
public class IConstant {
    /**
     * Fine and coarse location, asked for before reading the position.
     */
    public static final String[] ACCESS_GEO_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
