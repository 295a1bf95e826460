package foundation.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.base.adapter.PagedList;
import foundation.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment with a paged list, as BaseRecyclerViewActivity: pull-to-refresh loads page 1 again,
 * scrolling to the end loads the next page, loadListData() fetches page kPage and hands it to
 * loadDataFinish(). The first load is started when the view is made.
 */
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment implements PagedList.Host {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        }
        mPages = new PagedList<>(mActivity, mItems, _refreshLayout, mRecyclerView, emptyView(), this);
        _adapter = mPages.adapter;
        loadData();
        return root;
    }

    /** The default content: a refreshable list. */
    @Override
    protected View onCreateContentView() {
        _refreshLayout = new RefreshRecyclerView(mActivity);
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
        TextView empty = new TextView(mActivity);
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无数据");
        return empty;
    }
}
