package com.torrato.migao.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.CityModel;

import java.util.ArrayList;

/**
 * Shows grouped cities as one flat list, where each CityModel holds a cap label and a list of
 * cities. The count is the sum of all group sizes. getView maps a flat position back to its group
 * and index, and shows the cap header only on the first city of each group.
 */
public class MyChangeCityListViewAdapter extends ListViewAdapter<CityModel> {

    public MyChangeCityListViewAdapter(ArrayList<CityModel> mAreaCapModel, Activity mContext) {
        super(mAreaCapModel, mContext);
    }


    @Override
    public int getCount() {
        // A null list gives no rows. Otherwise, groups of 2 and 3 cities give 5.
        int len = 0;
        if (mlist == null) {
            return 0;
        }
        for (int i = 0; i < mlist.size(); i++) {
            len += mlist.get(i).city.size();
        }
        return len;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // The holder is stored in the view's tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.my_item_changecity_listview, null);

            mHolder.mCityCap = (TextView) convertView.findViewById(R.id.tv_city_cap);
            mHolder.mCity = (TextView) convertView.findViewById(R.id.tv_city);
            mHolder.mCapLL = (LinearLayout) convertView.findViewById(R.id.tv_city_cap_ll);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // 找到该位置所属的分组，分组首项显示首字母
        int size = 0;
        // Each group is skipped while the position lies past it. For example, with groups of 2 and
        // 3, position 3 passes the first group (size becomes 2) and lands on index 1 of the
        // second, which is not its first city, so the header is hidden.
        for (int i = 0; i < mlist.size(); i++) {
            if (position >= (mlist.get(i).city.size() + size)) {
                size += mlist.get(i).city.size();
            } else {
                mHolder.mCity.setText(mlist.get(i).city.get(position - size).area_name);
                if (position == size) {
                    mHolder.mCityCap.setText(mlist.get(i).cap);
                    mHolder.mCityCap.setVisibility(View.VISIBLE);
                    mHolder.mCapLL.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mCityCap.setVisibility(View.GONE);
                    mHolder.mCapLL.setVisibility(View.GONE);
                }
                break;
            }
        }

        return convertView;
    }
}
