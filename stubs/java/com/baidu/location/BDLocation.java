// Stand-in for the Baidu location SDK's BDLocation: coordinates and city of one result (no city
// and 0, 0 for a failure).
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The city name, null when the result has none. */
    public String getCity() {
        return city;
    }
}
