/*
 * Shows the user's nearby shops on an AMap map and in a slide-out list, starting from a single
 * location fix. Once location permission is granted, the map calls activate, which starts one
 * high-accuracy fix; onLocationChanged passes the coordinates to loadNearShop, which fills
 * mShopList, draws one marker per shop and fills the list adapter. Markers and mShopList share
 * index order, so a tapped marker opens that shop's detail page and a tapped list row animates and
 * centres its marker. With a failed fix or a refused permission the user is sent to city
 * selection, and with no shops found a default shop is offered.
 */
package com.torrato.migao.ui.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.squareup.picasso.Picasso;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.login.utils.MyShopListAdapter;
import com.torrato.migao.ui.login.utils.MyTools;
import com.torrato.migao.ui.mine.ShopDetailActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

/**
 * Acts as the map's LocationSource itself, so the map drives activate and deactivate, and the
 * location client's fixes arrive in onLocationChanged.
 */
public class NearShopActivity extends BaseActivity implements LocationSource, AMapLocationListener, View.OnClickListener {

    MapView mMapView = null;
    AMap aMap;
    /**
     * Intent extra read in onCreate: passing NOT_BACK leaves out the back control, while any other
     * value, or none (default 0), registers it.
     */
    public static final String EXTRA_ISSHOW_BACK = "extra_isshow_back";
    public static final int NOT_BACK = 100;
    /**
     * Callback handed over by the map in activate; forwarding a fix to it draws the location dot.
     * It is null after deactivate, which makes onLocationChanged ignore fixes.
     */
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    @BindView(R.id.m_scroller_ll)
    SlidingDrawer mScrollerLl;
    @BindView(R.id.m_lv_shop_list)
    ListView mShopListLv;
    @BindView(R.id.m_img_more)
    ImageView mScrollImg;
    /**
     * Shops from the last successful search, null until then; its index order is the order of
     * markers and of the list rows.
     */
    ArrayList<StoreModel> mShopList;
    MyShopListAdapter mAdapter;
    Dialog mNoShopDialog;
    /**
     * Read from the launching Intent's "type" extra (-1 if absent) and passed on to the detail,
     * search and city screens; 233 selects a different detail-page argument than any other value.
     */
    int type;


