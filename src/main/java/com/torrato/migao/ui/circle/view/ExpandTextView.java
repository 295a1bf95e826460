package com.torrato.migao.ui.circle.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The post-detail name of the folding post text; the same view as the circle lists' one.
 */
public class ExpandTextView extends com.torrato.migao.ui.circle.circledemo.widgets.ExpandTextView {

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
