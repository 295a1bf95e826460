/*
 * Confirms an order before payment. It shows the receiving address, the goods list grouped by
 * store and the amounts of an OrderModel passed in through startActivity. initAddressInfo fills
 * the address and asks MemberModel.change_address for the freight, and that callback rewrites the
 * freight and total views. A newly chosen address comes back through onActivityResult, which
 * replaces address_info and repeats that request. Submitting joins every cart line into one id
 * string for MemberModel.buy_step2; on success it opens ChoicePaymentActivity with the returned
 * order and closes this screen.
 */
package com.torrato.migao.ui.upgoods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.ChoicePaymentActivity;
import com.torrato.migao.model.AddressModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.mine.AddressActivity;
import com.torrato.migao.ui.upgoods.adapter.MySubmitOrderCartAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.widget.recyclerView.SpaceItemDecoration;

public class SubmitOrderActivity extends BaseActivity {

	/**
	 * Intent extra key shared by startActivity, which writes the order, and onPostInject, which
	 * reads it.
	 */
	private static final String EXTRA_ORDERMODEL = "extra_ordermodel";

	@BindView(R.id.addressInfoRl)
	RelativeLayout addressInfoRl;
	@BindView(R.id.receiverTv)
	TextView receiverTv;
	@BindView(R.id.phoneTv)
	TextView phoneTv;
	@BindView(R.id.addressTv)
	TextView addressTv;
	@BindView(R.id.goodsRv)
	RecyclerView goodsRv;
	@BindView(R.id.goods_num)
	TextView goods_num;
	@BindView(R.id.totalTv)
	TextView totalTv;
	@BindView(R.id.goods_total_price)
	TextView goods_total_price;
	@BindView(R.id.freight_price)
	TextView freight_price;
	@BindView(R.id.total_price)
	TextView total_price;
	@BindView(R.id.submitBtn)
	Button submitBtn;
	/**
	 * The order being confirmed. After the null check in onPostInject, every other method assumes
	 * it is set, and only its address_info is ever replaced.
	 */
	private OrderModel mOrderModel;

	@Override protected View onCreateContentView() {
		return inflateContentView(R.layout.activity_submit_order);
	}

	@Override protected void onPostInject() {
		super.onPostInject();
		registerBack();
		setTitle("订单确认");
		mOrderModel = (OrderModel) getIntent().getSerializableExtra(EXTRA_ORDERMODEL);
		// With no order there is nothing to show, so the screen shows a toast and finishes before
		// any view is filled.
		if (mOrderModel == null) {
			ToastUtil.showToast("未获取到商品信息, 请重试...");
			finish();
		} else {
			initView();
			initData();
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 13:
				// -1 is Activity.RESULT_OK. The chosen address arrives as the "ADDRESS_MODEL"
				// extra and replaces the order's address, then initAddressInfo refreshes the texts
				// and the freight. Any other result keeps the old address.
				if (-1 == resultCode) {
					AddressModel am = (AddressModel) data.getSerializableExtra("ADDRESS_MODEL");
					mOrderModel.address_info = am;

					initAddressInfo();
				} else {
					ToastUtil.showToast("未获取到地址信息");
				}
				break;
		}
	}


	private void initView() {
		// Sets up goodsRv as a vertical list with nested scrolling off and 2.5dp gaps;
		// initListView gives it its adapter afterwards.
		goodsRv.setNestedScrollingEnabled(false);
		goodsRv.setLayoutManager(new LinearLayoutManager(this));
		goodsRv.addItemDecoration(new SpaceItemDecoration(DpUtil.dip2px(2.5f)));

	}

	private void initData() {
		initAddressInfo();
		initListView();

		//基本数据初始化
		goods_total_price.setText(String.format("¥%.2f", mOrderModel.order_amount));
		freight_price.setText(String.format("¥%.2f", mOrderModel.order_shipping_sum));
		// The total is the goods amount plus shipping: for example, 100.00 + 8.5 shows "¥108.50".
		// The freight callback in initAddressInfo rewrites the freight and both totals with the
		// fee for the current address.
		total_price.setText(String.format("¥%.2f", (mOrderModel.order_amount + mOrderModel.order_shipping_sum)));
		goods_num.setText("" + mOrderModel.order_goods_num);
		totalTv.setText(String.format("¥%.2f", (mOrderModel.order_amount + mOrderModel.order_shipping_sum)));
	}

	/**
	 * Holder for one store row; storeRv is the nested list of that store's cart lines.
	 */
	private class MySubmitOrderViewHolder extends RecyclerView.ViewHolder {

		public RecyclerView storeRv;

		public MySubmitOrderViewHolder(View itemView) {
			super(itemView);
			storeRv = (RecyclerView) itemView.findViewById(R.id.storeRv);
		}
	}

