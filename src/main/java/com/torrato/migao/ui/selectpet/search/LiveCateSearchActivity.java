/*
 * Lets the user pick goods or pets from a paged list and hands the picks back to SendLiveActivity.
 * It is started for a result under request code 13, either by startCateSearch with a SearchBean
 * (goods mode, searched with the bean's fields) or by startPetSearch with the "pet" flag (pet
 * mode, loaded with pet_onlinelist). The flag is read before the base class is created, and from
 * then on it decides the list source, row layout, titles and whether the filter drawer is filled.
 * Tapping a row flips its select flag. The confirm button collects the selected rows into a static
 * list on SendLiveActivity and finishes with RESULT_OK.
 */
package com.torrato.migao.ui.selectpet.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.migao.R;
import com.torrato.migao.bean.SearchBean;
import com.torrato.migao.databinding.ItemLivegoodsBinding;
import com.torrato.migao.databinding.ItemLivepetBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.home.SendLiveActivity;
import com.torrato.migao.ui.mine.util.ObjectViewHolder;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.selectpet.FilterFragment;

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
 * 宝贝分类搜索
 */
public class LiveCateSearchActivity extends BaseRecyclerViewActivity<GoodsModel> implements View.OnClickListener, NotificationListener {

    @BindView(R.id.edt_search)
    ClearableEditText mEdtSearch;
    /**
     * Query and sort state for goods mode; it stays null in pet mode because startPetSearch puts
     * no bean in the intent, which is why onClick checks it before writing sort_type.
     */
    public SearchBean searchBean;
    @BindView(R.id.drawer_layout)
    CustomDrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_content)
    RelativeLayout mDrawerContent;
    @BindView(R.id.iv_price_down)
    CheckableImageView ckPrice;
    @BindView(R.id.iv_synthesize)
    CheckableImageView ivSynthesize;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    private MemberModel memberModel;
    /**
     * True only when started through startPetSearch; every mode branch in this class reads it.
     */
    public boolean pet;

    /**
     * @param context
     * @param searchBean 启动方法1：携带分类搜索信息bean对象
     */
    public static void startCateSearch(Activity context, SearchBean searchBean) {
        Intent intent = new Intent(context, LiveCateSearchActivity.class);
        intent.putExtra("searchBean", searchBean);
        // The caller gets RESULT_OK under request code 13 only after submit has stored a non-empty
        // selection.
        context.startActivityForResult(intent, 13);
    }


    public static void startPetSearch(Activity context) {
        Intent intent = new Intent(context, LiveCateSearchActivity.class);
        intent.putExtra("pet", true);
        context.startActivityForResult(intent, 13);
    }

    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_search_pet_by_live_keyword);
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this._refreshLayout = (RefreshRecyclerView) view.findViewById(R.id.swipeRefreshLayout);
        return view;
    }

    @Override
    public void loadListData() {
        if (pet) {
            // Pet mode loads page kPage of the pet list; searchBean is not used on this path.
            new MemberModel().pet_onlinelist(ProbjectUtil.getKey(), kPage, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object o) {
                    // The response is cast unchecked to ArrayList and replaces _dataSource, so the
                    // model must deliver GoodsModel items for the select flag and the bindings to
                    // work.
                    _dataSource = (ArrayList) o;
                    loadDataFinish(_dataSource);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    // On failure the loading indicator is hidden and the server message is shown;
                    // _dataSource keeps its previous rows.
                    hideLoading();
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        } else {
            System.out.println("zzzzzzz");

            // Goods mode sends every SearchBean field plus the page number; searchBean is
            // dereferenced here, so this path relies on startCateSearch having supplied it.
            new MemberModel().search_goods_list1(searchBean.keyword, searchBean.search_type, searchBean.gc_id, searchBean.market_id, searchBean.store_id, searchBean.sort_type, searchBean.a_id, searchBean.brand_id, searchBean.pet_sex, searchBean.minimum_price, searchBean.maximum_price, kPage,
                    new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {

                        }

                        @Override
                        public void successful(Object o) {
                            _dataSource = (ArrayList) o;
                            loadDataFinish(_dataSource);
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }
                    });
        }
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        if (pet) {
            // The holder keeps the data-binding object so BindViewHolder can fetch it again; both
            // methods branch on the same flag, so the holder type always matches the cast made
            // there.
            ItemLivepetBinding itembinding = ItemLivepetBinding.bind(inflateContentView(R.layout.item_livepet));
            ObjectViewHolder<ItemLivepetBinding> objectViewHolder = new ObjectViewHolder<>(itembinding.getRoot());
            objectViewHolder.setBinding(itembinding);
            return objectViewHolder;
        } else {
            ItemLivegoodsBinding itembinding = ItemLivegoodsBinding.bind(inflateContentView(R.layout.item_livegoods));
            ObjectViewHolder<ItemLivegoodsBinding> objectViewHolder = new ObjectViewHolder<>(itembinding.getRoot());
            objectViewHolder.setBinding(itembinding);
            return objectViewHolder;
        }
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder viewHolder, final int viewType, int position, final Object data) {
        // The position is captured at bind time and used by the click listener as an index into
        // _dataSource; for example, tapping row 2 flips _dataSource.get(2).select from false to
        // true, and tapping it again flips it back.
        final int layoutposition = viewHolder.getLayoutPosition();

        if (pet) {
            ObjectViewHolder<ItemLivepetBinding> objectViewHolder1 = (ObjectViewHolder<ItemLivepetBinding>) viewHolder;
            objectViewHolder1.getBinding().setPet((GoodsModel) data);

            objectViewHolder1.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _dataSource.get(layoutposition).select = !_dataSource.get(layoutposition).select;
                    // The whole list is redrawn so the bound item shows its new select state.
                    _adapter.notifyDataSetChanged();
                }
            });
        } else {
            ObjectViewHolder<ItemLivegoodsBinding> objectViewHolder2 = (ObjectViewHolder<ItemLivegoodsBinding>) viewHolder;
            objectViewHolder2.getBinding().setPet((GoodsModel) data);

            objectViewHolder2.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _dataSource.get(layoutposition).select = !_dataSource.get(layoutposition).select;
                    _adapter.notifyDataSetChanged();
                }
            });
        }


    }

    @Override
    protected boolean getSortType() {
        return true;
    }

    @Override
    protected int getSpacingInPixels() {
        return 16;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // The bean is null in pet mode, so the search box then keeps its layout text.
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        if (searchBean != null) {
            String keyword;
            if (!StringUtil.isEmpty(searchBean.keyword)) {
                keyword = searchBean.keyword;
            } else {
                keyword = "";
            }
            // Shows the incoming keyword, or an empty text when the bean has none.
            mEdtSearch.setText(StringUtil.isEmpty(keyword) ? "" : keyword);
        }

        // The confirm button is the only way to hand a selection back.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Scans _dataSource in order and keeps the rows whose select flag is set; with flags true,
     * false, true it builds a two-item list. An empty or null source gives an empty list, which
     * only shows a toast and leaves the screen open. setResult carries no Intent data, so the
     * caller can get the picks only from SendLiveActivity.currgoodsModels2 for pets or
     * currgoodsModels1 for goods.
     */
    void submit() {
        ArrayList<GoodsModel> models = new ArrayList<>();
        if (_dataSource != null && _dataSource.size() > 0) {
            for (int i = 0; i < _dataSource.size(); i++) {
                if (_dataSource.get(i).select)
                    models.add(_dataSource.get(i));

            }
        }
        if (models.size() == 0) {
            showToast(pet ? "没有选择宠物" : "没有选择商品");
        } else {
            if (pet) {
                SendLiveActivity.currgoodsModels2 = models;
            } else {
                SendLiveActivity.currgoodsModels1 = models;
            }
            setResult(Activity.RESULT_OK);
            finish();
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set for anything the base class calls
        // while creating the screen.
        pet = getIntent().getBooleanExtra("pet", false);


        super.onCreate(savedInstanceState);
        if (pet) {
            // Pet mode gets a back button and a title instead of the search bar, so the keyboard
            // search action never writes to the null searchBean.
            registerBack();
            setTitle("请选择宠物");
        } else {
            setRightTitle("取消");
            this._navBar.setSearch();
            this.mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard search action copies the box text into searchBean.keyword and
                    // reloads; returning false leaves the event unconsumed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        LiveCateSearchActivity.this.searchBean.keyword = LiveCateSearchActivity.this.getSearchContent();
                        loadData();
                    }
                    return false;
                }
            });
        }

        //设置筛选框抽屉宽度为屏幕宽度
        ViewGroup.LayoutParams leftParams = mDrawerContent.getLayoutParams();
        // The filter drawer is stretched to the full screen width.
        leftParams.width = ScreenUtils.getScreenWidth(mContext);
        mDrawerContent.setLayoutParams(leftParams);

        // Only the icons change here; searchBean.sort_type keeps whatever value the caller put in
        // the bean.
        changeMenuState(1); //初始状态综合价格升序

        //筛选界面
        if (!pet) {
            // The filter drawer is filled only in goods mode, since FilterFragment is built from
            // searchBean.
            FilterFragment goodFilterFragment = FilterFragment.newInstance(searchBean);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.drawer_content, goodFilterFragment)
                    .commit();
        }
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
        // The combined button sets sort_type 1. The price button toggles ckPrice: starting from
        // unchecked, the first tap sets 3 and the second sets 2. Both then reload; in pet mode
        // only the reload has an effect.
        switch (v.getId()) {
            case R.id.layout_synthesize:
                changeMenuState(1);
                if (searchBean != null) searchBean.sort_type = 1; //初始状态综合价格升序
                loadData();
                break;
            case R.id.layout_price:
                ckPrice.toggle();
                if (ckPrice.isChecked()) {
                    if (searchBean != null) searchBean.sort_type = 3;
                    changeMenuState(3);
                } else {
                    if (searchBean != null) searchBean.sort_type = 2;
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
        // Back closes an open filter drawer first and leaves the screen only when the drawer is
        // closed.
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
     * Sets the icons only: 1 marks combined, 2 shows the low-price icon, 3 the high-price icon,
     * and any other value leaves them unchanged; the checked state of ckPrice is not touched.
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
