/*
 * Binds a goods record to a search result row: head image, price, name and two badge icons for
 * recommended and own-store goods. The constructor also finds a market info text view, which
 * updateUI does not set.
 */
package com.torrato.migao.ui.selectpet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.system.AppContext;

import foundation.glide.GlideUtil;
import foundation.util.StringUtil;
import foundation.widget.imageview.RoundCornerImageView;

public class SearchItemViewHolder extends RecyclerView.ViewHolder {
    public RoundCornerImageView mIvPetHead;
    public ImageView iv_recommon;
    public ImageView iv_own_shop;
    public TextView mTxtPrice;
    public TextView mTxtName;
    public TextView mTxtMarketInfo;
    public SearchItemViewHolder(View itemView) {
        super(itemView);
        mIvPetHead = (RoundCornerImageView) itemView.findViewById(R.id.iv_pet_head);
        mTxtPrice = (TextView) itemView.findViewById(R.id.txt_price);
        mTxtName = (TextView) itemView.findViewById(R.id.txt_name);
        mTxtMarketInfo = (TextView)itemView.findViewById(R.id.txt_market_info);
        iv_recommon = (ImageView) itemView.findViewById(R.id.iv_recommon);
        iv_own_shop = (ImageView) itemView.findViewById(R.id.iv_own_shop);
    }
    public void updateUI(GoodsModel goodsModel) {
        String goods_image_url ;
        if (!StringUtil.isEmpty(goodsModel.goods_image_url)) {
            goods_image_url = goodsModel.goods_image_url;
        } else {
            goods_image_url = "";
        }
        // Two decimals, so 99 becomes 99.00 and is shown as ￥99.00; the separator follows the
        // default locale.
        String goods_price = String.format("%.2f", Double.valueOf(goodsModel.goods_price));
        String goods_name;
        if (!StringUtil.isEmpty(goodsModel.goods_name)) {
            goods_name = goodsModel.goods_name;
        } else {
            goods_name = "";
        }
        mTxtPrice.setText(String.format("￥%s", goods_price));
        mTxtName.setText(goods_name);


        // Uses goods_image_url, with an empty value passed as an empty string.
        GlideUtil.getInstance().loadImage(AppContext.getInstance(), mIvPetHead,goods_image_url,false);

        // Each badge is shown only when its flag is exactly 1. Otherwise INVISIBLE keeps its space
        // so the row layout does not shift, and setting both badges on every bind clears state
        // left from a recycled row.
        iv_recommon.setVisibility(1 == goodsModel.is_recommon ? View.VISIBLE : View.INVISIBLE);
        iv_own_shop.setVisibility(1 == goodsModel.is_own_store ? View.VISIBLE : View.INVISIBLE);
    }
}
