/*
 * Shows one store's cart items as rows of a nested RecyclerView, and keeps that store's selected
 * total and quantity in the shared StoreModel. Tapping an item's check area flips its selection,
 * runs compute() to rewrite the store totals, and passes the StoreModel to CartCartsListener so
 * the outer store list can refresh its grand totals. A long press asks for confirmation and then
 * calls cart_del on the server; only on success is the item removed, the totals recomputed and the
 * listener told. The spec icon loads the goods details and opens a BottomSpecView for that cart
 * entry.
 */
package com.torrato.migao.cartModule.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.BottomSpecView;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.CartModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.BottomView;

import java.util.ArrayList;

/**
 * Every position is reported as TYPE_CARTS, so each row is bound as a goods item and the header
 * and footer branches are reached only for those view types.
 */
public class CartCartsAdapter extends RecyclerView.Adapter {
    private final static int TYPE_HEAD = 100;
    private final static int TYPE_CARTS = 101;
    private final static int TYPE_FOOTER = 102;
    /**
     * Both offsets are zero, so adapter positions map directly onto cartList indices.
     */
    private final static int HEADER_NUMBER = 0;
    private final static int FOOTER_HEADER = 0;

    private CartCartsListener cartCartsListener;
    private boolean isEditor;
    /**
     * When the store has items, the constructor points this field at the store's own cart_list
     * object, so removing an item here also shrinks storeModel.cart_list, which CartStoreAdapter
     * checks for size 0.
     */
    private ArrayList<CartModel> cartList = new ArrayList<>();
    private StoreModel mStoreModel;
    private BaseActivity context;

    public CartCartsAdapter(Context context, StoreModel storeModel, boolean isEditor) {
        this.context = (BaseActivity) context;
        this.mStoreModel = storeModel;
        this.isEditor = isEditor;
        if (storeModel != null && storeModel.cart_list != null && !storeModel.cart_list.isEmpty()) {
            this.cartList = storeModel.cart_list;
        }
    }


    /**
     * 最后一个下标
     */
    private int getLastPosition() {
        // With both offsets zero, three items give a last position of 2.
        return cartList.size() - 1 + HEADER_NUMBER + FOOTER_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_CARTS;
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all; otherwise the count is the item count plus the zero
        // offsets, e.g. 3 items give 3.
        return cartList.size() > 0 ? cartList.size() + HEADER_NUMBER + FOOTER_HEADER : 0;
    }

    /**
     * Setting the flag alone changes nothing on screen; notifyDataSetChanged makes every visible
     * row rebind with the new mode.
     */
    public void setEditor(boolean editor) {
        isEditor = editor;
        notifyDataSetChanged();
    }

    /**
     * Sums the quantity and price times quantity of the selected items, and marks the store
     * selected only if no item is unselected. For example, items (10, qty 2, selected) and (5, qty
     * 1, unselected) give total 20, sum 2 and isSelected false. An empty list leaves the store
     * selected with zero totals. mStoreModel must not be null.
     */
    private void compute() {
        boolean isStoreCheck = true;
        double price = 0;
        int number = 0;
        for (int i = 0; i < cartList.size(); i++) {
            CartModel cartModel = cartList.get(i);
            if (cartModel.isSelected) {
                number += cartModel.goods_num;
                price += cartModel.goods_price * cartModel.goods_num;
            } else {
                isStoreCheck = false;
            }
        }
        mStoreModel.isSelected = isStoreCheck;
        mStoreModel.store_goods_total = price;
        mStoreModel.store_goods_sum = number;
    }

