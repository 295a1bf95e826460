// Stand-in for EaseUI's EaseVoiceRecorderView (the voice recording panel): a plain RelativeLayout that layouts can inflate.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EaseVoiceRecorderView extends RelativeLayout {
    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
