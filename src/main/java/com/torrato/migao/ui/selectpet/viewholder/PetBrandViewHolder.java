/*
 * Binds a store record to a brand row: name, description, avatar and a recommended tag. Empty text
 * fields and an empty avatar URL are replaced with empty strings before they reach the views or
 * the image loader.
 */
package com.torrato.migao.ui.selectpet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.system.AppContext;

import foundation.glide.GlideUtil;
import foundation.util.StringUtil;

public class PetBrandViewHolder extends RecyclerView.ViewHolder {
    private TextView mTxtStoreName;
    private TextView mTxtStoreDesc;
    private ImageView mIvStoreImage;
    private ImageView mStoreTag;


    public PetBrandViewHolder(View itemView) {
        super(itemView);
        mTxtStoreName = (TextView) itemView.findViewById(R.id.txt_store_name);
        mTxtStoreDesc = (TextView) itemView.findViewById(R.id.txt_content);
        mIvStoreImage = (ImageView) itemView.findViewById(R.id.iv_store_image);
        mStoreTag = (ImageView) itemView.findViewById(R.id.iv_store_tag);
    }

    public void updateUp(StoreModel storeModel) {
        String store_name;
        if (!StringUtil.isEmpty(storeModel.store_name)) {
            store_name = storeModel.store_name;
        } else {
            store_name = "";
        }
        String store_description;
        if (!StringUtil.isEmpty(storeModel.store_description)) {
            store_description = storeModel.store_description;
        } else {
            store_description = "";
        }
        String store_avatar_url;
        if (!StringUtil.isEmpty(storeModel.store_avatar_url)) {
            store_avatar_url = storeModel.store_avatar_url;
        } else {
            store_avatar_url = "";
        }
        mTxtStoreName.setText(store_name);
        mTxtStoreDesc.setText(store_description);
        int store_recommend = storeModel.store_recommend;
        // The tag is shown only when store_recommend is exactly 1; the later check below
        // overwrites this value.
        mStoreTag.setVisibility(store_recommend == 1 ? View.VISIBLE : View.GONE);

        // The avatar loads after the texts are set; an empty URL is passed as an empty string.
        GlideUtil.getInstance().loadImage(AppContext.getInstance(), mIvStoreImage,store_avatar_url,false);
        mTxtStoreName.setText(store_name);
        // This later check decides the tag's final state: VISIBLE for 1, otherwise INVISIBLE,
        // which keeps its space in the layout, unlike the GONE set above.
        if (1 == storeModel.store_recommend) {
            mStoreTag.setVisibility(View.VISIBLE);
        } else {
            mStoreTag.setVisibility(View.INVISIBLE);
        }
    }
}
