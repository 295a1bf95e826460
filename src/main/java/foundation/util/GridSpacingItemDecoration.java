package foundation.util;

import foundation.widget.recyclerView.GridSpaceItemDecoration;

/**
 * Even spacing between the cells of a grid of spanCount columns; with includeEdge the outer
 * edges get the same spacing. The same decoration as GridSpaceItemDecoration, under the name the
 * search screens use.
 */
public class GridSpacingItemDecoration extends GridSpaceItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
