/*
 * Lets the user pick a city and then opens the store list for it. onCreate creates the empty
 * lists, looks up the widgets, wires the listeners and requests every city from the server. The
 * result is a list of CityModel groups keyed by a capital letter, which is flattened into
 * mAreaList and the parallel name list mCityList that search and the index bar rely on. Each pick
 * from the main list, the search results or the visited and hot grids goes through
 * onCityItemClickWithArea, which records the city as recently visited, stores it in DatasStore and
 * starts ShopListActivity.
 */
package com.torrato.migao.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.adapter.HotCityGridViewAdapter;
import com.torrato.migao.cartModule.adapter.MyChangeCityListViewAdapter;
import com.torrato.migao.cartModule.adapter.RecentlyVisitedGridViewAdapter;
import com.torrato.migao.cartModule.adapter.SearchCityListViewAdapter;
import com.torrato.migao.cartModule.widgets.QuickIndexBar;
import com.torrato.migao.model.AreaModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.CityModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

/**
 * 改变城市的界面
 */

public class SelectCtiyActivity extends BaseActivity {

  /**
   * Every city from the server, in group order; the city at index i has the name at index i of
   * mCityList.
   */
  private ArrayList<AreaModel> mAreaList;
  private AreaModel curAreaModel;
  /**
   * Current search hits, shared by reference with mSearchAdapter, so the list is cleared and
   * refilled rather than replaced.
   */
  private ArrayList<AreaModel> mTargetCitys;
  private ArrayList<String> mCityList;
  private Handler handler = new Handler();
  private View mHeaderView;
  private TextView mLocationTV;
  private View mRecent;
  private GridView mVisitedGridView;
  private GridView mHotCityGridView;
  private ListView mChangeCityListView;
  private QuickIndexBar mQuickIndexBar;
  private TextView currentIndex;
  private TextView mTitle;
  /**
   * Server groups of cities per capital letter; null until the city request succeeds.
   */
  private ArrayList<CityModel> mAreaCapModel;
  private AreaModel mLocation;
  private ArrayList<AreaModel> mHotCityList;
  private SearchCityListViewAdapter mSearchAdapter;
  private EditText mCitySearchET;
  private ListView mSearchCityListView;
  private View mFailedView;
  /**
   * Armed for 2000 ms by a first back press made while no city is chosen.
   */
  private boolean doubleBackToExitPressedOnce;
  private ImageButton backBtnId;

  /**
   * The "type" extra of the starting intent, -1 if absent, passed on as "fromType" to
   * ShopListActivity.
   */
  private int type;

  @Override
  protected View onCreateContentView() {
    return inflateContentView(R.layout.activity_select_city);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registerBack();
    setTitle("选择城市");
    InintDatas();
    InitWdiget();
    InitEvent();
    doMainAffair();
    type = getIntent().getIntExtra("type", -1);
  }

  @Override
  public void onBackPressed() {
    // With no city chosen, the first press only warns and arms the flag, and a second press within
    // 2000 ms ends with result code 2. Otherwise the press simply finishes.
    if (curAreaModel == null && DatasStore.getSelectArea() == null) {
      if (doubleBackToExitPressedOnce) {
        setResult(2);
        super.onBackPressed();
      } else {
        this.doubleBackToExitPressedOnce = true;
        ToastUtil.showToast("请选择城市，或者再次点击返回按钮退出程序");
        new Handler().postDelayed(new Runnable() {

          @Override
          public void run() {
            doubleBackToExitPressedOnce = false;
          }
        }, 2000);
      }
    } else {
      finish();
    }
  }

  /**
   * Creates an empty recently-visited list in DatasStore on first use, so addToRecentlyVisited and
   * the visited-grid click can read it without a null check.
   */
  private void InintDatas() {
    if (DatasStore.getRecentlyVisitedCity() == null) {
      DatasStore.setRecentlyVisitedCity(new ArrayList<>());
    }
    mAreaList = new ArrayList<AreaModel>();
    mCityList = new ArrayList<String>();
    mHotCityList = new ArrayList<AreaModel>();
    mTargetCitys = new ArrayList<AreaModel>();
  }

  private void InitWdiget() {
    backBtnId = (ImageButton) findViewById(R.id.ib_back);
    mTitle = (TextView) findViewById(R.id.tv_changecity_title);
    currentIndex = (TextView) findViewById(R.id.currentIndex);
    mQuickIndexBar = (QuickIndexBar) findViewById(R.id.quickIndexBar);
    mQuickIndexBar.setVisibility(View.GONE);
    mChangeCityListView = (ListView) findViewById(R.id.lv_changecity);
    mChangeCityListView.setDividerHeight(0);
    // The header holds the location text, the recent and hot city grids and the failure view with
    // its refresh button; it starts hidden.
    mHeaderView = View.inflate(this, R.layout.tht_header_view, null);
    mRecent = mHeaderView.findViewById(R.id.ll_recent);
    mRecent.setVisibility(View.GONE);
    mFailedView = mHeaderView.findViewById(R.id.ll_failed);
    mLocationTV = (TextView) mHeaderView.findViewById(R.id.tv_show_location);
    mVisitedGridView = (GridView) mHeaderView.findViewById(R.id.mgv_recently_access);
    mHotCityGridView = (GridView) mHeaderView.findViewById(R.id.mgv_hot_city);
    mHeaderView.setVisibility(View.GONE);
    mCitySearchET = (EditText) findViewById(R.id.et_search_city);
    mSearchCityListView = (ListView) findViewById(R.id.lv_search_list);
  }

