/*
 * Hosts the five tab pages in one container and switches among them by showing one fragment and
 * hiding the rest, creating each page the first time it is selected. The radio group drives the
 * switching: enableTabItem checks a button, the change listener maps its id to an index, and
 * showTab runs the fragment transaction and records the index that onSaveInstanceState keeps
 * across recreation. Each resume redraws the badge from the static count, then asks the server for
 * its unread count and adds the chat client's unread count. One location fix is requested at
 * start, after asking for the permission if needed, and is stored in the static coordinates.
 */
package com.torrato.migao.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hyphenate.chat.EMClient;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.circle.CircleFragment;
import com.torrato.migao.ui.home.HomeFragment;
import com.torrato.migao.ui.mine.MineFragment;
import com.torrato.migao.ui.selectpet.SelectPetFragment;
import com.torrato.migao.ui.upgoods.UpGoodsFragment;

import foundation.base.activity.BaseActivity;

/**
 * The main screen and root of the task: five tabs (home, pet market, goods, circle, mine), the
 * unread-message badge on the mine tab, and the device location taken once at start.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener {
    /** The device location of the fix taken at start; both 0 while there is none. */
    public static double youLatitude;
    public static double youLongitude;
    /** Unread messages last counted (server messages and unread chats); the badge shows it. */
    public static int curMessage;

    private static final int REQUEST_LOCATION = 1;
    /**
     * Position in this array is the tab index used everywhere else: the slot in mTabs, the case in
     * newTab and the fragment tag "tab"+index, so these five must stay in the same order.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_pet, R.id.tab_goods, R.id.tab_circle, R.id.tab_mine};
    private final Fragment[] mTabs = new Fragment[TAB_IDS.length];
    /**
     * -1 matches no tab, so the first showTab call always runs its transaction.
     */
    private int mCurTab = -1;
    private RadioGroup mTabGroup;
    private TextView mBadge;
    private AMapLocationClient mLocationClient;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabGroup = (RadioGroup) findViewById(R.id.main_tabs);
        mBadge = (TextView) findViewById(R.id.main_badge);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the pages it had, so they are
        // found again by tag instead of being added a second time.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i] = fm.findFragmentByTag("tab" + i);
        }
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // check() calls the listener at once, so the starting tab (0, or the one saved under
        // "tab") is shown before locate runs.
        enableTabItem(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab", 0));
        locate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", mCurTab);
    }

    /** Selects the tab at index (0 home … 3 circle, 4 mine); the tab listener shows its page. */
    public void enableTabItem(int index) {
        mTabGroup.check(TAB_IDS[index]);
    }

    private void showTab(int index) {
        // A reselected tab would otherwise repeat the transaction and send the market page back to
        // the top.
        if (index == mCurTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Pages are built lazily, so a tab that was never opened has no fragment.
        if (mTabs[index] == null) {
            mTabs[index] = newTab(index);
            ft.add(R.id.container, mTabs[index], "tab" + index);
        }
        // Every existing page except the chosen one is hidden rather than removed, so each keeps
        // its view and state.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] != null) {
                if (i == index) {
                    ft.show(mTabs[i]);
                } else {
                    ft.hide(mTabs[i]);
                }
            }
        }
        ft.commit();
        mCurTab = index;
        // The market page shows the member's publish button and starts at the top each time.
        if (index == 1) {
            // commit only schedules the transaction; running it now lets a newly added market page
            // create its view before goTop is called.
            fm.executePendingTransactions();
            if (mTabs[1].getView() != null) {
                ((SelectPetFragment) mTabs[1]).goTop();
            }
        }
    }

    /**
     * Index 4 and any other value fall through to the mine page.
     */
    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new SelectPetFragment();
            case 2:
                return new UpGoodsFragment();
            case 3:
                return new CircleFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The last count is shown at once, before the request answers.
        showBadge();
        new MemberModel().show_home(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                // The server's count arrives as text and is added to the chat's unread count; for
                // example, "2" with 3 unread chats gives a badge of 5.
                curMessage = Integer.valueOf((String) o) + EMClient.getInstance().chatManager().getUnreadMessageCount();
                showBadge();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Without the server's count, only unread chats are counted.
                curMessage = EMClient.getInstance().chatManager().getUnreadMessageCount();
                showBadge();
            }
        });
    }

    private void showBadge() {
        mBadge.setText(String.valueOf(curMessage));
        // A count of zero or less hides the badge.
        mBadge.setVisibility(curMessage > 0 ? View.VISIBLE : View.GONE);
    }

    /** Takes one location fix, asking for the permission first when it is not granted. */
    private void locate() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(this);
            // One-shot mode delivers a single fix, so each locate call sets the coordinates at
            // most once.
            mLocationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
            mLocationClient.startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted answer to this request retries locate; a denial leaves the coordinates at
        // their last values.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 marks a usable fix; any other result keeps the earlier coordinates.
        if (location != null && location.getErrorCode() == 0) {
            youLatitude = location.getLatitude();
            youLongitude = location.getLongitude();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // The client exists only if the permission was already granted when locate ran.
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
