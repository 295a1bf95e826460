/*
 * Paged list of brand stores shown under a header view, built on BaseRecyclerViewFragment.
 * loadListData fetches page kPage with brand_pet_home and hands the result to loadDataFinish; each
 * row binds its StoreModel and, on tap, opens SearchPetActivity with a SearchBean made from that
 * store.
 */
package com.torrato.migao.ui.selectpet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.migao.R;
import com.torrato.migao.bean.SearchBean;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.ui.selectpet.viewholder.PetBrandViewHolder;

import foundation.base.fragment.BaseRecyclerViewFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class PetBrandFragment extends BaseRecyclerViewFragment<StoreModel> {


    private MemberModel memberModel;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated on each view creation and set on the inherited refresh layout.
        View headLayout = inflateContentView(R.layout.pet_brand_head);
        this._refreshLayout.setHeaderView(headLayout);
    }

    @Override
    public void loadListData() {
        memberModel = new MemberModel();
        memberModel.brand_pet_home(kPage, false, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // The fetched page replaces the _dataSource field before it is passed to
                // loadDataFinish.
                _dataSource = (ArrayList<StoreModel>) object;
                loadDataFinish(_dataSource);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the loading view is hidden and the server's error message is shown as
                // a toast.
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });


    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder viewHolder, int viewType, int position, Object data) {
        final StoreModel storeModel = (StoreModel) data;
        PetBrandViewHolder petBrandViewHolder = (PetBrandViewHolder) viewHolder;
        petBrandViewHolder.updateUp(storeModel);

        petBrandViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPetActivity.startSearch(mActivity, getSearchBean(storeModel));
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new PetBrandViewHolder(inflateContentView(R.layout.item_pet_brand));
    }


    /**
     * Builds a store-scoped search: the store name as title, search_type 1, is_supplier 1 and the
     * store's id.
     */
    private SearchBean getSearchBean(StoreModel storeModel) {
        SearchBean searchBean = new SearchBean();
        searchBean.title = storeModel.store_name;
        searchBean.search_type = 1;
        searchBean.is_supplier = 1;
        searchBean.store_id = storeModel.store_id;
        return searchBean;
    }
}
