// Stand-in for the AMap (Gaode) map SDK's CameraUpdate: the stand-in map has no camera, so it
// carries nothing.
package com.amap.api.maps;

public class CameraUpdate {
    CameraUpdate() {
    }
}
