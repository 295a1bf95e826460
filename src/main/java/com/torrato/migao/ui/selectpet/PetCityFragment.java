/*
 * Shows a header banner, a paged grid of markets and a three-column grid of pets, all filled from
 * one MemberModel.pet_select request. onActivityCreated sets up the pet grid, adds the banner as
 * its header, hooks pull-to-refresh and starts the first load. onRefresh runs the same load again.
 * Each successful response builds new adapters for both lists. Both success and failure stop the
 * refresh spinner and hide the loading view. Tapping a pet opens its detail screen, and tapping a
 * market icon opens SearchPetActivity filtered to that market.
 */
package com.torrato.migao.ui.selectpet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MarketModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.SelectPetModel;
import com.torrato.migao.ui.selectpet.detail.PetDetailActivity;
import com.torrato.migao.ui.selectpet.viewholder.PetListItemViewHolder;

import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.base.adapter.CommonListAdapter;
import foundation.base.adapter.ViewHolder;
import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtil;
import foundation.util.StringUtil;
import foundation.widget.recyclerView.GridSpaceItemDecoration;
import foundation.widget.recyclerView.RecyclerViewUtils;
import foundation.widget.recyclerView.ScrollGridLayoutManager;
import foundation.widget.recyclerView.pager.GridViewPager;
import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;
import foundation.widget.recyclerView.swiperefreshlayout.SwipeRefreshLayout;
import foundation.widget.tabpagerindictor.CircleIndicator;

import java.util.ArrayList;

public class PetCityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.scrollView)
    NestedScrollView slideBottomScrollView;
    @BindView(R.id.cusom_swipe_view)
    GridViewPager recyclerViewPager;
    @BindView(R.id.SuperSwipeRefreshLayout)
    SuperSwipeRefreshLayout superSwipeRefreshLayout;
    @BindView(R.id.indicator)
    CircleIndicator pageIndicator;

    @BindView(R.id.layout_banner)
    RelativeLayout Banner;
    @BindView(R.id.pet_list)
    RecyclerView mRecyclerView;

    /**
     * Replaced by a new instance on every loaddata call, including each pull-to-refresh.
     */
    private MemberModel memberModel;
    private ScrollGridLayoutManager layoutManager;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_pet_city);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The 3 passed to the decoration matches the 3 columns of the layout manager below, so the
        // spacing lines up with the grid columns.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_5);
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, spacingInPixels, false));
        layoutManager = new ScrollGridLayoutManager(mActivity, 3, 1, false);
        mRecyclerView.setLayoutManager(new ScrollGridLayoutManager(mActivity, 3, 1, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh calls onRefresh, which repeats loaddata.
        superSwipeRefreshLayout.setOnRefreshListener(this);
        superSwipeRefreshLayout.setIsProceeConflict(true);
        RecyclerViewUtils.setHeaderView(mRecyclerView, Banner);
        // First load of both lists; the header banner is already attached by this point.
        loaddata();
    }

    /**
     * Called by SelectPetFragment.goTop. The null check skips the scroll while the views are not
     * bound. post queues the scroll on the UI thread so it runs after pending work such as layout.
     */
    public void gotoTop() {
        if (slideBottomScrollView != null) {
            slideBottomScrollView.post(new Runnable() {
                @Override
                public void run() {
                    slideBottomScrollView.scrollTo(0, 0);
                }
            });
        }

    }

    /**
     * Shows the loading view when the request starts. On success it rebuilds both lists from the
     * response; on failure it keeps whatever adapters are already in place.
     */
    private void loaddata() {
        memberModel = new MemberModel();
        memberModel.pet_select(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // The callback delivers an Object, so this cast expects pet_select to always
                // return a SelectPetModel.
                SelectPetModel spm = (SelectPetModel) o;
                initPetList(spm.pets_list);
                initPetCityList(spm.market_list);
                // Stopped only after both adapters are set, so the spinner stays visible until the
                // new data is in place.
                superSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the lists still show the data from the last successful load, if there
                // was one.
                superSwipeRefreshLayout.setRefreshing(false);
                hideLoading();
            }
        });
    }

    /**
     * Sets a new adapter on each load rather than updating the old one, so the grid is rebuilt
     * from scratch every refresh.
     */
    private void initPetList(final ArrayList<GoodsModel> pets_list) {
        mRecyclerView.setAdapter(new BaseRecyclerAdapter(mActivity, pets_list) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PetListItemViewHolder petListItemViewHolder = new PetListItemViewHolder(mActivity, inflateContentView(R.layout.item_pet_list));
                return petListItemViewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PetListItemViewHolder petListItemViewHolder = (PetListItemViewHolder) holder;
                // Reads the item at the holder's layout position from the adapter's data list,
                // which was given pets_list.
                final GoodsModel goodsModel = (GoodsModel) mDatas.get(holder.getLayoutPosition());
                petListItemViewHolder.updateUI(goodsModel);
                // The listener is set again on every bind and captures this row's goodsModel, so a
                // recycled row opens the pet it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PetDetailActivity.showDetailActivity(mActivity, goodsModel);
                    }
                });
            }
        });
    }

    /**
     * Fills the paged market grid. Each cell shows a round image and a name, and tapping the image
     * starts a market search.
     */
    private void initPetCityList(final ArrayList<MarketModel> market_list) {
        recyclerViewPager.setAdapter(new CommonListAdapter<MarketModel>(mActivity, R.layout.item_market_list, market_list) {
            @Override
            public void convert(ViewHolder holder, final MarketModel marketModel, int position) {
                ImageView mPetCityIcon = (ImageView) holder.findViewById(R.id.iv_market_img);
                TextView mTxtMarketName = (TextView) holder.findViewById(R.id.market_name);
                // A missing URL becomes an empty string, and login_default_head is passed as the
                // fallback image.
                String market_img_url = "";
                if (!StringUtil.isEmpty(marketModel.market_img_url)) {
                    market_img_url = marketModel.market_img_url;
                }
                GlideUtil.getInstance().loadCircleImage(mActivity, mPetCityIcon, market_img_url, R.mipmap.login_default_head);
                mTxtMarketName.setText(!StringUtil.isEmpty(marketModel.market_name) ? marketModel.market_name : "");
                mPetCityIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // search_type 1. The helper stores market_name in title, which
                        // SearchPetActivity uses as its screen title, and also sets is_supplier to
                        // 1.
                        SearchPetActivity.startSearch(mActivity, SearchHelper.getSuperiorSearchBeanByCity(marketModel.market_name, marketModel.market_id, 1));
                    }
                });
            }
        });
        // Runs on every load, after the pager has received its new adapter.
        pageIndicator.setViewPager(recyclerViewPager);
    }

    @Override
    public void onRefresh() {
        loaddata();
    }


}
