/*
 * Arrays of Android permission names, each meant for one combined runtime request, added to the
 * constants inherited from the parent IConstant class.
 */
package com.synozo.grapesmaster.constants;

import android.Manifest;

/**
 * Permission sets the old screens ask for together; ACCESS_GEO_LOCATION comes from
 * com.LorraVo.constants.IConstant.
 */
public class IConstant extends com.LorraVo.constants.IConstant {

    public static final String[] ACCESS_PHONE = {
            Manifest.permission.CALL_PHONE
    };

    /**
     * Fine and coarse location together with the permissions to receive and read SMS.
     */
    public static final String[] ACCESS_LOCATION1 = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
    };

    /**
     * Fine and coarse location together with read and write access to external storage.
     */
    public static final String[] ACCESS_LOCATION2 = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] ACCESS_LOCATION_CAMERA = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };
}
