// Stand-in for EaseUI's EaseChatInputMenu (the chat input menu): a plain LinearLayout that layouts can inflate.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EaseChatInputMenu extends LinearLayout {
    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
