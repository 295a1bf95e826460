package foundation.widget.tabpagerindictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip of a ViewPager: one tab per page, titled with the pager adapter's getPageTitle. A tap
 * on a tab shows its page; the current tab is highlighted and underlined, the line following the
 * pager as it scrolls.
 */
public class TabPageIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFFFF7043;
    private static final int COLOR_NORMAL = 0xFF333333;

    /**
     * MODE_WEIGHT_NOEXPAND_SAME: the tabs share the width equally, and the line under the current
     * tab is as wide as the widest title, not the whole tab.
     */
    public enum IndicatorMode {
        MODE_WEIGHT_NOEXPAND_SAME
    }

    private final Paint linePaint = new Paint();
    private final int lineHeight;
    private ViewPager viewPager;
    private int currentPosition;
    private float positionOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            currentPosition = position;
            positionOffset = offset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(COLOR_SELECTED);
        lineHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Makes the tabs from the pager's current adapter; call again after the adapter changes.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageListener);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabPageIndicator.this.viewPager.setCurrentItem(page);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        currentPosition = viewPager.getCurrentItem();
        positionOffset = 0;
        updateTabs(currentPosition);
    }

    /**
     * MODE_WEIGHT_NOEXPAND_SAME, the only mode, is how this strip always lays out.
     */
    public void setIndicatorMode(IndicatorMode indicatorMode) {
        invalidate();
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) return;
        float lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            lineWidth = Math.max(lineWidth, tab.getPaint().measureText(tab.getText().toString()));
        }
        View tab = getChildAt(currentPosition);
        float center = tab.getLeft() + tab.getWidth() / 2f + positionOffset * tab.getWidth();
        canvas.drawRect(center - lineWidth / 2, getHeight() - lineHeight, center + lineWidth / 2, getHeight(),
                linePaint);
    }
}
