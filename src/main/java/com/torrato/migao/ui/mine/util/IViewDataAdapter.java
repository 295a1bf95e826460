/*
 * Template for list adapters whose subclasses supply only a layout id and a bind step. getView
 * reuses the binding of a recycled row or inflates a new one, then calls bindData and applies it
 * at once.
 */
package com.torrato.migao.ui.mine.util;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * List adapter whose rows are data-binding layouts: a row is inflated from getItemLayoutId and
 * filled by bindData.
 */
public abstract class IViewDataAdapter<T, B extends ViewDataBinding> extends IBaseAdapter<T> {

    protected abstract int getItemLayoutId(int position);

    protected abstract void bindData(B binding, T info, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old binding and values, so bindData must set every field the
        // row shows.
        B binding = convertView == null ? null : DataBindingUtil.<B>getBinding(convertView);
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutId(position), parent, false);
        }
        bindData(binding, getItem(position), position);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
