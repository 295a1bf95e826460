/*
 * Fills one list row from a GoodsModel and a Boolean edit flag. It shows the goods name, market
 * name, a formatted price and two URL-loaded images. It also shows a check icon: select chooses
 * its drawable and edit chooses its visibility. setPet ORs 0x1 and setEdit ORs 0x2 into
 * mDirtyFlags, and invalidateAll sets 0x4, which both group tests cover. executeBindings snapshots
 * the mask, computes values only for the groups whose bits are set, then writes them to the views
 * in a second pass.
 */
package com.torrato.migao.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.torrato.migao.R;

public class ItemFavpetBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // goshare has no bound expression, so mapBindings finds it through this id table and puts
        // it at index 7.
        sViewsWithIds.put(com.torrato.migao.R.id.goshare, 7);
    }
    // views
    public final android.widget.ImageView goshare;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView marketImageView;
    private final android.widget.TextView goodsNameView;
    private final android.widget.TextView marketNameView;
    private final android.widget.TextView priceView;
    private final android.widget.ImageView goodsImageView;
    public final android.widget.ImageView oncheck;
    // variables
    private com.torrato.migao.model.GoodsModel mPet;
    private java.lang.Boolean mEdit;
    /**
     * Bits are 0x1 for the model, 0x2 for edit and 0x4 for full rebind. 0x8/0x10 and 0x20/0x40 are
     * set only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemFavpetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 8 slots. 0 is the root, 1 is oncheck, and 2 to 6 are the market image, goods
        // name, market name, price and goods image. 7 is goshare.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.goshare = (android.widget.ImageView) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.marketImageView = (android.widget.ImageView) bindings[2];
        this.marketImageView.setTag(null);
        this.goodsNameView = (android.widget.TextView) bindings[3];
        this.goodsNameView.setTag(null);
        this.marketNameView = (android.widget.TextView) bindings[4];
        this.marketNameView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[5];
        this.priceView.setTag(null);
        this.goodsImageView = (android.widget.ImageView) bindings[6];
        this.goodsImageView.setTag(null);
        this.oncheck = (android.widget.ImageView) bindings[1];
        this.oncheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x6 group masks, so every bound view is
                // refreshed on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Ids 23 and 4 match the ids each setter passes to notifyPropertyChanged. Unknown ids
            // return false, and a value of the wrong type fails the cast.
            case 23 :
                setPet((com.torrato.migao.model.GoodsModel) variable);
                break;
            case 4 :
                setEdit((java.lang.Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPet(com.torrato.migao.model.GoodsModel Pet) {
        // A null model is accepted. The next pass then shows null texts, the price getPrice gives
        // for 0.0, and the unselected drawable.
        this.mPet = Pet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public com.torrato.migao.model.GoodsModel getPet() {
        return mPet;
    }
    public void setEdit(java.lang.Boolean Edit) {
        // A null edit is accepted. DynamicUtil.safeUnbox turns it into false, so oncheck becomes
        // GONE.
        this.mEdit = Edit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public java.lang.Boolean getEdit() {
        return mEdit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so a setter running during this pass marks
            // its bit again for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String petGoodsPrice = null;
        java.lang.String petGoodsImageUrl = null;
        java.lang.String petMarketName = null;
        boolean petSelect = false;
        com.torrato.migao.model.GoodsModel pet = mPet;
        int editVisibility = 0;
        double petGoodsPriceDouble = 0.0;
        android.graphics.drawable.Drawable oncheckOncheckAndroidDrawableLoginSelectedOncheckAndroidDrawableLoginUnselected = null;
        java.lang.String petGoodsName = null;
        java.lang.String petMarketImg = null;
        java.lang.Boolean edit = mEdit;

        // This is the model group, which runs for bit 0x1 or 0x4. For example, after only setPet
        // the mask is 0x1: 0x1 & 0x5 = 1, while 0x1 & 0x6 = 0, so visibility is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model every value keeps its default: null strings, a 0.0 price and
            // select false.
            if (pet != null) {
                petGoodsPriceDouble = pet.goods_price;
                petGoodsImageUrl = pet.goods_image_url;
                petMarketName = pet.market_name;
                petSelect = pet.select;
                petGoodsName = pet.goods_name;
                petMarketImg = pet.market_img;
            }

            // The 0x10 or 0x8 bit only records in the local mask which select branch was taken.
            // The output tests below check only 0x5 and 0x6.
            if ((dirtyFlags & 0x5L) != 0) {
                if (petSelect) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read com.torrato.migao.ui.mine.util.ProbjectUtil.getPrice(petGoodsPrice)
            petGoodsPrice = com.torrato.migao.ui.mine.util.ProbjectUtil.getPrice(petGoodsPriceDouble);
            // read petSelect ? @drawable/login_selected : @drawable/login_unselected
            oncheckOncheckAndroidDrawableLoginSelectedOncheckAndroidDrawableLoginUnselected = petSelect ? getDrawableFromResource(oncheck, R.drawable.login_selected) : getDrawableFromResource(oncheck, R.drawable.login_unselected);
        }
        // This is the edit group, which runs for bit 0x2 or 0x4, so changing only the model leaves
        // oncheck's visibility as it was.
        if ((dirtyFlags & 0x6L) != 0) {

                // read DynamicUtil.safeUnbox(edit)
                boolean editUnboxed = DynamicUtil.safeUnbox(edit);
            // Records the edit branch as 0x40 or 0x20 in the local mask only; no later test reads
            // those bits.
            if ((dirtyFlags & 0x6L) != 0) {
                if (editUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read DynamicUtil.safeUnbox(edit) ? View.VISIBLE : View.GONE
                editVisibility = editUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The second pass writes the values computed above. Both images go to
        // ProbjectUtil.loadImage as URL strings, and the price text is whatever
        // ProbjectUtil.getPrice returned for the double.
        if ((dirtyFlags & 0x5L) != 0) {
            com.torrato.migao.ui.mine.util.ProbjectUtil.loadImage(this.marketImageView, petMarketImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameView, petGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.marketNameView, petMarketName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, petGoodsPrice);
            com.torrato.migao.ui.mine.util.ProbjectUtil.loadImage(this.goodsImageView, petGoodsImageUrl);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.oncheck, oncheckOncheckAndroidDrawableLoginSelectedOncheckAndroidDrawableLoginUnselected);
        }
        // Edit true gives VISIBLE; false or null gives GONE. This is independent of the select
        // drawable set above.
        if ((dirtyFlags & 0x6L) != 0) {
            this.oncheck.setVisibility(editVisibility);
        }
    }

    public static ItemFavpetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavpetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id and may attach the row to
        // root.
        return android.databinding.DataBindingUtil.<ItemFavpetBinding>inflate(inflater, com.torrato.migao.R.layout.item_favpet, root, attachToRoot, bindingComponent);
    }
    public static ItemFavpetBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavpetBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torrato.migao.R.layout.item_favpet, null, false), bindingComponent);
    }
    public static ItemFavpetBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavpetBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this tag is bound; anything else, including a null tag,
        // throws.
        if (!"layout/item_favpet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavpetBinding(bindingComponent, view);
    }
}
