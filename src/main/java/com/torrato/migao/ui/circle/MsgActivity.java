/*
 * Shows the message list fetched with the key from ProbjectUtil and links each message to its
 * note. onCreate attaches CommentAdapter to the data-bound list and calls loadData. loadData
 * passes the CommentModel list returned by MemberModel.message_list to the adapter. A tap opens
 * NoteDetailsActivity for the tapped item's comment_originalid, and a long press opens a
 * confirmation dialog.
 */
package com.torrato.migao.ui.circle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityMsgBinding;
import com.torrato.migao.databinding.ItemMimsgBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.CommentModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Set by onCreateContentView. onCreate dereferences binding.listview after super.onCreate, so
     * the binding must exist by then.
     */
    ActivityMsgBinding binding;
    /**
     * Built on the first long press and reused afterwards, so later long presses show the same
     * dialog instance.
     */
    Dialog dialog;
    CommentAdapter commentAdapter;
    private ArrayList<CommentModel> commentModels;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_msg, null, false);
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息");
        registerBack();
        commentAdapter = new CommentAdapter();
        // The adapter is attached before loadData so the success callback always has an adapter to
        // fill.
        binding.listview.setAdapter(commentAdapter);
        binding.listview.setOnItemClickListener(this);
        binding.listview.setOnItemLongClickListener(this);
        loadData();
    }

    // 消息列表
    public void loadData() {
        final MemberModel memberModel = new MemberModel();
        memberModel.message_list(ProbjectUtil.getKey(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // Unchecked cast: the model is expected to deliver an ArrayList of CommentModel,
                // and any other type fails here with ClassCastException.
                commentModels = (ArrayList<CommentModel>) data;
                commentAdapter.addInfos(commentModels);
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取失败：" + resultsModel.getErrorMsg());
            }
        });
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
    }

    class CommentAdapter extends IViewDataAdapter<CommentModel, ItemMimsgBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_mimsg;
        }

        @Override
        protected void bindData(ItemMimsgBinding binding, CommentModel itemData, int position) {
            binding.setComment(itemData);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's loaded items. 0 is passed as the is_message value that
        // NoteDetailsActivity forwards to note_details.
        NoteDetailsActivity.into(this, commentAdapter.getInfos().get(position).comment_originalid, 0);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showAlert();
        // Returning true consumes the long press, so onItemClick is not also fired for the same
        // touch.
        return true;
    }

    void showAlert() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否删除消息")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Here dialog is the callback parameter, which shadows the field of
                            // the same name.
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", null).create();
        }
        dialog.show();
    }
}
