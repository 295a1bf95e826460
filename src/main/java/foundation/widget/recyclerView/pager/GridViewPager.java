/*
 * Adapts a ListAdapter into pages of up to eight cells. Each page is a vertical LinearLayout of
 * rows, and each row holds four equal-width cells, with Space views filling an unfinished last
 * row. When the height is not exact, onMeasure measures the pages it currently holds at the
 * content width and resizes itself to the tallest of them.
 */
package foundation.widget.recyclerView.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Space;

/**
 * ViewPager that lays the items of a list adapter out as grids of ROWS x COLUMNS cells, one grid
 * per page. With a wrap_content height it is as tall as its tallest page.
 */
public class GridViewPager extends ViewPager {
    private static final int ROWS = 2;
    private static final int COLUMNS = 4;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final ListAdapter adapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: 17 items give (17+7)/8 = 3 pages, and 0 items give 0 pages.
                return (adapter.getCount() + ROWS * COLUMNS - 1) / (ROWS * COLUMNS);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                LinearLayout grid = new LinearLayout(container.getContext());
                grid.setOrientation(LinearLayout.VERTICAL);
                int first = page * ROWS * COLUMNS;
                // Rows stop at the end of the data: on page 2 of 17 items, first is 16, so row 0
                // is built, and row 1 would start at 20, past the end.
                for (int row = 0; row < ROWS && first + row * COLUMNS < adapter.getCount(); row++) {
                    LinearLayout line = new LinearLayout(container.getContext());
                    for (int column = 0; column < COLUMNS; column++) {
                        int index = first + row * COLUMNS + column;
                        // getView is called with no view to reuse, so every page makes new cells.
                        // Past the data, a Space keeps the column width.
                        View cell = index < adapter.getCount() ? adapter.getView(index, null, line)
                                : new Space(container.getContext());
                        // Width 0 with weight 1 splits each row into four equal columns.
                        line.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                    }
                    grid.addView(line);
                }
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass also makes the pages, so their heights are known after it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return;
        int height = 0;
        // Children are measured at the width between the paddings with unbounded height, which
        // gives each page its natural height.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Measures again, with the tallest child plus the vertical padding as an exact height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                MeasureSpec.EXACTLY));
    }
}
