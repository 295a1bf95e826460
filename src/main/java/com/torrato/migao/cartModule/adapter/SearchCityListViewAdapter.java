package com.torrato.migao.cartModule.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.migao.model.AreaModel;

import foundation.util.ScreenUtils;

import java.util.ArrayList;

/**
 * Shows search results as plain TextViews built in code for each row, with 18 sp text and 15 dp
 * top and bottom padding. Unlike the grid adapters, it shows the full area name without removing
 * "市".
 */
public class SearchCityListViewAdapter extends ListViewAdapter<AreaModel> {
	public SearchCityListViewAdapter(ArrayList<AreaModel> mlist, Activity mContext) {
		super(mlist, mContext);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView mView = new TextView(mContext);
		mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		mView.setPadding(0, ScreenUtils.dip2px(15), 0, ScreenUtils.dip2px(15));
		mView.setText(mlist.get(position).area_name);
		return mView;
	}
}
