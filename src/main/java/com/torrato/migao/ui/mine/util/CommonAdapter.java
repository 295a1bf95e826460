/*
 * Backs a ListView with a list owned by the caller and binds each row by putting its item into one
 * data-binding variable. getCount treats a null list as empty, so getItem and getView are only
 * reached with positions inside the list.
 */
package com.torrato.migao.ui.mine.util;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter whose rows are the given data-binding layout with the item set as the given
 * binding variable.
 */
public class CommonAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> data;
    private final int layoutId;
    private final int brVariableId;

    public CommonAdapter(Context context, List<T> data, int layoutId, int brVariableId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
        this.brVariableId = brVariableId;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // DataBindingUtil.getBinding returns the binding already attached to a recycled row, so
        // inflation only happens for a fresh row or for a view that data binding did not make.
        ViewDataBinding binding = convertView == null ? null : DataBindingUtil.getBinding(convertView);
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        }
        // executePendingBindings applies the new item now rather than on the next frame, so a
        // recycled row does not show the previous item's values.
        binding.setVariable(brVariableId, getItem(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
