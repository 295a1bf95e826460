/*
 * Screen for resetting a password with a phone number, an SMS code and the new password entered
 * twice. Tapping the code link checks the number and asks MemberModel to send a code. On success a
 * countdown of about 60 seconds runs: a background thread decrements curSec, sleeps one second and
 * posts to handler, which redraws the link and starts the next tick until curSec reaches 0. The
 * submit button is enabled only while all four fields are non-empty, and submitting checks the
 * inputs, calls password_back and closes the screen on success.
 */
package com.torrato.migao.ui.login;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.ToastUtils;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.m_et_phone_number)
    EditText mPhoneNumberEt;
    @BindView(R.id.m_tv_get_code)
    TextView mGetCodeTv;
    @BindView(R.id.m_et_phone_code)
    EditText mPhoneCodeEt;
    @BindView(R.id.m_et_password)
    EditText mPasswordEt;
    @BindView(R.id.m_et_sure_password)
    EditText mSurePasswordEt;
    @BindView(R.id.m_btn_updata_password)
    Button mUpdataPasswordBtn;
    /**
     * Created with the no-argument constructor while the activity is being built, so it handles
     * messages on the main thread's looper and can update views; the message's content is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            // Trace from curSec 60: each tick first drops it, so the link shows 59s down to 1s;
            // the tick after 1s finds 0, re-enables the link and restores its text.
            if (curSec <= 0) {
                mGetCodeTv.setEnabled(true);
                mGetCodeTv.setTextColor(Color.BLACK);
                mGetCodeTv.setText("获取验证码");
            } else {
                mGetCodeTv.setText(curSec + "s");
                mGetCodeTv.setTextColor(Color.RED);
                reciprocal();
            }
        }
    };
    private int totalSec = 60;
    /**
     * Seconds left in the countdown; written by the worker thread in reciprocal and read by
     * handler on the main thread.
     */
    private int curSec;
    /**
     * Set once the activity is destroyed so that late ticks no longer touch the views.
     */
    private boolean destroyed;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("忘记密码");
        registerBack();
        mPhoneNumberEt.addTextChangedListener(this);
        mPhoneCodeEt.addTextChangedListener(this);
        mPasswordEt.addTextChangedListener(this);
        mSurePasswordEt.addTextChangedListener(this);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_forget_passwprd);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Drops queued ticks; a worker thread that is still sleeping can post afterwards, which is
        // why handleMessage also checks destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_tv_get_code:
                getCode();
                break;
            case R.id.m_btn_updata_password:
                goUpdataPassword();
                break;
        }
    }

    private void getCode() {
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString())) {
            ToastUtils.showLongToast("手机号码不能为空");
        } else {
            // Only the length is checked, so any text of 11 or more characters is sent as the
            // number.
            if (mPhoneNumberEt.getText().toString().length() < 11) {
                ToastUtil.showToast("手机号码不正确");
            } else {
                MemberModel mMemberModel = new MemberModel();
                mMemberModel.forgetidentifycode(mPhoneNumberEt.getText().toString(), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        // Starts the countdown at totalSec and disables the link, so no second
                        // code can be requested until the countdown ends.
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
    }

    private void reciprocal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decrements before sleeping, so the value the handler shows is already the
                    // next second.
                    curSec--;
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
        }).start();

    }

    private void goUpdataPassword() {
        if (mPhoneNumberEt.getText().toString().length() < 11) {
            ToastUtil.showToast("手机号码不正确");
        } else {
            // Checks run in order: phone length, then a password length of at least 8, then a
            // match with the confirmation. The first failure shows its toast and nothing is sent.
            // The code field is not checked here; it only has to be non-empty for the button to be
            // enabled.
            if (8 > mPasswordEt.getText().toString().length()) {
                ToastUtil.showToast("密码最少8位");
            } else {
                if (!mPasswordEt.getText().toString().equals(mSurePasswordEt.getText().toString())) {
                    ToastUtil.showToast("两次密码不一致");
                } else {
                    MemberModel mMemberModel = new MemberModel();
                    mMemberModel.password_back(
                            mPhoneNumberEt.getText().toString(),
                            mPhoneCodeEt.getText().toString(),
                            mPasswordEt.getText().toString(),
                            mSurePasswordEt.getText().toString(),
                            new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    showLoading();
                                }

                                @Override
                                public void successful(Object o) {
                                    hideLoading();
                                    ToastUtil.showToast("修改成功");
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
        // All four fields share this watcher, so any edit rechecks every field and the button
        // stays disabled while any one is empty.
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString())||
                TextUtils.isEmpty(mPhoneCodeEt.getText().toString())||
                TextUtils.isEmpty(mPasswordEt.getText().toString())||
                TextUtils.isEmpty(mSurePasswordEt.getText().toString())) {
            mUpdataPasswordBtn.setEnabled(false);
        } else {
            mUpdataPasswordBtn.setEnabled(true);
        }
    }
}
