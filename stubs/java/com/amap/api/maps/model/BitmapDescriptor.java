// Stand-in for the AMap (Gaode) map SDK's BitmapDescriptor: a marker icon, kept as the view it was
// made from.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