  private void InitEvent() {
    backBtnId.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        onBackBTNClick();
      }
    });
    // 点击城市事件
    mChangeCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      /**
       * parent：listview的实体，view：点击的展示树，position:位置
       */
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the flat mAreaList directly.
        AreaModel areaModel = mAreaList.get(position);
        onCityItemClickWithArea(areaModel);
      }
    });

    // 最近访问的gridview的item点击事件
    mVisitedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is shifted by one into the stored list, so index 0, the city picked
        // last, is never returned by this grid.
        AreaModel areaModel = DatasStore.getRecentlyVisitedCity().get(position + 1);
        onCityItemClickWithArea(areaModel);
      }
    });

    // 热门城市的gridview的item点击事件
    mHotCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaModel areaModel = mHotCityList.get(position);
        onCityItemClickWithArea(areaModel);
      }
    });
    mCitySearchET.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      /**
       * 模糊查询
       */
      @Override
      public void afterTextChanged(Editable s) {
        // Runs after every edit, so each keystroke rescans all city names.
        String mText = mCitySearchET.getText().toString().trim();
        showSimilarCity(mText);
      }
    });

    // 模糊查找之后点击事件
    mSearchCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Search rows index mTargetCitys, the same list that the search adapter shows.
        AreaModel areaModel = mTargetCitys.get(position);
        onCityItemClickWithArea(areaModel);
      }
    });

    mSearchAdapter = new SearchCityListViewAdapter(mTargetCitys, this);
    mSearchCityListView.setAdapter(mSearchAdapter);
    // 右侧选择索引条
    mQuickIndexBar.setOnTouchIndexListener(new QuickIndexBar.OnTouchIndexListener() {

      @Override
      public void onTouchIndex(String word) {
        bringToFront(word);
      }

    });

  }

  /**
   * 返回按钮点击事件
   */
  private void onBackBTNClick() {
    if (curAreaModel == null && DatasStore.getSelectArea() == null) {
      ToastUtil.showToast("请选择城市");
    } else {
      finish();
    }
  }

  /**
   * Once curAreaModel is set, both back paths finish normally. This activity is not finished here
   * and stays under ShopListActivity.
   */
  private void onCityItemClickWithArea(AreaModel am) {
    curAreaModel = am;
    addToRecentlyVisited(am);
    DatasStore.setSelectedState(am);
    pop2homeWithAreaModel(am);
  }

  /**
   * 模糊匹配
   */
  protected void showSimilarCity(String mText) {
    // Keeps every city whose name contains the text as a substring and copies the model at the
    // same index of mAreaList. Empty text restores the full list instead.
    mTargetCitys.clear();
    if (TextUtils.isEmpty(mText)) {
      mSearchCityListView.setVisibility(View.GONE);
      mChangeCityListView.setVisibility(View.VISIBLE);
    } else {
      mChangeCityListView.setVisibility(View.GONE);
      mSearchCityListView.setVisibility(View.VISIBLE);
      for (int i = 0; i < mCityList.size(); i++) {
        if (mCityList.get(i).contains(mText)) {
          mTargetCitys.add(mAreaList.get(i));
        }
      }
      // Until the city request succeeds both lists are empty, so any text gives this toast.
      if (mTargetCitys.size() == 0) {
        ToastUtil.showToast("抱歉，暂时没有找到相关城市");
      }
      mSearchAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 展示当前指示的字符
   */
  private void showCurrentIndex(String word) {
    currentIndex.setVisibility(View.VISIBLE);
    currentIndex.setText(word);
    // Cancels the pending hide from an earlier touch, so the letter stays up until 2015 ms after
    // the latest touch.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new Runnable() {

      @Override
      public void run() {
        currentIndex.setVisibility(View.GONE);
      }
    }, 2015);
  }

  /**
   * 设置选中城市排在顶部
   */
  private void bringToFront(String word) {
    // "TOP" jumps to the first row. The loop below still runs, but it moves the list only if some
    // group's cap equals that word.
    if ("TOP".equals(word)) {// 指示TOP
      showCurrentIndex(word);
      mChangeCityListView.setSelection(0);
    }
    if (mAreaCapModel != null) {
      for (int i = 0; i < mAreaCapModel.size(); i++) {
        // Only a non-empty group with the touched letter moves the list. For a group whose first
        // city sits at index 5 of mAreaList, row 6 is selected.
        if (mAreaCapModel.get(i).cap.equals(word) && mAreaCapModel.get(i).city.size() != 0) {
          showCurrentIndex(word);
          AreaModel mTargetModel = mAreaCapModel.get(i).city.get(0);
          mChangeCityListView.setSelection(mAreaList.indexOf(mTargetModel) + 1);
          break;
        }
      }
    }
  }

  /**
   * 设置最近访问的城市
   */
  private void addToRecentlyVisited(AreaModel areaModel) {
    // Keeps at most four cities, newest first, with no repeated area_name. Example: adding E to
    // [A,B,C,D] removes D and gives [E,A,B,C]; adding B first drops B, leaving three, and then
    // gives [B,A,C,D].
    ArrayList<AreaModel> mRecentVisitedList = DatasStore.getRecentlyVisitedCity();
    for (int i = 0; i < mRecentVisitedList.size(); i++) {
      if (mRecentVisitedList.get(i).area_name.equals(areaModel.area_name)) {
        mRecentVisitedList.remove(i);
        break;
      }
    }
    if (mRecentVisitedList.size() >= 4) {
      mRecentVisitedList.remove(3);
    }
    mRecentVisitedList.add(0, areaModel);
    DatasStore.setRecentlyVisitedCity(mRecentVisitedList);
  }

  /**
   * 定位城市成功
   */
  private void onLocationCitySuccess(AreaModel am, LatLng ll) {
    // A null city only shows a toast; mLocation and the stored location stay as they were.
    if (am != null) {
      mLocation = am;
      DatasStore.setCurLocation(am);
      DatasStore.setCurLatLng(ll);
      mLocationTV.setText("当前定位城市");
    }

    else {
      ToastUtil.showToast("定位成功，但返回值为空");
    }
  }

  private void onRequestAllCitiesDatasSuccess(Object o) {
    onLoaded();
    mAreaList.clear();
    // Unchecked cast: the callback object must be an ArrayList of CityModel, or this throws
    // ClassCastException.
    mAreaCapModel = (ArrayList<CityModel>) o;
    // Rebuilt in the same loop as mAreaList, so both lists keep the same order and length.
    mCityList = new ArrayList<String>();
    for (int i = 0; i < mAreaCapModel.size(); i++) {
      ArrayList<AreaModel> mCityUnderCap = mAreaCapModel.get(i).city;
      mAreaList.addAll(mCityUnderCap);
      for (int j = 0; j < mCityUnderCap.size(); j++) {
        String mCityName = mCityUnderCap.get(j).area_name;
        mCityList.add(mCityName);
      }
    }

    mChangeCityListView.setAdapter(new MyChangeCityListViewAdapter(mAreaCapModel, this));
    mFailedView.setVisibility(View.GONE);
    // The visited grid gets an adapter only when more than one visited city is stored.
    if (DatasStore.getRecentlyVisitedCity() != null && DatasStore.getRecentlyVisitedCity().size() > 1) {
      mRecent.setVisibility(View.GONE);
      mVisitedGridView.setAdapter(new RecentlyVisitedGridViewAdapter(DatasStore.getRecentlyVisitedCity(), this));
    } else {
      mRecent.setVisibility(View.GONE);
    }
    mHotCityGridView.setAdapter(new HotCityGridViewAdapter(mHotCityList, this));
  }

  private void onRequestAllCitiesDatasFailed() {
    mChangeCityListView.setVisibility(View.VISIBLE);
    mCitySearchET.setVisibility(View.VISIBLE);
    mFailedView.setVisibility(View.VISIBLE);
    // Refresh reruns the whole request; on success both city lists are rebuilt from scratch.
    mHeaderView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        requestAllCitiesDatas();
      }
    });

  }

  /**
   * Hides the list, the search box and the index bar while loading.
   */
  private void onLoading() {
    mChangeCityListView.setVisibility(View.GONE);
    mQuickIndexBar.setVisibility(View.GONE);
    mCitySearchET.setVisibility(View.GONE);
  }

  /**
   * Shows the list and the search box again; the index bar stays hidden in both states.
   */
  private void onLoaded() {
    mChangeCityListView.setVisibility(View.VISIBLE);
    mCitySearchET.setVisibility(View.VISIBLE);
    mQuickIndexBar.setVisibility(View.GONE);
  }


  /**
   * 主要业务向函数
   */
  private void doMainAffair() {
    requestAllCitiesDatas();
  }

  private void requestLocationCity() {
    ToastUtil.showToast("使用百度地图定位");
  }


  /**
   * 请求所有的城市数据
   */
  private void requestAllCitiesDatas() {
    AreaModel areaModel = new AreaModel();
    // Needs a current member in DatasStore, whose key is sent with the request. A failure only
    // shows the server's error text.
    new MemberModel().allcity(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
      @Override
      public void StartOp() {
        showLoading();
      }

      @Override
      public void successful(Object o) {
        hideLoading();
        onRequestAllCitiesDatasSuccess(o);
      }

      @Override
      public void failed(ResultsModel resultsModel) {
        hideLoading();
        ToastUtil.showToast(resultsModel.getErrorMsg().toString());
      }
    });

  }

  /**
   * ShopListActivity treats type 2 as a search by city name.
   */
  private void pop2homeWithAreaModel(AreaModel am) {
    Intent intent = new Intent(this, ShopListActivity.class);
    intent.putExtra("type", 2);
    intent.putExtra("cityName", am.area_name);
    intent.putExtra("fromType", type);
    startActivity(intent);
  }
}
