// Stand-in for the AMap (Gaode) map SDK's AMapOptions: the zoom control position constant.
package com.amap.api.maps;

public class AMapOptions {
    public static final int ZOOM_POSITION_RIGHT_CENTER = 1;
}
