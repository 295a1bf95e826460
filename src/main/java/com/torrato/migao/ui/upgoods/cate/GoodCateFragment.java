/*
 * Shows one goods category as a two-level list: each second-level class is a row with a picture, a
 * name and a nested three-column grid of its third-level classes. The category arrives in the
 * arguments set by one of the two factory methods and is read back in onAttach. onActivityCreated
 * adds row spacing and installs the outer adapter, whose binding builds the inner grid for each
 * row. Tapping a third-level name opens either the live or the regular category search, chosen by
 * islive.
 */
package com.torrato.migao.ui.upgoods.cate;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.GoodsClassModel;
import com.torrato.migao.model.GoodsClassSecondModel;
import com.torrato.migao.model.GoodsClassThirdModel;
import com.torrato.migao.ui.selectpet.SearchHelper;
import com.torrato.migao.ui.selectpet.search.CateSearchActivity;
import com.torrato.migao.ui.selectpet.search.LiveCateSearchActivity;

import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.base.adapter.RecyclerHolder;
import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtil;
import foundation.util.StringUtil;
import foundation.widget.recyclerView.GridSpaceItemDecoration;
import foundation.widget.recyclerView.ScrollGridLayoutManager;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;

public class GoodCateFragment extends BaseFragment {
    /**
     * Read from the arguments in onAttach; when it is null, initdata installs no adapter and the
     * list stays empty.
     */
    private GoodsClassModel goodsClassModel;
    /**
     * Set by getLiveCateFragment and also stored in the arguments so it survives recreation. It
     * decides which search screen a click opens.
     */
    boolean islive;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Pixel size of dimen_10, read in onActivityCreated before initdata runs and reused for both
     * the outer row spacing and the inner grid gaps.
     */
    private int spacingInPixels;

    /**
     * Regular variant: only the category is put in the arguments, so islive stays false.
     */
    public static GoodCateFragment getCateFragment(GoodsClassModel goodsClassModel) {
        GoodCateFragment dogFragment = new GoodCateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsClassModel", goodsClassModel);
        dogFragment.setArguments(bundle);
        return dogFragment;
    }
    public static GoodCateFragment getLiveCateFragment(GoodsClassModel goodsClassModel) {
        GoodCateFragment dogFragment = new GoodCateFragment();
        dogFragment.islive = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("islive", true);
        bundle.putSerializable("goodsClassModel", goodsClassModel);
        dogFragment.setArguments(bundle);
        return dogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (null != bundle) {
            goodsClassModel = (GoodsClassModel) bundle.getSerializable("goodsClassModel");
            // The default is the current field value, so a bundle without the flag, as built by
            // getCateFragment, leaves islive unchanged, which is false on a new instance.
            islive = bundle.getBoolean("islive", islive);
        }
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_dog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        // The same pixel value is used here between outer rows and later inside each inner grid,
        // so both levels have matching gaps.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        initdata();
    }

    private void initdata() {
        if (goodsClassModel != null) {
            mRecyclerView.setAdapter(new BaseRecyclerAdapter<GoodsClassSecondModel>(mActivity, goodsClassModel.child) {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerHolder(inflateContentView(R.layout.item_upgood_layout));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    RecyclerHolder recycleHolder = (RecyclerHolder) holder;
                    final GoodsClassSecondModel good = mDatas.get(position);

                    // A missing picture or name falls back to an empty string before it is passed
                    // to the image loader and the text view.
                    String gc_pic = "";
                    if (!StringUtil.isEmpty(good.pic)) gc_pic = good.pic;
                    String gc_name = "";
                    if (!StringUtil.isEmpty(good.gc_name)) gc_name = good.gc_name;
                    ImageView mIvPic = recycleHolder.getImageView(R.id.cate_image);
                    GlideUtil.getInstance().loadImage(mActivity, mIvPic, gc_pic, false);
                    TextView mTxtCateName = (TextView) recycleHolder.getView(R.id.txt_cate_name);
                    mTxtCateName.setText(gc_name);
                    RecyclerView mRecycleViewCate = (RecyclerView) recycleHolder.getView(R.id.cate_recycleview);
                    ImageView mIvLine = (ImageView) recycleHolder.getView(R.id.iv_line);
                    // The inner grid is rebuilt on every bind, because a recycled row may still
                    // hold the children of the class it showed before.
                    initCate(mRecycleViewCate, good.child);
                    // 最后一项不显示分割线
                    mIvLine.setVisibility(holder.getLayoutPosition() == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
                }
            });
        }
    }


    private void initCate(RecyclerView mRecycleViewCate, final ArrayList<GoodsClassThirdModel> child) {
        // Outer rows are recycled, so the inner RecyclerView may already have the grid decoration;
        // adding one only when none exists keeps the gaps from stacking on each rebind.
        if (mRecycleViewCate.getItemDecorationCount() == 0) {
            mRecycleViewCate.addItemDecoration(new GridSpaceItemDecoration(3, spacingInPixels, false));
        }
        // Each bind sets a new three-column layout manager and adapter, replacing whatever the
        // recycled view held.
        mRecycleViewCate.setLayoutManager(new ScrollGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false));
        mRecycleViewCate.setAdapter(new BaseRecyclerAdapter<GoodsClassThirdModel>(mActivity, child) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerHolder(inflateContentView(R.layout.item_cate_text));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                RecyclerHolder recycleHolder = (RecyclerHolder) holder;
                final GoodsClassThirdModel good = mDatas.get(position);
                // Final so the click listener can capture it along with good.gc_id; a missing name
                // becomes an empty string.
                final String gc_name = !StringUtil.isEmpty(good.gc_name) ? good.gc_name : "";
                TextView mTxtCateName = (TextView) recycleHolder.getView(R.id.txt_gc_name);
                mTxtCateName.setText(gc_name);
                recycleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // islive is read at click time, after onAttach has restored it, and picks
                        // the search screen; both screens get the same bean built from the name,
                        // the id and the type value 2.
                        if (islive) {
                            LiveCateSearchActivity.startCateSearch(mActivity, SearchHelper.getSuperiorSearchBeanByType(gc_name, good.gc_id, 2));
                        } else {
                            CateSearchActivity.startCateSearch(mActivity, SearchHelper.getSuperiorSearchBeanByType(gc_name, good.gc_id, 2));
                        }
                    }
                });
            }
        });
    }

}
