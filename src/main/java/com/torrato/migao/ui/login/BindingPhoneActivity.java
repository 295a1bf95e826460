/*
 * Completes a third-party login by binding a phone number. The activity reads a
 * ThirdPartyLoginModel from its intent, shows that account's avatar and nickname, and lets the
 * user request a verification code and then submit. A code request that succeeds starts a
 * countdown that disables the code label for about a minute. Submitting validates lengths, ensures
 * storage permission and downloads the avatar to a local file. It then fills the model with
 * location, phone, code and invitation code and sends it; on success RegisterSuccessActivity opens
 * with the returned member and this screen finishes.
 */
package com.torrato.migao.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.ThirdPartyLoginModel;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.login.utils.MyTools;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.imageview.RoundCornerImageView;

import java.io.File;

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @BindView(R.id.m_et_phone_number)
    EditText mPhoneNumberEt;

    @BindView(R.id.m_et_phone_code)
    EditText mPhoneCodeEt;

    @BindView(R.id.m_et_invitation_number)
    EditText mInvitationNumberEt;

    @BindView(R.id.m_btn_binding_phone)
    Button mBindingPhoneBtn;

    @BindView(R.id.m_tv_get_code)
    TextView mGetCodeTv;

    @BindView(R.id.m_img_head)
    RoundCornerImageView mHeadImg;

    @BindView(R.id.m_tv_nick_name)
    TextView mNickName;

    /**
     * Filled in goSubmit from whichever stored coordinates are non-zero, then copied into the
     * model.
     */
    double longitude;
    double latitude;
    HttpUtils mXutils = new HttpUtils();
    /**
     * Deserialized from the "thirdModel" extra in onPostInject; setDatas, the download and the
     * submit all read it, so the intent is expected to carry that extra.
     */
    ThirdPartyLoginModel mThirdModel;

    /**
     * Seconds left in the countdown; set to totalSec when a code request succeeds and decremented
     * by each reciprocal tick.
     */
    private int curSec;
    private int totalSec = 60;
    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the activity,
     * and handleMessage runs there where it can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace from 60: the first tick drops curSec to 59 and shows "59s", and each tick
            // repeats this. When a decrement reaches 0 the label turns black, reads its prompt
            // again and becomes tappable, about 60 seconds after the request.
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

    @Override
    protected void onPostInject() {
        super.onPostInject();
        registerBack();

        // Only the phone and code fields are watched, so the invitation code plays no part in
        // enabling the submit button.
        mPhoneNumberEt.addTextChangedListener(this);
        mPhoneCodeEt.addTextChangedListener(this);
        mThirdModel = (ThirdPartyLoginModel) getIntent().getSerializableExtra("thirdModel");
        setDatas();
    }

    private void setDatas() {
        Glide.with(this).load(mThirdModel.headImgUrl)
                .error(R.mipmap.login_default_head)
                .into(mHeadImg);

        mNickName.setText(mThirdModel.member_nick);
    }


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_binding_phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_tv_get_code: // 获取验证码
                getCode();
                break;

            case R.id.m_btn_binding_phone: // 绑定手机号
                goBindingPhone();
                break;
            default:
                break;

        }

    }


    //------------------------------------------------------获取验证码---------------------------------------------------------------------

    private void getCode() {
        // Empty input and input shorter than 11 characters are rejected locally, before any
        // request is made.
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString())) {
            ToastUtils.showLongToast("手机号码不能为空");
        } else if (mPhoneNumberEt.getText().toString().length() < 11) {
            ToastUtil.showToast("手机号码不正确");
        } else {
            new MemberModel().bindidentifycode(mPhoneNumberEt.getText().toString(), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading();
                    // Disabling the label before the first tick keeps further taps from starting
                    // parallel countdowns.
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

    private void reciprocal() {
        // Each call runs one tick on a new thread: it decrements, sleeps a second off the main
        // thread, then posts to handler, which calls back here until curSec reaches 0.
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


    //---------------------------------------绑定手机号------------------------------------------

    private void goBindingPhone() {
        // Both checks only set minimum lengths; longer input goes on to the storage permission
        // step.
        if (mPhoneNumberEt.getText().toString().length() < 11) {
            ToastUtil.showToast("手机号码不正确");
        } else if (mPhoneCodeEt.getText().toString().length() < 6) {
            ToastUtil.showToast("验证码至少6位");
        } else {

            /**
             * 6.0 获取SD卡权限
             */
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //已有权限
                downLoadHeadImg();

            } else {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    private void downLoadHeadImg() {

        // The file goes under MyTools.savePath, named with the avatar URL plus ".jpg". On success
        // the downloaded File is stored in mThirdModel.img before submitting. A failed download
        // shows the error text and the flow stops there.
        mXutils.download(mThirdModel.headImgUrl, MyTools.savePath + mThirdModel.headImgUrl + ".jpg",
                true, true, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {

                        mThirdModel.img = responseInfo.result;

                        goSubmit();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(s.toString());
                    }
                });
    }

    private void goSubmit() {
        // Coordinates fall back in order: MainActivity's if either is non-zero, else
        // LoginActivity's, else zero. For example, MainActivity at 0/0 with LoginActivity youX 30
        // and youY 120 gives latitude 30 and longitude 120, since youX is used as latitude and
        // youY as longitude.
        if (MainActivity.youLatitude == 0 && MainActivity.youLongitude == 0) {
            if (LoginActivity.youX == 0 && LoginActivity.youY == 0) {
                longitude = 0;
                latitude = 0;
            } else {
                longitude = LoginActivity.youY;
                latitude = LoginActivity.youX;
            }
        } else {
            longitude = MainActivity.youLongitude;
            latitude = MainActivity.youLatitude;
        }


        mThirdModel.latitude = latitude;
        mThirdModel.longitude = longitude;

        // The phone number is sent as the username on the third-party model.
        mThirdModel.username = mPhoneNumberEt.getText().toString();
        mThirdModel.code = mPhoneCodeEt.getText().toString();
        mThirdModel.invite_code = mInvitationNumberEt.getText().toString();
        new MemberModel().third_party_login(mThirdModel, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();

                // The success payload is cast to MemberModel and passed on as the "MemberModel"
                // extra, and finish() removes this screen from the back stack.
                MemberModel mm = (MemberModel) o;

                Intent intent = new Intent(BindingPhoneActivity.this, RegisterSuccessActivity.class);
                intent.putExtra("MemberModel", mm);
                startActivity(intent);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits in either watched field; the button stays disabled while either is
        // empty, and goBindingPhone applies the stricter length checks on click.
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString()) || TextUtils.isEmpty(mPhoneCodeEt.getText().toString())) {
            mBindingPhoneBtn.setEnabled(false);
        } else {
            mBindingPhoneBtn.setEnabled(true);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one passed to requestPermissions in goBindingPhone; only the
        // first result, the read permission, is checked before retrying the download.
        if (requestCode == 1) {
            //返回权限被允许
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downLoadHeadImg();
            } else {
                //返回权限被禁止
                ToastUtil.showToast("您未获取到储存权限，请去设置");
            }
        }
    }
}
