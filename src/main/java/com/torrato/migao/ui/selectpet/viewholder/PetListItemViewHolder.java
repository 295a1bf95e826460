/*
 * Binds a goods record to a pet list row, using a Context supplied by the caller for image
 * loading. updateUI fills the head image, a market image taken from market_info, the price with
 * two decimals and the name.
 */
package com.torrato.migao.ui.selectpet.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.GoodsModel;

import foundation.glide.GlideUtil;
import foundation.util.StringUtil;
import foundation.widget.imageview.RoundCornerImageView;

public class PetListItemViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    public ImageView mIvPetCity;
    public RoundCornerImageView mIvPetHead;
    public TextView mTxtPrice;
    public TextView mTxtName;

    public PetListItemViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mIvPetCity = (ImageView) itemView.findViewById(R.id.iv_pet_city);
        mIvPetHead = (RoundCornerImageView) itemView.findViewById(R.id.iv_pet_head);
        mTxtPrice = (TextView) itemView.findViewById(R.id.txt_price);
        mTxtName = (TextView) itemView.findViewById(R.id.txt_name);
    }

    public void updateUI(GoodsModel goodsModel) {
        // A null model returns before any view is touched, so the row keeps what it showed before.
        if (goodsModel == null) return;
        // For example, a price of 8 is shown as ￥8.00.
        String goods_price = String.format("%.2f", Double.valueOf(goodsModel.goods_price));
        String goods_name;
        if (!StringUtil.isEmpty(goodsModel.goods_name)) {
            goods_name = goodsModel.goods_name;
        } else {
            goods_name = "";
        }

        // The URL goes to the loader without an empty check, unlike the name.
        GlideUtil.getInstance().loadImage(mContext, mIvPetHead, goodsModel.goods_image_url, false);
        // Without market_info the city image is cleared.
        if (goodsModel.market_info != null) {
            GlideUtil.getInstance().loadImage(mContext, mIvPetCity, goodsModel.market_info.market_small_img, false);
        } else {
            // Only the image is cleared; the view stays visible and keeps its space.
            mIvPetCity.setImageDrawable(null);
        }


        mTxtPrice.setText(String.format("￥%s", goods_price));
        mTxtName.setText(goods_name);
    }
}
