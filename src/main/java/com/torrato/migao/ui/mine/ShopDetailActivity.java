/*
 * Shows one store's details, loaded by the "sid" extra through MemberModel.store_info, with its
 * images in a horizontal strip. Clicks share the store, bind the member to it, or open a confirm
 * dialog that leads to NearShopActivity for choosing another store. When opened in edit mode with
 * type FROM_MINE, a key press goes back to MainActivity. The dialog's buttons use this same click
 * handler, so onClick serves both the page and the dialog.
 */
package com.torrato.migao.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.UmengShareUtils;
import com.torrato.migao.databinding.ActivityShopdeatilBinding;
import com.torrato.migao.databinding.DialogChangeShopBinding;
import com.torrato.migao.databinding.ItemShopimgBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.login.NearShopActivity;
import com.torrato.migao.ui.mine.util.IViewDataRecyclerAdapter;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;

public class ShopDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    ActivityShopdeatilBinding binding;
    /**
     * Store id from the intent; -1 means none was given and nothing is fetched.
     */
    int sid;
    StoreModel storeModel;
    /**
     * Values callers pass as the "type" extra. Only FROM_MINE changes behaviour, in onKeyDown.
     */
    public static final int FROM_MINE = 233;
    public static final int FROM_OTHERS = 333;
    private int type;

    boolean isedit;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        binding.setOnclicklistener(this);
        sid = getIntent().getIntExtra("sid", -1);
        type = getIntent().getIntExtra("type", -1);
        isedit = getIntent().getBooleanExtra("isedit", false);
        binding.setIsedit(isedit);
        // One-row staggered grid laid out horizontally, so the store images scroll sideways.
        binding.shopimgview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        if (sid != -1) {
            final MemberModel mynoteModel = new MemberModel();
            mynoteModel.store_info(ProbjectUtil.getKey(), sid, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading();
                    storeModel = (StoreModel) o;
                    if (storeModel != null) {
                        binding.setStore(storeModel);
                    }
                    // With no images, the shijin section is hidden instead of showing an empty
                    // strip.
                    if (storeModel != null && storeModel.image != null && storeModel.image.size() > 0) {
                        ShopImgAdapter shopImgAdapter = new ShopImgAdapter();
                        shopImgAdapter.addInfos(storeModel.image);
                        binding.shopimgview.setAdapter(shopImgAdapter);
                    } else {
                        binding.shijin.setVisibility(View.GONE);
                    }
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    // On failure the loading state closes with the server's error message, and the
                    // store stays unset.
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so a share started from this screen can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_shopdeatil, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public static void into(Context context, int id, boolean isedit, int type) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("sid", id);
        intent.putExtra("isedit", isedit);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Shares the storeModel loaded in onPostInject.
                new UmengShareUtils(this).shareByNotes(storeModel);
                break;

            // The cancel and confirm ids belong to the dialog layout. They can only fire after
            // showoutdialog has created outdialog.
            case R.id.m_tv_cancle:
                outdialog.dismiss();
                break;
            case R.id.out:
                showoutdialog();
                break;
            case R.id.m_tv_sure:
                outdialog.dismiss();
                Intent intent = new Intent(this, NearShopActivity.class);
                // 233 equals FROM_MINE, so the store picker is opened with the same type this
                // screen uses for the member's own store.
                intent.putExtra("type", 233);
                startActivity(intent);
                break;
            default:
                // 关联 (goguanlian) has no id of its own.
                if (v == binding.goguanlian) {
                    bindShop();
                }
                break;
        }
    }

    /** Binds the member to this store, then opens the main screen, whose home shows it. */
    void bindShop() {
        new MemberModel().store_bind(ProbjectUtil.getKey(), sid, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                Intent intent = new Intent(ShopDetailActivity.this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and closes the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    Dialog outdialog;

    /**
     * Builds the centered dialog once and reuses it on later calls. Its binding routes button
     * clicks back to onClick.
     */
    void showoutdialog() {
        if (outdialog == null) {
            outdialog = ProbjectUtil.getDialog(this, Gravity.CENTER);
            DialogChangeShopBinding arealayout = DialogChangeShopBinding.inflate(getLayoutInflater());
            arealayout.setOnclicklistener(this);
            outdialog.setContentView(arealayout.getRoot());
        }

        outdialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean loadLocation = false;

        // This branch does not check keyCode, so any key in edit mode from FROM_MINE opens
        // MainActivity with CLEAR_TOP and is consumed. Other cases fall back to the default key
        // handling.
        if (binding.getIsedit() && type == FROM_MINE) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            loadLocation = true;
        } else {
            loadLocation = super.onKeyDown(keyCode, event);
        }
        return loadLocation;
    }

    /**
     * Each item is an image location string that ProbjectUtil.loadImage draws into the item's
     * image view.
     */
    class ShopImgAdapter extends IViewDataRecyclerAdapter<String, ItemShopimgBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_shopimg;
        }

        @Override
        protected void bindData(ItemShopimgBinding itemShopimgBinding, String info, int position) {
            ProbjectUtil.loadImage(itemShopimgBinding.imgageview, info);
        }
    }
}
