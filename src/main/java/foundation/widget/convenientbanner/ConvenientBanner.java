/*
 * Builds a ViewPager that fills the layout, with a row of dot ImageViews pinned near its bottom.
 * setPages installs an adapter that asks the holder creator for a fresh holder for each page and
 * binds it to the item at that position. Each page selection repaints the dots from indicatorIds.
 * A self-reposting Runnable advances the pager while turning is on. setPageIndicator needs the
 * data to know how many dots to add, and setPages rebuilds the dots if ids were given earlier.
 */
package foundation.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * Image carousel: one page per data item, built by the holders of a {@link CBViewHolderCreator},
 * with a row of page dots and automatic turning. The setters return the banner for chaining.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private List<T> datas;
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorIds;
    private long turningTime;

    /**
     * Advances one page and wraps: with 3 items, page 2 goes to (2+1)%3 = 0. With fewer than two
     * items it only reposts itself, so the loop keeps running until stopTurning removes it.
     */
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            int count = datas == null ? 0 : datas.size();
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(10);
        addView(dotsLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        viewPager.setAdapter(new BannerAdapter());
        // The dot count follows the data size, so dots set up before the data arrived are rebuilt
        // here.
        if (indicatorIds != null) setPageIndicator(indicatorIds);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        dotsLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * @param ids the dot drawable of the other pages, then the one of the current page
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        // Old dots are dropped, so the row always holds one dot per current item.
        dotsLayout.removeAllViews();
        int count = datas == null ? 0 : datas.size();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            dotsLayout.addView(dot);
        }
        updateDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) dotsLayout.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL);
        dotsLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Moves to the next page every turningTime ms, from the last page back to the first.
     */
    public ConvenientBanner<T> startTurning(long turningTime) {
        this.turningTime = turningTime;
        // Removing first keeps only one pending Runnable, so calling startTurning twice does not
        // make the pages turn twice as often.
        removeCallbacks(turning);
        postDelayed(turning, turningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turning);
    }

    private void updateDots() {
        // Dot i gets indicatorIds[1] when it is the current page and indicatorIds[0] otherwise.
        // Dots are added only by setPageIndicator, which stores the ids first.
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            ((ImageView) dotsLayout.getChildAt(i)).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    /**
     * Multiplies by the density and rounds, e.g. 3dp at density 2.75 is 8.25, which rounds to 8px.
     */
    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets its own new holder, so holders are not shared between pages.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured page position is also the index into the data list.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view that instantiateItem returned, which is also what
            // isViewFromObject compares against.
            container.removeView((View) object);
        }
    }
}