	private void initListView() {
		// When store_cart_list is null, goodsRv gets no adapter and shows no goods.
		if (mOrderModel.store_cart_list != null) {
			goodsRv.setAdapter(new BaseRecyclerAdapter<StoreModel>(this, mOrderModel.store_cart_list) {

				@Override
				public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
					return new MySubmitOrderViewHolder(
							LayoutInflater.from(mContext).inflate(R.layout.item_submitorder_listview, parent, false));
				}

				@Override
				public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
					MySubmitOrderViewHolder viewHolder = (MySubmitOrderViewHolder) holder;
					// Each bind gives the nested list a new layout manager and a
					// MySubmitOrderCartAdapter for the store at this position.
					viewHolder.storeRv.setLayoutManager(new LinearLayoutManager(mContext));
					viewHolder.storeRv.setAdapter(
							new MySubmitOrderCartAdapter(mContext, mOrderModel.store_cart_list.get(position)));
				}
			});
		}
	}

	private void initAddressInfo() {
		receiverTv.setText(mOrderModel.address_info.true_name);
		phoneTv.setText(mOrderModel.address_info.mob_phone);
		// The full address is shown only when both area_info and address are non-empty; otherwise
		// the row asks the user to set one.
		if (!TextUtils.isEmpty(mOrderModel.address_info.area_info) && !TextUtils
				.isEmpty(mOrderModel.address_info.address))
			addressTv.setText(mOrderModel.address_info.area_info + mOrderModel.address_info.address);
		else
			addressTv.setText("点击设置收货地址");
		// 获取运费
		new MemberModel()
				.change_address(DatasStore.getCurMember().key, mOrderModel.freight_hash,
						mOrderModel.address_info.city_id, mOrderModel.address_info.area_id,
						new BaseModel.BaseModelIB() {
							// The freight request sends the member key, the order's freight_hash
							// and the address's city and area ids. On failure it only hides the
							// loading indicator, so the freight shown earlier stays.
							@Override public void StartOp() {
								showLoading();
							}

							@Override public void successful(Object data) {
								hideLoading();
								OrderModel orderModel = (OrderModel) data;
								// The new fee is shown but not stored back into mOrderModel, so
								// each total is order_amount plus the order_shipping_sum from this
								// response.
								freight_price.setText(String.format("¥%.2f", orderModel.order_shipping_sum));
								total_price.setText(String.format("¥%.2f", (mOrderModel.order_amount + orderModel.order_shipping_sum)));
								totalTv.setText(String.format("¥%.2f", (mOrderModel.order_amount + orderModel.order_shipping_sum)));
							}

							@Override public void failed(ResultsModel resultsModel) {
								hideLoading();
							}
						});
	}


	@OnClick({R.id.addressInfoRl, R.id.submitBtn}) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.submitBtn:
				String ifcart = "" + mOrderModel.ifcart;

				String cart_id = "";
				// Builds cart_id as "cart_id|goods_num" pairs joined by commas across all stores.
				// For example, cart 12 with 2 pieces and cart 15 with 1 piece give "12|2,15|1,",
				// and the trailing comma is cut below. With no store_cart_list the string stays
				// empty.
				for (int i = 0; mOrderModel.store_cart_list != null && i < mOrderModel.store_cart_list.size(); i++) {
					StoreModel storeModel = mOrderModel.store_cart_list.get(i);
					for (int j = 0; j < storeModel.cart_list.size(); j++) {
						cart_id += (storeModel.cart_list.get(j).cart_id + "|"+ storeModel.cart_list.get(j).goods_num + ",");
					}
				}
				if (cart_id.endsWith(",")) {
					cart_id = cart_id.substring(0, cart_id.length() - 1);
				}

				MemberModel model = new MemberModel();
				// Sends the cart string with the address and city ids. On success it copies
				// store_cart_list, or else extend_order_goods, from the confirmed order onto the
				// returned one, opens payment with it and finishes this screen.
				model.buy_step2(ifcart, cart_id, mOrderModel.address_info.address_id,
						mOrderModel.address_info.city_id, new BaseModel.BaseModelIB() {
							@Override public void StartOp() {
								showLoading("正在提交订单...");
							}

							@Override public void successful(Object data) {
								hideLoading();
								OrderModel orderModel = (OrderModel) data;
								if (mOrderModel.store_cart_list != null) {
									orderModel.store_cart_list = mOrderModel.store_cart_list;
								} else if (mOrderModel.extend_order_goods != null) {
									orderModel.extend_order_goods = mOrderModel.extend_order_goods;
								}
								ChoicePaymentActivity.into(mContext, orderModel, true);
								finish();
							}

							@Override public void failed(ResultsModel resultsModel) {
								hideLoading();
								ToastUtil.showToast("提交订单失败: " + resultsModel.getErrorMsg());
							}
						});

				break;
			case R.id.addressInfoRl:
				AddressActivity.into(this, true);
				break;
		}
	}

	/**
	 * Puts the order into the extra that onPostInject reads; a null order makes the new screen
	 * close at once.
	 */
	public static void startActivity(Activity act, OrderModel orderModel) {
		Intent intent = new Intent(act, SubmitOrderActivity.class);
		intent.putExtra(EXTRA_ORDERMODEL, orderModel);
		act.startActivity(intent);
	}
}
