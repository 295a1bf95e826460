/*
 * Lists the current member's pets that are on sale, page by page, and lets the member take one off
 * sale. loadListData, overridden from the base list class, requests the page in kPage and hands
 * the result to loadDataFinish; getViewHolder inflates a row and BindViewHolder fills it. Each
 * row's off-sale button opens a confirm dialog, and confirming sends set_offline for that pet and
 * removes its row once the server succeeds.
 */
package com.torrato.migao.ui.login;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityOnsalePetBinding;
import com.torrato.migao.databinding.ItemPetOffTheShelfBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.login.utils.MyTools;
import com.torrato.migao.ui.mine.util.ObjectViewHolder;

import foundation.base.activity.BaseRecyclerViewActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

/**
 * 在售 activity
 */
public class OnSalePetListActivity extends BaseRecyclerViewActivity<GoodsModel> {
    ActivityOnsalePetBinding binding;

    private MemberModel memberModel;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("在售宠物");
        registerBack();
    }

    /**
     * 加载数据
     */
    private void getdata() {

        memberModel = new MemberModel();
        // Requests the page numbered by the inherited kPage for the current member's key; on
        // success the received list goes to loadDataFinish.
        memberModel.pet_onlinelist(DatasStore.getCurMember().key, kPage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                loadDataFinish((ArrayList<GoodsModel>) o);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    @Override
    protected View onCreateContentView() {
        // Fills the inherited _refreshLayout and mRecyclerView from this layout's refresh view
        // before returning its root, so they point at the views shown here.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_onsale_pet, _containerLayout, false);
        _refreshLayout = binding.refresh;
        mRecyclerView = _refreshLayout.getRecyclerView();
        return binding.getRoot();
    }


    @Override
    public void loadListData() {
        getdata();
    }

    @Override
    public void BindViewHolder(final RecyclerView.ViewHolder viewHolder, int viewType, int position, final Object data) {
        // The holder is one built in getViewHolder, whose stored binding gives direct access to
        // the row's views, and data is that row's GoodsModel.
        ObjectViewHolder<ItemPetOffTheShelfBinding> holder = (ObjectViewHolder<ItemPetOffTheShelfBinding>) viewHolder;
        final ItemPetOffTheShelfBinding binding = holder.getBinding();
        final GoodsModel goodsModel = (GoodsModel) data;
        Glide.with(this).load(goodsModel.goods_image).placeholder(R.mipmap.home_strong_cool_default).error(R.mipmap.home_strong_cool_default).into(binding.mImgPetHead);
        binding.mTvPetOrderNo.setText("宠物编号：" + goodsModel.goods_commonid);
        binding.mTvPetName.setText(goodsModel.goods_name);
        binding.mTvPetIntroduce.setText("简介：" + goodsModel.goods_jingle);
        // A pet_sex of 1 shows the male icon and 2 shows the female icon. Any other value clears
        // the icon.
        if (goodsModel.pet_sex == 1) {
            binding.mImgSex.setImageResource(R.mipmap.pet_male);
        } else if (goodsModel.pet_sex == 2) {
            binding.mImgSex.setImageResource(R.mipmap.pet_famale);
        } else {
            binding.mImgSex.setImageDrawable(null);
        }
        binding.mBtnOffSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time instead of using the bound position, so it
                // matches the row's place after earlier rows were removed.
                showOffSalePetDialog(goodsModel, viewHolder.getLayoutPosition());
            }
        });

    }

    /**
     * Builds a new dialog per click; cancel only closes it, while confirm closes it and then
     * starts the off-sale request.
     */
    private void showOffSalePetDialog(final GoodsModel goodsModel, final int position) {
        final Dialog mOffSalePetDialog = MyTools.getDialog(this, Gravity.CENTER);
        View view = getLayoutInflater().inflate(R.layout.dialog_off_sale_pet, null);
        TextView mPetName = (TextView) view.findViewById(R.id.m_tv_pet_name);
        mPetName.setText(goodsModel.goods_name);
        view.findViewById(R.id.m_tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOffSalePetDialog.dismiss();
            }
        });
        view.findViewById(R.id.m_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOffSalePetDialog.dismiss();
                offSalePet(goodsModel, position);

            }
        });
        mOffSalePetDialog.setContentView(view);
        mOffSalePetDialog.show();
    }

    private void offSalePet(GoodsModel goodsModel, final int position) {
        MemberModel model = new MemberModel();
        // Takes the pet off sale by its goods_commonid; on success the row at position is removed
        // from the adapter without reloading, and on failure the list is left unchanged.
        model.set_offline(goodsModel.goods_commonid, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                ToastUtil.showToast("下架成功");
                hideLoading();
                _adapter.removeItem(position);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                hideLoading();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // viewType is ignored: every row is a new pet item view whose binding is stored on the
        // holder for BindViewHolder to fetch.
        ObjectViewHolder objectViewHolder;
        ItemPetOffTheShelfBinding itembinding = ItemPetOffTheShelfBinding.bind(inflateContentView(R.layout.item_pet_off_the_shelf));
        objectViewHolder = new ObjectViewHolder<ItemPetOffTheShelfBinding>(itembinding.getRoot());
        objectViewHolder.setBinding(itembinding);
        return objectViewHolder;
    }
}
