/*
 * Shows a goods item's security page in a web view fragment without a title. The URL comes from
 * the model passed in through the factory's argument bundle.
 */
package com.torrato.migao.ui.selectpet.detail;

import android.app.Activity;
import android.os.Bundle;

import com.torrato.migao.model.GoodsModel;

import foundation.base.fragment.WebViewFragment;
import foundation.log.LogUtils;

public class GoodServiceFragment extends WebViewFragment {
    private GoodsModel goodsModel;

    /**
     * A bundle is always attached, even when the model is null, so getArguments in onAttach is
     * never null.
     */
    public static GoodServiceFragment getInstance(GoodsModel goodsModel) {
        GoodServiceFragment goodServiceFragment = new GoodServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsModel", goodsModel);
        goodServiceFragment.setArguments(bundle);
        return goodServiceFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            goodsModel = (GoodsModel) getArguments().getSerializable("goodsModel");
        }
    }

    @Override
    public boolean haveTitle() {
        return false;
    }

    @Override
    protected String getUrl() {
        LogUtils.d(TAG, "getUrl=" + goodsModel.goods_securi);
        // Returns goods_securi unchanged as the page address.
        return goodsModel.goods_securi;
    }
}
