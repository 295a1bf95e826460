/*
 * Settings screen: it shows the app version and the combined size of the app's file and cache
 * folders. Clicks are routed to change password, clear cache, feedback, an about page and logout
 * or login. The login state from DatasStore decides whether the password and logout entries act or
 * send the user to LoginActivity.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.MyWebViewActivity;
import com.torrato.migao.databinding.ActivitySettingBinding;
import com.torrato.migao.system.AppContext;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.home.HomeAppiFragment;
import com.torrato.migao.ui.home.HomeFragment;
import com.torrato.migao.ui.home.HomePersonalFragment;
import com.torrato.migao.ui.login.ForgetPasswordActivity;
import com.torrato.migao.ui.login.LoginActivity;

import foundation.base.activity.BaseActivity;
import foundation.util.AppUtils;
import foundation.util.FileUtils;
import foundation.util.MethodsCompat;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    ActivitySettingBinding binding;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("设置");
        registerBack();
        intiView();
        getdata();
    }

    /**
     * Fills the bound labels and registers this activity as the click handler for the layout. When
     * no member is logged in, it relabels the logout entry as a login prompt.
     */
    void intiView() {
        binding.setVersion("当前版本v" + AppUtils.getAppVersionName(this));
        try {
            // Any failure while sizing the folders falls back to showing "0B".
            binding.setHuancun(calculateCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
            binding.setHuancun("0B");
        }
        binding.setOnclicklistener(this);
        if (!DatasStore.isLogin()) {
            binding.logout.setText("立即登录");
        }
        getdata();
    }

    /**
     * Adds up the sizes of the internal files folder, the internal cache folder and, on API levels
     * that have it, the external cache folder. A zero total returns "0KB"; any other total is
     * formatted by FileUtils.
     */
    private String calculateCacheSize() {
        long fileSize = 0;
        String cacheSize = "0KB";
        File filesDir = getFilesDir();
        File cacheDir = getCacheDir();

        fileSize += FileUtils.getDirSize(filesDir);
        fileSize += FileUtils.getDirSize(cacheDir);
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = MethodsCompat
                    .getExternalCacheDir(this);
            fileSize += FileUtils.getDirSize(externalCacheDir);
        }
        if (fileSize > 0)
            cacheSize = FileUtils.formatFileSize(fileSize);
        return cacheSize;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    void getdata() {
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_setting, _containerLayout, false);
        return binding.getRoot();
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Changing the password needs a logged-in member; otherwise this screen closes and
            // opens login instead.
            case R.id.changepassword://修改密码
                if (DatasStore.isLogin()) {
                    startActivity(new Intent(this, ForgetPasswordActivity.class));
                } else {
                    finish();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.clearhuancun://清理缓存
                AppContext.getInstance().clearAppCache();
                // The label is reset to "0B" directly rather than measured again after clearing.
                binding.setHuancun("0B");
                showToast("清除成功");
                break;
            case R.id.gofeed://意见反馈
                FeedbackActivity.into(this);
                break;
            case R.id.about://关于我们
                MyWebViewActivity.into(this, "http://203.0.113.10/mobile/UserHelp/about", "关于芈糕");
                break;

            case R.id.logout:
                // Logout clears the stored member and flags the three home fragments to refresh.
                // It then logs out of the chat client and closes settings. When nobody is logged
                // in, the same entry opens login.
                if (DatasStore.isLogin()) {
                    DatasStore.removeCurMember();
                    HomeFragment.isupdate = true;
                    HomeAppiFragment.isupdate = true;
                    HomePersonalFragment.isupdate = true;
                    EMClient.getInstance().logout(true);
                    finish();
                } else {
                    finish();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;

        }
    }
}
