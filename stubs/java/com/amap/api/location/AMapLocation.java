// Stand-in for the AMap (Gaode) location SDK's AMapLocation: a Location with an error code
// (0 = a fix) and a city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String city;

    AMapLocation(int errorCode, double latitude, double longitude, String city) {
        super("amap");
        this.errorCode = errorCode;
        this.city = city;
        setLatitude(latitude);
        setLongitude(longitude);
    }

    /** 0 for a fix, anything else for a failure. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}
