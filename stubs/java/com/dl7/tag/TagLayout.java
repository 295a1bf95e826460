// Stand-in for TagLayout (com.dl7.tag), which no registry serves: the app's own row-wrapping
// foundation.widget.tag.TagLayout filled with TagViews; a tap checks the tag and reports it to
// the listener.
package com.dl7.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class TagLayout extends foundation.widget.tag.TagLayout {

    private TagView.OnTagClickListener tagClickListener;

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the tags with one unchecked tag per text, in order. */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final TagView tag = new TagView(getContext(), tags.get(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < getChildCount(); j++) {
                        ((TagView) getChildAt(j)).setChecked(j == position);
                    }
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(position, tag.getText().toString(), TagView.MODE_SINGLE_CHOICE);
                    }
                }
            });
            addView(tag);
        }
    }

    /** Checks the tag showing text and unchecks the others. */
    public void setCheckTag(String text) {
        for (int i = 0; i < getChildCount(); i++) {
            TagView tag = (TagView) getChildAt(i);
            tag.setChecked(tag.getText().toString().equals(text));
        }
    }

    public void setTagClickListener(TagView.OnTagClickListener listener) {
        this.tagClickListener = listener;
    }
}
