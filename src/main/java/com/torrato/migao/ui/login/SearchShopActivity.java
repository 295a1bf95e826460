/*
 * Shop search screen. Stored search history is shown as up to five rows, newest index first, and
 * hot search terms from MemberModel are added to a flow layout. The keyboard search action, the
 * search button, a history row and a hot term all go through goSearch, which saves the text
 * through DatasStore and opens ShopListActivity. Deleting or clearing entries removes them from
 * DatasStore and rebuilds or clears the rows.
 */
package com.torrato.migao.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class SearchShopActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.m_et_search_hot)
    EditText mSearchEt;
    @BindView(R.id.m_fl_hot_search)
    MyFlowLayout mHotFl;
    @BindView(R.id.m_ll_history)
    LinearLayout mHistoryLl;
    @BindView(R.id._m_img_clear)
    ImageView mClearImg;
    ArrayList<String> mHistorys;
    /**
     * Type supplied by the caller, -1 when the intent has none; it is forwarded unchanged as
     * fromType to ShopListActivity.
     */
    int type;


    @Override
    protected void onPostInject() {
        super.onPostInject();
        getHistory();
        getHotSearch();

        type = this.getIntent().getIntExtra("type",-1);

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware search key; event can
                // be null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||(event!=null&&event.getKeyCode()== KeyEvent.KEYCODE_SEARCH)) {
                    String searchtext = mSearchEt.getText().toString();
                    goSearch(searchtext);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rows are removed before reloading so that views added by an earlier getHistory call are
        // not shown twice.
        if (mHistoryLl!=null){
            if (mHistoryLl.getChildCount()>0){
                mHistoryLl.removeAllViews();
            }
        }

        getHistory();

    }

    private void getHistory() {
        mHistorys = DatasStore.getStoreSearchHistory();
        if (mHistorys.size() <= 0) {
            mClearImg.setVisibility(View.GONE);

        } else {
            mClearImg.setVisibility(View.VISIBLE);
            // Walks from the last entry down and keeps only indices where size minus i is at most
            // 5. Example: with 8 entries, indices 7 through 3 are shown, and index 2 gives 6, so
            // it and all earlier entries are skipped.
            for (int i = mHistorys.size() - 1; i >= 0; i--) {
                if (mHistorys.size() - i <= 5) {
                    View view = getLayoutInflater().inflate(R.layout.item_history_search, null);
                    TextView historyTv = (TextView) view.findViewById(R.id.m_tv_history);
                    historyTv.setText(mHistorys.get(i));
                    historyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String searchtext = historyTv.getText().toString();
                            goSearch(searchtext);
                        }
                    });
                    ImageView mDeleteImg = (ImageView) view.findViewById(R.id.m_img_delete_history);
                    // The row's list index is stored as the delete icon's view id, so the listener
                    // can tell which entry to remove.
                    mDeleteImg.setId(i);
                    mDeleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int id = v.getId();
                            // mHistorys is the list from the last load and the rows are rebuilt
                            // right after, so the stored index matches the list it reads.
                            DatasStore.removeStoreSearcHistory(mHistorys.get(id));
                            mHistoryLl.removeAllViews();
                            getHistory();
                        }
                    });
                    mHistoryLl.addView(view);
                }
            }
        }
    }

    private void getHotSearch() {

        // Terms are requested only from onPostInject, and each one becomes a clickable TextView
        // appended to mHotFl.
        new MemberModel().hot_search(1,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                ArrayList<String> strings = (ArrayList<String>) o;

                for (int i = 0; i < strings.size(); i++) {

                    TextView textView=new TextView(SearchShopActivity.this);
                    LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins and padding are given in pixels, so the spacing varies with screen
                    // density.
                    lp.setMargins(30,30,30,30);
                    textView.setLayoutParams(lp);
                    textView.setPadding(20,10,20,10);
                    textView.setText(strings.get(i));
                    textView.setBackgroundResource(R.drawable.hot_shap_search_bg);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String searchtext = textView.getText().toString();
                            goSearch(searchtext);

                        }
                    });
                    mHotFl.addView(textView);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_search_shop);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_btn_search:
                String searchtext = mSearchEt.getText().toString();
                goSearch(searchtext);
                break;
            case R.id.m_tv_cancle:
                finish();
                break;
            case R.id._m_img_clear:

                // Removes every entry currently loaded into mHistorys from DatasStore, then clears
                // the rows and hides the clear icon without reloading.
                for (int i = 0; i < mHistorys.size(); i++) {
                    DatasStore.removeStoreSearcHistory(mHistorys.get(i));
                }
                mHistoryLl.removeAllViews();
                mClearImg.setVisibility(View.GONE);

                break;
        }
    }


    private void goSearch(String searchtext) {
        // Empty text only shows a toast and neither saves nor navigates. Otherwise the text is
        // saved before ShopListActivity opens, so the onResume reload on return lists it in
        // history.
        if (TextUtils.isEmpty(searchtext)) {
            ToastUtil.showToast("请输入内容");
        } else {
            saveHistory(searchtext);
            Intent intent = new Intent(this, ShopListActivity.class);
            intent.putExtra("searchName", searchtext);
            intent.putExtra("type",1);
            intent.putExtra("fromType",type);
            startActivity(intent);
        }
    }



    private void saveHistory(String searchStr) {
        // Any stored entry equal to the new text is removed first, so the same search is not held
        // twice after saving.
        for (int i = 0; i < mHistorys.size(); i++) {
            if (searchStr.equals(mHistorys.get(i))) {
                DatasStore.removeStoreSearcHistory(searchStr);

            }
        }
        DatasStore.saveStoreSearchHistory(searchStr);
    }
}
