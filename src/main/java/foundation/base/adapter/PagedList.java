package foundation.base.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import foundation.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging behind BaseRecyclerViewActivity and BaseRecyclerViewFragment: an adapter over the
 * items shown, a refresh that loads page 1 again and a load-more that asks for the page after the
 * last one loaded.
 */
public class PagedList<T> {

    /** The screen that loads the pages and makes and binds the rows. */
    public interface Host {
        void loadPage(int page);

        RecyclerView.ViewHolder getViewHolder(int viewType);

        void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, int position, Object data);
    }

    public final BaseRecyclerAdapter<T> adapter;
    private final ArrayList<T> items;
    private final RefreshRecyclerView refreshLayout;
    private int loadedPage;
    private int firstPageSize;

    public PagedList(Context context, ArrayList<T> items, RefreshRecyclerView refreshLayout, RecyclerView recyclerView,
                     View emptyView, final Host host) {
        this.items = items;
        this.refreshLayout = refreshLayout;
        adapter = new BaseRecyclerAdapter<T>(context, items) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return host.getViewHolder(viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                host.BindViewHolder(holder, holder.getItemViewType(), position, mDatas.get(position));
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                host.loadPage(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                host.loadPage(loadedPage + 1);
            }
        });
    }

    /**
     * Takes the given page: page 1 replaces the items, a later page is appended; the items list
     * itself is taken as already shown. An empty page, or one shorter than page 1, ends paging.
     */
    public void finish(int page, List<T> list) {
        ArrayList<T> got = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        if (list != items) {
            if (page <= 1) {
                items.clear();
                firstPageSize = got.size();
            }
            items.addAll(got);
        }
        loadedPage = page;
        refreshLayout.setLoadMoreEnabled(!got.isEmpty() && got.size() >= firstPageSize);
        refreshLayout.loadFinish();
        refreshLayout.showEmptyView(items.isEmpty());
        adapter.notifyDataSetChanged();
    }
}
