/*
 * Plain data holder with no methods: it only groups references to row widgets (images, labels,
 * buttons, layouts, a rating bar and a nested list) plus two int fields. Nothing here assigns the
 * fields except lastPosition's explicit 0, so every view reference starts null and every int
 * starts at 0 until outside code fills them. All fields except lastPosition have no access
 * modifier, so only classes in the com.torrato.migao.cartModule.adapter package can read or set
 * them.
 */
package com.torrato.migao.cartModule.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import foundation.widget.scrolllview.ListViewforScrollview;

/**
 * The fields are shared by several different row layouts, so any one holder usually fills only the
 * subset that matches its own layout and leaves the rest null.
 */
public class ViewHolder {
    /**
     * Package-private int that defaults to 0 until a caller in this package assigns it.
     */
    int mPosition;
    //商家logo
    ImageView mStoreIcon;
    //请选择
    TextView mTypesName;
    //类型图标
    ImageView mTypesIcon;
    //环信，删除店铺
    TextView mContactSaler;
    ImageView mDeleteStore;
    //商品名称
    TextView mClassName;
    TextView mClassName2;
    ImageButton mDelete;
    //商品类型中文名
    TextView mClassCount;
    TextView mClassCount2;
    //编辑
    Button mEdit;
    //商品图片
    ImageView mClassImg;
    ImageView mClassImg2;
    //购买类型
    TextView mTypeName;
    //总额
    TextView mOrderMoney;
    //10000点穴币
    TextView mOrderAmount;
    TextView mOrderAmount2;
    //¥
    TextView mOrderCount;
    //结算
    Button mPay;
    Button mPurchase;
    //首页商品图片
    ImageView mGoodsImage;
    //首页商品金额
    TextView mSold;
    TextView mStoreNum;
    //收藏按钮
    TextView mtxt;
    TextView mStroeName;
    TextView mGoodsContent;
    //现在出售页面商品图片
    ImageView mSellingImg;
    //发布新商品页面商品图片
    TextView mRecGoodsName;
    ImageView mRecGoodsImg;
    //拨号
    TextView mCustomerPhone;
    TextView mStorePrice;
    ImageView mStoreImg;
    TextView mStoreTitle;
    TextView mSellingGoodsID;
    //仓库里的商品名
    TextView mSellingTitle;
    TextView mSellingPrice;
    TextView mSellingstorage;
    TextView mRefundApplyTime;
    TextView mRefundReason;
    TextView mTime;
    TextView mGoodsTitle;
    //订单详情页面
    TextView mNowPrice;
    TextView mOrderNumber;
    TextView mOrderState;
    TextView mGotWay;
    TextView mGotTime;
    TextView mGoodsNumber;
    TextView mGotAmount;
    //底部的商家
    TextView mCustomer;
    TextView mCity;
    TextView mArea;
    /**
     * Typed as the project's ListViewforScrollview rather than a plain ListView, so a layout bound
     * here must declare that exact widget class or the cast when looking it up will fail.
     */
    ListViewforScrollview mCartList;
    LinearLayout mCapLL;
    TextView mCityCap;
    //列表的商品名
    TextView mShopListTitle;
    //列表的商品图片
    TextView mShopListStore;
    ImageView mShopListImg;
    //列表的商品价格
    TextView mShopListPrice;
    TextView mOrderStorePrice;
    LinearLayout mOrderStore;
    //编辑，和改价跳转
    Button mSaleOff;
    Button mMoneyEdit;
    Button mCancelOrder;
    Button mContactBuyer;
    Button mDeliverGoods;
    //取消退款
    Button mRefuseRefund;
    //同意
    Button mAgreeRefund;
    View mDeleteView;
    View mLL_Refund;
    RelativeLayout mRL_CustomerInfo;
    RelativeLayout mRL_Unpaid;
    //只显示最近的一个
    public int lastPosition = 0;
    RatingBar mScore;
    TextView mContent;
    TextView mText;
    RelativeLayout mRL_Send;
    TextView mDistance;
    TextView mSoldOut;
}
