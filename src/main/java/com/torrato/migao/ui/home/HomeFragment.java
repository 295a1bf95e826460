/*
 * Builds the home screen, which hosts two child tab fragments under a top title and a row of
 * bottom buttons. When a member is logged in, onActivityCreated fetches the member's info; a
 * positive bound store id then leads to getShopDetail, which sets the store title and shows the
 * live button. onResume repeats this fetch only when the static isupdate flag has been raised. The
 * loading indicator shown when the member fetch starts is hidden by whichever callback ends the
 * chain. The bottom buttons switch tabs or open other screens, and send logged-out users to the
 * login screen.
 */
package com.torrato.migao.ui.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.CircleHomeActivity;
import com.torrato.migao.ui.login.LoginActivity;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends TabFragment implements View.OnClickListener {
    /**
     * Checked and cleared in onResume, so setting it to true makes the next resume refetch the
     * member and store title once.
     */
    public static boolean isupdate = false;
    private List<Fragment> mFragments;


    private Button mMidPetBtn;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.status)
    LinearLayout status;
    @BindView(R.id.new_doctor)
    Button doctor;
    @BindView(R.id.first_rb)
    RadioButton mFirstRb;
    @BindView(R.id.second_rb)
    RadioButton mSecondRb;
    @BindView(R.id.thrid_rb)
    Button mThridRb;
    @BindView(R.id.liveButton)
    Button liveButton;
    private RadioGroup mBottomLayout;
    /**
     * Static, so the last fetched member stays shared across instances and replaces this default
     * object after each successful fetch.
     */
    public static MemberModel memberModel = new MemberModel();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_home);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab state; onActivityCreated reads both keys back with -1 as the default when
        // the Bundle lacks them.
        outState.putInt("mCurPos", mCurPos);
        outState.putInt("mCurTabIndex", mCurTabIndex);
    }

    void setSelfTitle(String tt) {
        // The empty-string concatenation turns a null argument into the text "null" rather than
        // passing null to setText.
        titleView.setText("" + tt);
    }

    /**
     * Reveals the live button and makes it open the circle home screen for the given store member
     * id, replacing any listener set in initViews.
     */
    void setLiveButton(final int storeMemberid) {
        liveButton.setVisibility(View.VISIBLE);
        liveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.into(mActivity, storeMemberid, true);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The status view is made visible only from API 19 (KITKAT) upward; on older versions it
        // keeps the visibility from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status.setVisibility(View.VISIBLE);
        }
        setSelfTitle("芈糕宠物");
        if (DatasStore.isLogin()) {
            // Loading stays visible when the member has a bound store, because getShopDetail hides
            // it only when the store request finishes.
            new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object t) {

                    memberModel = (MemberModel) t;
                    if (memberModel.bind_storeid <= 0) {
                        hideLoading();
                        setSelfTitle("芈糕宠物");
                    } else
                        getShopDetail(memberModel);
                }

                @Override
                public void failed(ResultsModel err) {
                    hideLoading();
                    ToastUtil.showToast(err.getErrorMsg().toString());
                }
            });
        } else {

            setSelfTitle("芈糕宠物");
        }
        mFragments = new ArrayList<>();
        initViews();

        // On restore, the child manager may still hold the fragments under their class-name tags,
        // so these are reused and new ones are created only when a lookup returns null; list order
        // fixes index 0 as personal and index 1 as appi.
        if (savedInstanceState != null) {
            Fragment mHomePersonalFragment = getChildFragmentManager().findFragmentByTag(HomePersonalFragment.class.getName());
            Fragment mHomeAppiFragment = getChildFragmentManager().findFragmentByTag(HomeAppiFragment.class.getName());
            mCurPos = savedInstanceState.getInt("mCurPos", -1);
            mCurTabIndex = savedInstanceState.getInt("mCurTabIndex", -1);

            if (mHomePersonalFragment != null) {
                mFragments.add(mHomePersonalFragment);
            } else {
                mFragments.add(new HomePersonalFragment());
            }
            if (mHomeAppiFragment != null) {
                mFragments.add(mHomeAppiFragment);
            } else {
                mFragments.add(new HomeAppiFragment());
            }
            init(mFragments, R.id.home_frameLayout, getChildFragmentManager());

        } else {
            mFragments.add(new HomePersonalFragment());
            mFragments.add(new HomeAppiFragment());
            init(mFragments, R.id.home_frameLayout, getChildFragmentManager());
            // Only a fresh start selects tab 0, while a restore keeps the restored tab values.
            switchTab(0);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so a failed fetch is not retried on the next
        // resume.
        if (isupdate) {
            isupdate = false;
            if (DatasStore.isLogin()) {
                new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object t) {

                        memberModel = (MemberModel) t;
                        if (memberModel.bind_storeid <= 0) {
                            hideLoading();
                            setSelfTitle("芈糕宠物");
                        } else
                            getShopDetail(memberModel);
                    }

                    @Override
                    public void failed(ResultsModel err) {
                        hideLoading();
                        ToastUtil.showToast(err.getErrorMsg().toString());
                    }
                });
            } else {

                setSelfTitle("芈糕宠物");
            }
        }
    }

    /**
     * Uses ProbjectUtil's key, not the member key, and leaves StartOp empty because the member
     * fetch has already shown loading.
     */
    private void getShopDetail(MemberModel curMember) {
        new MemberModel().store_info(ProbjectUtil.getKey(), curMember.bind_storeid, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object t) {
                hideLoading();
                StoreModel storeModel = (StoreModel) t;
                // A null model or an empty store name falls back to the default title and keeps
                // the live button as it is.
                if (storeModel == null || TextUtils.isEmpty(storeModel.store_name)) {
                    setSelfTitle("芈糕宠物");
                } else {
                    // For example, store_name "Pets" with store_id 7 gives the title "Pets NO:7".
                    setSelfTitle(storeModel.store_name + " NO:" + storeModel.store_id);
                    setLiveButton(storeModel.member_id);
                }
            }

            @Override
            public void failed(ResultsModel err) {
                setSelfTitle("芈糕宠物");
                hideLoading();
                ToastUtil.showToast(err.getErrorMsg().toString());
            }
        });
    }

    /**
     * Index of the tab the user last picked with the first or second button: 0 for personal, 1 for
     * appi.
     */
    int mCurPos = 0;

    private void initViews() {
        // The doctor and third buttons are routed to this fragment here, but the anonymous
        // listeners set further down replace those routes.
        mMidPetBtn = (Button) getView().findViewById(R.id.forth_rb);
        mMidPetBtn.setOnClickListener(this);
        liveButton.setOnClickListener(this);
        mThridRb.setOnClickListener(this);
        doctor.setOnClickListener(this);
        mBottomLayout = (RadioGroup) getView().findViewById(R.id.bottom_layout);
        mSecondRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out tap opens login and unchecks the second button; when mCurPos is 0
                // the first button is checked again, so the selection stays on the current tab.
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    mSecondRb.setChecked(false);
                    switch (mCurPos) {
                        case 0:
                            mFirstRb.setChecked(true);
                            break;
                    }
                } else {
                    // Switches only when the tab changes, so a repeat tap on the current tab does
                    // nothing.
                    if (mCurPos != 1) {
                        mSecondRb.setChecked(true);
                        switchTab(1);
                    }
                    mCurPos = 1;
                }
            }
        });
        mFirstRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs no login check; this tab is always reachable.
                if (mCurPos != 0) {
                    mFirstRb.setChecked(true);
                    switchTab(0);
                }
                mCurPos = 0;
            }
        });
        doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users see a toast and get the login screen, and the doctor list opens
                // only after login.
                if (!DatasStore.isLogin()) {
                    ToastUtil.showToast("登陆后即可查看医生");
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else
                    DoctorListActivity.into(getActivity());
            }
        });
        mThridRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**直播**/
                if (!DatasStore.isLogin()) {
                    ToastUtil.showToast("登陆后完成认证即可直播");
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else
                    LiveListActivity.into(getActivity());

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the mid-pet button is handled here; clicks from other views routed to this method
        // do nothing.
        if (view == mMidPetBtn) {
            if (DatasStore.isLogin())
                MidPetHallActivity.into(mActivity, 101);
            else {
                startActivity(new Intent(mActivity, LoginActivity.class));
                ToastUtil.showToast("请登录");
            }
        }

    }


}
