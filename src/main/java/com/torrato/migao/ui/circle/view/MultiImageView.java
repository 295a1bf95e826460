package com.torrato.migao.ui.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holder of a note's pictures in the post-detail header. The detail screen shows the pictures
 * in its own grid (NineImageViewAdapter), so nothing fills this one.
 */
public class MultiImageView extends LinearLayout {

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
