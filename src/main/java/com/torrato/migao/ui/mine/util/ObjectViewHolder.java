package com.torrato.migao.ui.mine.util;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that carries the data binding of its item view.
 */
public class ObjectViewHolder<E extends ViewDataBinding> extends RecyclerView.ViewHolder {

    /**
     * Null until setBinding is called; the constructor does not create it.
     */
    private E binding;


    public E getBinding() {
        return binding;
    }


    public void setBinding(E binding) {
        this.binding = binding;
    }

    public ObjectViewHolder(View itemView) {
        super(itemView);
    }


}
