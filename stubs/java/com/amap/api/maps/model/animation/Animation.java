// Stand-in for the AMap (Gaode) map SDK's marker Animation: duration and listener; it jumps to
// its end state, so the interpolator changes nothing.
package com.amap.api.maps.model.animation;

import android.view.View;
import android.view.animation.Interpolator;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private long duration;
    private AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public AnimationListener getAnimationListener() {
        return listener;
    }

    /** Puts the view in the state the animation ends in. */
    public abstract void applyEnd(View view);
}
