/*
 * Lists the goods of one order so the user can pick one to review. onResume reloads the order each
 * time the screen comes to the front and fills the list through a CommonAdapter over
 * extend_order_goods. Tapping a goods item that is not yet evaluated opens CommentGoodsActivity
 * with that item and the order id.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;

import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivitySelectgoodsBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.CommonAdapter;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;

public class SelectGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ActivitySelectgoodsBinding binding;

    OrderModel orderModel;
    String orid;

    ArrayList<GoodsModel> goodsModels;

    @Override
    protected void onPostInject() {
        super.onPostInject();

        setTitle("选择商品评价");
        registerBack();
        intiView();
    }

    void intiView() {
        // Read once in onPostInject; each getdata call in onResume sends it.
        orid = getIntent().getStringExtra("orid");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes evaluation_state after the user comes back from
        // reviewing an item.
        getdata();
    }

    void getdata() {
        new MemberModel().member_order_info(ProbjectUtil.getKey(), orid, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                orderModel = (OrderModel) data;

                // When the order has no goods, no adapter or click listener is set and the list
                // stays empty.
                if (orderModel.extend_order_goods != null && orderModel.extend_order_goods.size() > 0) {
                    CommonAdapter<GoodsModel> commonAdapter = new CommonAdapter<GoodsModel>(SelectGoodsActivity.this, orderModel.extend_order_goods, R.layout.item_selectgoods, 23);
                    binding.listview.setAdapter(commonAdapter);
                    binding.listview.setOnItemClickListener(SelectGoodsActivity.this);
                }


            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }


    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_selectgoods, _containerLayout, false);

        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same extend_order_goods list given to the adapter. A tap on an
        // item already evaluated does nothing.
        if (!orderModel.extend_order_goods.get(position).evaluation_state)
            CommentGoodsActivity.into(this, orderModel.extend_order_goods.get(position), orid);
    }

    /**
     * The int order id is stored as a string extra to match the getStringExtra call in intiView.
     */
    public static void into(Context context, int orid) {
        Intent intent = new Intent(context, SelectGoodsActivity.class);
        intent.putExtra("orid", "" + orid);

        context.startActivity(intent);
    }
}
