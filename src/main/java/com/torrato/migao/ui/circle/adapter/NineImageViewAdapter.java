/*
 * Shows a grid of image URLs, loading each cell with Glide, and opens ImagePagerActivity at the
 * tapped image. The adapter keeps the list it is given rather than a copy, and reads it for every
 * count and bind.
 */
package com.torrato.migao.ui.circle.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.migao.R;
import com.torrato.migao.ui.circle.ImagePagerActivity;

import java.util.ArrayList;

public class NineImageViewAdapter extends RecyclerView.Adapter {

    private Activity mContext;
    private ArrayList<String> images;

    public NineImageViewAdapter(Activity context,ArrayList<String> list){
        this.mContext = context;
        this.images = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NineViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notedetails_nine,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NineViewHolder viewHolder = (NineViewHolder)holder;
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so a cell that scrolls back into view loads without a new download.
        Glide.with(mContext).load(images.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into( viewHolder.image);
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager gets the whole list and the tapped position: tapping the third cell,
                // for example, passes index 2 together with every URL.
                ImagePagerActivity.startActivity(mContext,position,images,0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    private class NineViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public NineViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.image);
        }
    }
}
