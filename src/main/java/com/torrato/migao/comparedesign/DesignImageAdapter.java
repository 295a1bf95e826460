/*
 * Each getView call fills a cell from the model at its position: the name into the TextView, the
 * url into the ImageView through Glide, and the url again as the IMAGE_URL extra of the click's
 * intent.
 */
package com.torrato.migao.comparedesign;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.DesignImageModel;

import java.util.ArrayList;

/**
 * The design images grid: each cell shows an image and its name; a tap opens it in
 * DesignImageActivity. Keeps the list it is given, so the screen's in-place updates show.
 */
public class DesignImageAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<DesignImageModel> mList;

    public DesignImageAdapter(Context context, ArrayList<DesignImageModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a null convertView inflates a new one, left
        // unattached so the grid sets its layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_design_image, parent, false);
        }
        // Final so the click listener can capture it; it is the model for this position, not the
        // one the cell showed before.
        final DesignImageModel model = mList.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(model.name);
        Glide.with(mContext).load(model.url).into((ImageView) convertView.findViewById(R.id.image));
        // Set again on every bind, because a recycled cell would otherwise open the image of its
        // earlier position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DesignImageActivity.class);
                intent.putExtra(DesignImageActivity.IMAGE_URL, model.url);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
