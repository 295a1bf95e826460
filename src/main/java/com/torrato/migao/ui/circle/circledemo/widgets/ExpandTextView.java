package com.torrato.migao.ui.circle.circledemo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A post's text, folded to MAX_LINES lines with a "全文" link that unfolds it ("收起" folds it
 * again). Taps on the text itself go to the parent row.
 */
public class ExpandTextView extends LinearLayout {
    private static final int MAX_LINES = 6;
    private TextView contentText;
    private TextView textPlus;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(15);
        contentText.setTextColor(0xFF333333);
        addView(contentText);
        textPlus = new TextView(context);
        textPlus.setTextSize(14);
        textPlus.setTextColor(0xFFFF7043);
        textPlus.setVisibility(GONE);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                fold();
            }
        });
        addView(textPlus);
    }

    public void setText(String text) {
        expanded = false;
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text);
        textPlus.setVisibility(GONE);
        // The line count is known only once the text is laid out.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                if (contentText.getLineCount() > MAX_LINES) {
                    textPlus.setVisibility(VISIBLE);
                    fold();
                }
            }
        });
    }

    private void fold() {
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(expanded ? "收起" : "全文");
    }
}
