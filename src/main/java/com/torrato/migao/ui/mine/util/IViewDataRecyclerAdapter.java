package com.torrato.migao.ui.mine.util;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView twin of IViewDataAdapter: rows are data-binding layouts filled by bindData.
 */
public abstract class IViewDataRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<ObjectViewHolder<B>> {
    private final List<T> infos = new ArrayList<>();

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(B binding, T info, int position);

    public void addInfos(List<T> addInfos) {
        infos.addAll(addInfos);
    }

    @Override
    public ObjectViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutId(viewType), parent, false);
        ObjectViewHolder<B> holder = new ObjectViewHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ObjectViewHolder<B> holder, int position) {
        bindData(holder.getBinding(), infos.get(position), position);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }
}
