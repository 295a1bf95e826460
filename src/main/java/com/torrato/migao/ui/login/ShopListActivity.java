/*
 * Shows the stores found by a store-name search or by a city, and opens a store's detail page on
 * tap. onPostInject reads the "type", "searchName", "cityName" and "fromType" extras: type 1
 * searches by name, type 2 searches by city, and any other type loads nothing. Stores returned by
 * MemberModel are appended to MyShopListAdapter, which is then set on the list. An empty city
 * result opens a dialog that can bind the member to a default store and then goes to MainActivity.
 */
package com.torrato.migao.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.login.utils.MyShopListAdapter;
import com.torrato.migao.ui.login.utils.MyTools;
import com.torrato.migao.ui.mine.ShopDetailActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class ShopListActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Both views are filled by ShopListActivity_ViewBinding before onPostInject uses them.
   */
  @BindView(R.id.m_et_search_hot)
  TextView mSearchEt;
  @BindView(R.id.m_lv_shop_list)
  ListView mShopList;

  MyShopListAdapter myAdapter;
  int type;

  /**
   * Passed in by SelectCtiyActivity. A value of 233 goes to ShopDetailActivity unchanged, and
   * every other value becomes 333.
   */
  int fromType;
  Dialog mNoShopDialog;

  @Override
  protected void onPostInject() {
    super.onPostInject();
    String searchName = getIntent().getStringExtra("searchName");
    String cityName = getIntent().getStringExtra("cityName");
    type = getIntent().getIntExtra("type", -1);
    fromType = getIntent().getIntExtra("fromType", -1);
    // The box shows the search text, or the city name when the search text is empty or missing.
    mSearchEt.setText(TextUtils.isEmpty(searchName) ? cityName : searchName);
    myAdapter = new MyShopListAdapter(this);
    mShopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fromType == 233) {
          ShopDetailActivity.into(ShopListActivity.this, ((StoreModel) myAdapter.getItem(position)).store_id, false, 233);
        } else {
          ShopDetailActivity.into(ShopListActivity.this, ((StoreModel) myAdapter.getItem(position)).store_id, false, 333);
        }
      }
    });
    if (type == 1) {
      getDatasBySearch(searchName);
    } else if (type == 2) {
      getDatasByCity(cityName);
    }
  }


  private void getDatasByCity(String cityName) {
    new MemberModel().store_search_bycity(DatasStore.getCurMember().key, cityName, new BaseModel.BaseModelIB() {
      @Override
      public void StartOp() {
        showLoading();
      }

      @Override
      public void successful(Object o) {
        hideLoading();
        // Stores are added to myAdapter one at a time; the adapter is created once per
        // onPostInject, so a single load fills it.
        ArrayList<StoreModel> cms = (ArrayList<StoreModel>) o;
        // An empty city result offers a default store instead of an empty list.
        if (cms.size() <= 0) {
          showNoShopDialog();

        } else {
          for (int i = 0; i < cms.size(); i++) {
            myAdapter.addInfo(cms.get(i));
          }
          mShopList.setAdapter(myAdapter);
        }
      }

      @Override
      public void failed(ResultsModel resultsModel) {
        hideLoading();
        ToastUtil.showToast(resultsModel.getErrorMsg().toString());
      }
    });
  }

  private void getDatasBySearch(String searchName) {
    new MemberModel().store_search_bystore(DatasStore.getCurMember().key, searchName, new BaseModel.BaseModelIB() {
      @Override
      public void StartOp() {
        showLoading();
      }

      @Override
      public void successful(Object o) {
        hideLoading();
        ArrayList<StoreModel> cms = (ArrayList<StoreModel>) o;
        // Unlike the city path, an empty name search sets an adapter with no rows and shows no
        // dialog.
        for (int i = 0; i < cms.size(); i++) {
          myAdapter.addInfo(cms.get(i));
        }
        mShopList.setAdapter(myAdapter);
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
    return inflateContentView(R.layout.activity_shop_list);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The cancel text and the search row both just close this screen.
      case R.id.m_tv_cancle:
        finish();
        break;
      case R.id.m_ll_search:
        finish();
        break;
    }
  }

  /**
   * Builds a new centered dialog on each call and keeps it in mNoShopDialog, so the cancel button
   * and bindDefaultShop can dismiss it.
   */
  private void showNoShopDialog() {
    mNoShopDialog = MyTools.getDialog(this, Gravity.CENTER);
    View view = getLayoutInflater().inflate(R.layout.dialog_off_sale_pet, null);
    ((TextView) view.findViewById(R.id.m_tv_title)).setText("您周边还没有芈糕管家哦，我们将为您指定一个芈糕管家。");
    view.findViewById(R.id.m_tv_cancle).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mNoShopDialog.dismiss();
      }
    });
    view.findViewById(R.id.m_tv_sure).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bindDefaultShop();
      }
    });
    mNoShopDialog.setContentView(view);
    mNoShopDialog.show();
  }

  private void bindDefaultShop() {

    // No member key is passed here, unlike the two searches. On failure the dialog stays open, so
    // the user can try again.
    new MemberModel().default_bind(new BaseModel.BaseModelIB() {
      @Override
      public void StartOp() {
        showLoading();
      }

      @Override
      public void successful(Object o) {
        // On success MainActivity is started, then the dialog is dismissed and this screen
        // finished.
        MemberModel model = (MemberModel) o;
        Intent intent = new Intent(ShopListActivity.this, MainActivity.class);
        startActivity(intent);
        mNoShopDialog.dismiss();
        finish();
        hideLoading();
      }

      @Override
      public void failed(ResultsModel resultsModel) {
        hideLoading();
        ToastUtil.showToast(resultsModel.getErrorMsg().toString());
      }
    });
  }
}
