/*
 * Gets a share link from the server for a store, a note, a list of notes, goods or pets, a
 * member's home page, the app, a shop page or a live stream, then opens the Umeng share panel with
 * it. Each public method calls MemberModel.sharing_url with an id string and a type key. It shows
 * the activity's loading indicator when the request starts and hides it on success and on failure.
 * On success it passes a title, a text and the returned URL to shareUrl or shareUrl2, which stop
 * on an empty URL and otherwise set up and open the one ShareAction held by this instance. On
 * failure the error message from the result is shown as a toast.
 */
package com.torrato.migao.cartModule;

import android.text.TextUtils;

import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.LiveModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.model.TraceModel;
import com.torrato.migao.system.DatasStore;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

public class UmengShareUtils {

    /**
     * The hosting activity; every request callback uses it to show and hide the loading indicator,
     * so callbacks arriving after it is gone still reach it.
     */
    private BaseActivity mActivity;
    /**
     * Created once in the constructor and reused by every share call; shareUrl and shareUrl2 set
     * display list, title, text, URL and callback again before each open.
     */
    private ShareAction mShare;

    /**
     * Callback for panels opened through shareUrl; it only reports the outcome as a toast and
     * keeps no state, so one instance serves all calls.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast("已分享");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // If the throwable has no message, string concatenation puts the text "null" after the
            // prefix.
            ToastUtil.showToast("分享错误: " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast("取消分享");
        }
    };

    /**
     * The activity serves both as the context of the share action and as the owner of the loading
     * indicator.
     */
    public UmengShareUtils(BaseActivity activity) {
        mActivity = activity;
        mShare = new ShareAction(activity);
    }

