/*
 * Binds a goods record to an online pet row, showing its image, a labelled id, its name and its
 * jingle text; the constructor does all view lookups once.
 */
package com.torrato.migao.ui.selectpet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.system.AppContext;

import foundation.glide.GlideUtil;
import foundation.widget.imageview.RoundCornerImageView;

public class OnlinePetListViewHolder extends RecyclerView.ViewHolder {
    public ImageView mIvPetSex;
    public ImageView mIvPetHead;
    public TextView mPetNumberTv;
    public TextView mPetJigle;
    public TextView mTxtName;
    public Button mOffSaleBtn;

    public OnlinePetListViewHolder(View itemView) {
        super(itemView);
        mIvPetSex = (ImageView) itemView.findViewById(R.id.m_img_sex);
        mIvPetHead = (RoundCornerImageView) itemView.findViewById(R.id.m_img_pet_head);
        mPetNumberTv = (TextView) itemView.findViewById(R.id.m_tv_pet_order_no);
        mTxtName = (TextView) itemView.findViewById(R.id.m_tv_pet_name);
        mPetJigle = (TextView) itemView.findViewById(R.id.m_tv_pet_introduce);
        mOffSaleBtn = (Button) itemView.findViewById(R.id.m_btn_off_sale);
    }

    /**
     * Sets only the head image and three texts. The sex icon and off-sale button are not touched
     * here, so they keep whatever state the caller last gave them.
     */
    public void updateUI(GoodsModel goodsModel) {
        // Passes goods_image_url as it is, without the empty check the other holders apply.
        GlideUtil.getInstance().loadImage(AppContext.getInstance(), mIvPetHead,goodsModel.goods_image_url,false);
        mPetNumberTv.setText("编号：" + goodsModel.goods_id);
        mTxtName.setText(goodsModel.goods_name);
        mPetJigle.setText(goodsModel.goods_jingle);
    }
}
