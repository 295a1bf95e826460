// Stand-in for the AMap (Gaode) map SDK's UiSettings: keeps the zoom control position.
package com.amap.api.maps;

public class UiSettings {
    private int zoomPosition;

    UiSettings() {
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }
}
