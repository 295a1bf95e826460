/*
 * Base for list adapters backed by one ArrayList kept by reference, so the count and items follow
 * any change made to that list.
 */
package com.torrato.migao.cartModule.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Plain list adapter over an ArrayList; subclasses make the row views.
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {
    protected ArrayList<T> mlist;
    protected Activity mContext;

    public ListViewAdapter(ArrayList<T> mlist, Activity mContext) {
        this.mlist = mlist;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public T getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the items before it shift.
        return position;
    }
}