    /**
     * Forces every item to the given state. Totals are summed only when selecting, so clearing
     * everything leaves total 0 and sum 0. Rows are then rebound so their check icons match.
     */
    public void setAllItemCheck(boolean isItemCheck) {
        double price = 0;
        int number = 0;
        for (int i = 0; i < cartList.size(); i++) {
            CartModel cartModel = cartList.get(i);
            cartModel.isSelected = isItemCheck;
            if (isItemCheck) {
                number += cartModel.goods_num;
                price += cartModel.goods_price * cartModel.goods_num;
            }
        }
        mStoreModel.isSelected = isItemCheck;
        mStoreModel.store_goods_total = price;
        mStoreModel.store_goods_sum = number;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (TYPE_HEAD == viewType) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_cart_carts, parent, false);
            holder = new CartsHeaderViewHolder(headerView);
        } else if (TYPE_FOOTER == viewType) {
            View footerView = LayoutInflater.from(context).inflate(R.layout.footer_cart_carts, parent, false);
            holder = new CartsFooterViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cart_goods, parent, false);
            holder = new CartsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (TYPE_HEAD == getItemViewType(position)) {
            final CartsHeaderViewHolder viewHolder = (CartsHeaderViewHolder) holder;
            // Header row: the check-all icon mirrors the store flag, and the edit label reads "完成"
            // in edit mode and "编辑" otherwise.
            viewHolder.store_check_all_iv.setSelected(mStoreModel.isSelected);
            viewHolder.store_name_tv.setText(mStoreModel.store_name);

            if (isEditor) {
                viewHolder.store_edit_tv.setText("完成");
            } else {
                viewHolder.store_edit_tv.setText("编辑");
            }

            viewHolder.store_check_all_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the inverse of the store flag rather than of any single
                    // item, so one tap selects or clears the whole store. The listener then lets
                    // the outer adapter recompute its grand totals.
                    boolean isCheck = !mStoreModel.isSelected;
                    setAllItemCheck(isCheck);
                    if (cartCartsListener != null) {
                        cartCartsListener.onChage(mStoreModel);
                    }
                }
            });

            viewHolder.store_edit_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this adapter's own edit mode. The check-all area is hidden while
                    // editing and shown again afterwards, and notifyDataSetChanged rebinds the
                    // item rows.
                    isEditor = !isEditor;
                    if (isEditor) {
                        viewHolder.store_edit_tv.setText("完成");
                        viewHolder.store_check_all_ll.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.store_edit_tv.setText("编辑");
                        viewHolder.store_check_all_ll.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                }
            });

        } else if (TYPE_FOOTER == getItemViewType(position)) {
            final CartsFooterViewHolder viewHolder = (CartsFooterViewHolder) holder;
            // The totals are recomputed before being shown, so the footer reflects the current
            // selections rather than stale store values.
            compute();
            viewHolder.store_number.setText("数量: " + mStoreModel.store_goods_sum);
            viewHolder.store_price.setText("价格: " + mStoreModel.store_goods_total);
        } else {
            final CartsViewHolder viewHolder = (CartsViewHolder) holder;
            // Converts the adapter position to a list index by removing the header offset, which
            // is zero here.
            position = position - HEADER_NUMBER;
            final CartModel cartModel = cartList.get(position);
            // A store-level selection overrides the item flag in the display, so an item shows as
            // checked if either the item or its store is selected.
            if (mStoreModel.isSelected || cartModel.isSelected) {
                viewHolder.check_iv.setSelected(true);
            } else {
                viewHolder.check_iv.setSelected(false);
            }
            viewHolder.good_name_tv.setText(cartModel.goods_name);
            if (cartModel.spec_list != null && !cartModel.spec_list.isEmpty()) {
                // Each spec is followed by two spaces, e.g. ["Red", "L"] becomes "Red  L  ". An
                // empty or null list clears the text so a recycled row keeps no old specs.
                String spec_str = "";
                for (int i = 0; i < cartModel.spec_list.size(); i++) {
                    spec_str += cartModel.spec_list.get(i) + "  ";
                }
                viewHolder.spec_tv.setText(spec_str);
            } else {
                viewHolder.spec_tv.setText("");
            }
            // The price is always shown with two decimals, e.g. 12.5 becomes "¥12.50".
            viewHolder.price_tv.setText(String.format("¥%.2f", cartModel.goods_price));
            viewHolder.number_tv.setText("数量 " + cartModel.goods_num);
            Glide.with(context).load(cartModel.goods_image_url).into(viewHolder.photo_iv);
            // These visibilities are set the same way on every bind, whatever isEditor is.
            viewHolder.check_ll.setVisibility(View.VISIBLE);
            viewHolder.delete_ll.setVisibility(View.INVISIBLE);
            viewHolder.check_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is read from the icon, then written to the model before
                    // compute() so the store totals include this change.
                    boolean isCheck = !viewHolder.check_iv.isSelected();
                    viewHolder.check_iv.setSelected(isCheck);
                    cartModel.isSelected = isCheck;
                    compute();
                    // Only position 0 is refreshed after the store totals change.
                    notifyItemChanged(0);

                    if (cartCartsListener != null) {
                        cartCartsListener.onChage(mStoreModel);
                    }
                }
            });
            // 长按删除该商品
            viewHolder.cartItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Deletion happens only on the positive button. Cancel has no listener, so it
                    // just dismisses the dialog.
                    new AlertDialog.Builder(context).setMessage("确认删除")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MemberModel memberModel = new MemberModel();
                                    // The request carries the current member's key and the cart id
                                    // converted to a string.
                                    memberModel.cart_del(
                                            DatasStore.getCurMember().key,
                                            cartModel.cart_id + "",
                                            new BaseModel.BaseModelIB() {
                                                @Override
                                                public void StartOp() {
                                                    context.showLoading();
                                                }

                                                @Override
                                                public void successful(Object object) {
                                                    // The item is removed from the shared list before
                                                    // compute() and the rebind. The listener then sees
                                                    // the updated list, so the outer adapter can drop
                                                    // the store if it is now empty.
                                                    cartList.remove(cartModel);
                                                    compute();
                                                    notifyDataSetChanged();
                                                    if (cartCartsListener != null) {
                                                        cartCartsListener.onChage(mStoreModel);
                                                    }
                                                    ToastUtil.showToast("删除成功");
                                                    context.hideLoading();
                                                }

                                                @Override
                                                public void failed(ResultsModel resultsModel) {
                                                    context.hideLoading();
                                                    // On failure the list is left untouched and the
                                                    // server's error message is shown.
                                                    ToastUtil.showToast(resultsModel.getErrorMsg());
                                                }
                                            });
                                }
                            }).setNegativeButton("取消", null).show();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });

            viewHolder.choice_spec_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberModel memberModel = new MemberModel();
                    // Fetches details with an empty spec string. On success the result is cast to
                    // GoodsModel and shown in a BottomSpecView built with the value 3 and tied to
                    // this cart entry.
                    memberModel.goods_details(cartModel.goods_id,
                            cartModel.goods_commonid, "", new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    context.showLoading();
                                }

                                @Override
                                public void successful(Object object) {
                                    context.hideLoading();
                                    final GoodsModel goodsModel = (GoodsModel) object;
                                    new BottomSpecView(context, 3)
                                            .setCartID(cartModel)
                                            .setDatas(goodsModel)
                                            .showBottomView(true);
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    context.hideLoading();
                                    ToastUtil.showToast(resultsModel.getErrorMsg());
                                }
                            });
                }
            });
        }
    }

    // 显示底部视图
    private void showBottom() {
        // Opens a bottom panel with the layout_add_car layout and a fade animation.
        BottomView addCar = new BottomView(context, R.style.BottomScheme, R.layout.layout_add_car);
        addCar.setAnimation(R.style.AnimationBottomFade);
        addCar.showBottomView(true);
    }

    /**
     * Requests goods details for the given ids and spec string. Success only hides the loading
     * indicator, and failure also shows the error message.
     */
    private void getGoodsDetail(int id, int commonId, String specStr) {
        MemberModel memberModel = new MemberModel();
        memberModel.goods_details(id,
                commonId, specStr, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        context.showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        context.hideLoading();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        context.hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }

    /**
     * Looks up the item_cart_goods views once per holder, so binding does not repeat findViewById.
     */
    private class CartsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cartItem;
        public LinearLayout check_ll;
        public ImageView check_iv;
        public LinearLayout delete_ll;
        public ImageView photo_iv;
        public TextView good_name_tv;
        public TextView spec_tv;
        public TextView price_tv;
        public TextView number_tv;
        public ImageView choice_spec_iv;


        public CartsViewHolder(View itemView) {
            super(itemView);
            cartItem = (LinearLayout) itemView.findViewById(R.id.cartItem);
            check_ll = (LinearLayout) itemView.findViewById(R.id.check_ll);
            check_iv = (ImageView) itemView.findViewById(R.id.check_iv);
            delete_ll = (LinearLayout) itemView.findViewById(R.id.delete_ll);
            photo_iv = (ImageView) itemView.findViewById(R.id.photo_iv);
            good_name_tv = (TextView) itemView.findViewById(R.id.good_name_tv);
            spec_tv = (TextView) itemView.findViewById(R.id.spec_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            number_tv = (TextView) itemView.findViewById(R.id.number_tv);
            choice_spec_iv = (ImageView) itemView.findViewById(R.id.choice_spec_iv);
        }
    }

    /**
     * Holds the header views for the store check-all area, the store name and the edit toggle.
     */
    private class CartsHeaderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout store_check_all_ll;
        public ImageView store_check_all_iv;
        public TextView store_name_tv;
        public TextView store_edit_tv;

        public CartsHeaderViewHolder(View view) {
            super(view);
            store_check_all_ll = (LinearLayout) view.findViewById(R.id.store_check_all_ll);
            store_check_all_iv = (ImageView) view.findViewById(R.id.store_check_all_iv);
            store_name_tv = (TextView) view.findViewById(R.id.store_name_tv);
            store_edit_tv = (TextView) view.findViewById(R.id.store_edit_tv);
        }
    }

    /**
     * Holds the footer text views for the selected quantity and price.
     */
    private class CartsFooterViewHolder extends RecyclerView.ViewHolder {
        private TextView store_number;
        private TextView store_price;

        public CartsFooterViewHolder(View itemView) {
            super(itemView);
            store_number = (TextView) itemView.findViewById(R.id.store_number);
            store_price = (TextView) itemView.findViewById(R.id.store_price);
        }
    }

    /**
     * The listener may stay null; every call site checks for null before notifying.
     */
    public void setCartCartsListener(CartCartsListener cartCartsListener) {
        this.cartCartsListener = cartCartsListener;
    }

    public interface CartCartsListener {
        /**
         * Receives the store model after its item selection, totals or item list have changed.
         */
        void onChage(StoreModel storeModel);
    }
}
