/*
 * Shows a goods item's detail page: an auto-turning image banner, a WebView with the description,
 * a favourite toggle, a cart badge and a bottom action bar. The model arrives in the factory's
 * argument bundle and is read in onAttach. onActivityCreated then configures the WebView, renders
 * the model and fetches the cart count. Pages in the WebView can ask for native screens by
 * navigating to fixed sentinel URLs, which the WebViewClient intercepts. Bar buttons open the
 * cart, chat or a phone dialog, the video player and the spec picker, whose callbacks can replace
 * the model or refresh the badge.
 */
package com.torrato.migao.ui.selectpet.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.jauker.widget.BadgeView;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.BottomSpecView;
import com.torrato.migao.cartModule.ui.NewCartActivity;
import com.torrato.migao.helper.DialogHelper;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.ImagePagerActivity;
import com.torrato.migao.ui.circle.weight.StringUtil;
import com.torrato.migao.ui.mine.ConversationActivity;
import com.torrato.migao.ui.selectpet.viewholder.GoodImageHolder;
import com.torrato.migao.ui.upgoods.GoodsCommentActivity;
import com.torrato.migao.ui.upgoods.VideoPlayerActivity;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.helper.UIHelper;
import foundation.log.LogUtils;
import foundation.toast.ToastManager;
import foundation.toast.ToastUtil;
import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.OnItemClickListener;
import foundation.widget.imageview.CheckableImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodInfoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_collect)
    CheckableImageView mIvCollect;
    @BindView(R.id.iv_prize)
    ImageView mIvPrize;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.badgeview_target)
    View target;
    @BindView(R.id.iv_self_sell)
    ImageView mIvSell;
    @BindView(R.id.txt_tel_user)
    TextView mTxtTelUser;
    @BindView(R.id.layout_function)
    LinearLayout mLayoutFunction;
    @BindView(R.id.viewpager)
    ConvenientBanner convenientBanner;

    /**
     * Current goods item. The spec picker opened from the page may replace it, and collectGoods
     * flips its isMFavorite in place after the server succeeds.
     */
    private GoodsModel goodsModel;
    /**
     * Last cart list loaded by initBagetView, one entry per store, each with its own cart_list.
     */
    ArrayList<StoreModel> storeModels;
    /**
     * Created on the first initBagetView call and reused by later refreshes, so repeated cart
     * reloads don't attach new badges to the target view.
     */
    private BadgeView badgeView;

    public static GoodInfoFragment getInstance(GoodsModel goodsModel) {
        GoodInfoFragment goodInfoFragment = new GoodInfoFragment();
        // With a null model no bundle is set, so goodsModel stays null: initGoodsModel draws
        // nothing and onStart does not start the banner.
        if (goodsModel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("goodsModel", goodsModel);
            goodInfoFragment.setArguments(bundle);
        }
        return goodInfoFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fragment arguments are kept when the fragment is re-created, so the model is restored
        // here before onActivityCreated uses it.
        if (getArguments() != null) {
            goodsModel = (GoodsModel) getArguments().getSerializable("goodsModel");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化webview
        WebSettings settings = mWebView.getSettings();
        mWebView.setBackgroundColor(0);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 设置支持缩放
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setBackgroundColor(0);
        // Shows the loading indicator at each page start and hides it when the page finishes.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading("正在加载...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            // Returning true stops the WebView from loading the URL and runs a native action
            // instead; any other URL returns false and loads in the WebView as usual. Each
            // sentinel must match exactly, trailing slash included.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("***", "url: " + url);
                if (url.equals("http://video_play/")) {
                    VideoPlayerActivity.into(mActivity, goodsModel.goods_video);
                    return true;
                }
                if (url.equals("http://comment/")) {
                    UIHelper.startActivity(mActivity, GoodsCommentActivity.class, goodsModel);
                    return true;
                }
                if (url.equals("http://spec/")) {
                    BottomSpecView bottomSpecView = new BottomSpecView((BaseActivity) mActivity, 4);
                    bottomSpecView
                            .setDatas(goodsModel)
                            .setOnSpecChangeListener(new BottomSpecView.onSpecChangeListener() {
                                @Override
                                public void onSpecChange(GoodsModel gm) {
                                    // The field is replaced before re-rendering so later cart, buy
                                    // and chat clicks use the model of the newly chosen spec.
                                    goodsModel = gm;
                                    initGoodsModel(gm);
                                }
                            })
                            .showBottomView(true);
                    return true;
                }
                return false;
            }
        });
        // Text autosizing exists only from API 19, so older devices use the normal layout
        // algorithm.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Renders the model first, then asks the server for the cart count; a null model is
        // skipped by initGoodsModel.
        initGoodsModel(goodsModel);
        initBagetView();
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_good_info);
    }

    void initBagetView() {
        if (badgeView == null) {
            badgeView = new BadgeView(getActivity());
            badgeView.setTargetView(target);
            badgeView.setTextSize(8);
        }
        MemberModel memberModel = new MemberModel();
        // Loads the current member's cart. The badge changes only if this call succeeds; a failure
        // shows the error message.
        memberModel.cart_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object resultsModel) {
                hideLoading();
                storeModels = (ArrayList<StoreModel>) resultsModel;
                // Adds one per cart entry across all stores: two stores with 2 and 3 entries give
                // 5.
                int temp = 0;
                for (int i = 0; i < storeModels.size(); i++) {
                    for (int j = 0; j < storeModels.get(i).cart_list.size(); j++) {
                        temp += 1;
                    }
                }
                // A zero count leaves the badge as it was instead of showing 0.
                if (temp != 0) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(String.valueOf(temp));
                }
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showToast(error.getErrorMsg());
            }
        });
    }

    /**
     * The parameter shadows the field. Callers pass either the field itself or the new spec model
     * right after assigning it, so both refer to the same object.
     */
    private void initGoodsModel(final GoodsModel goodsModel) {
        if (goodsModel != null) {
            int resource = R.mipmap.icon_collect;
            // Banner pages come from goods_image_list and turn every 5000 ms. A tap opens the
            // full-screen image pager at the tapped index over the same list.
            convenientBanner
                    .setPages(new CBViewHolderCreator<GoodImageHolder>() {
                        @Override
                        public GoodImageHolder createHolder() {
                            return new GoodImageHolder();
                        }
                    }, goodsModel.goods_image_list)
                    .setPointViewVisible(true)
                    .setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected})
                    .startTurning(5000)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ImagePagerActivity.startActivity(mActivity, position, goodsModel.goods_image_list, 1);
                        }
                    });
            // The flag is joined with '&', so it extends a query string already present in
            // goods_body.
            String url = goodsModel.goods_body + "&is_android=1";
            mWebView.loadUrl(url);
            LogUtils.d("***", "url: " + url);
            // Logged-in users see the server's favourite flag, where 1 means favourite. Guests see
            // whether this goods_id is in the locally saved collection.
            if (DatasStore.isLogin()) {
                mIvCollect.setImageResource(goodsModel.isMFavorite == 1 ? resource : R.mipmap.icon_un_collect);
            } else {
                mIvCollect.setImageResource(DatasStore.isLocalCollection(goodsModel.goods_id) ? resource : R.mipmap.icon_un_collect);
            }
            int is_own_store = goodsModel.is_own_store;
            // Own-store goods show the self-sell mark, hide the function layout and show the phone
            // button. For any other value these views keep the state they already had.
            if (1 == is_own_store) {
                mIvSell.setVisibility(View.VISIBLE);
                mLayoutFunction.setVisibility(View.GONE);
                mTxtTelUser.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes banner turning when the fragment starts again. onStop pauses it so the timer
        // does not run while the fragment is not shown.
        if (goodsModel != null) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    /**
     * ButterKnife routes the seven listed view ids here.
     */
    @Override
    @OnClick({R.id.txt_tel_user, R.id.iv_car, R.id.iv_add_car, R.id.txt_buy, R.id.iv_video, R.id.iv_collect, R.id.txt_tel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_tel_user:
                DialogHelper.showHitTelDialod(goodsModel.store_phone);
                break;
            case R.id.iv_car://进入购物车
                UIHelper.startActivity(mActivity, NewCartActivity.class);
                break;
            case R.id.txt_tel://聊天
                MemberModel memberModel = new MemberModel();
                // Chat needs the store's member id. The conversation opens only when the store has
                // a chat username; otherwise the user is offered the store phone, or told that
                // none exists.
                if (!StringUtil.isEmpty(String.valueOf(goodsModel.store_memberid))) {
                    memberModel.member_id = (goodsModel.store_memberid);
                    if (!StringUtil.isEmpty(goodsModel.store_hxusername)) {
                        // The nickname is the store name when a chat username exists, and a fixed
                        // fallback name otherwise.
                        memberModel.member_nick = (goodsModel.store_name);
                    } else memberModel.member_nick = ("店小二");
                    if (!StringUtil.isEmpty(goodsModel.store_hxusername)) {
                        memberModel.conversationId = goodsModel.store_hxusername;
                        memberModel.member_avatar = goodsModel.store_avatar;
                        ConversationActivity.comeHere(mActivity, memberModel);
                    } else {
                        ToastUtil.showToastbottom("店主还没有开通聊天服务，打个电话咨询吧");
                        if (!StringUtil.isEmpty(goodsModel.store_phone)) {
                            DialogHelper.showHitTelDialod(goodsModel.store_phone);
                        } else {
                            ToastManager.manager.show("店主还未留联系电话");
                        }
                    }
                } else ToastUtil.showToast("没有店主信息");
                break;
            case R.id.iv_add_car://加入购物车
                // Goods of type 1 with no chip number get a warning dialog first. Choosing to
                // continue opens the same spec picker as the direct path.
                if (goodsModel.goods_type == 1 && (EmptyUtils.isEmpty(goodsModel.pet_chipnum) || goodsModel.pet_chipnum == 0)) {
                    new AlertDialog.Builder(mActivity)
                            .setMessage("亲！这个小宝贝还没来及注射芯片，不支持购买本app的各项宠物保险。交易存在风险哦！如不介意请按下一步\n")
                            .setTitle("友情提示")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    BottomSpecView bottomSpecView = new BottomSpecView((BaseActivity) mActivity, 1);
                                    bottomSpecView
                                            .setDatas(goodsModel)
                                            .showBottomView(true);
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    BottomSpecView bottomSpecView = new BottomSpecView((BaseActivity) mActivity, 1);
                    bottomSpecView
                            .setDatas(goodsModel)
                            .showBottomView(true);
                }
                break;
            case R.id.txt_buy: {
                // Runs the same chip check as add-to-cart, but the picker is built with 2 instead
                // of 1. It also registers a cart listener, so the badge is recounted after the
                // cart changes.
                if (goodsModel.goods_type == 1 && (EmptyUtils.isEmpty(goodsModel.pet_chipnum) || goodsModel.pet_chipnum == 0)) {
                    new AlertDialog.Builder(mActivity)
                            .setMessage("亲！这个小宝贝还没来及注射芯片，不支持购买本app的各项宠物保险。交易存在风险哦！如不介意请按继续\n")
                            .setTitle("友情提示")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    BottomSpecView bottomSpecView = new BottomSpecView((BaseActivity) mActivity, 2);
                                    bottomSpecView
                                            .setDatas(goodsModel)
                                            .setOnCartChangeListener(new BottomSpecView.onCartChageListener() {
                                                @Override
                                                public void onCartChangeListener() {
                                                    initBagetView();
                                                }
                                            })
                                            .showBottomView(true);
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    BottomSpecView bottomSpecView = new BottomSpecView((BaseActivity) mActivity, 2);
                    bottomSpecView
                            .setDatas(goodsModel)
                            .setOnCartChangeListener(new BottomSpecView.onCartChageListener() {
                                @Override
                                public void onCartChangeListener() {
                                    initBagetView();
                                }
                            })
                            .showBottomView(true);
                }
            }
            break;
            case R.id.iv_video:
                openVideo(goodsModel.goods_video);
                break;
            case R.id.iv_collect://收藏
                collectGoods();
                break;
            default:
                break;
        }
    }

    /**
     * Tries a view intent typed as MP4 first. If no activity accepts that type, it falls back to a
     * plain view of the URI, and the system picks a handler from the URI alone.
     */
    public void openVideo(String viedeourl) {
        Uri uri = Uri.parse(viedeourl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/mp4");

        if (isCallable(intent)) {
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    private boolean isCallable(Intent intent) {
        // Counts only default-category matches, the same filter startActivity applies to implicit
        // intents. A non-empty list therefore means the typed intent will resolve.
        List<ResolveInfo> list = mActivity.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private void collectGoods() {
        boolean isLogin = DatasStore.isLogin();
        if (isLogin) {
            MemberModel memberModel = new MemberModel();
            showLoading();
            // Sends the current flag so the server can add or remove the favourite. The local flag
            // and icon flip only on success, so a failure leaves both unchanged.
            memberModel.opearFavorites(goodsModel.isMFavorite, goodsModel.goods_type, goodsModel.goods_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                }

                @Override
                public void successful(Object resultsModel) {
                    hideLoading();
                    if (goodsModel.isMFavorite == 0) {
                        goodsModel.isMFavorite = 1;
                        ToastManager.manager.show("收藏成功");
                        mIvCollect.setImageResource(R.mipmap.icon_collect);
                    } else {
                        goodsModel.isMFavorite = 0;
                        mIvCollect.setImageResource(R.mipmap.icon_un_collect);
                        ToastManager.manager.show("取消收藏");
                    }
                }

                @Override
                public void failed(ResultsModel error) {
                    hideLoading();
                    ToastManager.manager.show(error.getErrorMsg());
                }
            });
        } else {
            // Guests toggle a locally stored collection keyed by goods_id, with no server call.
            if (!DatasStore.isLocalCollection(goodsModel.goods_id)) {
                DatasStore.saveLocalCollection(goodsModel.goods_id);
                mIvCollect.setImageResource(R.mipmap.icon_collect);
                ToastUtil.showToast("收藏成功");
            } else {
                DatasStore.removeLocalCollection(goodsModel.goods_id);
                mIvCollect.setImageResource(R.mipmap.icon_un_collect);
                ToastUtil.showToast("取消收藏");
            }
        }
    }
}
