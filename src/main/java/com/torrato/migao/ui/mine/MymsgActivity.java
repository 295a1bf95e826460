/*
 * Shows the member's notification messages in a paged list with pull-to-refresh and load-more, and
 * lets the user delete them one at a time by long press or several at once through an edit mode.
 * onPostInject sets up the list in intiView and then loads page one with getdata. kPage is shared
 * by all loads: refresh resets it to 1, and each non-empty page moves it forward, so load-more
 * only has to call getdata again. The binding's edit flag is shared by the title-bar toggle, the
 * row binding and the row click handlers. In edit mode a tap flips a message's select flag; the
 * binding's click listener then builds the selected ids with getDeleteid, asks for confirmation in
 * showAlert, deletes on the server, and removes the same rows locally in deleteLocalMsg.
 */
package com.torrato.migao.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.AppManager;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityMymsgBinding;
import com.torrato.migao.databinding.ItemMsgBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.MessageModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.mine.util.IRecyclerViewAdapter;
import com.torrato.migao.ui.mine.util.OViewHolder;

import foundation.base.activity.BaseActivity;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;

public class MymsgActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * SuperRecyclerView taken from the binding in onCreateContentView; it hosts both the refresh
     * gesture and the load-more progress view.
     */
    SuperRecyclerView _refreshLayout;
    MSGAdapter _adapter;

    /**
     * Set in onCreateContentView; intiView and every callback dereference it, so that inflation
     * must have happened first.
     */
    ActivityMymsgBinding binding;

    //分页
    int kPage = 1;

    /**
     * 实例化句柄
     */
    @Override
    protected void onPostInject() {
        // The right title "编辑" is the item that triggers goNext and so toggles edit mode.
        super.onPostInject();
        setTitle("通知");
        registerBack();
        setRightTitle("编辑");

        // The list and adapter are wired before getdata, because the load callback writes straight
        // into _adapter and _refreshLayout.
        intiView();
        getdata();
    }

    void intiView() {
        _adapter = new MSGAdapter();
        _refreshLayout.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success callback clear the adapter before adding,
                // so a refresh replaces the list instead of appending.
                kPage = 1;
                getdata();
            }
        });
        _refreshLayout.setOnMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // kPage is left as it is, so the request asks for the page after the last
                // non-empty one; after pages 1 and 2 have loaded, kPage is 3.
                getdata();
            }
        });

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_div_5);
        // Stretches the load-more progress view to the full row width.
        _refreshLayout.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        _refreshLayout.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        _refreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        _refreshLayout.setAdapter(_adapter);

        // The screen starts outside edit mode; this activity's onClick becomes the click listener
        // exposed to the layout.
        binding.setEdit(false);
        binding.setOnclicklistener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    void getdata() {
        new MemberModel().user_message(kPage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Only the first page shows the blocking loader; later pages rely on the list's
                // own load-more progress.
                if (kPage == 1)
                    showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // Both indicators are stopped because either a refresh or a load-more could have
                // started this request.
                _refreshLayout.setRefreshing(false);
                _refreshLayout.hideMoreProgress();
                // A page-1 result replaces the list; any later page is appended.
                if (kPage == 1) {
                    _adapter.clear();
                }
                // A null or empty page only shows a toast and leaves kPage unchanged, so the next
                // load-more asks for the same page again. After a refresh that returns nothing,
                // the list stays empty.
                if ((ArrayList<MessageModel>) data == null || ((ArrayList<MessageModel>) data).size() == 0) {
                    showToast("没有数据");
                } else {
                    _adapter.addInfos((ArrayList<MessageModel>) data);
                    _adapter.notifyDataSetChanged();
                    // The page counter moves forward only after a page that actually added rows.
                    kPage++;
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
                _refreshLayout.setRefreshing(false);
                _refreshLayout.hideMoreProgress();
            }
        });
    }

    @Override
    protected View onCreateContentView() {
        // Inflated against the base container without attaching it; the base class gets the root
        // from the return value.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_mymsg, _containerLayout, false);
        _refreshLayout = binding.refresh;
        return binding.getRoot();
    }

    class MSGAdapter extends IRecyclerViewAdapter<MessageModel, OViewHolder> {

        @Override
        public OViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder keeps its own row binding so that onBindViewHolder can get it back with
            // getBinding.
            final ItemMsgBinding itembinding = ItemMsgBinding.bind(inflateContentView(R.layout.item_msg));
            OViewHolder objectViewHolder = new OViewHolder(itembinding.getRoot());
            objectViewHolder.setBinding(itembinding);
            return objectViewHolder;
        }

        @Override
        public void onBindViewHolder(OViewHolder viewHolder, final int position) {
            ItemMsgBinding itembinding = (ItemMsgBinding) viewHolder.getBinding();
            // The row's edit flag is copied from the screen binding on each bind, which is why
            // toggling edit mode calls notifyDataSetChanged.
            itembinding.setEdit(binding.getEdit());
            itembinding.setMsg(_adapter.getInfos().get(position));

            // A tap only toggles the select flag while edit mode is on; outside edit mode it does
            // nothing. The position is captured when the row is bound.
            itembinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.getEdit()) {
                        _adapter.getInfos().get(position).select = !_adapter.getInfos().get(position).select;
                        _adapter.notifyDataSetChanged();
                    }


                }
            });
            itembinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press works in either mode. The model object is captured so that
                    // removal after the server reply goes by object, not by position.
                    final MessageModel messageModel = getInfos().get(position);
                    new android.support.v7.app.AlertDialog.Builder(MymsgActivity.this).setTitle("确认删除？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Single deletion sends the current member's key with this message's
                            // id.
                            new MemberModel().del_notes_message(DatasStore.getCurMember().key, messageModel.message_id, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    showLoading();
                                }

                                @Override
                                public void successful(Object data) {
                                    // The success payload is cast to String and shown as the
                                    // loader's closing message.
                                    hideLoading((String) data);
                                    _adapter.removeInfo(messageModel);
                                    _adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    hideLoading(resultsModel.getErrorMsg());
                                }
                            });

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                    return true;
                }
            });

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Starts the screen with no extras; it loads its own data.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, MymsgActivity.class);

        context.startActivity(intent);
    }

    /**
     * Bulk-delete button: a null list and an empty selection (getDeleteid returns "") each only
     * show a toast; otherwise confirmation is requested.
     */
    @Override
    public void onClick(View v) {
        if (_adapter.getInfos() == null)
            showToast("消息列表为空");
        else {
            if (getDeleteid().equals("")) {
                showToast("请选中要删除的消息列表");
            } else {
                showAlert();

            }
        }

    }

    //确认删除提醒框
    Dialog dialog;

    /**
     * The dialog is built once and reused. Its positive button calls getDeleteid when clicked, so
     * it always sends the selection as it is at that moment.
     */
    void showAlert() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除已选项").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Edit mode is switched off before the request is sent. The select flags stay
                    // on the models until deleteLocalMsg removes those rows.
                    binding.setEdit(false);
                    new MemberModel().del_message(getDeleteid(), new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {
                            hideLoading("" + data);
                            // Local rows are removed only after the server reports success; on
                            // failure the selected rows stay in the list.
                            deleteLocalMsg();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading(resultsModel.getErrorMsg());
                        }
                    });
                }
            }).setNegativeButton("取消", null).create();
        }

        dialog.show();
    }

    //删除本地消息列表中选中的
    void deleteLocalMsg() {
        // Walks backwards so that a removal does not shift rows not yet visited. With rows 1 and 2
        // selected, a forward loop would move row 2 to index 1 after the first removal and skip
        // it.
        for (int i = _adapter.getInfos().size() - 1; i >= 0; i--) {
            if (_adapter.getInfos().get(i).select) {
                _adapter.getInfos().remove(_adapter.getInfos().get(i));
            }
        }
        _adapter.notifyDataSetChanged();
    }

    StringBuffer deleteid;

    /**
     * Joins the selected ids in list order with commas; selected ids 5 and 9 give "5,9". A comma
     * is added only once the buffer is non-empty, and the result is "" when nothing is selected.
     */
    String getDeleteid() {
        deleteid = new StringBuffer();
        for (int i = 0; i < _adapter.getInfos().size(); i++) {
            if (_adapter.getInfos().get(i).select) {
                if (!deleteid.toString().equals(""))
                    deleteid.append(",");
                deleteid.append(_adapter.getInfos().get(i).message_id);
            }
        }
        return deleteid.toString();
    }

    /** The nav bar's right item turns edit mode on and off. */
    @Override
    protected void goNext() {
        // Turning edit mode off does not clear any select flags, so earlier selections reappear
        // when it is turned on again.
        binding.setEdit(!binding.getEdit());
        _adapter.notifyDataSetChanged();
    }

    @Override
    protected void goBack() {
        // If MainActivity is not in the app's activity stack, it is started before this screen
        // closes.
        if (!AppManager.getAppManager().containsActivity(MainActivity.class)) {
            startActivity(new Intent(MymsgActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as goBack, and the event is still passed to
        // the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!AppManager.getAppManager().containsActivity(MainActivity.class)) {
                startActivity(new Intent(MymsgActivity.this, MainActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
