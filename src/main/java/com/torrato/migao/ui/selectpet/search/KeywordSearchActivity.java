/*
 * Search entry screen with two sources of terms: hot terms loaded from the server for searchType
 * and shown as tags, and a saved history list kept by AppContext's history manager and shown in a
 * RecyclerView. A submitted keyword goes one of two ways. In supplier mode (startSupplier) it is
 * returned to the caller with RESULT_OK under "keyword". Otherwise it opens SearchGoodsActivity
 * with a SearchBean built from the keyword and searchType, and is recorded in history. Each change
 * to the history is made both in the manager and in the adapter, so the stored list and the shown
 * list stay in step.
 */
package com.torrato.migao.ui.selectpet.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.migao.R;
import com.torrato.migao.bean.History;
import com.torrato.migao.bean.SearchBean;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.AppContext;

import foundation.base.activity.BaseActivity;
import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.base.adapter.RecyclerHolder;
import foundation.date.DateUtils;
import foundation.toast.ToastUtil;
import foundation.widget.editext.ClearableEditText;
import foundation.widget.recyclerView.ResourceItemDivider;
import foundation.widget.tag.TagLayout;

import java.util.ArrayList;

public class KeywordSearchActivity extends BaseActivity implements View.OnClickListener {
    public static void startKeyWord(Context context, int searchType) {
        Intent intent = new Intent(context, KeywordSearchActivity.class);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    /**
     * The flag is_supplier=1 changes the keyboard search action from opening a search to returning
     * a result to the caller, who receives it in onActivityResult with request_code.
     */
    public static void startSupplier(Activity context, int searchType, int request_code) {
        Intent intent = new Intent(context, KeywordSearchActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("is_supplier", 1);
        context.startActivityForResult(intent, request_code);
    }

    @BindView(R.id.recycle_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.history_tag)
    protected TagLayout mHistoryRecyclerView;
    @BindView(R.id.txt_clear_history)
    protected ImageView mIvHistory;
    @BindView(R.id.edt_keyword_search)
    ClearableEditText mEdtSearch;
    private BaseRecyclerAdapter commonListAdapter;
    private ArrayList<History> histories;
    /**
     * The default of 1 is used when the launching intent has no "searchType" extra.
     */
    private int searchType = 1;
    private int is_supplier;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_search_pet_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = getIntent().getIntExtra("searchType", 1);
        is_supplier = getIntent().getIntExtra("is_supplier", 0);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ResourceItemDivider(mContext,
                R.drawable.history_item_line));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String word = getSearchContent();
                    // Empty input only shows a toast; nothing is searched and nothing is recorded.
                    if (TextUtils.isEmpty(word))
                        ToastUtil.showToast("请输入内容");
                    else {
                        // Supplier mode closes the screen with the keyword and adds nothing to
                        // history.
                        if (1 == is_supplier) {
                            Intent intent = new Intent();
                            intent.putExtra("keyword", word);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            SearchGoodsActivity.startSearchByKeyWord(mContext, getSearchBean(word));
                            addHistory(word);
                        }
                    }
                }
                return false;
            }
        });
        // getHistory loads hot terms asynchronously; initData builds the history list straight
        // away, so commonListAdapter exists before any path that calls addHistory.
        getHistory();
        initData();
    }

    private void addHistory(String content) {
        History history = new History();
        history.content = content;
        // Each entry is stamped with the current time, as formatted by DateUtils.getTime.
        history.date = DateUtils.getTime(System.currentTimeMillis());
        AppContext.getInstance().getHistoryDataManager().addHistory(history);
        commonListAdapter.addItem(history);
        // After an addition the list is not empty, so the clear-history button is shown again.
        mIvHistory.setVisibility(View.VISIBLE);
    }

    private void celarHistory() {
        AppContext.getInstance().getHistoryDataManager().clearHistory();
        commonListAdapter.removeAllItems();
        mIvHistory.setVisibility(View.GONE);
    }

    private void initData() {
        // The manager's list is passed to the adapter, and later changes go through both the
        // adapter and the manager.
        histories = AppContext.getInstance().getHistoryDataManager().getHistorys();
        commonListAdapter = new BaseRecyclerAdapter(
                mContext, histories) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerHolder(inflateContentView((R.layout.item_history)));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final History history = (History) mDatas.get(position);
                RecyclerHolder historyItemViewHolder = (RecyclerHolder) holder;
                TextView tvName = (TextView) historyItemViewHolder.getView(R.id.txt_history);
                ImageView mIvDelete = (ImageView) historyItemViewHolder.getView(R.id.iv_delete);
                tvName.setText(history.content);
                historyItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A history tap searches again without adding a new history entry, unlike
                        // a typed search or a hot-term tap.
                        SearchGoodsActivity.startSearchByKeyWord(mContext, getSearchBean(history.content));

                    }

                });
                mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry is deleted from storage by its id and from the adapter by the
                        // position captured when the row was bound.
                        AppContext.getInstance().getHistoryDataManager().delete(history.id);
                        commonListAdapter.removeItem(position);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(commonListAdapter);
        // The clear button is visible only when there is at least one saved entry.
        if (histories.size() > 0)
            mIvHistory.setVisibility(View.VISIBLE);
        else {
            mIvHistory.setVisibility(View.GONE);
        }
    }

    public String getSearchContent() {
        return mEdtSearch.getText().toString();
    }

    private void getHistory() {
        showLoading();
        MemberModel memberModel = new MemberModel();
        memberModel.hot_search(searchType, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                // The success payload is treated as a list of term strings and becomes the tag
                // labels.
                ArrayList<String> strings = (ArrayList<String>) obj;
                initHotSearch(strings);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure only the loading indicator is cleared; no tags are set.
                hideLoading();
            }
        });
    }

    private void initHotSearch(final ArrayList<String> strings) {
        // With more than 10 terms a "更多>" label is added to the end of the list. A click on it
        // starts no search.
        if (strings.size() > 10) {
            strings.add("更多>");
        }
        mHistoryRecyclerView.setLabels(strings);
        mHistoryRecyclerView.setOnLabelClickListener(new TagLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, int position) {
                // For example, with 12 terms the list grows to 13 entries, and position 12 returns
                // early. The list passed in is the one that was changed, so the label and the
                // index check refer to the same list.
                if (strings.size() > 10 && position == strings.size() - 1) {
                    return;
                }
                // A tag tap always opens SearchGoodsActivity and records the term, whatever
                // is_supplier is.
                SearchGoodsActivity.startSearchByKeyWord(mContext, getSearchBean(strings.get(position)));
                addHistory(strings.get(position));
            }
        });
    }

    /**
     * Only keyword and search_type are set; every other filter keeps SearchBean's defaults.
     */
    private SearchBean getSearchBean(String keyWord) {
        SearchBean searchBean = new SearchBean();
        searchBean.keyword = keyWord;
        searchBean.search_type = searchType;
        return searchBean;
    }

    @OnClick({R.id.txt_clear_history, R.id.txt_cancle})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_clear_history:
                celarHistory();
                break;
            case R.id.txt_cancle:
                finish();
                break;
        }
    }
}
