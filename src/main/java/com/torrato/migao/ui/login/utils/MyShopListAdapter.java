/*
 * Binds each store record into a shop-list row. The avatar is loaded with Glide, and a default
 * image is used if loading fails. The text under the name shows either the store's address or its
 * distance.
 */
package com.torrato.migao.ui.login.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ItemShopListBinding;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;

public class MyShopListAdapter extends IViewDataAdapter<StoreModel, ItemShopListBinding> {

    private Context context;

    public MyShopListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_shop_list;
    }

    @Override
    protected void bindData(ItemShopListBinding binding, StoreModel info, int position) {

        Glide.with(context)
                .load(info.store_avatar)
                .error(R.mipmap.shop_default_img)
                .into(binding.mImgHead);

        // A distance of zero or less counts as unknown, so the address is shown instead, and a
        // null or empty address becomes an empty string. A positive distance is shown as plain
        // double text, so 1.5 becomes "1.5" with no unit.
        if (info.goods_distance <= 0.0) {
            binding.mTvShopAddress.setText(TextUtils.isEmpty(info.live_store_address) ? "" : info.live_store_address);
        } else {
            binding.mTvShopAddress.setText(info.goods_distance + "");
        }

        binding.mTvShopName.setText(info.store_name);
    }
}
