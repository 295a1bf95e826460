/*
 * Drawer filter panel that fetches the attribute groups for the search in its SearchBean argument
 * and lets the user pick values, a sex and a price range. Each group is a row holding a
 * three-column grid of values, and each row's value adapter is kept in valueAdapters under its row
 * position so selections survive rebinding. On OK the drawer closes, and sex, price bounds and the
 * joined ids of the chosen values are copied into the host activity's searchBean before its
 * loadData runs. onAttach must read the arguments before onActivityCreated starts the load.
 */
package com.torrato.migao.ui.selectpet;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.migao.R;
import com.torrato.migao.bean.SearchBean;
import com.torrato.migao.model.AttributeModel;
import com.torrato.migao.model.AttributeValueModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.selectpet.search.CateSearchActivity;
import com.torrato.migao.ui.selectpet.search.SearchGoodsActivity;

import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.base.adapter.RecyclerHolder;
import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastManager;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;
import foundation.widget.CustomDrawerLayout;
import foundation.widget.SimpleTextWatcher;
import foundation.widget.recyclerView.GridSpaceItemDecoration;
import foundation.widget.recyclerView.ScrollGridLayoutManager;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 高级筛选页面
 */

public class FilterFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.txt_reset)
    TextView mTxtReset;
    @BindView(R.id.radio_year)
    RadioGroup mRadioYear;
    @BindView(R.id.radio_sex)
    RadioGroup mRadioSex;
    @BindView(R.id.min_price)
    EditText mEdkMinPrice;
    @BindView(R.id.max_price)
    EditText mEdkMaxPrice;
    @BindView(R.id.sp_recycler_view)
    RecyclerView mRecycleGood;
    @BindView(R.id.radio_sex_ll)
    LinearLayout radio_sex_ll;

    /**
     * Not bound by ButterKnife; it is looked up in the host activity in onActivityCreated, so it
     * is null before then.
     */
    CustomDrawerLayout mDrawerLayout;//抽屉

    /**
     * Starts at 0 and changes only when mRadioSex reports a checked change; getSearchBean copies
     * it out.
     */
    private int pet_sex; //性别 0：全部 1：公  2：母
    /**
     * Read from the arguments in onAttach; it stays null when newInstance got null, and then
     * loadAttrList loads nothing.
     */
    private SearchBean searchBean;
    /**
     * Outer list adapter built by initCategory; reset calls notifyDataSetChanged on it, so it
     * needs attributes to have loaded first.
     */
    private BaseRecyclerAdapter baseRecyclerAdapter;
    private ArrayList<String> attrList = new ArrayList<>();
    /**
     * Row position to the value adapter last bound at that row; getAttributeId reads selections
     * from here, and clearing it is how selections are dropped.
     */
    private SparseArray<BaseRecyclerAdapter> valueAdapters = new SparseArray<>();

    /**
     * A Bundle is attached only for a non-null bean, so a null bean leaves getArguments null.
     */
    public static FilterFragment newInstance(SearchBean searchBean) {
        FilterFragment fragment = new FilterFragment();
        if (searchBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("searchBean", searchBean);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchBean = (SearchBean) bundle.getSerializable("searchBean");
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int verticalSpacingPixels = getResources().getDimensionPixelSize(R.dimen.dimen_5);
        mRecycleGood.addItemDecoration(new SpaceItemDecoration(verticalSpacingPixels));

        mRecycleGood.setLayoutManager(new LinearLayoutManager(mActivity));//默认是垂直方向

        // The host layout must hold a CustomDrawerLayout with id drawer_layout, or this cast fails
        // or the lookup yields null.
        this.mDrawerLayout = (CustomDrawerLayout) mActivity.findViewById(R.id.drawer_layout);

        mRadioSex.setOnCheckedChangeListener(this);

        //是否显示性别筛选
        if (searchBean != null && 2 == searchBean.search_type) {
            radio_sex_ll.setVisibility(View.GONE);
        }
        loadAttrList();
    }


    /**
     * Without a SearchBean nothing is requested; otherwise the query uses gc_id, search_type,
     * is_supplier and keyword, and both outcomes hide the loading view.
     */
    private void loadAttrList() {
        if (searchBean == null) {
            return;
        }
        MemberModel memberModel = new MemberModel();
        showLoading();
        memberModel.get_attr_list(searchBean.gc_id, searchBean.search_type, searchBean.is_supplier, searchBean.keyword, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                hideLoading();

                // The success payload is cast to a list of AttributeModel, one per outer row.
                ArrayList<AttributeModel> attributeModel = (ArrayList<AttributeModel>) object;
                initCategory(attributeModel);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

    }


    private void checkInput() {


        mEdkMinPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                if (count > 0) {
                    mTxtReset.setEnabled(true);
                } else {
                    mTxtReset.setEnabled(false);
                }
            }
        });

        mEdkMaxPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (count > 0) {
                    mTxtReset.setEnabled(true);
                } else {
                    mTxtReset.setEnabled(false);
                }
            }
        });


    }

    /**
     * Emptying valueAdapters before the rebind means each row finds no previous adapter and starts
     * with nothing selected; checking radio_sex_man then sets pet_sex to 1 through
     * onCheckedChanged.
     */
    private void reset() {
        //恢复默认值
        mEdkMinPrice.setText("");
        mEdkMaxPrice.setText("");
        valueAdapters.clear();
        baseRecyclerAdapter.notifyDataSetChanged();
        mRadioYear.check(R.id.radio_year_two);
        mRadioSex.check(R.id.radio_sex_man);
    }


    /**
     * Blank text becomes "0" so getSearchBean can parse it; an empty field gives a minimum_price
     * of 0.
     */
    private String getMinPrice() {
        String s = mEdkMinPrice.getText().toString();
        if (StringUtil.isEmpty(s)) {
            s = "0";
        }
        return s;
    }


    /**
     * Same rule as getMinPrice: blank max price gives "0".
     */
    private String getMaxPrice() {
        String s = mEdkMaxPrice.getText().toString();
        if (StringUtil.isEmpty(s)) {
            s = "0";
        }
        return s;
    }


    private void initCategory(ArrayList<AttributeModel> attributeModel) {
        // Cleared because its keys are row positions of the previous attribute list.
        valueAdapters.clear();
        baseRecyclerAdapter = new BaseRecyclerAdapter(mActivity, attributeModel) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerHolder selectItemViewHolder = new RecyclerHolder(inflateContentView(R.layout.item_specification));
                return selectItemViewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final AttributeModel attributeModel = (AttributeModel) mDatas.get(position);
                RecyclerHolder recyclerHolder = (RecyclerHolder) holder;
                TextView mTxtAttrname = recyclerHolder.getView(R.id.attr_list_name);
                final CheckedTextView mCkAttr = recyclerHolder.getView(R.id.attr_list_img);
                final RecyclerView gridViewforScrollview = recyclerHolder.getView(R.id.attr_list_grid);
                mTxtAttrname.setText(attributeModel.attr_name);

                // Rows are recycled, so the grid is set up only on its first bind; repeating this
                // would stack another spacing decoration on every rebind.
                if (gridViewforScrollview.getLayoutManager() == null) {
                    int verticalSpacingPixels = getResources().getDimensionPixelSize(R.dimen.dimen_10);
                    gridViewforScrollview.addItemDecoration(new GridSpaceItemDecoration(3, verticalSpacingPixels, false));
                    gridViewforScrollview.setLayoutManager(new ScrollGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false));
                    ((SimpleItemAnimator) gridViewforScrollview.getItemAnimator()).setSupportsChangeAnimations(false);
                }

                // A null value list counts as 0 values.
                final int size = attributeModel.attr_value_list == null ? 0 : attributeModel.attr_value_list.size();

                mCkAttr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only groups with more than 6 values can fold; with 10 values the first
                        // click checks the toggle and shows values 0 to 5, the next click shows
                        // all 10 again.
                        if (size > 6) {
                            mCkAttr.toggle();
                            BaseRecyclerAdapter commonListAdapter = (BaseRecyclerAdapter) gridViewforScrollview.getAdapter();
                            if (mCkAttr.isChecked()) {
                                commonListAdapter.updateItems(attributeModel.attr_value_list.subList(0, 6));
                            } else {
                                commonListAdapter.updateItems(attributeModel.attr_value_list);
                            }

                        }else{
                            ToastManager.manager.show("已经显示了全部");
                        }
                    }
                });

                // Selections are carried over from the adapter last bound at this position.
                BaseRecyclerAdapter lastAdapter = valueAdapters.get(position);
                // Cleared first so a group with a null value list does not keep the grid adapter
                // from the row that used this view before; getAdapter then returns null and the
                // block below is skipped.
                gridViewforScrollview.setAdapter(null);
                initattribute(mCkAttr, gridViewforScrollview, attributeModel.attr_value_list);
                BaseRecyclerAdapter valueAdapter = (BaseRecyclerAdapter) gridViewforScrollview.getAdapter();
                if (valueAdapter != null) {
                    // The fresh adapter gets switchSelectedState for each index the previous
                    // adapter at this row had selected, so it mirrors those choices; after reset
                    // there is no previous adapter and nothing is copied.
                    for (int j = 0; lastAdapter != null && j < valueAdapter.getItemCount(); j++) {
                        if (lastAdapter.isSelected(j)) {
                            valueAdapter.switchSelectedState(j);
                        }
                    }
                    // Rows are stored only when bound, so getAttributeId sees just rows that have
                    // been bound since the last clear.
                    valueAdapters.put(position, valueAdapter);
                    mCkAttr.setText(getSelectname(valueAdapter));
                }
            }
        };
        mRecycleGood.setAdapter(baseRecyclerAdapter);
    }


    /**
     * Builds the value grid only for a non-null list; each cell click flips that value's selection
     * and rewrites the group's header text.
     */
    private void initattribute(final CheckedTextView mCkAttr, final RecyclerView recyclerView, final ArrayList<AttributeValueModel> attr_value_list) {
        if (attr_value_list != null) {

            BaseRecyclerAdapter commonListAdapter = new BaseRecyclerAdapter(mActivity, attr_value_list) {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerHolder(inflateContentView(R.layout.item_check));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    final RecyclerHolder recyclerHolder = (RecyclerHolder) holder;
                    // Captured at bind time and used by the click listener below to pick the value
                    // to flip.
                    final int layoutPosition = recyclerHolder.getLayoutPosition();
                    CheckedTextView mTxtName = recyclerHolder.getView(R.id.txt_check);
                    AttributeValueModel attributeValueModel = attr_value_list.get(recyclerHolder.getLayoutPosition());
                    final BaseRecyclerAdapter commonListAdapter = this;
                    mTxtName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonListAdapter.switchSelectedState(layoutPosition);
                            mCkAttr.setText(getSelectname(commonListAdapter));
                        }
                    });
                    // The check mark shows the adapter's selection state as of this bind.
                    mTxtName.setChecked(commonListAdapter.isSelected(layoutPosition));
                    mTxtName.setText(attributeValueModel.attr_value_name);
                }
            };

            recyclerView.setAdapter(commonListAdapter);
        }

    }


    /**
     * 获取已选择名称
     */
    private String getSelectname(BaseRecyclerAdapter commonListAdapter) {
        // Joins selected value names with commas and cuts at the last comma; picking "A" and "B"
        // gives "A,B," and then "A,B", and no selection gives "全部".
        String temp;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < commonListAdapter.getItemCount(); i++) {
            if (commonListAdapter.isSelected(i)) {
                AttributeValueModel attributeValueModel = (AttributeValueModel) commonListAdapter.getData().get(i);
                stringBuilder.append(attributeValueModel.attr_value_name).append(",");
            }
        }
        temp = stringBuilder.toString();
        return StringUtil.isEmpty(temp) ? "全部" : temp.substring(0, temp.lastIndexOf(","));
    }


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_filter);
    }


    @Override
    @OnClick({R.id.txt_close, R.id.txt_reset, R.id.txt_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_close:
                mDrawerLayout.closeDrawers();
                break;
            case R.id.txt_reset:
                reset();
                break;
            case R.id.txt_ok:
                mDrawerLayout.closeDrawers();
                // The three host branches do the same: only sex, prices and a_id are overwritten,
                // so the host bean keeps its other fields before loadData reloads; for any other
                // host only the drawer closes.
                if (mActivity instanceof CateSearchActivity) {
                    CateSearchActivity searchActivity = (CateSearchActivity) mActivity;
                    searchActivity.searchBean.pet_sex = getSearchBean().pet_sex;
                    searchActivity.searchBean.minimum_price = getSearchBean().minimum_price;
                    searchActivity.searchBean.maximum_price = getSearchBean().maximum_price;
                    searchActivity.searchBean.a_id = getAttributeId();
                    searchActivity.loadData();
                } else if (mActivity instanceof SearchPetActivity) {
                    SearchPetActivity searchActivity = (SearchPetActivity) mActivity;
                    searchActivity.searchBean.pet_sex = getSearchBean().pet_sex;
                    searchActivity.searchBean.minimum_price = getSearchBean().minimum_price;
                    searchActivity.searchBean.maximum_price = getSearchBean().maximum_price;
                    searchActivity.searchBean.a_id = getAttributeId();
                    searchActivity.loadData();
                } else if (mActivity instanceof SearchGoodsActivity) {
                    SearchGoodsActivity searchActivity = (SearchGoodsActivity) mActivity;
                    searchActivity.searchBean.pet_sex = getSearchBean().pet_sex;
                    searchActivity.searchBean.minimum_price = getSearchBean().minimum_price;
                    searchActivity.searchBean.maximum_price = getSearchBean().maximum_price;
                    searchActivity.searchBean.a_id = getAttributeId();
                    searchActivity.loadData();
                }
                break;
            default:
                break;
        }


    }


    /**
     * A scratch bean for the three filter values; with min empty and max "500" it holds
     * minimum_price 0 and maximum_price 500.
     */
    private SearchBean getSearchBean() {
        SearchBean searchBean = new SearchBean();
        searchBean.maximum_price = Integer.parseInt(getMaxPrice());
        searchBean.minimum_price = Integer.parseInt(getMinPrice());
        searchBean.pet_sex = pet_sex;
        return searchBean;
    }

    //得到已选择的属性id

    private String getAttributeId() {
        // Walks the stored value adapters in ascending row order and joins every selected
        // attr_value_id with "_", cutting the last one; row 0 picking ids 3 and 7 and row 2
        // picking 12 gives "3_7_12", and no selection gives "".
        String temp = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < valueAdapters.size(); i++) {
            BaseRecyclerAdapter commonListAdapter = valueAdapters.valueAt(i);
            for (int j = 0; j < commonListAdapter.getItemCount(); j++) {
                if (commonListAdapter.isSelected(j)) {
                    AttributeValueModel attributeValueModel = (AttributeValueModel) commonListAdapter.getData().get(j);
                    stringBuilder.append(attributeValueModel.attr_value_id).append("_");
                }
            }
        }
        temp = stringBuilder.toString();
        return StringUtil.isEmpty(temp) ? "" : temp.substring(0, temp.lastIndexOf("_"));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (group == mRadioYear) {

        } else if (group == mRadioSex) {
            // Radio ids map to 0 for all, 1 for radio_sex_man and 2 for radio_sex_wowam; any other
            // id leaves pet_sex unchanged.
            if (checkedId == R.id.radio_sex_all) {
                pet_sex = 0;
            } else if (checkedId == R.id.radio_sex_man) {
                pet_sex = 1;
            } else if (checkedId == R.id.radio_sex_wowam) {
                pet_sex = 2;
            }
        }
    }
}
