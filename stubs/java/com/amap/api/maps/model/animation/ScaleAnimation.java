// Stand-in for the AMap (Gaode) map SDK's marker ScaleAnimation: scales from one size to another.
package com.amap.api.maps.model.animation;

import android.view.View;

public class ScaleAnimation extends Animation {
    private final float toX;
    private final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public void applyEnd(View view) {
        view.setScaleX(toX);
        view.setScaleY(toY);
    }
}
