// Stand-in for EaseUI's EaseChatMessageList (the chat screen's message list): a plain RelativeLayout that layouts can inflate.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EaseChatMessageList extends RelativeLayout {
    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
