/*
 * Shows paged goods search results for the SearchBean passed in by startSearchByKeyWord, and opens
 * PetDetailActivity for a tapped result. onPostInject reads the bean, and loadListData sends all
 * of its fields to search_goods_list1. The keyboard search action, the sort buttons and the
 * FilterFragment in the side drawer all work on that same bean. Every path here dereferences
 * searchBean without a null check, so the activity depends on a bean in the intent.
 */
package com.torrato.migao.ui.selectpet.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.migao.R;
import com.torrato.migao.bean.SearchBean;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.selectpet.FilterFragment;
import com.torrato.migao.ui.selectpet.detail.PetDetailActivity;
import com.torrato.migao.ui.selectpet.viewholder.SearchItemViewHolder;

import foundation.base.activity.BaseRecyclerViewActivity;
import foundation.notification.NotificationListener;
import foundation.toast.ToastUtil;
import foundation.util.ScreenUtils;
import foundation.util.StringUtil;
import foundation.widget.CustomDrawerLayout;
import foundation.widget.editext.ClearableEditText;
import foundation.widget.imageview.CheckableImageView;
import foundation.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;

/**
 * 宝贝搜索
 */
public class SearchGoodsActivity extends BaseRecyclerViewActivity<GoodsModel> implements View.OnClickListener, NotificationListener {

    @BindView(R.id.edt_search)
    ClearableEditText mEdtSearch;
    public SearchBean searchBean;
    @BindView(R.id.drawer_layout)
    CustomDrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_content)
    RelativeLayout mDrawerContent;
    @BindView(R.id.iv_price_down)
    CheckableImageView ckPrice;
    @BindView(R.id.iv_synthesize)
    CheckableImageView ivSynthesize;
    private MemberModel memberModel;

    /**
     * @param context
     * @param searchBean 启动方法1：携带分类搜索信息bean对象
     */
    public static void startSearchByKeyWord(Context context, SearchBean searchBean) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        intent.putExtra("searchBean", searchBean);
        // Started without a result; nothing is handed back to the caller.
        context.startActivity(intent);
    }


    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_search_pet_by_keyword);
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this._refreshLayout = (RefreshRecyclerView) view.findViewById(R.id.swipeRefreshLayout);
        return view;
    }

    @Override
    public void loadListData() {
        // A new MemberModel is created for each load and kept in memberModel.
        memberModel = new MemberModel();
        memberModel.search_goods_list1(searchBean.keyword, searchBean.search_type, searchBean.gc_id, searchBean.market_id, searchBean.store_id, searchBean.sort_type, searchBean.a_id, searchBean.brand_id, searchBean.pet_sex, searchBean.minimum_price, searchBean.maximum_price, kPage,
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        // The returned page replaces _dataSource through an unchecked cast to
                        // ArrayList before the base class is told loading has finished.
                        _dataSource = (ArrayList) o;
                        loadDataFinish(_dataSource);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        // On failure the loading indicator is hidden, the server message is shown,
                        // and the current rows stay.
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {

        // Every row uses the same holder; updateUI fills it from the GoodsModel in BindViewHolder.
        SearchItemViewHolder searchItemViewHolder = new SearchItemViewHolder(inflateContentView(R.layout.item_search_result));

        return searchItemViewHolder;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder viewHolder, final int viewType, int position, final Object data) {
        SearchItemViewHolder PetListitemViewHolder = (SearchItemViewHolder) viewHolder;
        // Kept final so the click listener opens the detail page for this row's own item.
        final GoodsModel goodsModel  = (GoodsModel) data;
        PetListitemViewHolder.updateUI(goodsModel);
        PetListitemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetDetailActivity.showDetailActivity(mContext, goodsModel);
            }
        });
    }

    @Override
    protected boolean getSortType() {
        return false;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // The bean's keyword decides whether the search box shows the keyword as text or, as
        // below, a hint.
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        if(searchBean!=null) {
            String keyword;
            if (!StringUtil.isEmpty(searchBean.keyword)) {
                keyword = searchBean.keyword;
            } else {
                keyword = "";
            }
            if (StringUtil.isEmpty(keyword)) {

                // With no keyword the box shows the category name as a hint, or a fixed label when
                // that is empty too.
                mEdtSearch.setHint(!StringUtil.isEmpty(searchBean.gc_name) ? searchBean.gc_name : "商品搜索");
            } else {
                mEdtSearch.setText(keyword);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightTitle("取消");
        this._navBar.setSearch();
        this.mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard search action stores the box text as the new keyword and
                    // reloads; returning false leaves the event unconsumed.
                    SearchGoodsActivity.this.searchBean.keyword = SearchGoodsActivity.this.getSearchContent();
                    loadData();
                }
                return false;
            }
        });

        //设置筛选框抽屉宽度为屏幕宽度
        ViewGroup.LayoutParams leftParams = mDrawerContent.getLayoutParams();
        // The filter drawer is stretched to the full screen width.
        leftParams.width = ScreenUtils.getScreenWidth(mContext);
        mDrawerContent.setLayoutParams(leftParams);

        // Only the icons change here; sort_type keeps the value from the incoming bean.
        changeMenuState(1); //初始状态综合价格升序

        //筛选界面
        FilterFragment goodFilterFragment = FilterFragment.newInstance(searchBean);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.drawer_content, goodFilterFragment)
                .commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public String getSearchContent() {
        return this.mEdtSearch.getText().toString();
    }


    @Override
    protected void goNext() {
        super.goNext();
        this.finish();
    }


    @OnClick({R.id.layout_synthesize, R.id.layout_price, R.id.layout_filter})
    @Override
    public void onClick(View v) {
        // The combined button sets sort_type 1. The price button toggles ckPrice: checked gives 3
        // and unchecked gives 2, so the first tap from unchecked sorts by 3. Each choice reloads
        // the list.
        switch (v.getId()) {
            case R.id.layout_synthesize:
                changeMenuState(1);
                searchBean.sort_type = 1; //初始状态综合价格升序
                loadData();
                break;
            case R.id.layout_price:
                ckPrice.toggle();
                if (ckPrice.isChecked()) {
                    searchBean.sort_type = 3;
                    changeMenuState(3);
                } else {
                    searchBean.sort_type = 2;
                    changeMenuState(2);
                }
                loadData();
                break;
            case R.id.layout_filter:
                showFilter();
                break;
        }
    }

    private void showFilter() {
        mDrawerLayout.openDrawer(mDrawerContent);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer before it leaves the screen.
        if (mDrawerLayout.isDrawerOpen(findViewById(R.id.drawer_content))) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected View emptyView() {
        return inflateContentView(R.layout.empty_layout);
    }

    @Override
    public boolean onNotification(Notification notification) {
        return false;
    }

    /**
     * Switches icons only: 1 marks combined, 2 the low-price icon, 3 the high-price icon; any
     * other value leaves them as they are.
     */
    private void changeMenuState(int state) {
        if (state == 1) {
            ivSynthesize.setImageResource(R.mipmap.icon_composite_check);
            ckPrice.setImageResource(R.mipmap.icon_price_normal);
        } else if (state == 2) {
            ivSynthesize.setImageResource(R.mipmap.icon_composite_init);
            ckPrice.setImageResource(R.mipmap.icon_price_low);
        } else if (state == 3) {
            ivSynthesize.setImageResource(R.mipmap.icon_composite_init);
            ckPrice.setImageResource(R.mipmap.icon_price_tall);
        }
    }
}
