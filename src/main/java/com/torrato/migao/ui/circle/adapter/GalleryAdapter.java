/*
 * Shows a list of photo URL or path strings as fixed-size square ImageViews and reports taps to an
 * optional listener. onCreateViewHolder builds each cell in code, with no layout file.
 * onBindViewHolder hands the item's string to Glide and wires the click. getItemCount sizes the
 * strip from the same list given to the constructor.
 */
package com.torrato.migao.ui.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.migao.R;

import java.util.ArrayList;

/**
 * A post's photos as a strip of square thumbnails. A tap reports the photo's index.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private ArrayList<String> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The list is kept by reference, so changes the caller makes to it show after a notify call.
     */
    public GalleryAdapter(Context context, ArrayList<String> photos) {
        this.context = context;
        mDatas = photos;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell side is 100 dp in pixels. On a density of 3.0 that is 300 px, and the right
        // margin below is 300 / 20 = 15 px, the gap between thumbnails.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.rightMargin = size / 20;
        image.setLayoutParams(lp);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Glide shows the placeholder until the image loads, and caches both the source and the
        // resized image on disk.
        Glide.with(context).load(mDatas.get(position)).placeholder(R.drawable.wu_ic_pic_normal)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read from the holder at tap time rather than captured at
                    // bind, so it stays right if items moved since binding.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null photo list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
