/*
 * Generic list adapter base that keeps its items in a list the first mutator creates; subclasses
 * supply getView. No mutator calls notifyDataSetChanged, so callers must do that after changing
 * the data. getInfos returns the live list, or null before any mutator has run, and getItem needs
 * that list to exist.
 */
package com.torrato.migao.ui.mine.util;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class IBaseAdapter<T> extends BaseAdapter {
    private List<T> infos;

    public IBaseAdapter() {
    }

    private void initInfos() {
        infos = (infos == null ? new ArrayList<T>() : infos);
    }

    public void addInfo(T addInfo) {
        initInfos();
        infos.add(addInfo);
    }

    public void addInfo(int index, T addInfo) {
        initInfos();
        infos.add(index, addInfo);
    }

    public void removeInfo(T removeInfo) {
        initInfos();
        infos.remove(removeInfo);
    }

    public void removeIndex(int removeIndex) {
        initInfos();
        infos.remove(removeIndex);
    }

    public void addInfos(List<T> addInfos) {
        initInfos();
        infos.addAll(addInfos);
    }

    public void addInfos(int index, List<T> addInfos) {
        initInfos();
        infos.addAll(index, addInfos);
    }

    public void removeInfos(List<T> removeInfos) {
        initInfos();
        infos.removeAll(removeInfos);
    }

    /**
     * Removes items equal to the incoming ones, then appends all of them, so matches move to the
     * end: with [a, b, c] and [b, d] the result is [a, c, b, d].
     */
    public void updateData(List<T> addInfos) {
        initInfos();
        infos.removeAll(addInfos);
        addInfos(addInfos);
    }

    public void clear() {
        initInfos();
        infos.clear();
    }

    public List<T> getInfos() {
        return infos;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        return infos.get(position);
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

}
