// Stand-in for the AMap (Gaode) location SDK's AMapLocation: a Location with an error code
// (0 = a fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(int errorCode, double latitude, double longitude) {
        super("amap");
        this.errorCode = errorCode;
        setLatitude(latitude);
        setLongitude(longitude);
    }

    /** 0 for a fix, anything else for a failure. */
    public int getErrorCode() {
        return errorCode;
    }
}
