/*
 * Binds one goods row: a GoodsModel supplies the name, the formatted price, the image, a recommend
 * badge and a selected or unselected check image, and a Boolean edit flag shows or hides that
 * check image. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the bits, clears them and refreshes only the views
 * whose inputs changed. Bit 0x1 is goods, 0x2 is edit and 0x4 is the full refresh, so mask 0x5
 * selects the goods-driven views and mask 0x6 the edit-driven one.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

public class ItemMarketpetBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag: goshare and guige land at indices 6
     * and 7 of the bindings array, after the tagged views at 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    private GoodsModel mGoods;
    private Boolean mEdit;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to 0x4.
     * It is read and written only while holding the lock on this.
     */
    private long mDirtyFlags = -1;
    public final ImageView goshare;
    public final TextView guige;
    private final LinearLayout mRootLayout;
    private final ImageView mRecommendTag;
    private final TextView mGoodsName;
    private final TextView mPriceText;
    private final ImageView mGoodsImage;
    public final ImageView oncheck;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goshare, 6);
        sViewsWithIds.put(R.id.guige, 7);
    }

    public ItemMarketpetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once into an array of 8 slots. Tagged views fill slots 0 to 5
        // and the id map supplies 6 and 7, so the casts below rely on the layout keeping that
        // shape.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.goshare = (ImageView) bindings[6];
        this.guige = (TextView) bindings[7];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Each tagged view has its tag cleared once it is stored in its field.
        this.mRootLayout.setTag(null);
        this.mRecommendTag = (ImageView) bindings[2];
        this.mRecommendTag.setTag(null);
        this.mGoodsName = (TextView) bindings[3];
        this.mGoodsName.setTag(null);
        this.mPriceText = (TextView) bindings[4];
        this.mPriceText.setTag(null);
        this.mGoodsImage = (ImageView) bindings[5];
        this.mGoodsImage.setTag(null);
        this.oncheck = (ImageView) bindings[1];
        this.oncheck.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so the row shows default values even before goods or edit is
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone overlaps both masks 0x5 and 0x6, so the next
                // pass refreshes every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Id 6 goes to setGoods and id 4 to setEdit. Any other id returns false and the value is
     * ignored, and a value of the wrong type fails its cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 6:
                setGoods((GoodsModel) variable);
                break;
            case 4:
                setEdit((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setGoods(GoodsModel Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Example: with only 0x1 set, the next pass finds 0x1 & 0x5 nonzero and 0x1 & 0x6 zero. It
        // refreshes the goods views and leaves oncheck visibility alone.
        super.requestRebind();
    }
    public GoodsModel getGoods() {
        return mGoods;
    }
    public void setEdit(Boolean Edit) {
        this.mEdit = Edit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public Boolean getEdit() {
        return mEdit;
    }

    /**
     * The constructor registers 0 observable fields, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags together under the lock. A setter that runs after this
            // snapshot sets a fresh bit, so its change waits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mGoodsisrecommon = 0;
        String mGoodsgoodsimageurl = null;
        double mGoodsblgoodsprice = 0;
        boolean mGoodsselect = false;
        android.graphics.drawable.Drawable guigeOnchecktvimg = null;
        com.torrato.migao.model.GoodsModel goods = mGoods;
        int mIsrecommendonerecommendcommentgoodsvisible = 0;
        java.lang.String priceprice = null;
        java.lang.String mGoodsgoodsname = null;
        java.lang.Boolean edit = mEdit;
        int editViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // When goods is null the locals keep their defaults: a null name and image URL, a
            // price from ProbjectUtil.getPrice(0.0), the unselected check image and a hidden
            // badge.
            if (goods != null) {
                mGoodsgoodsimageurl = goods.goods_image_url;
                mGoodsblgoodsprice = goods.bl_goods_price;
                mGoodsselect = goods.select;
                mGoodsisrecommon = goods.is_recommon;
                mGoodsgoodsname = goods.goods_name;
            }


            if ((dirtyFlags & 0x5L) != 0) {
                if(mGoodsselect) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ProbjectUtil.getPrice(goods.bl_goods_price)
                priceprice = ProbjectUtil.getPrice(mGoodsblgoodsprice);

                // read goods.select ? @drawable/login_selected : @drawable/login_unselected
                guigeOnchecktvimg = mGoodsselect ? getDrawableFromResource(oncheck, R.drawable.login_selected) : getDrawableFromResource(oncheck, R.drawable.login_unselected);


            boolean recommonVisible = false;
            // Only an is_recommon of 1 shows the badge. A value of 0, 2 or anything else makes it
            // INVISIBLE, which keeps its space in the row.
            if (1==(mGoodsisrecommon)) {
                recommonVisible = true;
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= 0x10L;
                }
            } else {
                recommonVisible=false;
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= 0x8L;
                }
            }
                // read recommonVisible ? View.VISIBLE : View.INVISIBLE
                mIsrecommendonerecommendcommentgoodsvisible = (recommonVisible) ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            boolean editView_VISIBLEView_GONE = false;
            // safeUnbox turns a null edit into false, so an unset edit hides oncheck with GONE,
            // and it then takes no space.
            if ((DynamicUtil.safeUnbox(edit))) {
                editView_VISIBLEView_GONE = true;
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= 0x100L;
                }
            } else {
                editView_VISIBLEView_GONE=false;
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= 0x80L;
                }
            }
                // read editView_VISIBLEView_GONE ? View.VISIBLE : View.GONE
                editViewVISIBLEViewGONE = (editView_VISIBLEView_GONE) ? View.VISIBLE : View.GONE;
        }
        // All five goods-driven views are written together whenever bit 0x1 or 0x4 was set, even
        // if only one goods field changed.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mRecommendTag.setVisibility(mIsrecommendonerecommendcommentgoodsvisible);
            TextViewBindingAdapter.setText(this.mGoodsName, mGoodsgoodsname);
            TextViewBindingAdapter.setText(this.mPriceText, priceprice);
            // The raw URL goes to ProbjectUtil.loadImage, and it is null when goods is null.
            ProbjectUtil.loadImage(this.mGoodsImage, mGoodsgoodsimageurl);
            ImageViewBindingAdapter.setImageDrawable(this.oncheck, guigeOnchecktvimg);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.oncheck.setVisibility(editViewVISIBLEViewGONE);
        }
    }
    /**
     * Inflates item_marketpet through DataBindingUtil with the default component. The
     * four-argument form lets a caller pass its own component.
     */
    public static ItemMarketpetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMarketpetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMarketpetBinding) DataBindingUtil.inflate(inflater, R.layout.item_marketpet, root, attachToRoot, bindingComponent);
    }
    public static ItemMarketpetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMarketpetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torrato.migao.R.layout.item_marketpet, null, false), bindingComponent);
    }
    public static ItemMarketpetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMarketpetBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other view throws RuntimeException
        // before any child is cast.
        if (!"layout/item_marketpet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMarketpetBinding(bindingComponent, view);
    }
}
