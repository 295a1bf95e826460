/*
 * Shows a list of likes in a RecyclerView, with one row per TraceModel giving the liker's avatar,
 * nickname and like time. The adapter keeps the list handed to its constructor and reads it on
 * every count and bind, so callers change that list and then notify the adapter. An optional click
 * listener receives the row view and its adapter position.
 */
package com.torrato.migao.ui.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.TraceModel;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;

import java.util.ArrayList;

public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.ViewHolder> {


	private LayoutInflater mInflater;
	private ArrayList<TraceModel> mDatas;
	private Context context;


	public static class ViewHolder extends RecyclerView.ViewHolder {

		ImageView mImg;
		TextView textNick;
		TextView time;

		public ViewHolder(View arg0) {
			super(arg0);
		}


	}
	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public LikeAdapter(Context context, ArrayList<TraceModel> datats) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
	}


	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so the adapter can be created before any data arrives.
		return mDatas == null ? 0 : mDatas.size();
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View view = mInflater.inflate(
				R.layout.circle_like_layout, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);

		viewHolder.mImg = (ImageView)view.findViewById(R.id.image_nick);
		viewHolder.textNick = (TextView)view.findViewById(R.id.text_nick);
		viewHolder.time = (TextView)view.findViewById(R.id.like_time);

		return viewHolder;
	}


	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {


		// Glide loads the avatar asynchronously and passes it through GlideCircleTransform before
		// it reaches the ImageView.
		Glide.with(context).load(mDatas.get(i).member_avatar).transform(new GlideCircleTransform(context)).into(viewHolder.mImg);
		viewHolder.textNick.setText(mDatas.get(i).member_nick);
		// Appending an empty string turns like_time into text whatever its type, so TextView's
		// setText(int) overload, which expects a resource id, is not picked if the field is
		// numeric.
		viewHolder.time.setText(mDatas.get(i).like_time+"");



		// The listener is read at bind time, so one set later reaches a row only when that row is
		// bound again; the click reports the position i captured at this bind.
		if (mOnItemClickLitener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
				}
			});
		}
	}



	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}
}
