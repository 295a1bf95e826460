package foundation.widget.recyclerView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a list placed inside a scrolling parent: the grid takes its full height and does not
 * scroll itself, so every drag scrolls the parent.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
