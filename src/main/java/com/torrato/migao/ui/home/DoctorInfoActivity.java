/*
 * Shows one doctor's profile and opens a chat with that doctor. The screen is started by into with
 * a member id, requests that doctor's details using the current member's key, and fills its views
 * when the request succeeds. memberModel stays null until then, so the chat button does nothing
 * before the details arrive. A missing id closes the screen with a toast before any request is
 * made.
 */
package com.torrato.migao.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;
import com.torrato.migao.ui.mine.ConversationActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class DoctorInfoActivity extends BaseActivity {


    /**
     * These fields are filled by DoctorInfoActivity_ViewBinding, so they must not be private.
     */
    @BindView(R.id.chat_btn_doctor)
    Button chatBtnDoctor;
    @BindView(R.id.doctor_img)
    ImageView doctorImg;
    @BindView(R.id.doctor_name_tv)
    TextView doctorNameTv;
    @BindView(R.id.doctor_info_title)
    TextView doctorInfoTitle;
    @BindView(R.id.hosptal_tv)
    TextView hosptalTv;
    @BindView(R.id.city_doctor)
    TextView cityDoctor;
    @BindView(R.id.foucs_btn)
    LinearLayout foucsBtn;
    @BindView(R.id.doc_des)
    TextView docDes;

    /**
     * -1 means the intent carried no id.
     */
    private int memberId;
    private MemberModel memberModel;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_doctor_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("医师详情");
        // into always supplies the extra, so -1 only appears when the screen is started some other
        // way.
        memberId = getIntent().getIntExtra("memberId", -1);
        if (memberId == -1) {
            // finish does not end onCreate, so the return is what keeps initData from running with
            // an invalid id.
            finish();
            ToastUtil.showToast("信息出错，请重试");
            return;
        }
        initData();
    }

    private void initData() {
        // Sends the current member's key together with the doctor id; the callbacks drive the
        // loading indicator.
        new MemberModel().doctor_info(DatasStore.getCurMember().key, memberId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                hideLoading();
                // Stored so the chat button can use the loaded doctor later.
                memberModel = (MemberModel) result;
                initView(memberModel);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure memberModel stays null, so the views keep their layout defaults and
                // chat stays disabled.
                hideLoading();
            }
        });
    }

    private void initView(MemberModel memberModel) {
        // Same circular avatar with doctor_tab fallback as the list rows, so both screens look
        // alike.
        Glide.with(this).load(memberModel.member_avatar).placeholder(R.drawable.doctor_tab)
                .error(R.drawable.doctor_tab).transform(new GlideCircleTransform(this))
                .into(doctorImg);
        doctorNameTv.setText(memberModel.member_nick);
        hosptalTv.setText(""+memberModel.doctor_hospital);
        docDes.setText(memberModel.doctor_content);
        cityDoctor.setText(memberModel.member_areainfo);
        doctorInfoTitle.setText(memberModel.doctor_title);
    }
    /**
     * Puts the id under the same key that onCreate reads.
     */
    public static void into(Context context, int memberId) {
        Intent intent = new Intent(context, DoctorInfoActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }


    @OnClick(R.id.chat_btn_doctor)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_btn_doctor:
                //详情尚未加载成功
                if (memberModel == null) {
                    // Taps before the details load are ignored.
                    break;
                }
                // The doctor's HX_userName becomes the conversation id before the model is handed
                // to ConversationActivity; without it a toast is shown instead.
                if(memberModel.HX_userName!=null){
                    memberModel.conversationId=memberModel.HX_userName;
                    ConversationActivity.comeHere(DoctorInfoActivity.this, memberModel);
                }else {
                    ToastUtil.showToast("对方未注册");
                }
                break;
        }
    }
}
