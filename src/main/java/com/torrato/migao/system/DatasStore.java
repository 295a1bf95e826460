package com.torrato.migao.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrato.migao.model.AreaModel;
import com.torrato.migao.model.MemberModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What the app keeps between runs, in the SharedPreferences "datas" of AppContext: the logged-in
 * member (with the key the server gave at login), the push client id, the goods a guest
 * collected, the cities, the location and the store search history.
 */
public class DatasStore {
    private static final String CUR_MEMBER = "cur_member";
    private static final String CID = "cid";
    private static final String LOCAL_COLLECTION = "local_collection";
    private static final String RECENT_CITY = "recently_visited_city";
    private static final String SELECT_AREA = "select_area";
    private static final String CUR_LOCATION = "cur_location";
    private static final String CUR_LATLNG = "cur_latlng";
    private static final String STORE_SEARCH_HISTORY = "store_search_history";

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences("datas", Context.MODE_PRIVATE);
    }

    private static void put(String name, Object value) {
        prefs().edit().putString(name, value == null ? null : new Gson().toJson(value)).apply();
    }

    private static <T> T get(String name, java.lang.reflect.Type type) {
        return new Gson().fromJson(prefs().getString(name, null), type);
    }

    /** The logged-in member, or an empty member (key null) when nobody is logged in. */
    public static MemberModel getCurMember() {
        MemberModel m = get(CUR_MEMBER, MemberModel.class);
        return m == null ? new MemberModel() : m;
    }

    /** Keeps m as the logged-in member; MemberModel calls it when a login answer arrives. */
    public static void setCurMember(MemberModel m) {
        put(CUR_MEMBER, m);
    }

    public static boolean isLogin() {
        String key = getCurMember().key;
        return key != null && key.length() > 0;
    }

    public static void removeCurMember() {
        put(CUR_MEMBER, null);
    }

    public static String getCid() {
        return prefs().getString(CID, null);
    }

    public static void setCid(String cid) {
        prefs().edit().putString(CID, cid).apply();
    }

    private static ArrayList<String> localCollection() {
        String ids = prefs().getString(LOCAL_COLLECTION, "");
        ArrayList<String> list = new ArrayList<>();
        if (ids.length() > 0) list.addAll(Arrays.asList(ids.split(",")));
        return list;
    }

    private static void setLocalCollection(ArrayList<String> ids) {
        prefs().edit().putString(LOCAL_COLLECTION, android.text.TextUtils.join(",", ids)).apply();
    }

    /** The goods ids a guest collected, comma-joined ("12,40"), or null when there are none. */
    public static String getLocalCollection() {
        String ids = prefs().getString(LOCAL_COLLECTION, "");
        return ids.length() > 0 ? ids : null;
    }

    public static boolean isLocalCollection(int goods_id) {
        return localCollection().contains(String.valueOf(goods_id));
    }

    public static void saveLocalCollection(int goods_id) {
        ArrayList<String> ids = localCollection();
        if (!ids.contains(String.valueOf(goods_id))) ids.add(String.valueOf(goods_id));
        setLocalCollection(ids);
    }

    public static void removeLocalCollection(int goods_id) {
        removeLocalCollection(String.valueOf(goods_id));
    }

    /** Removes the comma-joined ids. */
    public static void removeLocalCollection(String ids) {
        ArrayList<String> list = localCollection();
        list.removeAll(Arrays.asList(ids.split(",")));
        setLocalCollection(list);
    }

    /** The recently visited cities, newest first; null until set. */
    public static ArrayList<AreaModel> getRecentlyVisitedCity() {
        return get(RECENT_CITY, new TypeToken<ArrayList<AreaModel>>() {
        }.getType());
    }

    public static void setRecentlyVisitedCity(ArrayList<AreaModel> cities) {
        put(RECENT_CITY, cities);
    }

    /** The area chosen by setSelectedState, or null. */
    public static AreaModel getSelectArea() {
        return get(SELECT_AREA, AreaModel.class);
    }

    public static void setSelectedState(AreaModel area) {
        put(SELECT_AREA, area);
    }

    public static void setCurLocation(AreaModel area) {
        put(CUR_LOCATION, area);
    }

    public static void setCurLatLng(LatLng latLng) {
        put(CUR_LATLNG, latLng);
    }

    /** Store searches, newest first. */
    public static ArrayList<String> getStoreSearchHistory() {
        ArrayList<String> list = get(STORE_SEARCH_HISTORY, new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public static void saveStoreSearchHistory(String search) {
        ArrayList<String> list = getStoreSearchHistory();
        list.remove(search);
        list.add(0, search);
        put(STORE_SEARCH_HISTORY, list);
    }

    public static void removeStoreSearcHistory(String search) {
        ArrayList<String> list = getStoreSearchHistory();
        list.remove(search);
        put(STORE_SEARCH_HISTORY, list);
    }
}
