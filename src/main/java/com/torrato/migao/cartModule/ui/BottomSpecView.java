/*
 * Builds a full-width dialog for choosing a good's spec values and quantity, then acts on the type
 * passed to the constructor: 1 adds to the cart, 2 starts a purchase and opens the order
 * submission screen, 3 changes an existing cart line's quantity, and any other value just closes.
 * Callers construct it with a type, call setCartID before setDatas if a cart line applies
 * (setDatas reads it for the starting quantity), call setDatas to bind the views and listeners,
 * then call showBottomView. Tapping a spec tag records the chosen value per spec id in spec_map,
 * joins the values with "|" and requests fresh goods details. That result re-enters setDatas and
 * is passed to onSpecChangeListener.
 */
package com.torrato.migao.cartModule.ui;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.sina.weibo.sdk.utils.LogUtil;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.CartModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.SpecModel;
import com.torrato.migao.model.SpecValueModel;
import com.torrato.migao.ui.upgoods.SubmitOrderActivity;

import foundation.base.activity.BaseActivity;
import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.notification.NotificationCenter;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomSpecView implements View.OnClickListener {
    private Dialog dialog;
    private int animationStyle;
    private View convertView;
    /**
     * Default dialog theme; showBottomView builds an unthemed Dialog only when this is 0.
     */
    private int theme = R.style.BottomScheme;
    private BaseActivity context;
    private boolean isTop = false;

    private ImageView iv_good_image, iv_close;
    private TextView txt_price, iv_minus, edt_number, iv_add, txt_submit;
    private LinearLayout info_ll, num_ll;
    private RecyclerView sp_recyclerView;

    private GoodsModel goodsModel;
    /**
     * Quantity to submit, starting at 1. The minus button never takes it below 1, and the plus
     * button rolls back any step above goods_storage. setDatas may overwrite it with the cart
     * line's goods_num.
     */
    private int curNum = 1;
    /**
     * Selects the submit action in onClick: 1 cart add, 2 direct purchase, 3 cart quantity edit,
     * anything else dismiss. The value 4 also hides the quantity row.
     */
    private int curType = 1;
    /**
     * Maps spec_id to the chosen spec_value_id. The joined request string follows the HashMap's
     * iteration order, not the order in which the specs are displayed.
     */
    private HashMap<Integer, Integer> spec_map = new HashMap<>();
    private CartModel mCartModel;

    /**
     * Inflates layout_add_car and looks up every widget that setDatas and onClick later use, so
     * this constructor must be used before calling either of those methods.
     */
    public BottomSpecView(BaseActivity context, int type) {
        this.context = context;
        this.curType = type;
        convertView = View.inflate(context, R.layout.layout_add_car, null);
        iv_good_image = (ImageView) convertView.findViewById(R.id.iv_good_image);
        txt_price = (TextView) convertView.findViewById(R.id.txt_price);
        iv_close = (ImageView) convertView.findViewById(R.id.iv_close);
        info_ll = ((LinearLayout) convertView.findViewById(R.id.info_ll));
        sp_recyclerView = ((RecyclerView) convertView.findViewById(R.id.sp_recyclerView));
        sp_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        sp_recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        num_ll = ((LinearLayout) convertView.findViewById(R.id.num_ll));
        iv_minus = (TextView) convertView.findViewById(R.id.iv_minus);
        edt_number = (TextView) convertView.findViewById(R.id.edt_number);
        iv_add = (TextView) convertView.findViewById(R.id.iv_add);
        txt_submit = (TextView) convertView.findViewById(R.id.txt_submit);
        if (4 == curType) num_ll.setVisibility(View.GONE);
    }

    /**
     * Only stores the theme and a ready-made view. The widget fields stay null and curType stays
     * 1, so this instance only supports showBottomView, getView and dismissBottomView.
     */
    public BottomSpecView(BaseActivity context, int themeResId, View view) {
        theme = themeResId;
        this.context = context;
        convertView = view;
    }

    public void showBottomView(boolean flag) {
        // A new Dialog is created on every call, and dismissBottomView only closes the most recent
        // one.
        if (theme == 0) dialog = new Dialog(context);
        else dialog = new Dialog(context, theme);
        dialog.setCanceledOnTouchOutside(flag);
        // requestFeature has to run before setContentView, because Android rejects window features
        // requested after content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(convertView);

        Window window = dialog.getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Scales the display width by 1, so the dialog is exactly full width, for example 1080 px
        // on a 1080 px display.
        lp.width = (int) (display.getWidth() * 1);
        if (isTop) lp.gravity = Gravity.TOP;
        else lp.gravity = Gravity.BOTTOM;
        // A value of 0 keeps whatever window animation the theme already supplies.
        if (animationStyle != 0) window.setWindowAnimations(animationStyle);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 弹窗显示在屏幕顶部
     */
    public void setTopIfNecessary() {
        // Read only inside showBottomView, so it must be set before that call to have any effect.
        isTop = true;
    }

    public void setAnimation(int animationStyleId) {
        // Like isTop, this takes effect only if it is set before showBottomView.
        this.animationStyle = animationStyleId;
    }

    public View getView() {
        return convertView;
    }

    public void dismissBottomView() {
        // dialog stays null until showBottomView has run, so a close before showing does nothing.
        if (dialog != null) dialog.dismiss();
    }

    public BottomSpecView setDatas(GoodsModel goodsModel) {
        this.goodsModel = goodsModel;
        Glide.with(context).load(goodsModel.goods_image).into(iv_good_image);
        // Formats the price to two decimals, for example 12.5 becomes ¥12.50.
        txt_price.setText(String.format("¥%.2f", goodsModel.goods_price));
        // Seeds the quantity from the cart line when setCartID was called earlier, which is why
        // that call has to come first.
        if (mCartModel != null) {
            curNum = mCartModel.goods_num;
            edt_number.setText(String.valueOf(mCartModel.goods_num));
        }

        // With no specs at all, the spec section is hidden and spec_map is left untouched.
        if (goodsModel.spec_all == null || goodsModel.spec_all.isEmpty()) {
            info_ll.setVisibility(View.GONE);
        } else {
            // Cleared before a new adapter is attached, so it is rebuilt only from goods_spec as
            // rows get bound. A row that has not been bound yet contributes no entry.
            spec_map.clear();
            info_ll.setVisibility(View.VISIBLE);
            sp_recyclerView.setAdapter(new BaseRecyclerAdapter<SpecModel>(context, goodsModel.spec_all) {
                @Override
                public SpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new SpecViewHolder(LayoutInflater.from(BottomSpecView.this.context).inflate(R.layout.item_specbottom_spec, parent, false));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
                    final SpecViewHolder holder = (SpecViewHolder) vh;
                    final SpecModel spec = goodsModel.spec_all.get(position);
                    holder.spec_name_tv.setText(spec.spec_name);
                    ArrayList<String> specs = new ArrayList<>();
                    for (SpecValueModel model : spec.spec_values) specs.add(model.spec_value_name);
                    holder.spec_tl.setTags(specs);

                    // Preselects this spec's current value from goods_spec and records it in
                    // spec_map. This keeps the joined string complete for specs the user has not
                    // tapped.
                    if (goodsModel.goods_spec != null) {
                        for (SpecValueModel sp : goodsModel.goods_spec) {
                            if (sp.spec_id == spec.spec_id) {
                                spec_map.put(sp.spec_id, sp.spec_value_id);
                                holder.spec_tl.setCheckTag(sp.spec_value_name);
                            }
                        }
                    }
                    holder.spec_tl.setTagClickListener(new TagView.OnTagClickListener() {
                        @Override
                        public void onTagClick(int position, String text, int itemViewMode) {
                            // Here position is the tapped tag's index within spec.spec_values (it
                            // shadows the row position), and it overwrites any earlier choice for
                            // the same spec_id.
                            spec_map.put(spec.spec_values.get(position).spec_id, spec.spec_values.get(position).spec_value_id);
                            String spec_str = "";
                            // Joins the values with "|" and strips the trailing separator, for
                            // example {3→12, 5→20} gives "12|20|" and then "12|20".
                            for (Integer key : spec_map.keySet()) {
                                spec_str += String.valueOf(spec_map.get(key)) + "|";
                            }
                            if (spec_str.endsWith("|")) spec_str = spec_str.substring(0, spec_str.length() - 1);
                            // Asks for the goods details that match this spec combination. The
                            // result replaces the goods shown in the dialog, including its price,
                            // image and stock.
                            new MemberModel().goods_details(BottomSpecView.this.goodsModel.goods_id, BottomSpecView.this.goodsModel.goods_commonid, spec_str, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    BottomSpecView.this.context.showLoading();
                                }

                                @Override
                                public void successful(Object o) {
                                    if (o != null && o instanceof GoodsModel) {
                                        // Re-entering setDatas clears spec_map and attaches a
                                        // fresh adapter. The new goods' goods_spec then drives the
                                        // preselected tags.
                                        BottomSpecView.this.setDatas((GoodsModel) o);
                                    } else {
                                        ToastUtil.showToast("获取商品信息失败");
                                    }
                                    // The listener fires only for a GoodsModel result and runs
                                    // after the dialog has been rebound.
                                    if (onSpecChangeListener != null && o instanceof GoodsModel) onSpecChangeListener.onSpecChange((GoodsModel) o);
                                    BottomSpecView.this.context.hideLoading();
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    BottomSpecView.this.context.hideLoading();
                                    ToastUtil.showToast(resultsModel.getErrorMsg());
                                }
                            });
                        }
                    });
                }
            });
        }
        // Listeners are reassigned on every setDatas call; each one just replaces the previous
        // one.
        iv_close.setOnClickListener(this);
        iv_minus.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        txt_submit.setOnClickListener(this);
        return this;
    }

    public BottomSpecView setCartID(CartModel cartModel) {
        this.mCartModel = cartModel;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissBottomView();
                break;
            case R.id.iv_minus:
                // A quantity of 0 or below, which could come from goods_num, matches neither
                // branch, so nothing happens.
                if (1 < curNum) {
                    curNum--;
                    edt_number.setText("" + curNum);
                } else if (curNum == 1) {
                    ToastUtil.showToast("已经是最小数目");
                }
                break;
            case R.id.iv_add:
                // Increments first and reverts if it passes stock, for example storage 5 and
                // curNum 5 becomes 6, then back to 5 with a toast. This needs goodsModel, so
                // setDatas must have run.
                curNum++;
                if (curNum > goodsModel.goods_storage) {
                    curNum--;
                    ToastUtil.showToast("已经是最大库存");
                }
                edt_number.setText("" + curNum);
                break;
            case R.id.txt_submit:
                // Without bound goods there is nothing to submit, so the click is ignored.
                if (goodsModel == null) break;
                if (1 == curType) {
                    new MemberModel().cart_add(goodsModel.goods_id, curNum, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            context.showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            context.hideLoading();
                            ToastUtil.showToast("加入成功");
                            if (onCartChageListener != null) onCartChageListener.onCartChangeListener();
                            dismissBottomView();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            context.hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }
                    });
                } else if (2 == curType) {
                    // Sends the goods id and quantity as "id|quantity", for example goods 101 with
                    // quantity 2 becomes "101|2".
                    new MemberModel().buy_step1(goodsModel.goods_id + "|" + curNum, 0, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            context.showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            context.hideLoading();
                            LogUtil.d("ssssssssss", "o=" + (OrderModel) o);
                            // The success result is cast directly to OrderModel and handed to the
                            // order submission screen.
                            SubmitOrderActivity.startActivity(context, ((OrderModel) o));
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            context.hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }
                    });
                } else if (3 == curType) {
                    // Reads mCartModel.cart_id, so type 3 requires setCartID to have been called
                    // with a cart line.
                    new MemberModel().cart_edit_quantity(mCartModel.cart_id, goodsModel.goods_id, curNum, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            context.showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            context.hideLoading();
                            ToastUtil.showToast("修改成功");
                            dismissBottomView();
                            // Posts the named notification through NotificationCenter so that
                            // observers registered under that name can react to the edit.
                            NotificationCenter.defaultCenter.postNotification("filternewcartactivity");
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            context.hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }
                    });
                } else {
                    // Type 4 and any other unhandled type just close the dialog on submit.
                    dismissBottomView();
                }
                break;
        }
    }

    /**
     * Holds one spec row: its name label and the tag group whose tags are that spec's value names.
     */
    private class SpecViewHolder extends RecyclerView.ViewHolder {
        private TextView spec_name_tv;
        private TagLayout spec_tl;

        public SpecViewHolder(View itemView) {
            super(itemView);
            spec_name_tv = ((TextView) itemView.findViewById(R.id.spec_name_tv));
            spec_tl = ((TagLayout) itemView.findViewById(R.id.spec_tl));
        }
    }

    /**
     * Public fields that stay null unless set. Every call site checks for null before invoking
     * them.
     */
    public onCartChageListener onCartChageListener;
    public onSpecChangeListener onSpecChangeListener;

    public interface onSpecChangeListener {
        void onSpecChange(GoodsModel goodsModel);
    }

    /**
     * Returns this so the setters can be chained with setCartID and setDatas.
     */
    public BottomSpecView setOnSpecChangeListener(onSpecChangeListener onSpecChangeListener) {
        this.onSpecChangeListener = onSpecChangeListener;
        return this;
    }

    public BottomSpecView setOnCartChangeListener(onCartChageListener onCartChageListener) {
        // onCartChangeListener is invoked only after a successful type 1 cart add, just before the
        // dialog closes.
        this.onCartChageListener = onCartChageListener;
        return this;
    }

    public interface onCartChageListener {
        void onCartChangeListener();
    }
}
