package foundation.widget.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * RecyclerView that shows an empty view in its place while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        checkIfEmpty();
    }

    /**
     * Takes an unattached view. This list is moved into a frame that takes its place in the
     * parent, and the empty view is laid over it in that frame; the frame reports this list's
     * scroll state, so a refresh layout around it still sees whether the list can scroll.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        ViewGroup parent = (ViewGroup) getParent();
        FrameLayout frame = new FrameLayout(getContext()) {
            @Override
            public boolean canScrollVertically(int direction) {
                return EmptyRecyclerView.this.canScrollVertically(direction);
            }
        };
        int index = parent.indexOfChild(this);
        ViewGroup.LayoutParams lp = getLayoutParams();
        parent.removeViewAt(index);
        frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, lp);
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null) return;
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
