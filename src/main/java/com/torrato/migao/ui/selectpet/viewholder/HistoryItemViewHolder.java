/*
 * Caches the text view of one history row, looked up once at construction so binding code can set
 * its text directly.
 */
package com.torrato.migao.ui.selectpet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.migao.R;

public class HistoryItemViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public HistoryItemViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.txt_history);
    }
}
