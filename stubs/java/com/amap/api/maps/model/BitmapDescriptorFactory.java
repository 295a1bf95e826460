// Stand-in for the AMap (Gaode) map SDK's BitmapDescriptorFactory.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
