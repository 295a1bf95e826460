/*
 * Lists InsurModel entries with the same item_insur row layout, showing only the name and an image
 * loaded with Glide; the info icon is hidden and there is no click handling. The held list may be
 * null, in which case getCount reports zero. update replaces the list even with null, while upDate
 * ignores null. Both refresh the view, and addDate appends to the held list.
 */
package com.torrato.migao.ui.mine.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.InsurModel;

import java.util.ArrayList;

public class MyInsureAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    ArrayList<InsurModel> insurModels;

    public MyInsureAdapter(Context context, ArrayList<InsurModel> insurModels) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.insurModels = insurModels;
    }

    public void update(ArrayList<InsurModel> insurModels) {
        this.insurModels = insurModels;
        notifyDataSetChanged();
    }

    public void upDate(ArrayList<InsurModel> insurModels) {
        if (insurModels != null) {
            this.insurModels = insurModels;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which may be the caller's own list, since update and upDate
     * store the reference.
     */
    public void addDate(ArrayList<InsurModel> insurModels) {
        if (insurModels != null) {
            this.insurModels.addAll(insurModels);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The null check covers the constructor and update, which both store null as given.
        return insurModels == null ? 0 : insurModels.size();
    }

    @Override
    public Object getItem(int position) {
        return insurModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InsurModel insurModel = insurModels.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_insur, null);
            holder.img = (ImageView) convertView.findViewById(R.id.Info);
            holder.title = (TextView) convertView.findViewById(R.id.insurName);
            holder.imgmain = (ImageView) convertView.findViewById(R.id.insurimg);
            // Hiding the icon only when the row is created is enough, since recycled rows keep
            // their visibility.
            holder.img.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(mContext).load(insurModel.insur_img).into(holder.imgmain);
        holder.title.setText(insurModel.insur_name);
        return convertView;
    }


    public final class ViewHolder {
        public ImageView img;
        public ImageView imgmain;
        public TextView title;
        public TextView info;
    }
}
