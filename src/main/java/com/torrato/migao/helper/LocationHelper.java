/*
 * Wraps the Baidu location SDK behind a runtime location-permission check for either an activity
 * or a fragment host. startLocation checks the coarse and fine location permissions through
 * EasyPermissions. Once they are granted, location() rebuilds the LocationClient and starts it
 * with a cached option set that asks for an address and repeats every 3000 ms. Each non-null fix
 * from the SDK listener is posted to a Handler. When a LocationListener is set, the Handler hands
 * it the fix and stops the client, so the repeating scan ends after the first delivered result.
 * The host must forward onRequestPermissionsResult here for the grant and deny callbacks to run.
 */
package com.torrato.migao.helper;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torrato.migao.system.AppContext;

import foundation.permissions.AfterPermissionGranted;
import foundation.permissions.EasyPermissions;
import foundation.toast.ToastUtil;

import java.util.List;

public class LocationHelper implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_LOCATION_PERMISSIONS = 1;
    /**
     * When no listener is set, fixes are ignored and the client keeps scanning every 3 s until
     * stopLocation is called.
     */
    private LocationListener listener;
    private FragmentActivity activity;
    /**
     * Each constructor sets only one of activity and fragment; when choosing the host, the
     * activity takes precedence.
     */
    private Fragment fragment;

    public LocationHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public LocationHelper(FragmentActivity context) {
        this.activity = context;
    }

    public interface LocationListener {
        void updateAddress(BDLocation address);
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    //声明定位参数对象
    private LocationClientOption locationOption;
    //把定位结果交给监听器，然后停止定位
    private Handler AddressHander  = new Handler(){
        // The Handler is created without a Looper, so it binds to the thread that constructs this
        // helper, and updateAddress runs on that thread; that thread must have a Looper, such as
        // the main thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != listener) {
                BDLocation location = (BDLocation) msg.obj;
                listener.updateAddress(location);
                // Stopping here ends the 3000 ms repeat, so the listener gets one fix per start.
                destroyLocation();
            }
        }
    };

    protected String[] needPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private String TAG = "LocationHelper";

    public void startLocation() {
        requestLocationPermissions();
    }

    @AfterPermissionGranted(REQUEST_LOCATION_PERMISSIONS)
    private void requestLocationPermissions() {
        FragmentActivity host = null != activity ? activity : fragment.getActivity();
        if (!EasyPermissions.hasPermissions(host, needPermissions)) {
            // The request code ties the later grant back to the @AfterPermissionGranted method;
            // the string is the rationale shown to the user.
            EasyPermissions.requestPermissions(host, "需要定位权限的权限", REQUEST_LOCATION_PERMISSIONS, needPermissions);
        } else {
            location();
        }
    }

    private void location() {
        // initLocation stops and unregisters any previous client before creating a new one, so
        // repeated starts do not leave an old client still delivering fixes.
        initLocation();
        if (null == locationOption) {
            locationOption = new LocationClientOption();
        }
        if (null != locationClient) {
            locationClient.setLocOption(getDefaultOption());
            //启动定位
            AsyncTask task = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    locationClient.start();
                    super.onPostExecute(o);
                }
            };
            task.execute();

        }
    }

    private LocationClient locationClient = null;

    //初始化定位
    private void initLocation() {
        if (null != locationClient) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        //初始化client
        locationClient = new LocationClient(AppContext.getInstance());
        //设置定位参数
        locationClient.setLocOption(getDefaultOption());
        // 设置定位监听
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * 停止定位
     *
     */
    public void stopLocation() {
        destroyLocation();
    }

    //默认配置
    private LocationClientOption getDefaultOption() {

        // The option object is built once and then cached, so every later client and every later
        // call share the same settings object.
        if (null == locationOption) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            locationOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
            locationOption.setScanSpan(3000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
            locationOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            locationOption.setNeedDeviceDirect(false);//可选，默认false，设置是否需要设备方向结果
            locationOption.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
            locationOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
            locationOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        }
        return locationOption;
    }

    /**
     * 停止定位客户端
     *
     */
    private void destroyLocation() {
        // locationClient is null until the first location() call; the listener stays registered
        // here and is removed only by the next initLocation.
        if (null != locationClient) {
            locationClient.stop();
        }
    }


    /**
     * Runs after a grant that EasyPermissions dispatched from onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        location();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial, the client is never started; only a toast asks the user to enable location.
        ToastUtil.showToast("请开启定位权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied and to
        // the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //声明定位回调监听器
    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are dropped; a non-null fix is handed to the Handler's thread inside
            // message.obj.
            if (null != location) {
                Message message = new Message();
                message.obj = location;
                AddressHander.sendMessage(message);
            }
        }
    };
}
