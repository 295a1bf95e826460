/*
 * Shows a city picker: the city list is fetched from the server grouped by initial letter, with a
 * header holding recently visited and hot cities, a text search that swaps in a filtered list, and
 * a letter side bar for jumping. onCreate sets up the data holders, binds the views and listeners,
 * and then requests the cities. On success the grouped result is flattened into mAreaList and into
 * the name list mCityList, and both must keep the same order because search results and list
 * clicks map positions back through them. Picking a city from any of the four lists stores it as
 * recently visited and as the selection, returns it to the caller and finishes. The relocate
 * button uses LocationHelper only to refresh the shown current city.
 */
package com.torrato.migao.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.adapter.HotCityGridViewAdapter;
import com.torrato.migao.cartModule.adapter.MyChangeCityListViewAdapter;
import com.torrato.migao.cartModule.adapter.RecentlyVisitedGridViewAdapter;
import com.torrato.migao.cartModule.adapter.SearchCityListViewAdapter;
import com.torrato.migao.helper.LocationHelper;
import com.torrato.migao.model.AreaModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.CityModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.AppContext;
import com.torrato.migao.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;
import foundation.widget.SimpleTextWatcher;
import foundation.widget.view.WaveSideBarView;

import java.util.ArrayList;

//选择城市
public class SelectCtiyActivity extends BaseActivity implements LocationHelper.LocationListener {
    /**
     * The city chosen on this screen. It stays null until a list click, and onBackBTNClick checks
     * it together with the stored selection.
     */
    private AreaModel curAreaModel;
    /**
     * A new helper is created on each relocate click, and this activity receives its location
     * callback.
     */
    private LocationHelper locationHelper;

    /**
     * Starts the picker with request code 1, and the caller reads the chosen AreaModel from the
     * "areaModel" extra. No "type" extra is put here, so the result's "fromType" is -1.
     */
    public static void showSelectCityActivity(Activity context) {
        Intent _intent = new Intent(context, SelectCtiyActivity.class);
        context.startActivityForResult(_intent, 1);
    }

    /**
     * Same as the Activity variant, but the result goes to the fragment's own onActivityResult.
     */
    public static void showSelectCityActivity(Fragment fragment) {
        Intent _intent = new Intent(fragment.getActivity(), SelectCtiyActivity.class);
        fragment.startActivityForResult(_intent, 1);
    }

    private View mHeaderView;// listview header
    private WaveSideBarView mQuickIndexBar;// 首字母查询检索bar
    private EditText mCitySearchET;// 城市搜索框
    private ListView mChangeCityListView;// 全部城市列表
    private ListView mSearchCityListView;// 查询之后的城市列表

    private GridView mVisitedGridView;// 最近访问城市列表
    private GridView mHotCityGridView;// 热门城市列表

    private TextView mTxtAddress;// 当前城市名称显示
    private TextView mTxtLocation;// 定位按钮，定位当前位置
    private View mRecent; // 最近访问的头部
    private View mFailedView; // 刷新页面

    /**
     * Built by flattening the groups in order. mCityList holds the names at the same indexes, so a
     * name match at index i selects mAreaList.get(i).
     */
    private ArrayList<AreaModel> mAreaList;// 全部城市数据
    private ArrayList<String> mCityList;// 全部城市列表

