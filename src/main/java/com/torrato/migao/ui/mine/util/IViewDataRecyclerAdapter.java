/*
 * RecyclerView counterpart of the list template. onCreateViewHolder inflates the layout for a view
 * type and stores its binding in the holder, and onBindViewHolder hands that binding and the item
 * from getInfos to bindData.
 */
package com.torrato.migao.ui.mine.util;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView twin of IViewDataAdapter: rows are data-binding layouts filled by bindData, over
 * IRecyclerViewAdapter's list.
 */
public abstract class IViewDataRecyclerAdapter<T, B extends ViewDataBinding> extends IRecyclerViewAdapter<T, ObjectViewHolder<B>> {

    /**
     * Keyed by view type, not position; with the default single view type every row uses one
     * layout.
     */
    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(B binding, T info, int position);

    @Override
    public ObjectViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutId(viewType), parent, false);
        ObjectViewHolder<B> holder = new ObjectViewHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ObjectViewHolder<B> holder, int position) {
        // getInfos is only null while getItemCount is 0, so no bind is requested then.
        bindData(holder.getBinding(), getInfos().get(position), position);
        holder.getBinding().executePendingBindings();
    }
}
