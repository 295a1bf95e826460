/*
 * Shows a shop's detail page: the activity registers a back action and a share image in the title
 * bar and binds its detail text and image views. A tap on the change-shop control opens a
 * confirmation dialog, which is built once and then reused. Cancel dismisses it and confirm calls
 * goChangeShop.
 */
package com.torrato.migao.ui.login;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.ui.login.utils.MyTools;
import com.torrato.migao.ui.mine.view.RoundImageView;

import foundation.base.activity.BaseActivity;

public class BindingShopActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.m_tv_shop_name)
    TextView mShopNameTv;

    @BindView(R.id.m_img_head)
    RoundImageView mHeadImg;

    @BindView(R.id.m_tv_relation_num)
    TextView mRelationNumTv;

    /**
     * Typed as TextView, so the view the layout holds at this id must be a TextView or the binding
     * fails.
     */
    @BindView(R.id.m_ll_shop_detail_imgs)
    TextView mShopDetailImgs;

    @BindView(R.id.m_tv_service_content)
    TextView mShopServiceTv;

    @BindView(R.id.m_tv_open_time)
    TextView mShopOpenTimeTv;

    @BindView(R.id.m_tv_shop_phone_num)
    TextView mShopPhoneTv;

    @BindView(R.id.m_tv_shop_address)
    TextView mShopAddressTv;

    @BindView(R.id.m_tv_commodity_num)
    TextView mCommodityNumTv;


    @Override
    protected void onPostInject() {
        super.onPostInject();
        registerBack();
        setRightImage(R.mipmap.shop_detail_share);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_binding_shop);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_img_change_shop:
                showChangeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Null until the first showChangeDialog call, then reused for every later call.
     */
    private Dialog mChangeDialog;

    private void showChangeDialog() {
        // Inflation and listener setup happen only on the first call, so the listeners are
        // attached exactly once.
        if (mChangeDialog == null) {
            mChangeDialog = MyTools.getDialog(this, Gravity.CENTER);
            View view = getLayoutInflater().inflate(R.layout.dialog_change_shop, null);

            // 取消
            view.findViewById(R.id.m_tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChangeDialog.dismiss();
                }
            });

            // 确定
            view.findViewById(R.id.m_tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goChangeShop();
                }
            });


            mChangeDialog.setContentView(view);
        }

        // Shown on every call, including the first, right after the lazy build.
        mChangeDialog.show();

    }

    private void goChangeShop() {

    }

}
