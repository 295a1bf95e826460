package com.torrato.migao.ui.mine.util;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list kept like IBaseAdapter's: created on first mutation, null
 * until then. The mutators never notify, so callers must.
 */
public abstract class IRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> infos;

    private void initInfos() {
        infos = (infos == null ? new ArrayList<T>() : infos);
    }

    public void addInfos(List<T> addInfos) {
        initInfos();
        infos.addAll(addInfos);
    }

    public void removeInfo(T removeInfo) {
        initInfos();
        infos.remove(removeInfo);
    }

    public void removeIndex(int removeIndex) {
        initInfos();
        infos.remove(removeIndex);
    }

    public void clear() {
        initInfos();
        infos.clear();
    }

    public List<T> getInfos() {
        return infos;
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }
}
