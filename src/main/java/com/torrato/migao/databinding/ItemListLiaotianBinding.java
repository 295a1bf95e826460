/*
 * Holds direct references to the views of a list item layout and binds no data. Because there are
 * no variables, setVariable rejects every id and executeBindings only clears the dirty flag.
 * Callers fill the public name, time, content, unread count and avatar views themselves after
 * inflate or bind.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemListLiaotianBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout avatarContainer;
    public final TextView content;
    public final CircleImageView headimgview;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView name;
    public final TextView time;
    public final TextView unreadMsgNumber;

    static {
        sIncludes = null;
        // Every child view is located by id into slots 1 to 6. Slot 0 is the tagged root
        // LinearLayout, so mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.avatar_container, 1);
        sViewsWithIds.put(R.id.headimgview, 2);
        sViewsWithIds.put(R.id.unread_msg_number, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.content, 6);
    }

    public ItemListLiaotianBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatarContainer = (FrameLayout) bindings[1];
        this.content = (TextView) bindings[6];
        this.headimgview = (CircleImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root has its tag cleared here; the views located by id are left as they are.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[4];
        this.time = (TextView) bindings[5];
        this.unreadMsgNumber = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is no data to compare. It only makes
            // hasPendingBindings report true until the next executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The layout declares no variables, so every id returns false, including ids that other
     * bindings in the package accept.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written to the views here; clearing the flags is the whole rebind. Contents that
     * callers set directly on the public views are therefore never overwritten by a rebind.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ItemListLiaotianBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListLiaotianBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemListLiaotianBinding) DataBindingUtil.inflate(inflater, R.layout.item_list_liaotian, root, attachToRoot, bindingComponent);
    }

    public static ItemListLiaotianBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout params are applied. The result then goes
     * through bind for the tag check.
     */
    public static ItemListLiaotianBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_list_liaotian, null, false), bindingComponent);
    }

    public static ItemListLiaotianBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view whose tag is not this layout's generated tag makes it throw RuntimeException, so a
     * view from another layout cannot be wrapped.
     */
    public static ItemListLiaotianBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_list_liaotian_0".equals(view.getTag())) {
            return new ItemListLiaotianBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
