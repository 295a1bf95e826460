/*
 * Lists a member's pets in a RecyclerView, each row showing the avatar, time text and name from a
 * MemberPetsModel. Tapping the pet_item layout opens EditPetActivity for that pet. A separate
 * optional listener on the whole row view reports the row and its position. The adapter keeps the
 * list passed to its constructor rather than a copy, so changes to it appear once the caller
 * notifies the adapter.
 */
package com.torrato.migao.ui.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.MemberPetsModel;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;
import com.torrato.migao.ui.mine.EditPetActivity;
import com.torrato.migao.ui.mine.view.RoundImageView;

import java.util.ArrayList;

public class PetsAdapter extends RecyclerView.Adapter<PetsAdapter.ViewHolder> {


	private LayoutInflater mInflater;
	private ArrayList<MemberPetsModel> mDatas;
	private Context context;


	public static class ViewHolder extends RecyclerView.ViewHolder {

		RoundImageView petImg;
		LinearLayout petItem;
		TextView petYear;
		TextView petName;  //文字

		public ViewHolder(View arg0) {
			super(arg0);
		}


	}
	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public PetsAdapter(Context context, ArrayList<MemberPetsModel> datats) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
	}


	@Override
	public int getItemCount() {
		// Counts the constructor's list directly on each call.
		return mDatas.size();
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View view = mInflater.inflate(
				R.layout.pets_list_layout, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);

		viewHolder.petImg = (RoundImageView)view.findViewById(R.id.circle_img_pet);
		viewHolder.petYear = (TextView)view.findViewById(R.id.pet_year);
		viewHolder.petName = (TextView)view.findViewById(R.id.pet_name);
		viewHolder.petItem = (LinearLayout) view.findViewById(R.id.pet_item);

		return viewHolder;
	}


	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {


		// asBitmap makes Glide decode a still bitmap before GlideCircleTransform runs, so an
		// animated source shows as a single frame.
		Glide.with(context).load(mDatas.get(i).pet_avatar).asBitmap().transform(new GlideCircleTransform(context)).into(viewHolder.petImg);
		viewHolder.petYear.setText(mDatas.get(i).time);
		viewHolder.petName.setText(mDatas.get(i).pet_name);
		viewHolder.petItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The pet is read from the list when the tap happens, using the position captured
				// at bind time, and is handed to EditPetActivity.into.
				EditPetActivity.into(context,mDatas.get(i));

			}
		});

		// Registered on itemView, apart from the pet_item listener above, and attached only if a
		// listener was set before this bind.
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