    private SearchCityListViewAdapter mSearchAdapter;// 搜索结果页面适配器
    private ArrayList<AreaModel> mHotCityList;// 热门城市列表
    /**
     * Stays null until the first successful load, which is why bringToFront checks it.
     */
    private ArrayList<CityModel> mAreaCapModel;// 按照拼音首字符顺序排列的城市列表
    private ArrayList<AreaModel> mTargetCitys;//搜索结果城市列表

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_selectcity);
    }

    /**
     * Set to -1 when the launching intent has no "type" extra, and returned unchanged as
     * "fromType".
     */
    private int type ;//来源类型，随结果返回

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("选择城市");
        // The order matters: the lists must exist before InitEvent wraps mTargetCitys in the
        // search adapter, and the views must be found before listeners are attached and the
        // request starts.
        InintDatas();
        InitWdiget();
        InitEvent();
        doMainAffair();
        type = getIntent().getIntExtra("type",-1);
    }

    /**
     * Makes sure the stored recent list exists, so that addToRecentlyVisited and the visited grid
     * can read from it without a null check.
     */
    private void InintDatas() {
        // 最近访问
        if (DatasStore.getRecentlyVisitedCity()==null){
            DatasStore.setRecentlyVisitedCity(new ArrayList<AreaModel>());
        }
        // 全部城市
        mAreaList = new ArrayList<AreaModel>();
        mCityList = new ArrayList<String>();
        // 热门城市
        mHotCityList = new ArrayList<AreaModel>();
        // 搜索结果城市
        mTargetCitys = new ArrayList<AreaModel>();
    }

    private void InitWdiget() {
        mQuickIndexBar = (WaveSideBarView) findViewById(R.id.quickIndexBar);
        mTxtAddress = (TextView) findViewById(R.id.txt_address);
        mTxtLocation = (TextView) findViewById(R.id.txt_location);
        mQuickIndexBar.setVisibility(View.GONE);
        mChangeCityListView = (ListView) findViewById(R.id.lv_changecity);
        mChangeCityListView.setDividerHeight(0);
        // Inflated without a parent. It holds the recent, hot and failed sections and scrolls with
        // the full city list.
        mHeaderView = View.inflate(this, R.layout.header_view, null);
        mRecent = mHeaderView.findViewById(R.id.ll_recent);
        mRecent.setVisibility(View.GONE);
        mFailedView = mHeaderView.findViewById(R.id.ll_failed);
        mVisitedGridView = (GridView) mHeaderView.findViewById(R.id.mgv_recently_access);
        mHotCityGridView = (GridView) mHeaderView.findViewById(R.id.mgv_hot_city);
        // Hidden until the city data is loaded. Each list has a header as row 0, which is why click
        // positions are shifted by one.
        mHeaderView.setVisibility(View.GONE);
        mCitySearchET = (EditText) findViewById(R.id.et_search_city);

        mSearchCityListView = (ListView) findViewById(R.id.lv_search_list);
        // The blank header is added as not selectable, so it cannot be clicked and the first
        // result sits at position 1.
        mSearchCityListView.addHeaderView(new View(this), null, false);
        mChangeCityListView.addHeaderView(mHeaderView);
        // Shows the city cached in AppContext until a successful relocation replaces it.
        mTxtAddress.setText(AppContext.getInstance().getCurrentCity());
    }

    private void InitEvent() {
        findViewById(R.id.txt_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationAddress();
            }
        });
        // 全部城市列表的点击事件
        mChangeCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the header view with the grids, not a city, so the click is
                // ignored.
                if (position < 1) {
                    return;
                }
                AreaModel areaModel = mAreaList.get(position - 1); // 减去头部size
                onCityItemClickWithArea(areaModel);
            }

        });
        // 最近访问
        mVisitedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                AreaModel areaModel = DatasStore.getRecentlyVisitedCity().get(position + 1);
                onCityItemClickWithArea(areaModel);
            }
        });
        // 热门城市
        mHotCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The hot grid has no header, so its position maps straight onto mHotCityList.
                AreaModel areaModel = mHotCityList.get(position);
                onCityItemClickWithArea(areaModel);
            }
        });
        // 监听用户搜索框输入
        mCitySearchET.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that surrounding spaces don't stop the substring match. Text that is
                // empty after trimming brings back the full list.
                String mText = mCitySearchET.getText().toString().trim();
                showSimilarCity(mText);

            }
        });
        mSearchCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // For example, tapping the first result gives position 1, which reads
                // mTargetCitys.get(0).
                AreaModel areaModel = mTargetCitys.get(position - 1); // 减去头部size
                onCityItemClickWithArea(areaModel);
            }
        });

        // 设置listview的数据适配器
        mSearchAdapter = new SearchCityListViewAdapter(mTargetCitys, this);
        mSearchCityListView.setAdapter(mSearchAdapter);

        // 字母搜索条的点击事件
        mQuickIndexBar.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String Word, int position) {
                // Word is either a letter or "TOP".
                bringToFront(Word);
            }
        });

    }

    //重新定位点击事件
    private void locationAddress() {
        // The loading indicator is hidden again in updateAddress.
        showLoading();
        locationHelper = new LocationHelper(this);
        locationHelper.setLocationListener(this);
        locationHelper.startLocation();
    }

    //页面点击返回事件
    private void onBackBTNClick() {
        // Leaving needs a city picked here or one stored earlier. Otherwise a toast is shown and
        // the screen stays open.
        if (curAreaModel == null&&DatasStore.getSelectArea()==null) {
            ToastUtil.showToast("请选择城市");
            return;
        }
        finish();
    }

    //城市列表点击事件
    private void onCityItemClickWithArea(AreaModel am) {
        // Records the city first and persists it as the selection, and only then returns it and
        // finishes.
        curAreaModel = am;
        addToRecentlyVisited(am);
        DatasStore.setSelectedState(am);
        pop2homeWithAreaModel(am);
    }

    //相似城市
    protected void showSimilarCity(String text) {
        // Does a case-sensitive substring match against every name in mCityList. For example, "州"
        // matches 广州市 and 杭州市, and their areas are added at the same indexes. Before any load
        // mCityList is empty, so a non-empty query finds nothing and shows the toast.
        String cityName = text;
        mTargetCitys.clear();
        if (TextUtils.isEmpty(cityName)) {
            mSearchCityListView.setVisibility(View.GONE);
            mChangeCityListView.setVisibility(View.VISIBLE);
        } else {
            mChangeCityListView.setVisibility(View.GONE);
            mSearchCityListView.setVisibility(View.VISIBLE);
            for (int i = 0; i < mCityList.size(); i++) {
                if (mCityList.get(i).contains(cityName)) {
                    mTargetCitys.add(mAreaList.get(i));
                }
            }
            if (mTargetCitys.size() == 0) {
                ToastUtil.showToast("抱歉，暂时没有找到相关城市");
            }
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    //定位到选择城市的开头  排在最前面
    private void bringToFront(String word) {
        // "TOP" scrolls to row 0, the header with the recent and hot grids.
        if ("TOP".equals(word)) {
            mChangeCityListView.setSelection(0);
        }
        if (mAreaCapModel != null) {
            for (int i = 0; i < mAreaCapModel.size(); i++) {
                // Finds the first group whose cap equals the letter and has at least one city,
                // then scrolls to that city's flat index plus one for the header. For example, if
                // A holds 3 cities then the first B city has index 3, and selection 4 is used. If
                // no group matches, the list does not scroll.
                if (mAreaCapModel.get(i).cap.equals(word) && mAreaCapModel.get(i).city.size() != 0) {
                    AreaModel mTargetModel = mAreaCapModel.get(i).city.get(0);
                    mChangeCityListView.setSelection(mAreaList
                            .indexOf(mTargetModel) + 1);
                    break;
                }
            }
        }
    }

    // 将访问过的城市加入到最近访问中
    private void addToRecentlyVisited(AreaModel areaModel) {
        // Keeps at most four entries, newest first, with no repeated area_name. For example,
        // [A,B,C,D] plus E drops D and gives [E,A,B,C]; [A,B,C,D] plus B first removes B and gives
        // [B,A,C,D]. The list is then written back to the store.
        if (areaModel!=null){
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
    }

    // 将访问过的城市加入到最近访问中
    private void addToRecentlyHot(AreaModel areaModel) {
        // Runs the same steps as addToRecentlyVisited on the same stored recent list.
        if (areaModel!=null){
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
    }

    /**
     * The result is cast to a list of CityModel letter groups. mAreaList is cleared and mCityList
     * is replaced, so both are rebuilt together in the same order.
     */
    private void onRequestAllCitiesDatasSuccess(Object result) {
        onLoaded();
        mAreaList.clear();
        mAreaCapModel = (ArrayList<CityModel>) result;
        mCityList = new ArrayList<String>();
        for (int i = 0; i < mAreaCapModel.size(); i++) {
            ArrayList<AreaModel> mCityUnderCap = mAreaCapModel.get(i).city;
            mAreaList.addAll(mCityUnderCap);
            for (int j = 0; j < mCityUnderCap.size(); j++) {
                String mCityName = mCityUnderCap.get(j).area_name;
                // Hot cities are chosen by an exact name match against these ten names, in the
                // order they appear in the groups.
                if (mCityName.equals("北京市") || mCityName.equals("重庆市")
                        || mCityName.equals("成都市") || mCityName.equals("广州市")
                        || mCityName.equals("杭州市") || mCityName.equals("南京市")
                        || mCityName.equals("上海市") || mCityName.equals("深圳市")
                        || mCityName.equals("天津市") || mCityName.equals("武汉市")) {
                    mHotCityList.add(mCityUnderCap.get(j));
                }
                mCityList.add(mCityName);
            }
        }
        // The adapter gets the grouped data, while clicks index the flat mAreaList, which is built
        // in the same group order.
        mChangeCityListView.setAdapter(new MyChangeCityListViewAdapter(mAreaCapModel, this));
        mFailedView.setVisibility(View.GONE);
        // The recent section is shown only when more than one city is stored.
        if (DatasStore.getRecentlyVisitedCity() != null && DatasStore.getRecentlyVisitedCity().size() > 1) {
            mRecent.setVisibility(View.VISIBLE);
            mVisitedGridView
                    .setAdapter(new RecentlyVisitedGridViewAdapter(DatasStore.getRecentlyVisitedCity(), this));
        } else {
            mRecent.setVisibility(View.GONE);
        }
        // onLoaded hid the side bar, so it is shown again here, now that mAreaCapModel is filled
        // for bringToFront.
        mQuickIndexBar.setVisibility(View.VISIBLE);//字母索引
        mHeaderView.setVisibility(View.VISIBLE);
        // 设置热门城市适配器
        mHotCityGridView.setAdapter(new HotCityGridViewAdapter(mHotCityList, this));
    }

    /**
     * Shows the header with the failed section, so the refresh button is reachable while the city
     * list may be empty.
     */
    private void onRequestAllCitiesDatasFailed() {
        mChangeCityListView.setVisibility(View.VISIBLE);
        mCitySearchET.setVisibility(View.VISIBLE);
        mFailedView.setVisibility(View.VISIBLE);
        mHeaderView.setVisibility(View.VISIBLE);
        // Each failure sets a new listener, and a tap starts the same request again.
        mHeaderView.findViewById(R.id.btn_refresh).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAllCitiesDatas();
                    }
                });
    }

    private void onLoading() { // 加载状态
        mChangeCityListView.setVisibility(View.GONE);
        mQuickIndexBar.setVisibility(View.GONE);
        mCitySearchET.setVisibility(View.GONE);
    }

    /**
     * Shows the list and the search box but keeps the side bar hidden. The success path turns the
     * bar on after this.
     */
    private void onLoaded() { // 加载完成状态

        mChangeCityListView.setVisibility(View.VISIBLE);
        mCitySearchET.setVisibility(View.VISIBLE);
        mQuickIndexBar.setVisibility(View.GONE);

    }

    private void doMainAffair() {
        requestAllCitiesDatas();
    }

    private void requestAllCitiesDatas() {
        // Needs a current member, because its key is sent with the request. On failure the
        // server message and a retry button are shown, and the lists keep whatever they held.
        new MemberModel().allcity(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                // Loading is hidden before the result is processed, and the failure path does the
                // same.
                hideLoading();
                onRequestAllCitiesDatasSuccess(result);
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                // Shows the server's error message before switching to the retry view.
                ToastUtil.showToast(rm.getErrorMsg().toString());
                onRequestAllCitiesDatasFailed();
            }
        });
    }

    /**
     * Returns the chosen area as "areaModel" along with the caller's type as "fromType". finish
     * right after setResult delivers them to whichever screen started the picker.
     */
    private void pop2homeWithAreaModel(AreaModel areaModel) {
        Intent _Itent = new Intent();
        _Itent.putExtra("areaModel", areaModel);
        _Itent.putExtra("fromType",type);
        setResult(Activity.RESULT_OK, _Itent);
        finish();

    }

    @Override
    public void updateAddress(BDLocation loc) {
        hideLoading();
        ToastUtil.showToast("定位成功");
        String city = loc.getCity();
        if (!StringUtil.isEmpty(city)) {
            mTxtAddress.setText(city);
            AppContext.getInstance().setCurrentCity(city);
            AppContext.getInstance().setCurrentLatLng(new LatLng(loc.getLatitude(), loc.getLongitude()));
        }
    }
}
