// Stand-in for the AMap (Gaode) map SDK's Marker: id, position and icon view; an animation runs
// on the icon view and reports its start and end to its listener on the main thread.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final String id;
    private final LatLng position;
    private final View iconView;
    private Animation animation;

    /** Made by AMap.addMarkers. */
    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.position = options.position;
        this.iconView = options.icon.view;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    /** The icon's view, shown by the MapView. */
    public View getIconView() {
        return iconView;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Starts the animation set last: the icon view scales to its end size at the end of the
     * duration, when the listener of that moment hears onAnimationEnd.
     */
    public void startAnimation() {
        final Animation running = animation;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (running.getAnimationListener() != null) {
                    running.getAnimationListener().onAnimationStart();
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                running.applyEnd(iconView);
                if (running.getAnimationListener() != null) {
                    running.getAnimationListener().onAnimationEnd();
                }
            }
        }, running.getDuration());
    }
}
