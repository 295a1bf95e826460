/*
 * Feeds a sectioned RecyclerView with one section per attribute model. Each section gets a header
 * showing that model's name, then a run of check rows and no footer. Row counts come from the size
 * of the whole list and are capped at eight until the section's header toggle marks it expanded in
 * a per-section flag map. Each toggle redraws the whole adapter.
 */
package com.torrato.migao.ui.selectpet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.migao.R;
import com.torrato.migao.model.AttributeValueModel;
import com.torrato.migao.ui.selectpet.viewholder.AttrFootHolder;
import com.torrato.migao.ui.selectpet.viewholder.FilterHeaderHolder;

import foundation.util.ArrayUtils;
import foundation.widget.recyclerView.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

public class AttributeModelAdapter extends SectionedRecyclerViewAdapter<FilterHeaderHolder, AttrFootHolder, RecyclerView.ViewHolder> {
    public ArrayList<AttributeValueModel> attributeValueModels;
    private LayoutInflater mInflater;
    /**
     * Holds an expanded flag per section index. A section that was never toggled reads as false,
     * so it starts collapsed.
     */
    private SparseBooleanArray mBooleanMap;

    public AttributeModelAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Keeps the given list reference as is and redraws, so sections and rows follow the new list's
     * size.
     */
    public void setData(ArrayList<AttributeValueModel> allTagList) {
        attributeValueModels = allTagList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return ArrayUtils.isEmpty(attributeValueModels) ? 0 : attributeValueModels.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Counts the entire list, not the section. With 10 models, a collapsed section shows 8
        // rows and an expanded one shows 10; with 5 models, both show 5.
        int count = attributeValueModels.size();
        if (count >= 8 && !mBooleanMap.get(section)) {
            count = 8;
        }
        if (ArrayUtils.isEmpty(attributeValueModels)) {
            count = 0;
        }

        return count;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected FilterHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new FilterHeaderHolder(mInflater.inflate(R.layout.item_filter_head, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected AttrFootHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new AttrFootHolder(mInflater.inflate(R.layout.item_check, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final FilterHeaderHolder holder, final int section) {
        holder.openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the old flag, stores its inverse, then checks the toggle with the old
                // value. A collapsed section (false) becomes expanded while the toggle is set
                // unchecked.
                boolean isOpen = mBooleanMap.get(section);
                mBooleanMap.put(section, !isOpen);
                holder.openView.setChecked(isOpen);
                notifyDataSetChanged();
            }
        });

        holder.titleView.setText(attributeValueModels.get(section).attr_value_name);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(AttrFootHolder holder, int section, int position) {
        // Every row of a section shows the same text, the section model's name; position is not
        // used.
        holder.mTxtName.setText(attributeValueModels.get(section).attr_value_name);
    }
}
