/*
 * Builds a row of small round dots, one for each page of a ViewPager's adapter, and recolours them
 * whenever the pager selects a page. setViewPager moves the page listener from any earlier pager
 * to the new one, rebuilds the dots and paints them once. After that the listener calls updateDots
 * on every selection, and updateDots reads the pager's current item again each time.
 */
package foundation.widget.tabpagerindictor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot highlighted.
 */
public class CircleIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFFFF7043;
    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots();
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Makes one dot per page of the pager's current adapter; call again after the adapter changes.
     */
    public void setViewPager(ViewPager viewPager) {
        // Unhooking the earlier pager first keeps it from recolouring these dots after it has been
        // replaced.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageListener);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        removeAllViews();
        // A pager without an adapter gets no dots. The count is read only here, so a changed
        // adapter needs another call.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // 6 dp in pixels: at density 1.5 this is 9 px, and size / 2 gives 4 px of margin on each
        // side.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        updateDots();
    }

    /**
     * Each dot gets a fresh oval drawable, coloured by whether its index equals the pager's
     * current item. With no dots the loop does nothing.
     */
    private void updateDots() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == viewPager.getCurrentItem() ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }
}
