/*
 * Activity that lists the current user's fans or followings, chosen by a FocusType name passed as
 * the "type" extra. loadData calls my_focus with 2 for FANS and 1 for FOCUS, then clears and
 * refills the list adapter. In each row, the avatar opens CircleHomeActivity for the other member:
 * focus_from_id for fans and focus_to_id for followings. The follow button sends focus_member for
 * that member and reloads the whole list on success. showAlert builds a confirmation dialog once
 * and reuses it.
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
import com.torrato.migao.databinding.ActivityFocusBinding;
import com.torrato.migao.databinding.ItemFocusBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class FocusActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public enum FocusType {
        FANS, //我的粉丝
        FOCUS //我的关注
    }

    ActivityFocusBinding binding;
    /**
     * Created lazily by showAlert and kept for reuse.
     */
    Dialog dialog;
    CommentAdapter commentAdapter;
    private ArrayList<MemberModel> memberModels;
    FocusType curfocutype;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_focus, null, false);
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // valueOf throws if the extra is missing or is not an exact constant name; into always
        // writes focusType.name(), so starts through into resolve.
        curfocutype = FocusType.valueOf(getIntent().getStringExtra("type"));
        setTitle(curfocutype == FocusType.FANS ? "我的粉丝" : "我的关注");
        registerBack();
        commentAdapter = new CommentAdapter();
        binding.listview.setAdapter(commentAdapter);
        binding.listview.setOnItemClickListener(this);
        loadData();
    }

    public void loadData() {
        MemberModel memberModel = new MemberModel();
        // FANS requests type 2; any other value, that is FOCUS, requests type 1.
        memberModel.my_focus(ProbjectUtil.getKey(), curfocutype == FocusType.FANS ? 2 : 1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object responseObject) {
                hideLoading();
                memberModels = (ArrayList<MemberModel>) responseObject;
                // Clearing before adding keeps repeated loads, such as the reload after a follow
                // change, from duplicating rows.
                commentAdapter.clear();
                commentAdapter.addInfos(memberModels);
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取失败：" + resultsModel.getErrorMsg());
            }
        });
    }

    public static void into(Context context, FocusType focusType) {
        Intent intent = new Intent(context, FocusActivity.class);
        intent.putExtra("type", focusType.name());
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    class CommentAdapter extends IViewDataAdapter<MemberModel, ItemFocusBinding> {

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_focus;
        }

        @Override
        protected void bindData(ItemFocusBinding binding, final MemberModel info, int position) {
            // In FOCUS mode the model's is_mutual_focus is forced to 1 before binding, so both the
            // bound row and the value later sent by focus_member see 1.
            if (curfocutype == FocusType.FOCUS) {
                info.is_mutual_focus = 1;
            }
            binding.setComment(info);
            binding.headimgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fans are identified by focus_from_id and followings by focus_to_id, so the
                    // avatar always opens the other member's page.
                    CircleHomeActivity.into(FocusActivity.this, curfocutype == FocusType.FANS ? info.focus_from_id : info.focus_to_id);
                }
            });
            binding.guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberModel model = new MemberModel();
                    // Sends the same member id as the avatar click, together with the row's
                    // current is_mutual_focus value.
                    model.focus_member(ProbjectUtil.getKey(), curfocutype == FocusType.FANS ? info.focus_from_id : info.focus_to_id, info.is_mutual_focus, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object responseObject) {
                            // Success does not hide loading here; the reload's own callbacks hide
                            // it once the refreshed list arrives.
                            loadData();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            // On failure the loading indicator is dismissed with the server's
                            // error message, and the list is not reloaded.
                            hideLoading(resultsModel.getErrorMsg());
                        }
                    });
                }
            });
        }
    }

    /**
     * The dialog is built on the first call and reused afterwards. The confirm button only
     * dismisses it, and the cancel button has no listener.
     */
    void showAlert() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("是否删除消息")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", null)
                    .create();
        }
        dialog.show();
    }

}