    /**
     * A null store stops here with a toast and no request; otherwise the numeric id becomes the
     * request id, e.g. store_id 12 is sent as "12" with type "store".
     */
    public void shareByNotes(final StoreModel store) {
        if (store == null) {
            ToastUtil.showToast("未获取到店铺信息, 请稍后重试");
            return;
        }

        new MemberModel().sharing_url(String.valueOf(store.store_id), "store", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                // The result is cast to String; a result of any other type would throw
                // ClassCastException here, after the indicator is already hidden.
                shareUrl("臻猫店铺" + store.store_name, "看看有没有你喜欢的东西!", (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * Same flow as the store overload, keyed by trace_id with type "notes"; the note's author nick
     * builds the title and its content becomes the share text.
     */
    public void shareByNotes(final TraceModel notes) {
        if (notes == null) {
            ToastUtil.showToast("未获取到笔记信息, 请稍后重试");
            return;
        }

        new MemberModel().sharing_url(String.valueOf(notes.trace_id), "notes", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                shareUrl(notes.member_nick + "的臻猫笔记", notes.trace_content, (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * The id string is sent as given, without parsing; null or empty is rejected by
     * TextUtils.isEmpty before any request.
     */
    public void shareByNotes_List(String tracListIds) {
        if (TextUtils.isEmpty(tracListIds))
        {
            ToastUtil.showToast("未获取到笔记id, 请稍后重试");
            return;
        }

        new MemberModel().sharing_url(tracListIds, "notes_list", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                // The current member is read from DatasStore when the response arrives, not when
                // the share was started.
                shareUrl(DatasStore.getCurMember().member_nick + "收藏的笔记列表", "这些笔记都是精心收藏的!", (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * Shares a member's home page by member_id with type "home_page"; a null member stops with a
     * toast.
     */
    public void shareByMineHomePage(final MemberModel member) {
        if (member == null) {
            ToastUtil.showToast("未获取到用户信息, 请稍候重试");
            return;
        }

        new MemberModel().sharing_url(String.valueOf(member.member_id), "home_page", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                shareUrl(member.member_nick + "的个人主页", "我在臻猫的个人主页", (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * Uses goods_name as title and goods_jingle as share text; the request type is "goods".
     */
    public void shareByGoods(final GoodsModel goods) {
        if (goods == null) {
            ToastUtil.showToast("未获取到商品信息, 请稍后重试");
            return;
        }

        new MemberModel().sharing_url(String.valueOf(goods.goods_id), "goods", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                shareUrl(goods.goods_name, goods.goods_jingle, (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * Same checks as the note list, with type "goods_list"; the title again uses the current
     * member's nick at response time.
     */
    public void shareByGoods_List(String goodsListIds) {
        if (TextUtils.isEmpty(goodsListIds))
        {
            ToastUtil.showToast("未获取到商品id, 请稍后重试");
            return;
        }

        new MemberModel().sharing_url(goodsListIds, "goods_list", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                shareUrl(DatasStore.getCurMember().member_nick + "收藏的商品列表", "这些商品都是精心挑选的!", (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * Takes the same GoodsModel as shareByGoods and builds the same title and text, but sends type
     * "living_goods", so the server chooses which link comes back.
     */
    public void shareByPets(final GoodsModel goods) {
        if (goods == null) {
            ToastUtil.showToast("未获取到宠物信息, 请稍后重试");
            return;
        }

        new MemberModel().sharing_url(String.valueOf(goods.goods_id), "living_goods", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                shareUrl(goods.goods_name, goods.goods_jingle, (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * List variant for pets with type "living_goods_list"; empty or null ids stop with a toast.
     */
    public void shareByPets_List(String goodsListIds) {
        if (TextUtils.isEmpty(goodsListIds))
        {
            ToastUtil.showToast("未获取到宠物id, 请稍后重试");
            return;
        }

        new MemberModel().sharing_url(goodsListIds, "living_goods_list", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                shareUrl(DatasStore.getCurMember().member_nick + "收藏的宠物列表", "这些宠物都是精心挑选的!", (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * Has no argument check; the id sent is the current member's id from DatasStore, read before
     * the request starts, with type "app_address".
     */
    public void shareByApp() {
        new MemberModel().sharing_url(String.valueOf(DatasStore.getCurMember().member_id), "app_address", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                shareUrl("臻猫APP下载地址", "快来加入我们吧!", (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * The store must be non-null, since store_id is read before the request; the type is
     * "wap_shop" and the result goes to shareUrl2 instead of shareUrl.
     */
    public void shareByStore(final StoreModel store) {
        new MemberModel().sharing_url(String.valueOf(store.store_id), "wap_shop", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                shareUrl2(store.store_name, "看看有什么喜欢的吧！", (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * The live model must be non-null, since live_id is read before the request; live_title
     * becomes the share title.
     */
    public void shareLive(final LiveModel live) {
        new MemberModel().sharing_url(String.valueOf(live.live_id), "live", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object result) {
                mActivity.hideLoading();
                shareUrl(live.live_title, "快来看他的直播吧", (String) result);
            }

            @Override
            public void failed(ResultsModel result) {
                mActivity.hideLoading();
                ToastUtil.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * Logs the URL, then stops with a toast if it is null or empty, so no panel opens without a
     * link.
     */
    private void shareUrl(String title, String text, String url) {
        LogUtils.d("***", "url: " + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("获取分享地址失败, 请稍后重试");
            return;
        }

        // Lists the same six platforms on every call; because mShare is shared, these settings
        // replace whatever an earlier share left on it before open shows the panel.
        mShare
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT)
                .withTitle(title)
                .withText(text)
                .withTargetUrl(url)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Same checks and platform list as shareUrl; the only difference is a new anonymous listener
     * per call instead of the shared field, with identical toasts.
     */
    private void shareUrl2(String title, String text, String url) {
        LogUtils.d("***", "url: " + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("获取分享地址失败, 请稍后重试");
            return;
        }

        mShare
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT)
                .withTitle(title)
                .withText(text)
                .withTargetUrl(url)
                .setCallback(new UMShareListener() {
                    // Each outcome toast matches the shared listener's, so users see the same
                    // feedback from both share paths.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast("已分享");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToast("分享错误: " + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast("取消分享");
                    }
                })
                .open();
    }
}
