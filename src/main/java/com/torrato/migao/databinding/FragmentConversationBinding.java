/*
 * Gives a fragment typed access to its conversation list and the swipe-to-refresh container around
 * it, both found by id. inflate builds the view tree and binding from the fragment_conversation
 * layout, while bind wraps a tree already inflated and checks its root tag first. The constructor
 * maps three slots, clears the root's binding tag and queues a first rebind. With no variables
 * declared, each rebind only clears the dirty flag, so refresh and list state are driven through
 * the public fields.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrato.migao.R;

/**
 * Gives typed access to the conversation list and its pull-to-refresh container.
 */
public class FragmentConversationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 go to the refresh container and the list; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.liaotianlistview, 2);
    }

    // views
    public final RecyclerView liaotianlistview;
    private final LinearLayout mboundView0;
    /**
     * Found by id, so its own tag is left in place; only the root's binding tag is cleared.
     */
    public final SwipeRefreshLayout refresh;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConversationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots cover 0 to 2; the size must rise if another id is added above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.liaotianlistview = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Cleared under the lock so a concurrent invalidateAll is not lost between the read
            // and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to DataBindingUtil with this layout's id, which inflates the view and returns
        // the binding created for it.
        return DataBindingUtil.<FragmentConversationBinding>inflate(inflater, R.layout.fragment_conversation, root, attachToRoot);
    }

    public static FragmentConversationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/fragment_conversation_0".equals(view.getTag())) {
            // A view from another layout, or one whose tag was already changed, ends here instead
            // of being wrapped.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConversationBinding(bindingComponent, view);
    }
}
