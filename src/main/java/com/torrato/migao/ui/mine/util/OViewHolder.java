package com.torrato.migao.ui.mine.util;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * ObjectViewHolder for rows whose binding type varies; callers cast getBinding().
 */
public class OViewHolder extends ObjectViewHolder<ViewDataBinding> {

    public OViewHolder(View itemView) {
        super(itemView);
    }
}
