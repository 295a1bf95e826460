/*
 * Lists doctors page by page for a chosen area, reloading page 1 on a pull down and loading the
 * next page on a pull up. getdata requests a page using the current member's key; its callback
 * replaces the adapter's rows for page 1, appends them for later pages, and stops the refresh
 * spinner. The right title button opens city selection, and onActivityResult sets areaId from the
 * choice and reloads page 1. curpage and areaId are shared by the refresh listener, the callback
 * and the city result, and a failed later page steps curpage back so the next pull retries it.
 */
package com.torrato.migao.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.AreaModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.circledemo.widgets.SpacesItemDecoration2;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class DoctorListActivity extends BaseActivity {


    @BindView(R.id.doctor_list)
    EmptyRecyclerView doctorList;
    @BindView(R.id.swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;

    /**
     * Page numbers start at 1.
     */
    private int curpage = 1;
    /**
     * 0 goes with the 全国 title; a city choice replaces it with that area's id.
     */
    private int areaId = 0;
    DoctorAdapter listAdapter;
    /**
     * Holds only the last page returned, not the whole list shown.
     */
    private ArrayList<MemberModel> doctors;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_doctor_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("宠物医师");
        registerRightImageTitle("全国", R.drawable.drop_icon);
        initView();
        getdata(1,areaId);
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, DoctorListActivity.class);
        context.startActivity(intent);
    }

    void initView() {
        //----------------------初始化下拉列表控件----------------------------------------
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP==direction){
                    curpage=1;
                    getdata(curpage,areaId);
                    listAdapter.notifyDataSetChanged();
                }else if(SuperSwipeRefreshLayout.Direction.BOTTOM==direction) {
                    // Incremented before the request; the failure callback rolls it back.
                    curpage++;
                    getdata(curpage,areaId);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        //----------------------初始化下拉列表控件----------------------------------------

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        doctorList.addItemDecoration(new SpacesItemDecoration2(20));
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        doctorList.setLayoutManager(linearLayoutManager);

        // Built with a null list and not yet attached; because listAdapter already exists,
        // getdata's callback takes the page-1 or append branch, and each of those calls
        // setAdapter.
        listAdapter=new DoctorAdapter(DoctorListActivity.this,doctors);
        //item点击事件跳转
        listAdapter.setOnItemClickLitener(new DoctorAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {  //ItemClick并跳转页面
                // Passes the tapped row's member_id to the detail screen.
                DoctorInfoActivity.into(DoctorListActivity.this,listAdapter.getItem(position).member_id);
            }
            @Override
            public void onChange(int position) {
                getdata(1,areaId);
            }
        });

    }
    /**
     * The curpage parameter shadows the field, so the callback checks the page actually requested
     * rather than whatever the field holds by then.
     */
    void getdata(final int curpage, int areaId) {
        new MemberModel().doctor_list(DatasStore.getCurMember().key, areaId, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object result) {
                doctors= (ArrayList<MemberModel>) result;
                // A null result only stops the spinner; the rows already shown stay.
                if (doctors==null){
                    swipeLayout.setRefreshing(false);
                }else {
                    if(listAdapter==null){
                        listAdapter=new DoctorAdapter(DoctorListActivity.this,doctors);
                        doctorList.setAdapter(listAdapter);
                    }else if(curpage==1){
                        // Page 1 replaces the rows, so switching city does not mix in the old
                        // city's doctors.
                        listAdapter.upDate(doctors);
                        doctorList.setAdapter(listAdapter);
                        listAdapter.notifyDataSetChanged();
                    }else {
                        // Later pages append: if page 1 gave 10 rows and page 2 gives 10, the list
                        // shows 20.
                        listAdapter.addDate(doctors);
                        doctorList.setAdapter(listAdapter);
                        listAdapter.notifyDataSetChanged();
                    }
                    swipeLayout.setRefreshing(false);
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (curpage > 1) {
                    DoctorListActivity.this.curpage = curpage - 1;
                }
                swipeLayout.setRefreshing(false);
                // Shows the error message carried by the failed result.
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }
    @Override
    protected void goNext() {
        super.goNext();
        // The chosen city comes back through onActivityResult.
        SelectCtiyActivity.showSelectCityActivity(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is taken as a city choice from SelectCtiyActivity, with the choice under
        // "areaModel". Any other result puts the title and area back to 全国 and reloads.
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK intent must carry extras, since getExtras is dereferenced directly.
            AreaModel areaModel = (AreaModel) data.getExtras().getSerializable("areaModel");
            if (areaModel != null) {
                String area_name=areaModel.area_name;
                areaId=areaModel.area_id;
                // Adds 市 unless already present, then trims long names: a 3-character name becomes
                // 4 characters and is kept, while a 5-character name becomes 6 and is cut to its
                // first 5 plus "...", dropping the 市.
                if (!area_name.contains("市")) {
                    area_name += "市";
                }
                if(area_name.length()>5){
                    String areaName = area_name.substring(0, 5);
                    area_name = areaName + "...";
                }
                registerRightImageTitle(area_name, R.drawable.drop_icon);
                // Requests page 1 of the new area, which the callback uses to replace the rows.
                getdata(1,areaId);
            }
        }else {
            registerRightImageTitle("全国", R.drawable.drop_icon);
            // Reset here so both the title and the next requests go back to the unfiltered list.
            areaId = 0;
            curpage = 1;
            getdata(1,areaId);
        }
    }

}
