/*
 * Caches the checkable text view of one selection row; the lookup runs once here, so callers set
 * its text and checked state through tvName.
 */
package com.torrato.migao.ui.selectpet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import com.torrato.migao.R;

public class SelectItemViewHolder extends RecyclerView.ViewHolder {
    public CheckedTextView tvName;
    public SelectItemViewHolder(View itemView) {
        super(itemView);
        tvName = (CheckedTextView) itemView.findViewById(R.id.txt_check);
    }
}
