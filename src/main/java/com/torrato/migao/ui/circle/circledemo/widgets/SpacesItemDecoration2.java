/*
 * Adds a fixed gap, in pixels, under each list item, without setting the other sides.
 */
package com.torrato.migao.ui.circle.circledemo.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space below every item of a list.
 */
public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only bottom is set, so the last item gets the gap too.
        outRect.bottom = space;
    }
}
