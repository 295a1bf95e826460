/*
 * Binds SubmitOrderActivity's ButterKnife fields to views found under a source view and sends
 * clicks on the address row and the submit button to the activity's onClick. The constructor that
 * takes only the activity uses its window decor view as the source. unbind clears every bound
 * field, detaches both click listeners and may run only once.
 */
package com.torrato.migao.ui.upgoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {

	private SubmitOrderActivity target;

	/**
	 * Keeps the two views that have click listeners so unbind can remove those listeners.
	 */
	private View view2131624489;
	private View view2131624274;

	@UiThread public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description if the id is missing, and castView
		// checks the view's type before the field is assigned.
		view = Utils.findRequiredView(source, R.id.addressInfoRl, "field 'addressInfoRl' and method 'onClick'");
		target.addressInfoRl = Utils.castView(view, R.id.addressInfoRl, "field 'addressInfoRl'", RelativeLayout.class);
		view2131624489 = view;
		// DebouncingOnClickListener drops clicks that come too close together and passes the rest
		// to onClick, which chooses its action by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.receiverTv = Utils.findRequiredViewAsType(source, R.id.receiverTv, "field 'receiverTv'", TextView.class);
		target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
		target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
		target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'goodsRv'", RecyclerView.class);
		target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
		target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
		target.goods_total_price = Utils
				.findRequiredViewAsType(source, R.id.goods_total_price, "field 'goods_total_price'",
						TextView.class);
		target.freight_price = Utils
				.findRequiredViewAsType(source, R.id.freight_price, "field 'freight_price'", TextView.class);
		target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
		view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
		target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
		view2131624274 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override @CallSuper public void unbind() {
		SubmitOrderActivity target = this.target;
		// A second unbind throws instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Setting the fields to null lets the activity release its view references.
		target.addressInfoRl = null;
		target.receiverTv = null;
		target.phoneTv = null;
		target.addressTv = null;
		target.goodsRv = null;
		target.goods_num = null;
		target.totalTv = null;
		target.goods_total_price = null;
		target.freight_price = null;
		target.total_price = null;
		target.submitBtn = null;

		// The listeners are cleared before the references are dropped, so the views stop calling
		// into the activity.
		view2131624489.setOnClickListener(null);
		view2131624489 = null;
		view2131624274.setOnClickListener(null);
		view2131624274 = null;
	}
}
