package com.torrato.migao.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.AreaModel;

import java.util.ArrayList;

/**
 * Fills a grid with area names, inflating a fresh tht_item_city TextView for each position without
 * reusing convertView. Each name has every "市" removed, so "广州市" shows as "广州".
 */
public class HotCityGridViewAdapter extends ListViewAdapter<AreaModel> {
	public HotCityGridViewAdapter(ArrayList<AreaModel> mlist, Activity mContext) {
		super(mlist, mContext);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView mView = (TextView) View.inflate(mContext, R.layout.tht_item_city, null);
		mView.setText(mlist.get(position).area_name.replace("市", ""));
		return mView;
	}
}
