/*
 * Phone-number registration screen. Four text fields and the agreement checkbox feed
 * afterTextChanged and onCheckedChanged, which together enable the register button only when all
 * four fields are filled and the box is checked. A successful code request starts a one-second
 * countdown that passes between a background thread and the handler until curSec reaches zero.
 * Registering takes coordinates from MainActivity or LoginActivity statics, checks the inputs, and
 * on success opens RegisterSuccessActivity with the returned MemberModel.
 */
package com.torrato.migao.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.ToastUtils;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.MyWebViewActivity;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.MainActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class RegisterByPhoneActivity extends BaseActivity implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.m_tv_get_code)
    TextView mGetCodeTv;
    @BindView(R.id.m_et_phone_number)
    EditText mPhoneNumberEt;
    @BindView(R.id.m_et_phone_code)
    EditText mPhoneCodeEt;
    @BindView(R.id.m_et_password)
    EditText mPasswordEt;
    @BindView(R.id.m_et_sure_password)
    EditText mSurePasswordEt;
    @BindView(R.id.m_et_invitation_number)
    EditText mInvitationNumberEt;
    @BindView(R.id.m_cb_agree)
    CheckBox mAgreeCb;
    @BindView(R.id.m_btn_go_register)
    Button mGoLoginBtn;

    /**
     * Seconds left on the code countdown; set to totalSec on a successful request and lowered by
     * one on each tick in reciprocal.
     */
    private int curSec;
    private int totalSec = 60;
    /**
     * Set in onDestroy so that a tick arriving after destruction does nothing.
     */
    private boolean destroyed;
    double longitude;
    double latitude;
    /**
     * Each message is one countdown tick. While curSec is above zero it shows the remaining
     * seconds in red and schedules the next tick; at zero it restores the black label and
     * re-enables the view. Example: starting from 60, the first tick shows "59s", and about sixty
     * seconds later curSec reaches 0 and the view can be tapped again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            if (curSec <= 0) {
                mGetCodeTv.setEnabled(true);
                mGetCodeTv.setTextColor(0xff000000);
                mGetCodeTv.setText("获取验证码");
            } else {
                mGetCodeTv.setText(curSec + "s");
                mGetCodeTv.setTextColor(0xffff0000);
                reciprocal();
            }
        }
    };

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_register_by_phone);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("手机快速注册");
        registerBack();
        mPhoneNumberEt.addTextChangedListener(this);
        mPhoneCodeEt.addTextChangedListener(this);
        mPasswordEt.addTextChangedListener(this);
        mSurePasswordEt.addTextChangedListener(this);
        mAgreeCb.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Drops pending ticks; a thread already sleeping in reciprocal can still post afterwards,
        // which is why the handler also checks destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_tv_get_code:
                getCode();
                break;
            case R.id.m_tv_user_agreement:
            case R.id.m_tv_agree_intorduce:
                goViewAgreeMent();
                break;
            case R.id.m_btn_go_register:
                goRegister();
                break;

        }
    }

    private void goViewAgreeMent() {
        MyWebViewActivity.into(this, "http://203.0.113.10/mobile/UserHelp/agreement","用户协议");
    }

    private void getCode() {
        // Only length is checked: an empty number gets one message and anything under 11
        // characters gets another, while longer input is sent as typed.
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString())) {
            ToastUtils.showLongToast("手机号码不能为空");
        } else if (mPhoneNumberEt.getText().toString().length() < 11) {
            ToastUtil.showToast("手机号码不正确");
        } else {
            new MemberModel().registidentifycode(mPhoneNumberEt.getText().toString(), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading();
                    // The view stays disabled during the countdown, so no second code can be
                    // requested until the handler re-enables it at zero.
                    curSec = totalSec;
                    mGetCodeTv.setEnabled(false);
                    reciprocal();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                }
            });
        }
    }

    /**
     * Each call starts a new thread that decrements curSec, sleeps one second and posts message 1.
     * The handler then calls back here, so only one tick is in flight at a time.
     */
    private void reciprocal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    curSec--;
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Coordinates are chosen before validation. MainActivity's values are used when either is
     * nonzero; otherwise LoginActivity's are used when either is nonzero, with youY as longitude
     * and youX as latitude; otherwise both are zero.
     */
    private void goRegister() {
        //如果没有定位到定位传过来的坐标//如果定位没有成功
        if (MainActivity.youLatitude==0&&MainActivity.youLongitude==0) {
            //判不判断有值上个页面获取的坐标
            if (LoginActivity.youX==0&&LoginActivity.youY==0) {
                //都没有,传0
                longitude=0;
                latitude=0;
            }
            //有值，传值
            else {
                longitude=LoginActivity.youY;
                latitude=LoginActivity.youX;
            }
        }
        //定位到值
        else {
            //传值
            longitude=MainActivity.youLongitude;
            latitude=MainActivity.youLatitude;
        }


        // Checks run in order and stop at the first failure: a number under 11 characters, a
        // password under 8, then a mismatch with the confirmation. The code field is not checked
        // here, since the button is only enabled when it is non-empty.
        if (mPhoneNumberEt.getText().toString().length() < 11) {
            ToastUtil.showToast("手机号码不正确");
        } else if (8 > mPasswordEt.getText().toString().length()) {
            ToastUtil.showToast("密码最少8位");
        } else if (!mPasswordEt.getText().toString().equals(mSurePasswordEt.getText().toString())) {
            ToastUtil.showToast("两次密码不一致");
        } else {
            if (MainActivity.youLongitude==0&&MainActivity.youLatitude==0) {
            }
            new MemberModel().register(mPhoneNumberEt.getText().toString(), mPhoneCodeEt.getText().toString(),
                    mPasswordEt.getText().toString(), mSurePasswordEt.getText().toString(),
                    mInvitationNumberEt.getText().toString(),longitude,latitude, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            hideLoading();
                            // The success payload is cast to MemberModel and passed as an extra
                            // that RegisterSuccessActivity reads back under the same key.
                            MemberModel mm = (MemberModel) o;
                            Intent intent = new Intent(RegisterByPhoneActivity.this, RegisterSuccessActivity.class);
                            intent.putExtra("MemberModel", mm);
                            startActivity(intent);
                            // Finishing here keeps the registration form out of the back stack.
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                        }
                    });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The invitation field is neither watched nor required. Any edit recomputes the button
        // from all four required fields and the checkbox, because the Editable argument alone does
        // not say which field changed.
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString()) || TextUtils.isEmpty(mPhoneCodeEt.getText().toString()) || TextUtils.isEmpty(mPasswordEt.getText().toString()) || TextUtils.isEmpty(mSurePasswordEt.getText().toString())) {
            mGoLoginBtn.setEnabled(false);
        } else {
            if (mAgreeCb.isChecked()) {
                mGoLoginBtn.setEnabled(true);
            } else {
                mGoLoginBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mirrors afterTextChanged, so the button state is correct whichever of the two changes
        // last.
        if (isChecked) {
            if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString()) || TextUtils.isEmpty(mPhoneCodeEt.getText().toString()) || TextUtils.isEmpty(mPasswordEt.getText().toString()) || TextUtils.isEmpty(mSurePasswordEt.getText().toString())) {
                mGoLoginBtn.setEnabled(false);
            } else {
                mGoLoginBtn.setEnabled(true);
            }
        } else {
            mGoLoginBtn.setEnabled(false);
        }
    }
}
