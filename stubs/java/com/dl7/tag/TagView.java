// Stand-in for TagLayout's TagView (com.dl7.tag), which no registry serves: one tag of a
// TagLayout, a rounded text that is outlined when unchecked and filled when checked.
package com.dl7.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    /** Click mode handed to the listener: a tap checks this tag and unchecks the others. */
    static final int MODE_SINGLE_CHOICE = 0;

    private static final int COLOR_ACCENT = Color.parseColor("#FF6A3D");
    private static final int COLOR_PLAIN = Color.parseColor("#333333");

    public interface OnTagClickListener {
        void onTagClick(int position, String text, int tagMode);
    }

    TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int h = (int) (12 * density);
        int v = (int) (5 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setText(text);
        setChecked(false);
    }

    /** Filled when checked, outlined when not. */
    void setChecked(boolean checked) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        bg.setStroke((int) getResources().getDisplayMetrics().density, checked ? COLOR_ACCENT : Color.LTGRAY);
        bg.setColor(checked ? COLOR_ACCENT : Color.WHITE);
        setBackgroundDrawable(bg);
        setTextColor(checked ? Color.WHITE : COLOR_PLAIN);
    }
}
