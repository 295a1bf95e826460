package foundation.base.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.base.adapter.PagedList;
import foundation.util.GridSpacingItemDecoration;
import foundation.widget.recyclerView.SpaceItemDecoration;
import foundation.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a paged list. Pull-to-refresh loads page 1 again, scrolling to the end loads the
 * next page; loadListData() fetches page kPage and hands it to loadDataFinish(). The first load
 * is started by onCreate. A subclass's onCreateContentView sets _refreshLayout and mRecyclerView
 * from its layout; without one the base makes a plain list.
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements PagedList.Host {

    protected RefreshRecyclerView _refreshLayout;
    protected RecyclerView mRecyclerView;
    /** The page to load, from 1. */
    protected int kPage = 1;
    private final ArrayList<T> mItems = new ArrayList<>();
    /** The list shown; loadDataFinish() sets it back to the shown list whatever a subclass put here. */
    protected ArrayList<T> _dataSource = mItems;
    protected BaseRecyclerAdapter<T> _adapter;
    private PagedList<T> mPages;

    /** Fetches page kPage and ends with loadDataFinish(list), or hideLoading() on failure. */
    public abstract void loadListData();

    @Override
    public abstract RecyclerView.ViewHolder getViewHolder(int viewType);

    /** Binds the item at position; data is that item. */
    @Override
    public abstract void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, int position, Object data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(getSortType() ? new LinearLayoutManager(this)
                    : new GridLayoutManager(this, getSpanCount()));
            int spacing = getSpacingInPixels();
            if (spacing > 0) {
                mRecyclerView.addItemDecoration(getSortType() ? new SpaceItemDecoration(spacing)
                        : new GridSpacingItemDecoration(getSpanCount(), spacing, true));
            }
        }
        mPages = new PagedList<>(this, mItems, _refreshLayout, mRecyclerView, emptyView(), this);
        _adapter = mPages.adapter;
        loadData();
    }

    /** The default content: a refreshable list filling the screen. */
    @Override
    protected View onCreateContentView() {
        _refreshLayout = new RefreshRecyclerView(this);
        mRecyclerView = _refreshLayout.getRecyclerView();
        return _refreshLayout;
    }

    /** Loads the list again from page 1. */
    public void loadData() {
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        kPage = page;
        loadListData();
    }

    /**
     * Takes the page kPage: page 1 replaces the list, a later page is appended. An empty page, or
     * one shorter than page 1, ends paging. Shows emptyView() when the list is empty.
     */
    public void loadDataFinish(List<T> list) {
        _dataSource = mItems;
        mPages.finish(kPage, list);
    }

    /** Also ends a refresh or load-more in progress, since failed loads only call this. */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (_refreshLayout != null) {
            _refreshLayout.loadFinish();
        }
    }

    /** Shown when the loaded list is empty. */
    protected View emptyView() {
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无数据");
        return empty;
    }

    /** True for a one-column list, false for a grid of getSpanCount() columns. */
    protected boolean getSortType() {
        return true;
    }

    protected int getSpanCount() {
        return 2;
    }

    /** Space between items, in pixels. */
    protected int getSpacingInPixels() {
        return 0;
    }
}
