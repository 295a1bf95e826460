/*
 * Builds the "mine" tab: the user's profile, pets, bound store, identity approval status and an
 * unread message badge, and sends each tap to the matching screen. Every onResume reloads the
 * member record and recounts unread messages. The member request finishes first, and only then
 * does getStore fetch the bound store, using the memberModel field that the first request filled.
 * A chat SDK message listener is registered only between onStart and onStop, so the badge updates
 * live only while the fragment is visible.
 */
package com.torrato.migao.ui.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.UmengShareUtils;
import com.torrato.migao.cartModule.ui.NewCartActivity;
import com.torrato.migao.databinding.FragmentMineBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.MemberPetsModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.circle.CircleHomeActivity;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;
import com.torrato.migao.ui.login.LoginActivity;
import com.torrato.migao.ui.login.NearShopActivity;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.util.RecyclerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    public static boolean isupdate;
    /**
     * Data binding for the layout. It is created in onCreateContentView and used by every
     * callback, so none of them may run before that.
     */
    FragmentMineBinding binding;
    /**
     * Pets of the last loaded member; onClick reads it to choose between adding a first pet and
     * listing existing ones.
     */
    List<MemberPetsModel> pets;
    /**
     * Holds the member record returned by member_info; getStore and onClick read bind_storeid,
     * approve_state and approve_why from it.
     */
    MemberModel memberModel;
    /**
     * Created on the first load that has pets; later loads only pass it new data.
     */
    RecyclerAdapter<MemberPetsModel> petadapter;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_mine, null, false);
        // The view starts in the logged-out, no-pets state until getdata fills it.
        binding.setIslogin(false);
        binding.setHavecongwu(false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in screens opened from here, such as an
        // edited profile or a new pet.
        getdata();
        reCountMessageCount();
    }

    /**
     * The chat SDK calls this listener only while it is registered, from onStart until onStop.
     */
    EMMessageListener emMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // The chat SDK calls this on its own thread; the badge is shown on the UI thread.
            binding.unreadMsgNumber.post(new Runnable() {
                @Override
                public void run() {
                    binding.unreadMsgNumber.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
            // A read receipt can lower the unread total, so the badge is worked out again from
            // both sources.
            reCountMessageCount();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        //注册消息监听器
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        //移除消息监听器
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
    }

    /**
     * Decides the badge from two sources: a count from the server and the chat SDK's local unread
     * count. The badge shows when their sum is above zero.
     */
    private void reCountMessageCount() {
        MemberModel memberModel = new MemberModel();
        memberModel.show_home(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                // The server sends the count as a String. For example, "2" with 0 unread chats
                // gives 2 and shows the badge; "0" with 0 hides it.
                Integer msgNum = Integer.valueOf((String) o);
                int msgNum1 = EMClient.getInstance().chatManager().getUnreadMessageCount();
                if (msgNum + msgNum1 > 0) {
                    binding.unreadMsgNumber.setVisibility(View.VISIBLE);
                } else {
                    binding.unreadMsgNumber.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // When the server call fails, only the chat SDK count decides the badge.
                int msgNum1 = EMClient.getInstance().chatManager().getUnreadMessageCount();
                if (msgNum1 > 0) {
                    binding.unreadMsgNumber.setVisibility(View.VISIBLE);
                } else {
                    binding.unreadMsgNumber.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * For a logged-in user, loads the member info; otherwise resets the view to its logged-out
     * state.
     */
    void getdata() {
        if (DatasStore.isLogin()) {
            memberModel = new MemberModel();
            memberModel.member_info(ProbjectUtil.getKey(), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    hideLoading();
                    // From here on the field holds the server's member object, not the empty model
                    // used to send the request.
                    memberModel = (MemberModel) data;
                    binding.setMemeber(memberModel);
                    binding.setIslogin(DatasStore.isLogin());
                    pets = memberModel.pets;

                    Glide.with(mActivity).load(memberModel.member_avatar).transform(new GlideCircleTransform(mActivity)).into(binding.headimgview);
                    if (pets != null) {
                        if (petadapter == null) {
                            // Each item is 110 dp wide, converted to pixels for the current screen
                            // density.
                            petadapter = new RecyclerAdapter<>((int) ProbjectUtil.dp2px(mActivity, 110), pets, R.layout.item_congwu, 23);
                            petadapter.setOnItemOnclick(new RecyclerAdapter.onItemclick<MemberPetsModel>() {
                                @Override
                                public void onitem(MemberPetsModel memberPetsModel) {
                                    // Tapping a pet opens its edit screen for that pet.
                                    EditPetActivity.into(mActivity, memberPetsModel);
                                }
                            });
                            binding.recyclerview.setAdapter(petadapter);
                        } else {
                            petadapter.updateData(pets);
                        }
                        // The pet section shows only when at least one pet exists; a null list and
                        // an empty list both hide it.
                        if (pets.size() > 0) {
                            binding.setHavecongwu(true);
                        } else {
                            binding.setHavecongwu(false);
                        }
                    } else {
                        binding.setHavecongwu(false);
                    }
                    // Called here so the store request runs only after the member record is in
                    // memberModel.
                    getStore();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        } else {
            // Logged out: clears the views that depend on a member, including the store and both
            // share buttons, so nothing from a previous session stays visible.
            binding.setIslogin(DatasStore.isLogin());
            binding.setHavecongwu(false);
            binding.headimgview.setImageResource(R.drawable.icon_normal_head);
            binding.setStore(null);
            binding.goshare1.setVisibility(View.GONE);
            binding.goshare2.setVisibility(View.GONE);
            binding.IDAuthentication.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status view is shown only on Android 4.4 (KitKat) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.status.setVisibility(View.VISIBLE);
        }
        // One span with horizontal orientation lays the pets out as a single scrolling row.
        binding.recyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Sends clicks bound in the layout to onClick.
        binding.setOnclicklistener(this);
    }

    /**
     * Shows the bound store, or the app share button when the member has no store.
     */
    void getStore() {
        // A bind_storeid below 1 means the current member has no bound store.
        if (DatasStore.getCurMember().bind_storeid < 1) {
            binding.goshare1.setVisibility(View.VISIBLE);
        } else {
            memberModel.store_info(ProbjectUtil.getKey(), DatasStore.getCurMember().bind_storeid, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                }

                @Override
                public void successful(Object data) {
                    hideLoading();
                    StoreModel storeModel = (StoreModel) data;
                    // A null store leaves the previous binding value in place, but the identity
                    // and store share entries are still shown.
                    if (storeModel != null) {
                        binding.setStore(storeModel);
                    }
                    binding.IDAuthentication.setVisibility(View.VISIBLE);
                    binding.goshare2.setVisibility(View.VISIBLE);
                    // Maps approve_state 0 to 3 to not verified, approved, under review and
                    // rejected; any other value leaves the text as it was.
                    switch (memberModel.approve_state) {
                        case 0:
                            binding.idMsg.setText("未认证");
                            break;
                        case 1:
                            binding.idMsg.setText("认证通过");
                            break;
                        case 2:
                            binding.idMsg.setText("审核中");
                            break;
                        case 3:
                            binding.idMsg.setText("审核失败");
                            break;
                    }
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Most entries check login first and send a logged-out user to LoginActivity with a
        // "please log in first" toast.
        switch (v.getId()) {
            case R.id.circle:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    CircleHomeActivity.into(mActivity, DatasStore.getCurMember().member_id);
                }
                break;
            case R.id.headimgview:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    EditInfoActivity.into(mActivity);
                }
                break;
            case R.id.nickname:
                if (!DatasStore.isLogin()) {
                    // The nickname opens login only for a logged-out user, without a toast, and
                    // does nothing for a logged-in one.
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.mycongwu:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    // With no pets, the user goes straight to creating one (null means a new pet);
                    // with pets, to the pet list. The addcongwu case below does the same.
                    if (pets == null || pets.size() == 0) {
                        EditPetActivity.into(mActivity, null);
                    } else {
                        MyPetActivity.into(mActivity);
                    }
                }
                break;
            case R.id.addcongwu:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    if (pets == null || pets.size() == 0) {
                        EditPetActivity.into(mActivity, null);
                    } else {
                        MyPetActivity.into(mActivity);
                    }
                }
                break;
            case R.id.goshop:
                // If getStore put a store in the binding, its detail page opens; otherwise a
                // logged-in user goes to pick a nearby store.
                if (binding.getStore() != null) {
                    ShopDetailActivity.into(mActivity, memberModel.bind_storeid, true, 233);
                } else {
                    if (!DatasStore.isLogin()) {
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        ToastUtil.showToast("请先登录");
                    } else {
                        startActivity(new Intent(mActivity, NearShopActivity.class));
                    }
                }
                break;
            case R.id.cart:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    NewCartActivity.into(mActivity);
                }
                break;
            case R.id.order:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    MyOrderActivity.into(mActivity);
                }
                break;
            case R.id.goaddress:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    AddressActivity.into(mActivity, false);
                }
                break;
            case R.id.insur:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    MyInsurActivity.into(mActivity);
                }
                break;
            case R.id.gomsg:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    startActivity(new Intent(getContext(), MyMessageActivity.class));
                    // Opening messages hides the badge and clears MainActivity's message counter
                    // at once; the next recount happens in onResume.
                    binding.unreadMsgNumber.setVisibility(View.INVISIBLE);
                    MainActivity.curMessage = 0;
                }
                break;
            // Favourites, settings and both share entries open without a login check.
            case R.id.myfav:
                MyFavoritesActivity.into(mActivity);
                break;
            case R.id.gosetting:
                SettingActivity.into(mActivity);
                break;
            case R.id.goshare1:
                new UmengShareUtils((BaseActivity) getActivity()).shareByApp();
                break;
            case R.id.goshare2:
                // Shares the store that getStore put in the binding.
                new UmengShareUtils((BaseActivity) mActivity).shareByStore(binding.getStore());
                break;
            case R.id.IDAuthentication:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ToastUtil.showToast("请先登录");
                } else {
                    // Picks the identity screen by approval state: 0 opens the form; 1 opens the
                    // status screen in mode 2, 2 in mode 1, and 3 in mode 3 with the rejection
                    // reason from approve_why.
                    switch (memberModel.approve_state) {
                        case 0: //未认证
                            IDAuthenticationActivity.into(mActivity);
                            break;
                        case 1:  //通过
                            IDAuthentication2Activity.into(mActivity, 2, "");
                            break;
                        case 2:  //审核中
                            IDAuthentication2Activity.into(mActivity, 1, "");
                            break;
                        case 3:  //审核失败
                            IDAuthentication2Activity.into(mActivity, 3, memberModel.approve_why);
                            break;
                    }
                }
            default:
                break;
        }
    }
}
