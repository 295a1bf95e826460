/*
 * Lists InsurModel entries in rows built from item_insur, each showing the entry's name and an
 * image loaded with Glide. Tapping a row's info icon opens InsurWebActivity with that entry's name
 * and id. The list starts empty, so getCount works before any data arrives. upDate swaps in the
 * caller's list itself and addDate appends to whichever list is held; both ignore null and then
 * refresh the view.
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
import com.torrato.migao.ui.mine.InsurWebActivity;

import java.util.ArrayList;

public class InsureAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    ArrayList<InsurModel> insurModels = new ArrayList<InsurModel>();

    public InsureAdapter(Context context, ArrayList<InsurModel> insurModels) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        if (insurModels != null) {
            this.insurModels = insurModels;
        }
        notifyDataSetChanged();
    }

    public void upDate(ArrayList<InsurModel> insurModels) {
        if (insurModels != null) {
            this.insurModels = insurModels;
        }
        notifyDataSetChanged();
    }

    /**
     * Because upDate keeps the caller's list by reference, appending here also changes that list.
     */
    public void addDate(ArrayList<InsurModel> insurModels) {
        if (insurModels != null) {
            this.insurModels.addAll(insurModels);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return insurModels.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final InsurModel insurModel = insurModels.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_insur, null);
            holder.img = (ImageView) convertView.findViewById(R.id.Info);
            holder.imgmain = (ImageView) convertView.findViewById(R.id.insurimg);
            holder.title = (TextView) convertView.findViewById(R.id.insurName);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder stored in the tag instead of searching the view tree
            // again.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(insurModel.insur_name);
        Glide.with(mContext).load(insurModel.insur_img).into(holder.imgmain);
        // The listener is replaced on every bind, so a recycled row opens the page for the entry
        // it now shows, not the one it was built for.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsurWebActivity.into(mContext, insurModel.insur_name, insurModel.insur_id);
            }
        });
        return convertView;
    }


    public final class ViewHolder {
        public ImageView img;
        public ImageView imgmain;
        public TextView title;
        public TextView info;
    }
}
