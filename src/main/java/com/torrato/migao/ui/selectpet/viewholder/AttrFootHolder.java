/*
 * Holds the checkable text view of an attribute footer row, looked up once in the constructor so
 * adapters can reach it through the public field.
 */
package com.torrato.migao.ui.selectpet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import com.torrato.migao.R;

public class AttrFootHolder extends RecyclerView.ViewHolder {
    public CheckedTextView mTxtName;

    public AttrFootHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mTxtName = (CheckedTextView) itemView.findViewById(R.id.txt_check);
    }
}
