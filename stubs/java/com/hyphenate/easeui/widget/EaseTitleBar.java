// Stand-in for EaseUI's EaseTitleBar (the chat screen's title bar): a plain RelativeLayout that layouts can inflate.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EaseTitleBar extends RelativeLayout {
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
