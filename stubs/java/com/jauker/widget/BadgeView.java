// Stand-in for BadgeView (com.jauker.widget), which no registry serves: a small red rounded
// TextView laid over the top right corner of a target view. It starts hidden; the caller shows it.
package com.jauker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(9 * density);
        bg.setColor(Color.RED);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) (16 * density));
        setVisibility(View.GONE);
    }

    /**
     * Lays this badge over target: into target's parent when that is a FrameLayout, else into a
     * new FrameLayout that takes target's place (and layout params) in its parent.
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        if (parent instanceof FrameLayout) {
            parent.addView(this, badgeParams);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, badgeParams);
        parent.addView(frame, index, targetParams);
    }
}
