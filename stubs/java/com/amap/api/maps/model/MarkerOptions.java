// Stand-in for the AMap (Gaode) map SDK's MarkerOptions: position, draggable flag and icon.
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    boolean draggable;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
