package com.torrato.migao.ui.circle.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of circle items (datas), which subclasses bind.
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter {

    protected List datas = new ArrayList();
}
