/*
 * Lets the user add a shipping address, or edit or delete an existing one, picking province, city
 * and district from three cascading pickers. With an AddressModel extra, passed through into, the
 * screen is in edit mode. It fills the labels, reloads the full address from the server and then
 * chains loadAllAreas through the province, city and district lists. Without an extra it loads
 * only provinces and disables delete. The id fields hold the current selection, with -1 meaning
 * none. Each higher-level pick resets the lower ids and loads the next list through loadAreas, and
 * save checks the form before calling add or edit.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityEditaddressBinding;
import com.torrato.migao.model.AddressModel;
import com.torrato.migao.model.AreaModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

/**
 * Description：修改个人收货地址
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    ActivityEditaddressBinding binding;
    OptionsPickerView mProvincePickerView;
    OptionsPickerView mCityPickerView;
    OptionsPickerView mAreaPickerView;
    /**
     * Options for each picker level. loadAreas refills them and loadAllAreas appends to them. Each
     * picker is built from its list's contents at the moment of the tap.
     */
    ArrayList<AreaModel> provinces = new ArrayList<>();
    ArrayList<AreaModel> cities = new ArrayList<>();
    ArrayList<AreaModel> areas = new ArrayList<>();
    AddressModel addressModel;
    String provinceName;
    String cityName;
    String areaName;
    /**
     * Tags that tell loadAreas and loadAllAreas which list a response belongs to. The code only
     * compares them, so they just need to differ.
     */
    int provinceType = 222;
    int cityType = 333;
    int areaType = 444;
    /**
     * Current selection ids. -1 means not chosen, which the city and district pickers and the save
     * checks test for.
     */
    int provinceId = -1;
    int cityId = -1;
    int areaId = -1;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("新增收货地址");
        // A null extra means add mode; into passes whatever AddressModel it is given.
        addressModel = (AddressModel) getIntent().getSerializableExtra("addressModel");
        if (addressModel == null) {
            // Delete has nothing to remove in add mode, so it is disabled. Parent id 0 is what the
            // code passes to load the province level.
            binding.mBtnDelete.setEnabled(false);
            loadAreas(0, provinceType);
        } else {
            setTitle("编辑收货地址");
            // Copies the saved ids and names so save still works if the user changes nothing.
            // loadAllAreas later uses provinceId and cityId to fetch the matching city and
            // district lists.
            provinceId = addressModel.province_id;
            cityId = addressModel.city_id;
            areaId = addressModel.area_id;
            binding.mTvArea.setText(addressModel.area_name);
            binding.mTvProvince.setText(addressModel.province_name);
            binding.mTvCity.setText(addressModel.city_name);
            provinceName = addressModel.province_name;
            cityName = addressModel.city_name;
            areaName = addressModel.area_name;
            loadListData();
        }
        registerBack();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_editaddress,
                _containerLayout,
                false);
        return binding.getRoot();
    }

    public void loadListData() {
        // Fetches the full address by id. The loading shown in StartOp stays up until loadAllAreas
        // finishes the district level or a request fails.
        new MemberModel().address_info(ProbjectUtil.getKey(), addressModel.address_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // The server's copy replaces the intent's model and is bound to the layout's
                // address variable. The area chain then starts at the province level, using the
                // ids copied in onPostInject.
                addressModel = (AddressModel) o;
                binding.setAddress(addressModel);
                loadAllAreas(0, provinceType);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Starts this screen: pass null for add mode, or an existing address to edit it. The model
     * travels as a Serializable extra under the key onPostInject reads.
     */
    public static void into(Context context, AddressModel addressModel) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("addressModel", addressModel);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.m_tv_province:
                // The picker shows names only, and the chosen index maps back into provinces, so
                // both lists share one order.
                ArrayList<String> provincesStr = new ArrayList<>();
                for (int i = 0; i < provinces.size(); i++) {
                    provincesStr.add(provinces.get(i).area_name);
                }
          mProvincePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= provinces.size()) {
                    return;
                }
                String s = provinces.get(options1).area_name;
                provinceName = s;
                binding.mTvProvince.setText(s);
                provinceId = provinces.get(options1).area_id;
                // A new province invalidates the city and district, so their ids go back to -1 and
                // their labels are cleared before the city list is requested.
                cityId = -1;
                areaId = -1;
                binding.mTvCity.setText("");
                binding.mTvArea.setText("");
                loadAreas(provinceId,cityType);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)
                .setTitleSize(20)
                .setContentTextSize(18)
                .setLinkage(false)//设置是否联动，默认true
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .build();
        mProvincePickerView.setPicker(provincesStr);//直接调用setPicker();当一级分类
        mProvincePickerView.show();
                break;
            case R.id.m_tv_city:
                // Cities depend on a chosen province; without one there is no parent id to list
                // cities for.
                if(provinceId==-1){
                    ToastUtil.showToast("请选择省份");
                    return;
                }
                ArrayList<String> citiesStr = new ArrayList<>();
                for (int i = 0; i < cities.size(); i++) {
                    citiesStr.add(cities.get(i).area_name);
                }
        mCityPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= cities.size()) {
                    return;
                }
                String s = cities.get(options1).area_name;

                binding.mTvCity.setText(s);
                cityName = s;
                cityId = cities.get(options1).area_id;
                // Choosing a city invalidates the district, so its id and label are reset and the
                // districts under that city are loaded.
                areaId = -1;
                binding.mTvArea.setText("");
                loadAreas(cityId,areaType);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)
                .setTitleSize(20)
                .setContentTextSize(18)
                .setLinkage(false)//设置是否联动，默认true
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .build();
                mCityPickerView.setPicker(citiesStr);//直接调用setPicker();当一级分类
                mCityPickerView.show();
                break;
            case R.id.m_tv_area:
                if(provinceId==-1){
                    ToastUtil.showToast("请选择省份");
                    return;
                }
                // Districts need both higher levels chosen. The checks run top-down, so the toast
                // names the first missing level.
                if(cityId==-1){
                    ToastUtil.showToast("请选择城市");
                    return;
                }
                ArrayList<String> areaStr = new ArrayList<>();
                for (int i = 0; i < areas.size(); i++) {
                    areaStr.add(areas.get(i).area_name);
                }
        mAreaPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= areas.size()) {
                    return;
                }
                String s = areas.get(options1).area_name;
                areaName = s;
                areaId = areas.get(options1).area_id;
                binding.mTvArea.setText(s);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)
                .setTitleSize(20)
                .setContentTextSize(18)
                .setLinkage(false)//设置是否联动，默认true
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .build();
                mAreaPickerView.setPicker(areaStr);//直接调用setPicker();当一级分类
                mAreaPickerView.show();
                break;
            case R.id.m_btn_save:

                // The checks run in order, and the first failure shows its toast and stops the
                // save. The detail address text is not checked.
                if(TextUtils.isEmpty(binding.mEtName.getText().toString())){
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                if(TextUtils.isEmpty(binding.mEtPhone.getText().toString())){
                    ToastUtil.showToast("手机号码不能为空");
                    return;
                }
                if(provinceId==-1){
                    ToastUtil.showToast("请选择省份");
                    return;
                }
                if(cityId==-1){
                    ToastUtil.showToast("请选择城市");
                    return;
                }
                if(areaId==-1){
                    ToastUtil.showToast("请选择区域");
                    return;
                }
                // The mode set in onPostInject decides between add and edit.
                if (addressModel == null) {

                    addNewAddress();
                }else{
                    editAddress();
                }
                break;
            case R.id.m_btn_delete:
                // Reachable only in edit mode, because the delete button is disabled when
                // addressModel is null.
                deleteAddress();
        }
    }

    private void editAddress() {
            // Builds a fresh model from the form and the selection state. It carries over only
            // address_id from the loaded address to identify the record.
            AddressModel addressEditModel = new AddressModel();
            addressEditModel.true_name = binding.mEtName.getText().toString();
            addressEditModel.mob_phone = binding.mEtPhone.getText().toString();
            addressEditModel.address = binding.mEtDetailAddress.getText().toString();
            addressEditModel.province_id = provinceId;
            addressEditModel.province_name = provinceName;
            addressEditModel.city_id = cityId;
            addressEditModel.city_name = cityName;
            addressEditModel.area_id = areaId;
            addressEditModel.area_name = areaName;
            addressEditModel.address_id = addressModel.address_id;
         // Sends the current member's key from DatasStore. On success the screen closes; on
         // failure it stays open and shows the server's error.
         new MemberModel().address_edit(DatasStore.getCurMember().key,addressEditModel, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                ToastUtil.showToast("编辑成功");
                hideLoading();
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }

        });
    }

    private void addNewAddress() {
            // Sends the same fields as editAddress but without an address_id, using ProbjectUtil's
            // key.
            AddressModel addressEditModel = new AddressModel();
            addressEditModel.true_name = binding.mEtName.getText().toString();
            addressEditModel.mob_phone = binding.mEtPhone.getText().toString();
            addressEditModel.address = binding.mEtDetailAddress.getText().toString();
            addressEditModel.province_id = provinceId;
            addressEditModel.province_name = provinceName;
            addressEditModel.city_id = cityId;
            addressEditModel.city_name = cityName;
            addressEditModel.area_id = areaId;
            addressEditModel.area_name = areaName;
         new MemberModel().address_add(ProbjectUtil.getKey(),addressEditModel, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                ToastUtil.showToast("添加成功");
                hideLoading();
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }

        });
    }
    private void deleteAddress(){
            // Removes the loaded address by its id and closes the screen once the request
            // succeeds.
            new MemberModel().address_del(ProbjectUtil.getKey(),addressModel.address_id,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }
            @Override
            public void successful(Object o) {
                ToastUtil.showToast("删除成功");
                hideLoading();
                finish();
            }
            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                hideLoading();
            }
        });
    }
    /**
     * Fetches the children of area id and stores them in the list chosen by type. The code passes
     * 0 for provinces, a province id for cities and a city id for districts.
     */
    private void loadAreas(int id,int type) {
        new MemberModel().area_list(DatasStore.getCurMember().key,id,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }
            @Override
            public void successful(Object object) {
                hideLoading();
                // On success the target list's contents are replaced rather than the list object,
                // so the next picker tap reads the new entries.
                ArrayList<AreaModel> ams = (ArrayList<AreaModel>) object;
                if(type==provinceType){
                    if ( provinces.size()>=0) {
                        provinces.clear();
                    }
                    for (int i=0;i<ams.size();i++) {
                        provinces.add(ams.get(i));
                    }
                }else if(type==cityType){
                    if ( cities.size()>=0) {
                        cities.clear();
                    }
                    for (int i=0;i<ams.size();i++) {
                        cities.add(ams.get(i));
                    }
                }else if(type==areaType){
                    if ( areas.size()>=0) {
                        areas.clear();
                    }
                    for (int i=0;i<ams.size();i++) {
                        areas.add(ams.get(i));
                    }
                }
            }
            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // On failure the target list is emptied, so its picker opens with no options until
                // a later load succeeds.
                if(type==provinceType){
                    provinces.clear();
                }else if(type==cityType){
                    cities.clear();
                }else if(type==areaType){
                    areas.clear();
                }
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

  /**
   * Edit-mode chain in which each level's success requests the next level. It loads provinces with
   * id 0, then the cities of provinceId, then the districts of cityId, appending each to its list.
   * Only the district step hides the loading that loadListData showed, which is why StartOp does
   * nothing here.
   */
  private void loadAllAreas(int id, final int type) {
    new MemberModel().area_list(DatasStore.getCurMember().key, id, new BaseModel.BaseModelIB() {
      @Override
      public void StartOp() {

      }

      @Override
      public void successful(Object object) {
        ArrayList<AreaModel> ams = (ArrayList<AreaModel>) object;
        if (type == provinceType) {
          for (int i = 0; i < ams.size(); i++) {
            provinces.add(ams.get(i));
          }
          loadAllAreas(provinceId, cityType);
        } else if (type == cityType) {
          for (int i = 0; i < ams.size(); i++) {
            cities.add(ams.get(i));
          }
          loadAllAreas(cityId, areaType);
        } else if (type == areaType) {
          for (int i = 0; i < ams.size(); i++) {
            areas.add(ams.get(i));
          }
            hideLoading();
        }
      }

      @Override
      public void failed(ResultsModel resultsModel) {
        // A failing step ends the chain and hides the loading, so the lower levels' lists are not
        // filled.
        hideLoading();
      }
    });
  }
}
