package com.torrato.migao.ui.selectpet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.torrato.migao.R;

/**
 * Section header of the attribute filter: the section title and its expand toggle.
 */
public class FilterHeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public CheckedTextView openView;

    public FilterHeaderHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.attr_list_name);
        openView = (CheckedTextView) itemView.findViewById(R.id.attr_list_img);
    }
}
