/*
 * Searches goods with a SearchBean taken from the intent and shows the results in a two-column
 * grid, with paging handled by BaseRecyclerViewActivity. The keyboard search action and the sort
 * buttons change fields of searchBean and then call loadData. That leads to loadListData, which
 * sends every filter field and the current page kPage to the server. A side drawer holds a
 * FilterFragment built from the same searchBean. changeMenuState keeps the sort icons in step with
 * sort_type: 1 is the composite sort, 2 and 3 are the two price orders. Tapping a result opens
 * PetDetailActivity.
 */
package com.torrato.migao.ui.selectpet.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import foundation.util.GridSpacingItemDecoration;
import foundation.util.ScreenUtils;
import foundation.util.StringUtil;
import foundation.widget.CustomDrawerLayout;
import foundation.widget.editext.ClearableEditText;
import foundation.widget.imageview.CheckableImageView;
import foundation.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;

public class CateSearchActivity extends BaseRecyclerViewActivity<GoodsModel> implements View.OnClickListener, NotificationListener {
    public static void startCateSearch(Context context, SearchBean searchBean) {
        Intent intent = new Intent(context, CateSearchActivity.class);
        intent.putExtra("searchBean", searchBean);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        // The grid and the refresh layout are looked up by hand here, because the base class needs
        // mRecyclerView and _refreshLayout set before the view is returned.
        View view = inflateContentView(R.layout.activity_search_pet_by_keyword);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The span count of 2 matches the GridLayoutManager above; the spacing is the dp_3
        // dimension converted to pixels.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_3), true));
        mRecyclerView.setHasFixedSize(true);
        _refreshLayout = (RefreshRecyclerView) view.findViewById(R.id.swipeRefreshLayout);

        return view;
    }

    @BindView(R.id.iv_synthesize)
    CheckableImageView ivSynthesize;
    @BindView(R.id.iv_price_down)
    CheckableImageView ckPrice;

    @BindView(R.id.drawer_layout)
    CustomDrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_content)
    RelativeLayout mDrawerContent;
    @BindView(R.id.edt_search)
    ClearableEditText mEdtSearch;

    private MemberModel memberModel;
    public SearchBean searchBean;

    /**
     * A new MemberModel is created for every page request, so requests share no state.
     */
    @Override
    public void loadListData() {
        memberModel = new MemberModel();

        memberModel.search_goods_list1(searchBean.keyword, searchBean.search_type, searchBean.gc_id,
                searchBean.market_id, searchBean.store_id, searchBean.sort_type, searchBean.a_id, searchBean.brand_id
                , searchBean.pet_sex, searchBean.minimum_price,
                searchBean.maximum_price, kPage, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object obj) {
                        // The page just received is handed to loadDataFinish, which decides how
                        // the rows are shown.
                        _dataSource = (ArrayList<GoodsModel>) obj;
                        loadDataFinish(_dataSource);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // On failure the base class's loading indicator is hidden and the server's
                        // error text is shown; the list is left as it was.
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
    public void BindViewHolder(RecyclerView.ViewHolder holder, int type, int position, final Object item) {
        SearchItemViewHolder petListItemViewHolder = (SearchItemViewHolder) holder;
        final GoodsModel goodsModel = (GoodsModel) item;
        petListItemViewHolder.updateUI(goodsModel);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped item's own GoodsModel is passed along; PetDetailActivity then fetches
                // the full record itself.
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
        // searchBean is set here; the editor action, the sort clicks and the filter fragment use
        // it without a null check, so callers must pass one through startCateSearch.
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        if (searchBean != null) {
            // An empty keyword becomes "", so the edit box is cleared rather than left with old
            // text.
            String keyword = !StringUtil.isEmpty(searchBean.keyword) ? searchBean.keyword : "";
            mEdtSearch.setText(StringUtil.isEmpty(keyword) ? "" : keyword);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightTitle("取消");
        _navBar.setSearch();
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The current text replaces the keyword, while all the other filters stay in
                    // searchBean, so the new query keeps the current sort and filter choices.
                    searchBean.keyword = getSearchContent();
                    loadData();
                }
                // Returning false means the event is not consumed, so the keyboard's default
                // handling still runs.
                return false;
            }
        });
        // The drawer content is widened to the full screen width, so when it is open the filter
        // covers the results completely.
        ViewGroup.LayoutParams leftParams = mDrawerContent.getLayoutParams();
        leftParams.width = ScreenUtils.getScreenWidth(mContext);
        mDrawerContent.setLayoutParams(leftParams);
        // The screen opens with the composite-sort icons, matching sort_type 1 below.
        changeMenuState(1);
        FilterFragment goodFilterFragment = FilterFragment.newInstance(searchBean);
        getSupportFragmentManager().beginTransaction().replace(R.id.drawer_content, goodFilterFragment)
                .commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public String getSearchContent() {
        return mEdtSearch.getText().toString();
    }

    @Override
    protected void goNext() {
        super.goNext();
        finish();
    }

    @OnClick({R.id.layout_price, R.id.layout_synthesize, R.id.layout_filter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_price:
                // The price button toggles on each tap: checked sends sort_type 3 with the tall
                // icon, unchecked sends sort_type 2 with the low icon. For example, a checked
                // button turns unchecked on the next tap, which reloads with sort_type 2.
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
            case R.id.layout_synthesize:
                // Composite sort does not reset ckPrice's checked state, so the next price tap
                // flips from whatever state it was left in.
                changeMenuState(1);
                searchBean.sort_type = 1;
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
        // With the filter drawer open, back only closes the drawer; a second back leaves the
        // screen.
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
     * Type 1 highlights the composite icon, and types 2 and 3 show the low and tall price icons;
     * any other value leaves the icons unchanged.
     */
    private void changeMenuState(int type) {
        if (type == 1) {
            ivSynthesize.setImageResource(R.mipmap.icon_composite_check);
            ckPrice.setImageResource(R.mipmap.icon_price_normal);
        } else if (type == 2) {
            ivSynthesize.setImageResource(R.mipmap.icon_composite_init);
            ckPrice.setImageResource(R.mipmap.icon_price_low);
        } else if (type == 3) {
            ivSynthesize.setImageResource(R.mipmap.icon_composite_init);
            ckPrice.setImageResource(R.mipmap.icon_price_tall);
        }
    }
}
