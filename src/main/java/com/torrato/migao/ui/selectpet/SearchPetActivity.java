/*
 * Shows a paged list of goods matching a SearchBean passed in the intent, with sort tabs, a filter
 * drawer and a keyword search. startSearch stores the bean under "searchBean", onPostInject reads
 * it back, and onCreate uses it for the title and the filter fragment. Sort taps and a returned
 * keyword change fields of this one bean and then reload. loadListData sends every bean field plus
 * the current page to MemberModel.search_goods_list1 and passes the results to the base class's
 * loadDataFinish.
 */
package com.torrato.migao.ui.selectpet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.migao.R;
import com.torrato.migao.bean.SearchBean;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.selectpet.detail.PetDetailActivity;
import com.torrato.migao.ui.selectpet.search.KeywordSearchActivity;
import com.torrato.migao.ui.selectpet.viewholder.SearchItemViewHolder;

import foundation.base.activity.BaseRecyclerViewActivity;
import foundation.notification.NotificationListener;
import foundation.toast.ToastUtil;
import foundation.util.ScreenUtils;
import foundation.widget.CustomDrawerLayout;
import foundation.widget.imageview.CheckableImageView;
import foundation.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;

public class SearchPetActivity extends BaseRecyclerViewActivity<GoodsModel> implements View.OnClickListener, NotificationListener {

    /**
     * Matches the literal 100 that goNext passes to KeywordSearchActivity, so onActivityResult can
     * recognize the keyword result.
     */
    private static final int REQUEST_CODE_SUPPLIER_KEYWORD = 100;

    @BindView(R.id.drawer_layout)
    CustomDrawerLayout mDrawerLayout;
    @BindView(R.id.iv_synthesize)
    CheckableImageView ivSynthesize;
    @BindView(R.id.iv_price_down)
    CheckableImageView ckPrice;
    @BindView(R.id.drawer_content)
    RelativeLayout mDrawerContent;
    /**
     * One shared instance: onClick changes sort_type, onActivityResult changes keyword, and each
     * loadListData reads all fields again.
     */
    public SearchBean searchBean;

    /**
     * The extra key must match the one onPostInject reads with getSerializableExtra.
     */
    public static void startSearch(Context context, SearchBean searchBean) {
        Intent intent = new Intent(context, SearchPetActivity.class);
        intent.putExtra("searchBean", searchBean);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_search_pet);
        // mRecyclerView and _refreshLayout are base-class fields and are assigned here from the
        // inflated layout.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        _refreshLayout = (RefreshRecyclerView) view.findViewById(R.id.swipeRefreshLayout);
        return view;
    }

    @Override
    public void loadListData() {
        MemberModel memberModel = new MemberModel();
        // Every filter field is sent on each request, so a change to sort_type or keyword carries
        // over to all later pages. kPage is the page number kept by the base class.
        memberModel.search_goods_list1(searchBean.keyword,
                searchBean.search_type,
                searchBean.gc_id,
                searchBean.market_id,
                searchBean.store_id,
                searchBean.sort_type,
                searchBean.a_id,
                searchBean.brand_id,
                searchBean.pet_sex,
                searchBean.minimum_price,
                searchBean.maximum_price,
                kPage,
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        // The result is cast to a list of goods, kept in _dataSource, and handed
                        // to loadDataFinish.
                        _dataSource = (ArrayList<GoodsModel>) o;
                        loadDataFinish(_dataSource);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // On failure the loading view is hidden and the server's error message is
                        // shown as a toast.
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        SearchItemViewHolder searchItemViewHolder = new SearchItemViewHolder(inflateContentView(R.layout.item_search_result));
        return searchItemViewHolder;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder viewHolder, int viewType, int position, Object data) {
        // Each row's click listener captures its own goodsModel, so a recycled row opens the item
        // it currently shows.
        SearchItemViewHolder petListItemViewHolder = (SearchItemViewHolder) viewHolder;
        final GoodsModel goodsModel = (GoodsModel) data;
        petListItemViewHolder.updateUI(goodsModel);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
        // Restores the bean that startSearch put into the intent.
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title order: the bean's title if set, otherwise its keyword, otherwise the fixed
        // fallback text. A market search from PetCityFragment therefore shows the market name.
        if (searchBean != null) {
            String title = "搜索";
            if (!TextUtils.isEmpty(searchBean.title)) {
                title = searchBean.title;
            } else if (!TextUtils.isEmpty(searchBean.keyword)) {
                title = searchBean.keyword;
            }
            setTitle(title);
        }
        registerBack();
        setRightImage(R.mipmap.icon_search_pet);
        // Widens the drawer panel to the full screen width, so the filter covers the whole screen
        // when open.
        ViewGroup.LayoutParams leftParams = mDrawerContent.getLayoutParams();
        leftParams.width = ScreenUtils.getScreenWidth(mContext);
        mDrawerContent.setLayoutParams(leftParams);
        // Shows the first sort tab as selected when the screen opens.
        changeMenuState(1);
        FilterFragment goodFilterFragment = FilterFragment.newInstance(searchBean);
        // Places the filter UI, built from the same searchBean, inside the drawer panel.
        getSupportFragmentManager().beginTransaction().replace(R.id.drawer_content, goodFilterFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void goNext() {
        // The 100 passed here is REQUEST_CODE_SUPPLIER_KEYWORD, and onActivityResult checks for
        // it.
        KeywordSearchActivity.startSupplier(this, searchBean.search_type, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the keyword request changes state. The new keyword replaces
        // the old one, all other filters stay, and the list reloads.
        if (RESULT_OK == resultCode) {
            if (REQUEST_CODE_SUPPLIER_KEYWORD == requestCode) {
                searchBean.keyword = data.getStringExtra("keyword");
                loadData();
            }
        }
    }

    private void showFilter() {
        mDrawerLayout.openDrawer(mDrawerContent);
    }

    @Override
    @OnClick({R.id.layout_synthesize, R.id.layout_price, R.id.layout_filter})
    public void onClick(View v) {
        // sort_type values: 1 for the synthesize tab, 2 for price when ckPrice ends unchecked, 3
        // when it ends checked. The same number is passed to changeMenuState.
        switch (v.getId()) {
            case R.id.layout_synthesize:
                searchBean.sort_type = 1;
                changeMenuState(1);
                loadData();
                break;
            case R.id.layout_price:
                // Each tap flips the checked state, so repeated taps alternate between sort_type 3
                // and 2.
                ckPrice.toggle();
                if (ckPrice.isChecked()) {
                    searchBean.sort_type = 3;
                    changeMenuState(3);
                } else {
                    searchBean.sort_type = 2;
                    changeMenuState(2);
                }
                // Runs after changeMenuState and replaces the price icon it just set, so the price
                // button ends up showing the up or down icon.
                ckPrice.setImageResource(ckPrice.isChecked() ? R.mipmap.icon_price_up : R.mipmap.icon_price_down);
                loadData();
                break;
            case R.id.layout_filter:
                // Only opens the drawer; it does not reload the list.
                showFilter();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer and leaves the activity only when the drawer is
        // shut.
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
        // Always returns false.
        return false;
    }

    /**
     * States 1 to 3 match the sort_type values set in onClick; any other value leaves both icons
     * unchanged.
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
