/*
 * Shows items as equal-width cells, each bound through one data-binding variable, and reports taps
 * on a cell to an optional listener. The adapter keeps its own copy of the list, so updateData is
 * how the shown contents change.
 */
package com.torrato.migao.ui.mine.util;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a row of equally wide items: each item is the given data-binding layout
 * with the item set as the given binding variable.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<ObjectViewHolder<ViewDataBinding>> {

    public interface onItemclick<T> {
        void onitem(T item);
    }

    private final int itemWidth;
    private final List<T> data = new ArrayList<>();
    private final int layoutId;
    private final int brVariableId;
    private onItemclick<T> onItemclick;

    public RecyclerAdapter(int itemWidth, List<T> data, int layoutId, int brVariableId) {
        this.itemWidth = itemWidth;
        // Copies the items rather than keeping the caller's list.
        this.data.addAll(data);
        this.layoutId = layoutId;
        this.brVariableId = brVariableId;
    }

    public void setOnItemOnclick(onItemclick<T> onItemclick) {
        this.onItemclick = onItemclick;
    }

    /**
     * Clears and refills the same internal list, then redraws every row.
     */
    public void updateData(List<T> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public ObjectViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching still gives the root layout params from
        // that parent, and these then get the fixed width.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        params.width = itemWidth;
        binding.getRoot().setLayoutParams(params);
        ObjectViewHolder<ViewDataBinding> holder = new ObjectViewHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ObjectViewHolder<ViewDataBinding> holder, int position) {
        final T item = data.get(position);
        holder.getBinding().setVariable(brVariableId, item);
        holder.getBinding().executePendingBindings();
        // The listener is replaced on each bind, so it always reports the item now in this row.
        // The null check makes taps do nothing until a listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemclick != null) {
                    onItemclick.onitem(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
