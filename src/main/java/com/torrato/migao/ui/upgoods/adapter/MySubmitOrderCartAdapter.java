/*
 * Lists one store's cart lines in a RecyclerView followed by a single footer row showing the
 * store's goods total. The constructor takes the list from the StoreModel, getItemCount adds one
 * footer slot, and getItemViewType marks the slot after the last item as the footer.
 * onCreateViewHolder and onBindViewHolder then inflate and fill each of the two row kinds
 * according to that type.
 */
package com.torrato.migao.ui.upgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.CartModel;
import com.torrato.migao.model.StoreModel;

import java.util.ArrayList;

/**
 * 商品列表的 适配器, 末尾带店铺合计
 *
 */
public class MySubmitOrderCartAdapter extends RecyclerView.Adapter {
    private static final int FOOTER_NUMBER = 1;
    private static final int TYPE_CARTMODEL = 100;
    private static final int TYPE_CARTFOOTER = 101;
    private Context mContext;

    private StoreModel mStoreModel;
    /**
     * Starts empty, so a null store or a null cart_list leaves zero rows instead of a null list.
     */
    private ArrayList<CartModel> cartList = new ArrayList<CartModel>();

    public MySubmitOrderCartAdapter(Context context, StoreModel data) {
        this.mContext = context;
        // With a null store mStoreModel stays null, but the list is then empty and getItemCount is
        // 0, so the footer that reads it is never bound.
        if (null != data) {
            mStoreModel = data;
            if (null != mStoreModel.cart_list) {
                this.cartList = mStoreModel.cart_list;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The added and subtracted FOOTER_NUMBER cancel out, so the footer is the position equal
        // to the item count: with 3 items, positions 0 to 2 are products and 3 is the footer.
        if (cartList.size() + FOOTER_NUMBER - FOOTER_NUMBER == position) {
            return TYPE_CARTFOOTER;
        } else {
            return TYPE_CARTMODEL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_CARTMODEL == viewType) {
            return new CartViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_submitordercart, parent, false));
        } else {
            return new CartFooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_submitordercart_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so the cast matches the holder that
        // onCreateViewHolder made for that type.
        if (TYPE_CARTMODEL == getItemViewType(position)) {
            //自定义 ViewHolder
            CartViewHolder viewHolder = (CartViewHolder) holder;
            CartModel cartModel = cartList.get(position);
            Glide.with(mContext).load(cartModel.goods_image_url).into(viewHolder.photo_Iv);
            viewHolder.name_tv.setText(cartModel.goods_name);
            if (null != cartModel.spec_list) {
                // Each spec is followed by two spaces, so ["red", "L"] becomes "red  L  " with the
                // trailing spaces kept.
                String spec = "";
                for (int i = 0; i < cartModel.spec_list.size(); i++) {
                    spec += (cartModel.spec_list.get(i) + "  ");
                }
                viewHolder.spec_tv.setText(spec);
            }
            viewHolder.num_tv.setText("" + cartModel.goods_num);
            // The price is parsed with Double.valueOf and formatted to two decimals, so 12.5 is
            // shown as ¥12.50; the footer total uses the same format.
            viewHolder.price_tv.setText(String.format("¥%.2f", Double.valueOf(cartModel.goods_price)));
        } else {
            //自定义 addfooterview
            CartFooterViewHolder viewHolder = (CartFooterViewHolder) holder;
            viewHolder.store_total_tv.setText(String.format("¥%.2f", Double.valueOf(mStoreModel.store_goods_total)));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, so the footer never appears alone; otherwise the
        // count is the items plus one footer, for example 3 + 1 = 4.
        return cartList.isEmpty() ? 0 : cartList.size() + FOOTER_NUMBER;
    }

    private class CartViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo_Iv;
        public TextView name_tv, spec_tv, num_tv, price_tv;

        public CartViewHolder(View itemView) {
            super(itemView);
            photo_Iv = (ImageView) itemView.findViewById(R.id.photo_Iv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            spec_tv = (TextView) itemView.findViewById(R.id.spec_tv);
            num_tv = (TextView) itemView.findViewById(R.id.num_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }

    private class CartFooterViewHolder extends RecyclerView.ViewHolder {
        public TextView store_total_tv;

        public CartFooterViewHolder(View itemView) {
            super(itemView);
            store_total_tv = (TextView) itemView.findViewById(R.id.store_total_tv);
        }
    }
}
