/*
 * Shows one product's detail pages from a GoodsModel passed in the intent. onCreate reads the
 * model, sets the title from its name and starts a server request for the full details. When the
 * request succeeds, the stored model is replaced and initView builds the pager. For goods_type 1
 * the pager has two fragments and a visible tab strip; for any other type it has one fragment and
 * the strip is hidden. goNext, the share action behind the right icon, uses the same goods_type
 * test to pick pet sharing or goods sharing.
 */
package com.torrato.migao.ui.selectpet.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.UmengShareUtils;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.selectpet.adapter.TopPagerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastManager;
import foundation.util.StringUtil;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

public class PetDetailActivity extends BaseActivity {
    /**
     * This is the entry point that supplies the "goodsModel" extra; onCreate needs that extra and
     * dereferences it without checking.
     */
    public static void showDetailActivity(Context context, GoodsModel goodsModel) {
        Intent intent = new Intent(context, PetDetailActivity.class);
        intent.putExtra("goodsModel", goodsModel);
        context.startActivity(intent);
    }

    private GoodsModel goodsModel;
    /**
     * These tab titles are given to the adapter in the same order as baseFragments: the info page
     * first, then the service page.
     */
    private String[] titles = new String[]{"宠物详情", "售后保障"};

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_goods_detail);
    }

    @BindView(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    ArrayList<BaseFragment> baseFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("goodsModel");
        // An empty goods_name leaves the title as an empty string, so setTitle is never passed a
        // missing name.
        String title = !StringUtil.isEmpty(goodsModel.goods_name) ? goodsModel.goods_name : "";
        registerBack();
        setRightImage(R.mipmap.icon_share);
        setTitle(title);
        loadGoodsModelInfo();
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Type 1 is shared as a pet and every other type as goods, the same split initView uses
        // for the tab count.
        if (goodsModel.goods_type == 1)
            new UmengShareUtils(this).shareByPets(goodsModel);
        else
            new UmengShareUtils(this).shareByGoods(goodsModel);
    }

    private void loadGoodsModelInfo() {
        final MemberModel memberModel = new MemberModel();
        // hideLoading runs in both the success and the failure callback, so the indicator is
        // cleared whichever way the request ends.
        showLoading();
        memberModel.goods_details(goodsModel.goods_id, goodsModel.goods_id, "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                // The server result replaces the intent model, so the fragments created in
                // initView get the full record rather than the list item's copy.
                goodsModel =(GoodsModel)obj;
                goodsModel=goodsModel;
                initView();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastManager.manager.show(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    private void initView() {
        // baseFragments is only appended to here, so initView builds the page list once, after a
        // successful load.
        baseFragments.add(GoodInfoFragment.getInstance(goodsModel));
        if (goodsModel.goods_type == 1) {
            baseFragments.add(GoodServiceFragment.getInstance(goodsModel));
            tabPageIndicator.setVisibility(View.VISIBLE);
        } else {
            tabPageIndicator.setVisibility(View.GONE);
        }
        // The indicator is attached after the adapter is set, so it can read the page titles from
        // the adapter.
        viewPager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, titles));
        tabPageIndicator.setViewPager(viewPager);
        tabPageIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }
}
