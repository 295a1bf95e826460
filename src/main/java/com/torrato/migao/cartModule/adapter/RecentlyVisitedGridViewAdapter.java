package com.torrato.migao.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.AreaModel;

import java.util.ArrayList;

/**
 * Shows recently visited areas in a grid but leaves out the first entry. The count is one less
 * than the list size, and each cell shows the entry one past its position, with every "市" removed
 * from the name.
 */
public class RecentlyVisitedGridViewAdapter extends ListViewAdapter<AreaModel> {
	
	public RecentlyVisitedGridViewAdapter(ArrayList<AreaModel> mlist, Activity mContext) {
		super(mlist, mContext);
	}
	
	@Override
	public int getCount() {
		return mlist.size() - 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView mView = (TextView) View.inflate(mContext, R.layout.tht_item_city, null);
		if (mlist.size() > 1) {
			// The offset of one keeps entry 0 off the grid, so position 0 shows entry 1.
			mView.setText(mlist.get(position + 1).area_name.replace("市", ""));
		} else {
			mView = null;
		}
		return mView;
	}
}
