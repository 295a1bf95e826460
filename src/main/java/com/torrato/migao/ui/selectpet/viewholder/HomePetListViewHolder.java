/*
 * Binds a goods record to a pet list row. The constructor looks up the row's views once and stores
 * a source type. updateUI fills the price, name and head image, then sets the two badge icons.
 * Empty image or name fields become empty strings before use.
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

public class HomePetListViewHolder extends RecyclerView.ViewHolder {
    public ImageView mIvPetCity;
    public RoundCornerImageView mIvPetHead;
    public ImageView mIvPetSelf;
    public TextView mTxtPrice;
    public TextView mTxtName;
    /**
     * Recorded at construction and read only by updateUI to choose its badge branch.
     */
    private int fromType;
    public HomePetListViewHolder(View itemView,int type) {
        super(itemView);
        mIvPetCity = (ImageView) itemView.findViewById(R.id.iv_pet_city);
        mIvPetHead = (RoundCornerImageView) itemView.findViewById(R.id.iv_pet_head);
        mTxtPrice = (TextView) itemView.findViewById(R.id.txt_price);
        mTxtName = (TextView) itemView.findViewById(R.id.txt_name);
        mIvPetSelf = (ImageView) itemView.findViewById(R.id.iv_pet_self);
        fromType = type;
    }

    public void updateUI(GoodsModel goodsModel) {
        String goods_image_url ;
        if (!StringUtil.isEmpty(goodsModel.goods_image)) {
            goods_image_url = goodsModel.goods_image;
        } else {
            goods_image_url = "";
        }
        // Formats the price to two decimals, so 12.5 becomes 12.50 and is shown as ￥12.50; the
        // decimal separator follows the default locale.
        String goods_price = String.format("%.2f", Double.valueOf(goodsModel.goods_price));
        String goods_name;
        if (!StringUtil.isEmpty(goodsModel.goods_name)) {
            goods_name = goodsModel.goods_name;
        } else {
            goods_name = "";
        }

        // Loads the goods_image field, not goods_image_url as the other holders do; an empty value
        // is passed as an empty string.
        GlideUtil.getInstance().loadImage(AppContext.getInstance(), mIvPetHead,goods_image_url,false);
        mTxtPrice.setText(String.format("￥%s", goods_price));
        mTxtName.setText(goods_name);
        // Each badge is set to VISIBLE or GONE on every bind, so a recycled row never keeps the
        // previous item's icons; GONE also frees the icon's space.
        if(fromType == 33){
            if(goodsModel.is_own_store == 1){
                mIvPetSelf.setVisibility(View.VISIBLE);
            }else{
                mIvPetSelf.setVisibility(View.GONE);
            }
            if(goodsModel.is_recommon == 1){
                mIvPetCity.setVisibility(View.VISIBLE);
            }else{
                mIvPetCity.setVisibility(View.GONE);
            }
        }else{
            if(goodsModel.is_own_store == 1){
                mIvPetSelf.setVisibility(View.VISIBLE);
            }else{
                mIvPetSelf.setVisibility(View.GONE);
            }
            if(goodsModel.is_recommon == 1){
                mIvPetCity.setVisibility(View.VISIBLE);
            }else{
                mIvPetCity.setVisibility(View.GONE);
            }
        }
    }
}
