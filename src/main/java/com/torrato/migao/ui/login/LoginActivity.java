/*
 * Login screen offering phone-and-password login and third-party login through UMeng for the
 * WEIXIN, QQ or SINA platforms, with links to phone registration and password recovery. Before
 * registration or third-party login, if MainActivity holds no coordinates, it asks for the coarse
 * location permission or starts a one-shot AMap location that stores latitude in youX and
 * longitude in youY. A successful third-party authorization fills mUid, mHeadUrl and mNickName,
 * which goLoginByThird sends to the server. The server's answer decides between binding a phone,
 * choosing a nearby shop or entering the main screen. The location client is created lazily and
 * released in onDestroy.
 */
package com.torrato.migao.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.ThirdPartyLoginModel;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.home.HomeAppiFragment;
import com.torrato.migao.ui.home.HomeFragment;
import com.torrato.migao.ui.home.HomePersonalFragment;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher, AMapLocationListener {
    /**
     * Passing this value as EXTRA_TYPE hides the back action; any other value, including the
     * default 0, registers it.
     */
    public static final int SHOW_BACK = 100;
    public static final String EXTRA_TYPE = "extra_type";
    @BindView(R.id.m_et_phone_number)
    EditText mPhoneNumberEt;
    @BindView(R.id.m_et_password)
    EditText mPasswordEt;
    @BindView(R.id.m_btn_go_login)
    Button mGoLoginBtn;

    /**
     * Local codes only, used to pick the SHARE_MEDIA platform and which openid field receives the
     * uid.
     */
    private final int WECHAR_TYPE = 66;
    private final int QQ_TYPE = 88;
    private final int WEBO_TYPE = 99;
    /**
     * Static so other screens can read the last fix; youX holds latitude and youY longitude, and 0
     * for both means there is no fix or the last attempt failed.
     */
    public static double youX = 0;
    public static double youY = 0;

    UMAuthListener umAuthListener;
    UMShareAPI umShareAPI;
    String mHeadUrl;
    String mUid;
    String mNickName;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;

    public static void comeHereClearAll(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK only takes effect with NEW_TASK. Together they empty the existing task so
        // this screen starts as its only activity, and NEW_TASK also lets a non-activity context
        // start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_login);
    }

    @Override
    protected void onPostInject() {
        // Falls back to 0 when the intent carries no EXTRA_TYPE.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (SHOW_BACK != type) {
            registerBack();
        }
        setTitle("登录");
        mPhoneNumberEt.addTextChangedListener(this);
        mPasswordEt.addTextChangedListener(this);
    }

    private void getAddress() {
        // The null check makes this run at most once while the client exists; later calls do
        // nothing, even after the single fix has arrived.
        if (mlocationClient == null) {
            //初始化客户端
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            // 设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(2000);
            // The result arrives in onLocationChanged on this activity, registered as the listener
            // above.
            mlocationClient.startLocation();
        }
    }

    LocationSource.OnLocationChangedListener mListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {

        }
    };

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // An error code of 0 marks a successful fix; any other code resets both coordinates to
            // 0 so readers see no location.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                youY = amapLocation.getLongitude();
                youX = amapLocation.getLatitude();
            } else {
                youY = 0;
                youX = 0;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Request code 1 is the one used by both permission requests in this class;
                // granting starts the location, and refusing leaves the coordinates at 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getAddress();
                } else {
                    ToastUtil.showToast("您未获取到定位权限");
                    youY = 0;
                    youX = 0;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_btn_go_login:
                goLogin();
                break;
            case R.id.m_tv_phone_register:
                // Location is sought only when MainActivity has both coordinates at 0;
                // registration opens right away either way, without waiting for the permission
                // answer or the fix.
                if (MainActivity.youLatitude == 0 && MainActivity.youLongitude == 0) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    } else {
                        getAddress();
                    }
                }
                goRegisterByPhone();
                break;
            case R.id.m_tv_forget_password:
                goFindPassword();
                break;
            case R.id.m_ll_wechar_login:
                goLoginByThirdAuthorization(WECHAR_TYPE);
                break;
            case R.id.m_ll_qq_login:
                goLoginByThirdAuthorization(QQ_TYPE);
                break;
            case R.id.m_ll_webo_login:
                goLoginByThirdAuthorization(WEBO_TYPE);
                break;
        }
    }

    private void goLogin() {

        // Only the length is checked; the password is sent as typed, since the button already
        // requires it to be non-empty.
        if (mPhoneNumberEt.getText().toString().length() < 11) {
            ToastUtil.showToast("手机号码不正确");
        } else {
            MemberModel mMemberModel = new MemberModel();
            // StartOp shows loading, and both outcomes hide it before acting.
            mMemberModel.login_index(mPhoneNumberEt.getText().toString(), mPasswordEt.getText().toString(), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading();
                    ToastUtil.showToast("登录成功");
                    // Raises the isupdate flags of the three home fragments before MainActivity
                    // starts; finishing removes login from the back stack.
                    HomeFragment.isupdate = true;
                    HomePersonalFragment.isupdate = true;
                    HomeAppiFragment.isupdate = true;
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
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
    }


    private void goLoginByThirdAuthorization(int type) {

        // Same location step as phone registration; the authorization below starts at once and
        // does not wait for it.
        if (MainActivity.youLatitude == 0 && MainActivity.youLongitude == 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                getAddress();
            }
        }

        umShareAPI = UMShareAPI.get(this);
        // A new listener is built on each tap; it captures type so the callback can pass it on to
        // goLoginByThird.
        umAuthListener = new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Reads the iconurl, uid and name entries of the returned map; any key absent from
                // the map leaves its field null.
                mHeadUrl = map.get("iconurl");
                mUid = map.get("uid");
                mNickName = map.get("name");
                goLoginByThird(type);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showToast("登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.showToast("登录取消");
            }
        };
        // A type that matches none of the three codes starts no authorization.
        if (type == WEBO_TYPE) {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
        } else if (type == WECHAR_TYPE) {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else if (type == QQ_TYPE) {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
        }
    }

    private void goLoginByThird(int type) {
        final ThirdPartyLoginModel mThirdModel = new ThirdPartyLoginModel();
        // The uid goes into exactly one openid field, chosen by platform; the others keep their
        // defaults.
        if (type == WEBO_TYPE) {
            mThirdModel.member_sinaopenid = mUid;
        } else if (type == WECHAR_TYPE) {
            mThirdModel.member_wx_openid = mUid;
        } else if (type == QQ_TYPE) {
            mThirdModel.member_qqopenid = mUid;
        }
        mThirdModel.headImgUrl = mHeadUrl;
        mThirdModel.member_nick = mNickName;
        MemberModel mMemberModel = new MemberModel();
        mMemberModel.third_party_login(mThirdModel, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // A null result opens BindingPhoneActivity with the filled model as the extra
                // thirdModel, and this screen stays open. Otherwise the result is cast to
                // MemberModel: a bind_storeid of 0 or less sends the user to NearShopActivity, a
                // positive one to MainActivity, and both finish this screen.
                if (null == o) {
                    Intent intent = new Intent(LoginActivity.this, BindingPhoneActivity.class);
                    intent.putExtra("thirdModel", mThirdModel);
                    startActivity(intent);
                } else {
                    MemberModel mm = (MemberModel) o;
                    if (mm.bind_storeid <= 0) {
                        Intent intent = new Intent(LoginActivity.this, NearShopActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, through which the authorization started by
        // getPlatformInfo reports back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void goLoginByWeChar() {

    }

    private void goFindPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    private void goRegisterByPhone() {
        Intent intent = new Intent(this, RegisterByPhoneActivity.class);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher; the login button is enabled only while both are
        // non-empty.
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString()) || TextUtils.isEmpty(mPasswordEt.getText().toString())) {
            mGoLoginBtn.setEnabled(false);
        } else {
            mGoLoginBtn.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops, unregisters and destroys the client, then nulls the field so no reference to it
        // remains.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.unRegisterLocationListener(this);
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }
}
