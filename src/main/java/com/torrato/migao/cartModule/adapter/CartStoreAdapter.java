/*
 * Lists the stores in the cart. Each row hosts a nested RecyclerView whose CartCartsAdapter shows
 * that store's items and writes the store's selected totals into its StoreModel. When a nested
 * adapter reports a change, this adapter drops any store whose cart list has become empty, sums
 * the per-store totals and sends the grand total, quantity and all-checked flag to
 * CartStoreListener. setAllCheck instead sets the selection on every store and item directly and
 * recomputes the totals from the items.
 */
package com.torrato.migao.cartModule.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.migao.R;
import com.torrato.migao.model.CartModel;
import com.torrato.migao.model.StoreModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;

public class CartStoreAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty; the two-argument constructor keeps the caller's list object when one is given.
     */
    private ArrayList<StoreModel> storeList = new ArrayList<>();
    private BaseActivity context;
    private boolean isEditor = false;
    private double altogether_price;
    private int sum_number;
    private CartStoreListener cartStoreListener;

    public CartStoreAdapter(Context context) {
        this(context, null);
    }

    public CartStoreAdapter(Context context, ArrayList<StoreModel> storeList) {
        this.context = (BaseActivity) context;
        if(storeList != null){
            this.storeList = storeList;
        }
    }

    public ArrayList<StoreModel> getStoreList(){
        return storeList;
    }

    public void setStoreList(ArrayList<StoreModel> sl) {
        if (sl == null || sl.isEmpty()){
            // A null or empty update shows the empty-cart toast and clears the rows.
            ToastUtil.showToast("购物车什么都没有了");
            storeList.clear();
            notifyDataSetChanged();
            return;
        }
        // Copying first matters when sl is the same object as storeList: clearing storeList would
        // otherwise empty sl before addAll runs.
        ArrayList<StoreModel> copy = new ArrayList<>(sl);
        storeList.clear();
        storeList.addAll(copy);
        notifyDataSetChanged();
    }

    public void setEditor(boolean editor) {
        this.isEditor = editor;
        notifyDataSetChanged();
    }

    /**
     * Relies on the per-store totals already written by CartCartsAdapter.compute(). The cart
     * counts as all checked only if every store is selected and the total quantity is nonzero, so
     * an empty list reports false.
     */
    public void compute(){
        altogether_price = 0;
        sum_number = 0;
        boolean isAllCheck = true;
        for (StoreModel storeModel : storeList) {
            altogether_price += storeModel.store_goods_total;
            sum_number += storeModel.store_goods_sum;
            if (!storeModel.isSelected) {
                isAllCheck = false;
            }
        }
        if (sum_number == 0) {
            isAllCheck = false;
        }
        if(cartStoreListener != null){
            cartStoreListener.altogether(isAllCheck,altogether_price,sum_number);
        }
    }

    /**
     * Recomputes from the items themselves. For example, two items, 10 × 2 and 5 × 1, give 25 and
     * 3 when checking, and 0 and 0 when clearing. Each store's cart_list must not be null.
     */
    public void setAllCheck(boolean isAllCheck) {
        altogether_price = 0;
        sum_number = 0;
        for (StoreModel storeModel : storeList) {
            storeModel.isSelected = isAllCheck;
            for (CartModel cartModel : storeModel.cart_list) {
                cartModel.isSelected = isAllCheck;
                if (isAllCheck) {
                    altogether_price += cartModel.goods_price * cartModel.goods_num;
                    sum_number += cartModel.goods_num;
                }
            }
        }

        if(cartStoreListener != null){
            cartStoreListener.altogether(isAllCheck,altogether_price,sum_number);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cart_store, parent, false);
        return new CartViewHoler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartViewHoler viewHoler = (CartViewHoler) holder;
        final StoreModel model = storeList.get(position);
        // A new nested adapter is made on each bind and takes the current edit mode, so
        // setEditor's refresh reaches every store's items.
        CartCartsAdapter cartCartsAdapter = new CartCartsAdapter(context, model, isEditor);
        viewHoler.goods_list.setAdapter(cartCartsAdapter);
        cartCartsAdapter.setCartCartsListener(new CartCartsAdapter.CartCartsListener() {
            @Override
            public void onChage(StoreModel storeModel) {
                // The store is removed only when its shared cart_list has just become empty.
                // compute() then runs over the remaining stores.
                if (storeModel != null && storeModel.cart_list.size() == 0) {
                    storeList.remove(storeModel);
                    notifyDataSetChanged();
                }
                compute();
            }
        });
    }

    private class CartViewHoler extends RecyclerView.ViewHolder {
        public RecyclerView goods_list;

        /**
         * Nested scrolling is turned off so the outer list does the scrolling; item rows are
         * spaced 5 dp apart.
         */
        public CartViewHoler(View view) {
            super(view);
            goods_list = (RecyclerView) view.findViewById(R.id.goods_list);
            goods_list.setNestedScrollingEnabled(false);
            goods_list.setLayoutManager(new LinearLayoutManager(context));
            goods_list.addItemDecoration(new SpaceItemDecoration(DpUtil.dip2px(5)));
        }
    }

    public void setCartStoreListener(CartStoreListener cartStoreListener) {
        this.cartStoreListener = cartStoreListener;
    }

    public interface CartStoreListener {
        void altogether(boolean isCheck, double altogether_price,int sum_number);
    }
}
