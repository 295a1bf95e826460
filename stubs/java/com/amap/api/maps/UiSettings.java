// Stand-in for the AMap (Gaode) map SDK's UiSettings: the stand-in map shows no zoom control.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setZoomPosition(int position) {
    }
}
