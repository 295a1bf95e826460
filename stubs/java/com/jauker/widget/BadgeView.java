// Stand-in for BadgeView (com.jauker.widget), which no registry serves: a small red rounded
// TextView laid over the top right corner of its target's FrameLayout. It starts hidden; the
// caller shows it.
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
        setBackgroundDrawable(bg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) (16 * density));
        setVisibility(View.GONE);
    }

    /** Adds this badge to target's parent, a FrameLayout in the app, at its top right corner. */
    public void setTargetView(View target) {
        ((ViewGroup) target.getParent()).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }
}
