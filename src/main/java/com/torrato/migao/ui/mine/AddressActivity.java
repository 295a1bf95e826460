/*
 * Lists the member's delivery addresses in one of two modes, chosen by the "ischoice" extra that
 * into() sets. In choice mode a tapped address goes back to the caller as the activity result;
 * otherwise it opens EditAddressActivity. The list is fetched again from the server on every
 * onResume. addressModels holds the last fetched list and is read by both the item click handler
 * and the adapter's set-default button, which reloads the list on success.
 */
package com.torrato.migao.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;

import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityAddressBinding;
import com.torrato.migao.databinding.ItemAddressBinding;
import com.torrato.migao.model.AddressModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * Extra key under which the tapped AddressModel is returned in choice mode.
     */
    public static final String ADDRESS_MODEL = "ADDRESS_MODEL";
    /**
     * Request code used by into() in choice mode, so the caller can match it in its
     * onActivityResult.
     */
    public static final int ADDRESS_REQUESTCODE = 13;
    ActivityAddressBinding binding;
    List<AddressModel> addressModels;
    boolean ischoice;


    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("收货地址");
        registerBack();
        setRightImage(R.drawable.ic_address);
        binding.listview.setOnItemClickListener(this);
        // Without the extra this defaults to false, which means plain browsing and editing.
        ischoice=getIntent().getBooleanExtra("ischoice",false);
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Passing null opens the editor for a new address rather than an existing one.
        EditAddressActivity.into(this, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows edits made in EditAddressActivity once the user returns.
        loadListData();
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address, _containerLayout, false);
        return binding.getRoot();
    }

    public void loadListData() {
        new MemberModel().address_list(ProbjectUtil.getKey(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // The callback result is cast to the address list, and a new adapter is built on
                // every load, replacing the old one.
                addressModels = (ArrayList<AddressModel>) o;
                AddressApdapter addressApdapter = new AddressApdapter();
                addressApdapter.addInfos(addressModels);
                binding.listview.setAdapter(addressApdapter);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(ischoice){
            Intent data=new Intent();
            data.putExtra(ADDRESS_MODEL,addressModels.get(position));
            // -1 is Activity.RESULT_OK, so the caller treats the returned address as a real
            // choice.
            setResult(-1,data);
            finish();
        }
        else {
            EditAddressActivity.into(this, addressModels.get(position));
        }
    }

    /**
     * Marks the address at index as default on the server by its address_id, then reloads so every
     * row's is_default flag is refreshed.
     */
    void setDef(int index) {
        new MemberModel().modify_defaut_address(ProbjectUtil.getKey(), addressModels.get(index).address_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading("设置成功");
                loadListData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel + "");
            }
        });
    }

    public static void into(Activity context,boolean ischoice) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("ischoice",ischoice);
        // Only choice mode starts for a result with ADDRESS_REQUESTCODE, so a result comes back
        // only when ischoice is true.
        if(ischoice){
            context.startActivityForResult(intent,ADDRESS_REQUESTCODE);
        }
        else {
            context.startActivity(intent);
        }
    }


    class AddressApdapter extends IViewDataAdapter<AddressModel, ItemAddressBinding> {


        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_address;
        }

        @Override
        protected void bindData(ItemAddressBinding binding, final AddressModel info, final int position) {
            binding.setAddress(info);
            binding.setdef.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the flag from the activity's list by position, and skips the request
                    // when that address is already the default (is_default equals 1).
                    if (addressModels.get(position).is_default != 1)
                        setDef(position);
                }
            });
        }
    }
}