    /**
     * Markers returned by the map for mShopList, one per shop at the same index; null until shops
     * are first drawn.
     */
    ArrayList<Marker> markers ;
    /**
     * True until the drawer first opens, when the markers are rebuilt once.
     */
    boolean isFirst = true;
    private int mSrceenWidth;
    private int mSrceenHeight;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_near_shop);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int is_show_back = getIntent().getIntExtra(EXTRA_ISSHOW_BACK, 0);
        if (NOT_BACK != is_show_back) {
            registerBack();
        }
        setTitle("附近店铺");
        setRightImage(R.mipmap.search_shop);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mSrceenWidth = dm.widthPixels;
        mSrceenHeight = dm.heightPixels;
        type = getIntent().getIntExtra("type", -1);

        mMapView = (MapView) findViewById(R.id.m_mapview);
        // The map view must get onCreate before getMap is used below, and each later lifecycle
        // call is forwarded to it in the matching override.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        if (aMap == null) {
            aMap = mMapView.getMap();

        }
        mAdapter = new MyShopListAdapter(this);

        // Only coarse location is checked. Without it, the location source is set later in
        // onRequestPermissionsResult under request code 1; with it, setting the source here lets
        // the map call activate.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);


        }
        // Finds the tapped marker in markers by id and opens the shop at the same index in
        // mShopList; type 233 is passed through as 233, any other type as 333.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                for (int i = 0; i < markers.size(); i++) {
                    if (TextUtils.equals(marker.getId(), markers.get(i).getId())) {
                        if(type==233){
                            ShopDetailActivity.into(NearShopActivity.this, mShopList.get(i).store_id, false, 233);
                        }else {
                            ShopDetailActivity.into(NearShopActivity.this, mShopList.get(i).store_id, false, 333);
                        }
                    }
                }
                // Returning false leaves the map's own click handling for the marker in place.
                return false;
            }
        });
        mScrollerLl.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                // On the first open only, drops both marker lists and everything on the map, then
                // redraws one marker per shop from mShopList. mMarkerOptionsList must be emptied
                // first because setMarketAddress appends to it and adds the whole list.
                if (isFirst) {
                    isFirst = false;
                    if (markers.size() > 0) {
                        markers.clear();
                    }
                    if (mMarkerOptionsList.size() > 0){

                        mMarkerOptionsList.clear();
                    }
                    aMap.clear();
                    setMarketAddress();
                }
                mScrollImg.setImageResource(R.mipmap.bind_shop_bottom);
            }
        });
        mScrollerLl.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                mScrollImg.setImageResource(R.mipmap.bind_shop_bottom);
            }
        });
        mShopListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the row index directly as a marker index, relying on rows and markers
                // sharing mShopList's order.
                bigAnmation(markers.get(i));
                mScrollerLl.close();
            }
        });
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);


    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the map view and, if one was created, the location client.
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Resets the zoom to level 15 each time the screen resumes.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's callback, then builds and starts a client only if none exists, so
        // repeated activation reuses the running client.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once-only mode: the client delivers a single fix, so loadNearShop runs once per
            // started client.
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setInterval(2000);
            mlocationClient.startLocation();


        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it so the next activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    double youX;
    double youY;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes arriving after deactivate, or null ones, are dropped.
        if (mListener != null && aMapLocation != null) {
            // Error code 0 marks a usable fix, which is shown on the map and searched with radius
            // 20; any other code sends the user to city selection with type and closes this
            // screen.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                youY = aMapLocation.getLongitude();// 经度
                youX = aMapLocation.getLatitude();// 纬度
                // Longitude goes first, then latitude, as loadNearShop expects.
                loadNearShop(youY, youX, 20);
            } else {
                Intent in = new Intent(this, SelectCtiyActivity.class);
                in.putExtra("type", type);
                startActivity(in);
                finish();
            }
        }
    }

    /**
     * @param y    经度
     * @param x    纬度
     * @param radi 半径
     */
    private void loadNearShop(double y, double x, int radi) {
        // Searches shops around the point for the current member's key; the loading indicator
        // shows when the request starts and is hidden on either outcome.
        MemberModel model = new MemberModel();
        model.store_search_byll(DatasStore.getCurMember().key, y, x, radi, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // An empty result hides the drawer and offers a default shop; otherwise the drawer
                // is shown, markers are drawn, and each shop is appended to the adapter in order
                // before it is attached to the list.
                mShopList = (ArrayList<StoreModel>) o;
                if (mShopList.size() <= 0) {
                    showNoShopDialog();
                    mScrollerLl.setVisibility(View.GONE);

                } else {
                    mScrollerLl.setVisibility(View.VISIBLE);
                    setMarketAddress();
                    if (mShopList != null && mShopList.size() > 0) {
                        for (int i = 0; i < mShopList.size(); i++) {
                            mAdapter.addInfo(mShopList.get(i));
                        }
                    }
                    mShopListLv.setAdapter(mAdapter);
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // A failure only shows the server's message, leaving the screen without shops.
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());

            }
        });
    }

    private void showNoShopDialog() {
        // Reuses the off-sale dialog layout with a replaced title; cancel only closes it, while
        // confirm asks the server for a default binding.
        mNoShopDialog = MyTools.getDialog(this, Gravity.CENTER);
        View view = getLayoutInflater().inflate(R.layout.dialog_off_sale_pet, null);
        TextView titleTv = (TextView) view.findViewById(R.id.m_tv_title);
        titleTv.setText("您周边还没有芈糕管家哦，我们将为您指定一个芈糕管家。");
        view.findViewById(R.id.m_tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNoShopDialog.dismiss();
            }
        });
        view.findViewById(R.id.m_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindDefaultShop();
            }
        });
        mNoShopDialog.setContentView(view);
        mNoShopDialog.show();
    }

    private void bindDefaultShop() {
        MemberModel model = new MemberModel();
        // On success opens the main screen and closes both the dialog and this activity; on
        // failure the dialog stays open and a toast shows the error.
        model.default_bind(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                MemberModel m = (MemberModel) o;
                Intent in = new Intent(NearShopActivity.this, MainActivity.class);
                startActivity(in);
                mNoShopDialog.dismiss();
                finish();
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }


    @Override
    protected void goNext() {
        Intent in = new Intent(this, SearchShopActivity.class);
        in.putExtra("type", type);
        startActivity(in);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 在地图上添加marker
     */
    ArrayList<MarkerOptions> mMarkerOptionsList = new ArrayList<>();
    /**
     * Builds one draggable marker per shop at its latitude and longitude, with an icon rendered
     * from a view holding the shop's name and avatar (a default image as placeholder or on error).
     * Options are appended to mMarkerOptionsList and the whole list is added, so calling this
     * again without clearing it would add every shop twice; markers is replaced by the returned
     * markers.
     */
    private void setMarketAddress() {
        for (int i = 0; i < mShopList.size(); i++) {
            LatLng latLng = new LatLng(mShopList.get(i).store_latitude, mShopList.get(i).store_longitude);
            // 设置MarkerOptions对象
            MarkerOptions markOptions = new MarkerOptions();
            markOptions.position(latLng);
            markOptions.draggable(true);
            View markerView = getLayoutInflater().inflate(R.layout.pop_map_shop, null);
            ImageView img = (ImageView) markerView.findViewById(R.id.shop_img);
            TextView tv = (TextView) markerView.findViewById(R.id.shop_name);
            tv.setText(mShopList.get(i).store_name);
            Picasso.with(this).load(mShopList.get(i).store_avatar).placeholder(R.mipmap.shop_default_img).tag(i).error(R.mipmap.shop_default_img).into(img);
            markOptions.icon(BitmapDescriptorFactory.fromView(markerView));
            mMarkerOptionsList.add(markOptions);
        }
        markers = aMap.addMarkers(mMarkerOptionsList, true);
    }

    /**
     * 点击marker后marker放大缩小
     *
     * @param marker
     */
    private void bigAnmation(final Marker marker) {
        // Grows the marker from 1 to 1.3 over 800 ms, after which smallAnmation shrinks it back
        // over another 800 ms, while the camera centres on the marker at zoom 15.
        Animation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f);
        // 设置缩放动画的持续时间（800毫秒）
        animation.setDuration(800);
        marker.setAnimation(animation);
        marker.startAnimation();
        // 设置动画监听，在动画执行结束后做自己的逻辑处理
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                // 动画开始
            }

            @Override
            public void onAnimationEnd() {
                // 放大结束后再缩小回原尺寸
                smallAnmation(marker);
            }
        });
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(marker.getPosition().latitude,
                marker.getPosition().longitude)));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    private void smallAnmation(final Marker marker) {
        // Reverse of bigAnmation: 1.3 back to 1 at a constant rate.
        Animation animation = new ScaleAnimation(1.3f, 1f, 1.3f, 1f);
        // 设置缩放动画的持续时间（800毫秒）
        animation.setDuration(800);
        animation.setInterpolator(new LinearInterpolator());
        marker.setAnimation(animation);
        marker.startAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request made in onCreate. Granting repeats onCreate's location setup;
        // refusing, or an empty result from a cancelled request, shows a toast and sends the user
        // to city selection with type.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                aMap.setLocationSource(this);// 设置定位监听
                aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
                aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            } else {
                ToastUtil.showToast("您未获取到定位权限");
                Intent in = new Intent(this, SelectCtiyActivity.class);
                in.putExtra("type", type);
                startActivity(in);
                finish();

            }
        }
    }
}
