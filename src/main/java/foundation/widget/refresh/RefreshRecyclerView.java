package foundation.widget.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh around a RecyclerView, with load-more when the list is scrolled to its end, an
 * optional header above the list and an empty view shown in the list's place.
 * <p>
 * The RecyclerView is the one declared as this view's child in a layout, or else one it makes
 * itself (getRecyclerView()). Refresh goes to setOnRefreshListener, load-more to
 * setOnLoadMoreListener; loadFinish() ends both.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final LinearLayout mContent;
    private final FrameLayout mFrame;
    private RecyclerView mRecyclerView;
    private View mHeaderView;
    private View mEmptyView;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mFrame = new FrameLayout(context);
        mContent.addView(mFrame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                return mRecyclerView != null && mRecyclerView.canScrollVertically(-1);
            }
        });
    }

    /** Takes a RecyclerView declared as a child in the layout into the list's place. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView && mRecyclerView == null) {
                removeViewAt(i);
                setRecyclerView((RecyclerView) child);
            }
        }
    }

    public RecyclerView getRecyclerView() {
        if (mRecyclerView == null) {
            setRecyclerView(new RecyclerView(getContext()));
        }
        return mRecyclerView;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mFrame.addView(recyclerView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && mLoadMoreEnabled && !mLoadingMore && !isRefreshing() && mLoadMoreListener != null
                        && !view.canScrollVertically(1)) {
                    mLoadingMore = true;
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** Puts a view above the list, in place of an earlier header. */
    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            mContent.removeView(mHeaderView);
        }
        mHeaderView = header;
        mContent.addView(header, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The view shown over the list while showEmptyView(true); hidden until then. */
    public void setEmptyView(View emptyView) {
        if (mEmptyView != null) {
            mFrame.removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
            mFrame.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void showEmptyView(boolean show) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Whether scrolling to the end asks for more; off once the last page is in. */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** Ends a refresh or a load-more. */
    public void loadFinish() {
        setRefreshing(false);
        mLoadingMore = false;
    }
}
