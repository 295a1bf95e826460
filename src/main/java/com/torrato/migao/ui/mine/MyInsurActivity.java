/*
 * Shows the insurance products offered to the user and opens the apply screen for a tapped one.
 * getdata fetches the list in onPostInject and builds a new adapter with each result. The right
 * title button opens the list of signed orders in MyAllInsurActivity.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.InsurModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.InsureAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class MyInsurActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;
    ArrayList<InsurModel> insurModels;
    InsureAdapter insureAdapter;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("保 险");
        // This right title acts as the button handled in goNext.
        setRightTitle("已签保险");
        registerBack();
        initView();
        getdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void initView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Name and id come from insurModels, the same list the adapter was built with, so
                // positions line up.
                InsurApplyActivity.into(mContext, insurModels.get(position).insur_name, insurModels.get(position).insur_id);
            }
        });
    }

    void getdata() {
        MemberModel memberModel = new MemberModel();
        memberModel.insur(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                insurModels = (ArrayList<InsurModel>) data;
                // An empty result only shows a "no insurance data" toast; the adapter is still set
                // with that list.
                if (insurModels == null || insurModels.isEmpty()) {
                    ToastUtil.showToast("没有保险数据");
                }
                insureAdapter = new InsureAdapter(MyInsurActivity.this,insurModels);
                listView.setAdapter(insureAdapter);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_insur);
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, MyInsurActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void goNext() {
        // Opens the signed orders list, then lets the base class handle the tap.
        MyAllInsurActivity.into(this);
        super.goNext();
    }
}
