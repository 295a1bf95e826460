package com.torrato.migao.model;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.migao.model.adapter.ThtGosn;
import com.torrato.migao.system.DatasStore;
import com.torrato.paylibrary.payment.wxpay.WXPayInfo;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A member (the logged-in one, a doctor, a follower, or the page of new_index / message_warn) and
 * the client of the member's calls. Every call POSTs its form to buildGetUrl(act, op), attaching
 * the logged-in member's key where the caller passes none; then BIBStart, and exactly one of
 * BIBSucessful (with the datas parsed to the type the callers use) or BIBFailed.
 */
public class MemberModel extends BaseModel {
    /** Login key; null when nobody is logged in. */
    public String key;
    public int member_id;
    public String member_nick;
    public String member_avatar;
    /** 1 male, 2 female. */
    public int member_sex;
    public String member_birthday;
    public String member_sign;
    public String member_back;
    /** The bound store; 0 or less: none. */
    public int bind_storeid;
    /** 0 not verified, 1 passed, 2 pending, 3 failed (reason in approve_why). */
    public int approve_state;
    public String approve_why;
    public int is_living;
    /** 1 sells goods on lives, 2 pets. */
    public int live_goods;
    public ArrayList<MemberPetsModel> pets;
    public ArrayList<TraceModel> trace_list;
    public ArrayList<LiveModel> live_list;
    public int my_focus_num;
    public int my_fans_num;
    public int message_count;
    /** 1: the newest message is about a note (trace_id), else about likes. */
    public int message_type;
    public int trace_id;
    public int focus_from_id;
    public int focus_to_id;
    public int is_mutual_focus;
    public String doctor_title;
    public String doctor_content;
    public String doctor_hospital;
    public String member_areainfo;
    /** The chat user id. */
    public String HX_userName;
    /** Client side only: the chat the screens open. */
    public String conversationId;

    private static final Type STRING = String.class;

    /** A form with key (left out when null) and the name/value pairs; files go as file parts. */
    private static RequestParams form(String key, Object... nameValues) {
        RequestParams p = new RequestParams();
        if (key != null) p.addBodyParameter("key", key);
        for (int i = 0; i < nameValues.length; i += 2) {
            String name = (String) nameValues[i];
            Object v = nameValues[i + 1];
            if (v instanceof File) {
                p.addBodyParameter(name, (File) v);
            } else if (v instanceof File[] || v instanceof List) {
                for (Object f : v instanceof List ? (List<?>) v : java.util.Arrays.asList((File[]) v)) {
                    if (f != null) p.addBodyParameter(name, (File) f);
                }
            } else if (v != null) {
                p.addBodyParameter(name, String.valueOf(v));
            }
        }
        return p;
    }

    /** form() with the logged-in member's key, for the calls whose callers pass none. */
    private static RequestParams memberForm(Object... nameValues) {
        return form(DatasStore.getCurMember().key, nameValues);
    }

    private static Object parse(JsonElement datas, Type type) {
        if (type != STRING) return ThtGosn.genGson().fromJson(datas, type);
        if (datas == null || datas.isJsonNull()) return null;
        return datas.isJsonPrimitive() ? datas.getAsString() : datas.toString();
    }

    private void send(String act, String op, RequestParams params, Type type, BaseModelIB bib) {
        send(act, op, params, type, false, bib);
    }

    /**
     * Posts params to act/op. A String type hands datas over as text. With login, a MemberModel
     * answer that carries a key becomes the logged-in member.
     */
    private void send(String act, String op, RequestParams params, final Type type, final boolean login,
                      final BaseModelIB bib) {
        String url = buildGetUrl(act, op);
        // A null callback is only logged; the request is still sent.
        if (bib == null) Log.e("TTError", op + " 参数bib为null");
        BIBStart(bib);
        HttpUtils h = genHttpUtils();
        h.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    Object o = parse(rm.getJsonDatas(), type);
                    if (login && o instanceof MemberModel && ((MemberModel) o).key != null) {
                        DatasStore.setCurMember((MemberModel) o);
                    }
                    BIBSucessful(bib, o);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    private static Type listOf(final Class<?> c) {
        return TypeToken.getParameterized(ArrayList.class, c).getType();
    }

    // ---- login (act login) ----

    /** The member with its key, kept as the logged-in member. */
    public void login_index(String phone, String password, BaseModelIB bib) {
        send("login", "login_index", form(null, "phone", phone, "password", password), MemberModel.class, true, bib);
    }

    /** The member (kept as logged in), or null while the account has no phone bound. */
    public void third_party_login(ThirdPartyLoginModel m, BaseModelIB bib) {
        send("login", "third_party_login", form(null, "member_wx_openid", m.member_wx_openid,
                "member_sinaopenid", m.member_sinaopenid, "member_qqopenid", m.member_qqopenid,
                "member_sinainfo", m.member_sinainfo, "member_qqinfo", m.member_qqinfo,
                "headImgUrl", m.headImgUrl, "member_nick", m.member_nick, "username", m.username,
                "code", m.code, "invite_code", m.invite_code, "latitude", m.latitude,
                "longitude", m.longitude, "img", m.img), MemberModel.class, true, bib);
    }

    /** Sends a registration code by SMS. */
    public void registidentifycode(String phone, BaseModelIB bib) {
        send("login", "registidentifycode", form(null, "phone", phone), STRING, bib);
    }

    /** The new member, kept as logged in. */
    public void register(String phone, String code, String password, String password2, String invite_code,
                         double longitude, double latitude, BaseModelIB bib) {
        send("login", "register", form(null, "phone", phone, "code", code, "password", password,
                "password2", password2, "invite_code", invite_code, "longitude", longitude,
                "latitude", latitude), MemberModel.class, true, bib);
    }

    /** Sends the code that binds a phone to a third-party account. */
    public void bindidentifycode(String phone, BaseModelIB bib) {
        send("login", "bindidentifycode", form(null, "phone", phone), STRING, bib);
    }

    /** Sends the code that resets a password. */
    public void forgetidentifycode(String phone, BaseModelIB bib) {
        send("login", "forgetidentifycode", form(null, "phone", phone), STRING, bib);
    }

    public void password_back(String phone, String code, String password, String password2, BaseModelIB bib) {
        send("login", "password_back", form(null, "phone", phone, "code", code, "password", password,
                "password2", password2), STRING, bib);
    }

    // ---- profile (act member) ----

    /** The logged-in member, kept again as the logged-in member. */
    public void member_info(String key, BaseModelIB bib) {
        send("member", "member_info", form(key), MemberModel.class, true, bib);
    }

    /** headimg is null when the avatar is unchanged. */
    public void member_edit(String key, File headimg, String member_nick, int member_sex, String member_birthday,
                            String member_sign, BaseModelIB bib) {
        send("member", "member_edit", form(key, "headimg", headimg, "member_nick", member_nick,
                "member_sex", member_sex, "member_birthday", member_birthday, "member_sign", member_sign),
                STRING, bib);
    }

    /** Identity verification with three photos; a text answer. */
    public void Member_approve(String key, String name, String id_number, File file1, File file2, File file3,
                               BaseModelIB bib) {
        send("member", "Member_approve", form(key, "name", name, "id_number", id_number, "image1", file1,
                "image2", file2, "image3", file3), STRING, bib);
    }

    /** The unread message count as text. */
    public void show_home(BaseModelIB bib) {
        send("member", "show_home", memberForm(), STRING, bib);
    }

    // ---- stores (act store) ----

    public void store_info(String key, int store_id, BaseModelIB bib) {
        send("store", "store_info", form(key, "store_id", store_id), StoreModel.class, bib);
    }

    public void store_search_byll(String key, double longitude, double latitude, int radius, BaseModelIB bib) {
        send("store", "store_search_byll", form(key, "longitude", longitude, "latitude", latitude,
                "radius", radius), listOf(StoreModel.class), bib);
    }

    public void store_search_bycity(String key, String city_name, BaseModelIB bib) {
        send("store", "store_search_bycity", form(key, "city_name", city_name), listOf(StoreModel.class), bib);
    }

    public void store_search_bystore(String key, String keyword, BaseModelIB bib) {
        send("store", "store_search_bystore", form(key, "keyword", keyword), listOf(StoreModel.class), bib);
    }

    /** Binds the default store; the member, kept as logged in. */
    public void default_bind(BaseModelIB bib) {
        send("store", "default_bind", memberForm(), MemberModel.class, true, bib);
    }

    /** Binds the member to store_id (ShopDetailActivity's 关联); the member, kept as logged in. */
    public void store_bind(String key, int store_id, BaseModelIB bib) {
        send("store", "store_bind", form(key, "store_id", store_id), MemberModel.class, true, bib);
    }

    public void brand_pet_home(int page, boolean is_recommend, BaseModelIB bib) {
        send("store", "brand_pet_home", memberForm("curpage", page, "is_recommend", is_recommend ? 1 : 0),
                listOf(StoreModel.class), bib);
    }

    // ---- goods and search (act goods) ----

    public void goods_class(int type, BaseModelIB bib) {
        send("goods", "goods_class", memberForm("type", type), listOf(GoodsClassModel.class), bib);
    }

    public void goods_details(int goods_id, int goods_commonid, String spec, BaseModelIB bib) {
        send("goods", "goods_details", memberForm("goods_id", goods_id, "goods_commonid", goods_commonid,
                "spec", spec), GoodsModel.class, bib);
    }

    public void goods_evaluation(int goods_id, BaseModelIB bib) {
        send("goods", "goods_evaluation", memberForm("goods_id", goods_id), listOf(EvaluationModel.class), bib);
    }

    public void search_goods_list1(String keyword, int search_type, int gc_id, int market_id, int store_id,
                                   int sort_type, String a_id, int brand_id, int pet_sex, int minimum_price,
                                   int maximum_price, int page, BaseModelIB bib) {
        send("goods", "search_goods_list1", memberForm("keyword", keyword, "search_type", search_type,
                "gc_id", gc_id, "market_id", market_id, "store_id", store_id, "sort_type", sort_type,
                "a_id", a_id, "brand_id", brand_id, "pet_sex", pet_sex, "minimum_price", minimum_price,
                "maximum_price", maximum_price, "curpage", page), listOf(GoodsModel.class), bib);
    }

    public void get_attr_list(int gc_id, int search_type, int is_supplier, String keyword, BaseModelIB bib) {
        send("goods", "get_attr_list", memberForm("gc_id", gc_id, "search_type", search_type,
                "is_supplier", is_supplier, "keyword", keyword), listOf(AttributeModel.class), bib);
    }

    /** The hot search words. */
    public void hot_search(int type, BaseModelIB bib) {
        send("goods", "hot_search", memberForm("type", type), listOf(String.class), bib);
    }

    public void pet_select(BaseModelIB bib) {
        send("goods", "pet_select", memberForm(), SelectPetModel.class, bib);
    }

    /** The pet classes with their attributes (breeds, sizes). */
    public void attr_info(String key, BaseModelIB bib) {
        send("goods", "attr_info", form(key), listOf(GoodsClassModel.class), bib);
    }

    // ---- favourites (act favorites) ----

    /** isMFavorite 0 adds the goods to the favourites, 1 removes it. */
    public void opearFavorites(int isMFavorite, int goods_type, int goods_id, BaseModelIB bib) {
        send("favorites", "opearFavorites", memberForm("isMFavorite", isMFavorite, "goods_type", goods_type,
                "goods_id", goods_id), STRING, bib);
    }

    /** type 1 pets, 2 goods (GoodsModel elements), 3 notes (TraceModel elements). */
    public void favorites_list(String key, int type, int page, BaseModelIB bib) {
        send("favorites", "favorites_list", form(key, "type", type, "curpage", page),
                listOf(type == 3 ? TraceModel.class : GoodsModel.class), bib);
    }

    /** ids comma-joined. */
    public void favorites_batch_del(int type, String ids, BaseModelIB bib) {
        send("favorites", "favorites_batch_del", memberForm("type", type, "ids", ids), STRING, bib);
    }

    /** The goods of the comma-joined ids (a guest's local collection). */
    public void collect(String ids, BaseModelIB bib) {
        send("favorites", "collect", memberForm("ids", ids), listOf(GoodsModel.class), bib);
    }

    // ---- cart (act cart) ----

    /** The cart by store, each store holding its cart_list. */
    public void cart_list(String key, BaseModelIB bib) {
        send("cart", "cart_list", form(key), listOf(StoreModel.class), bib);
    }

    public void cart_add(int goods_id, int num, BaseModelIB bib) {
        send("cart", "cart_add", memberForm("goods_id", goods_id, "num", num), STRING, bib);
    }

    public void cart_edit_quantity(int cart_id, int goods_id, int num, BaseModelIB bib) {
        send("cart", "cart_edit_quantity", memberForm("cart_id", cart_id, "goods_id", goods_id, "num", num),
                STRING, bib);
    }

    /** cart_id: one id or comma-joined ids. */
    public void cart_del(String key, String cart_id, BaseModelIB bib) {
        send("cart", "cart_del", form(key, "cart_id", cart_id), STRING, bib);
    }

    // ---- buying (act member_buy) ----

    /** cart: "goods_id|num" with ifcart 0 (buy now), or "cart_id|num,..." with ifcart 1. */
    public void buy_step1(String cart, int ifcart, BaseModelIB bib) {
        send("member_buy", "buy_step1", memberForm("cart_id", cart, "ifcart", ifcart), OrderModel.class, bib);
    }

    /** The freight for another address (order_shipping_sum). */
    public void change_address(String key, String freight_hash, int city_id, int area_id, BaseModelIB bib) {
        send("member_buy", "change_address", form(key, "freight_hash", freight_hash, "city_id", city_id,
                "area_id", area_id), OrderModel.class, bib);
    }

    /** Makes the order; the answer carries pay_sn, order_sn and api_pay_amount. */
    public void buy_step2(String ifcart, String cart_id, int address_id, int city_id, BaseModelIB bib) {
        send("member_buy", "buy_step2", memberForm("ifcart", ifcart, "cart_id", cart_id,
                "address_id", address_id, "city_id", city_id), OrderModel.class, bib);
    }

    // ---- orders (act order) ----

    /** type 0 all, else the order_state (10, 20, 30). */
    public void order_list(String key, int type, int page, BaseModelIB bib) {
        send("order", "order_list", form(key, "type", type, "curpage", page), listOf(OrderModel.class), bib);
    }

    public void member_order_info(String key, String order_id, BaseModelIB bib) {
        send("order", "member_order_info", form(key, "order_id", order_id), OrderModel.class, bib);
    }

    public void order_cancel(String key, int order_id, BaseModelIB bib) {
        send("order", "order_cancel", form(key, "order_id", order_id), STRING, bib);
    }

    public void order_extend(String key, int order_id, BaseModelIB bib) {
        send("order", "order_extend", form(key, "order_id", order_id), STRING, bib);
    }

    public void order_receive(String key, int order_id, BaseModelIB bib) {
        send("order", "order_receive", form(key, "order_id", order_id), STRING, bib);
    }

    public void member_delete(String key, int order_id, BaseModelIB bib) {
        send("order", "member_delete", form(key, "order_id", order_id), STRING, bib);
    }

    public void order_comment(String order_id, int goods_id, String content, List<File> images, BaseModelIB bib) {
        send("order", "order_comment", memberForm("order_id", order_id, "goods_id", goods_id,
                "content", content, "images", images), STRING, bib);
    }

    // ---- addresses (act address; areas under act area) ----

    public void address_list(String key, BaseModelIB bib) {
        send("address", "address_list", form(key), listOf(AddressModel.class), bib);
    }

    public void modify_defaut_address(String key, int address_id, BaseModelIB bib) {
        send("address", "modify_defaut_address", form(key, "address_id", address_id), STRING, bib);
    }

    public void address_info(String key, int address_id, BaseModelIB bib) {
        send("address", "address_info", form(key, "address_id", address_id), AddressModel.class, bib);
    }

    private static RequestParams addressForm(String key, AddressModel m) {
        return form(key, "address_id", m.address_id, "true_name", m.true_name, "mob_phone", m.mob_phone,
                "tel_phone", m.tel_phone, "address", m.address, "province_id", m.province_id,
                "province_name", m.province_name, "city_id", m.city_id, "city_name", m.city_name,
                "area_id", m.area_id, "area_name", m.area_name, "area_info", m.area_info,
                "is_default", m.is_default);
    }

    public void address_add(String key, AddressModel m, BaseModelIB bib) {
        send("address", "address_add", addressForm(key, m), STRING, bib);
    }

    public void address_edit(String key, AddressModel m, BaseModelIB bib) {
        send("address", "address_edit", addressForm(key, m), STRING, bib);
    }

    public void address_del(String key, int address_id, BaseModelIB bib) {
        send("address", "address_del", form(key, "address_id", address_id), STRING, bib);
    }

    /** The child areas of parent_id (0: the provinces). */
    public void area_list(String key, int parent_id, BaseModelIB bib) {
        send("area", "sarea", form(key, "cityid", parent_id), listOf(AreaModel.class), bib);
    }

    /** The cities grouped by initial. */
    public void allcity(String key, BaseModelIB bib) {
        send("area", "allcity", form(key), listOf(CityModel.class), bib);
    }

    // ---- own pets (act pet) ----

    public void pet_list(String key, BaseModelIB bib) {
        send("pet", "pet_list", form(key), listOf(MemberPetsModel.class), bib);
    }

    public void pet_info(String key, int pet_id, BaseModelIB bib) {
        send("pet", "pet_info", form(key, "pet_id", pet_id), MemberPetsModel.class, bib);
    }

    private static RequestParams petForm(String key, MemberPetsModel pet) {
        return form(key, "pet_id", pet.pet_id, "pet_name", pet.pet_name, "pet_sex", pet.pet_sex,
                "member_words", pet.member_words, "varietie_id", pet.varietie_id,
                "pet_birthday", pet.pet_birthday, "pet_vaccine", pet.pet_vaccine, "img", pet.img);
    }

    public void pet_add(String key, MemberPetsModel pet, BaseModelIB bib) {
        send("pet", "pet_add", petForm(key, pet), STRING, bib);
    }

    public void pet_edit(String key, MemberPetsModel pet, BaseModelIB bib) {
        send("pet", "pet_edit", petForm(key, pet), STRING, bib);
    }

    public void pet_del(int pet_id, BaseModelIB bib) {
        send("pet", "pet_del", memberForm("pet_id", pet_id), STRING, bib);
    }

    // ---- pets for sale (act pet_sale) ----

    /** breed and size: "attrId|attrName|valueId|valueName"; video_path from up_video. */
    public void PublishPet(String key, File[] images, long birthday, String video_path, int gc_id, int sex,
                           String color, String breed, String size, String chip, String price, String jingle,
                           String name, BaseModelIB bib) {
        send("pet_sale", "PublishPet", form(key, "images", images, "birthday", birthday,
                "video_path", video_path, "gc_id", gc_id, "sex", sex, "color", color, "breed", breed,
                "size", size, "chip", chip, "price", price, "jingle", jingle, "name", name), STRING, bib);
    }

    /** Uploads a video, reporting progress; the answer is the video's server path. */
    public void up_video(String key, File video, final BaseModelIB2 bib) {
        String url = buildGetUrl("pet_sale", "up_video");
        if (bib == null) Log.e("TTError", "up_video 参数bib为null");
        if (bib != null) bib.StartOp();
        HttpUtils h = genHttpUtils();
        h.send(HttpRequest.HttpMethod.POST, url, form(key, "video", video), new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                if (bib != null) bib.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (bib == null) return;
                if (rm.getState() == 1) {
                    bib.successful(parse(rm.getJsonDatas(), STRING));
                } else {
                    bib.failed(rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                if (bib != null) bib.failed(new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /** The member's pets on sale. */
    public void pet_onlinelist(String key, int page, BaseModelIB bib) {
        send("pet_sale", "pet_onlinelist", form(key, "curpage", page), listOf(GoodsModel.class), bib);
    }

    public void set_offline(int goods_commonid, BaseModelIB bib) {
        send("pet_sale", "set_offline", memberForm("goods_commonid", goods_commonid), STRING, bib);
    }

    // ---- appointments (act appoint) ----

    public void get_appitem(String key, BaseModelIB bib) {
        send("appoint", "get_appitem", form(key), listOf(AppointModel.class), bib);
    }

    /** date yyyy-MM-dd, time HH:mm, pet_ids comma-joined. */
    public void add_appoint(String key, int item_id, String date, String time, String pet_ids, BaseModelIB bib) {
        send("appoint", "add_appoint", form(key, "item_id", item_id, "date", date, "time", time,
                "pet_ids", pet_ids), STRING, bib);
    }

    // ---- circle (act circle) ----

    /** The circle page: trace_list, pets, my_focus_num, my_fans_num, member_back. */
    public void new_index(String key, int page, BaseModelIB bib) {
        send("circle", "new_index", form(key, "curpage", page), MemberModel.class, bib);
    }

    /** The new-message badge (message_count, message_type, trace_id), or null. */
    public void message_warn(int member_id, BaseModelIB bib) {
        send("circle", "message_warn", memberForm("member_id", member_id), MemberModel.class, bib);
    }

    public void note_details(int trace_id, int is_message, BaseModelIB bib) {
        send("circle", "note_details", memberForm("trace_id", trace_id, "is_message", is_message),
                TraceModel.class, bib);
    }

    public void note_comment(int trace_id, int page, BaseModelIB bib) {
        send("circle", "note_comment", memberForm("trace_id", trace_id, "curpage", page),
                listOf(CommentModel.class), bib);
    }

    /** comment_id 0 comments the note, else replies to that comment. */
    public void post_reply(int trace_id, int comment_id, String content, BaseModelIB bib) {
        send("circle", "post_reply", memberForm("trace_id", trace_id, "comment_id", comment_id,
                "content", content), STRING, bib);
    }

    /** type 1 collect, 2 like, 3 delete the note; state 0 does, 1 undoes. */
    public void post_collect(int type, int state, int trace_id, BaseModelIB bib) {
        send("circle", "post_collect", memberForm("type", type, "state", state, "trace_id", trace_id),
                STRING, bib);
    }

    /** type 1 the members followed, 2 the fans. */
    public void my_focus(String key, int type, BaseModelIB bib) {
        send("circle", "my_focus", form(key, "type", type), listOf(MemberModel.class), bib);
    }

    public void focus_member(String key, int member_id, int is_mutual_focus, BaseModelIB bib) {
        send("circle", "focus_member", form(key, "member_id", member_id, "is_mutual_focus", is_mutual_focus),
                STRING, bib);
    }

    /** Who collected the note. */
    public void collect(String key, int trace_id, BaseModelIB bib) {
        send("circle", "collect", form(key, "trace_id", trace_id), listOf(TraceModel.class), bib);
    }

    /** Who liked the note. */
    public void like(String key, int trace_id, BaseModelIB bib) {
        send("circle", "like", form(key, "trace_id", trace_id), listOf(TraceModel.class), bib);
    }

    public void message_list(String key, BaseModelIB bib) {
        send("circle", "message_list", form(key), listOf(CommentModel.class), bib);
    }

    /** A member's circle page (CircleHomeActivity): the new_index fields, live_list, is_mutual_focus. */
    public void member_circle(String key, int member_id, int page, BaseModelIB bib) {
        send("circle", "member_circle", form(key, "member_id", member_id, "curpage", page), MemberModel.class, bib);
    }

    /** Sets the circle page background; answers its address. */
    public void member_back(String key, File img, BaseModelIB bib) {
        send("circle", "member_back", form(key, "img", img), STRING, bib);
    }

    /** Publishes a note (SendCircleActivity) with its pictures. */
    public void send_trace(String key, String content, List<File> images, BaseModelIB bib) {
        send("circle", "send_trace", form(key, "content", content, "images", images), STRING, bib);
    }

    // ---- lives (act live) ----

    /** type 0 the classes of the list screen, 1 those one can publish in. */
    public void get_live_class(String key, int type, BaseModelIB bib) {
        send("live", "get_live_class", form(key, "type", type), listOf(LiveModel.class), bib);
    }

    public void get_live_list(String key, int class_id, int follow, String keyword, int page, BaseModelIB bib) {
        send("live", "get_live_list", form(key, "class_id", class_id, "follow", follow, "keyword", keyword,
                "curpage", page), listOf(LiveModel.class), bib);
    }

    public void live_show(String key, int live_id, BaseModelIB bib) {
        send("live", "live_show", form(key, "live_id", live_id), LiveModel.class, bib);
    }

    /** goods_ids comma-joined. */
    public void add_live(String key, String title, File cover, String goods_ids, int class_id, BaseModelIB bib) {
        send("live", "add_live", form(key, "title", title, "cover", cover, "goods_ids", goods_ids,
                "class_id", class_id), LiveModel.class, bib);
    }

    public void del_live(String key, int live_id, BaseModelIB bib) {
        send("live", "del_live", form(key, "live_id", live_id), STRING, bib);
    }

    // ---- insurance (act insur) ----

    public void insur(BaseModelIB bib) {
        send("insur", "insur", memberForm(), listOf(InsurModel.class), bib);
    }

    public void insur_order_list(int page, BaseModelIB bib) {
        send("insur", "insur_order_list", memberForm("curpage", page), listOf(InsurModel.class), bib);
    }

    /** Checks an insurance code; a text answer. */
    public void insur_tpcode(String key, String code, BaseModelIB bib) {
        send("insur", "insur_tpcode", form(key, "code", code), STRING, bib);
    }

    /** The time (seconds) of the order, as text; "0" when none. */
    public void get_optime(String key, String order_sn, BaseModelIB bib) {
        send("insur", "get_optime", form(key, "order_sn", order_sn), STRING, bib);
    }

    public void insur_order(String key, String order_sn, int insure_id, String insur_code, String buy_name,
                            String buy_num, String buy_phone, String buy_address, String sell_name,
                            String sell_num, String sell_phone, String sell_address, int pet_shape,
                            String pet_name, String pet_variety, String pet_eyecolor, String pet_age, int pet_sex,
                            File[] photos, BaseModelIB bib) {
        send("insur", "insur_order", form(key, "order_sn", order_sn, "insure_id", insure_id,
                "insur_code", insur_code, "buy_name", buy_name, "buy_num", buy_num, "buy_phone", buy_phone,
                "buy_address", buy_address, "sell_name", sell_name, "sell_num", sell_num,
                "sell_phone", sell_phone, "sell_address", sell_address, "pet_shape", pet_shape,
                "pet_name", pet_name, "pet_variety", pet_variety, "pet_eyecolor", pet_eyecolor,
                "pet_age", pet_age, "pet_sex", pet_sex, "photos", photos), STRING, bib);
    }

    // ---- messages (act message) ----

    public void user_message(int page, BaseModelIB bib) {
        send("message", "user_message", memberForm("curpage", page), listOf(MessageModel.class), bib);
    }

    /** ids comma-joined. */
    public void del_message(String ids, BaseModelIB bib) {
        send("message", "del_message", memberForm("ids", ids), STRING, bib);
    }

    public void del_notes_message(String key, int message_id, BaseModelIB bib) {
        send("message", "del_notes_message", form(key, "message_id", message_id), STRING, bib);
    }

    // ---- payment (act member_payment) ----

    /** The payment methods (payment_code). */
    public void payment_list(BaseModelIB bib) {
        send("member_payment", "payment_list", memberForm(), listOf(PayModel.class), bib);
    }

    public void wxunifiedorder(boolean isRightNow, String body, String pay_sn, String order_sn,
                               double api_pay_amount, BaseModelIB bib) {
        send("member_payment", "wxunifiedorder", memberForm("is_right_now", isRightNow ? 1 : 0, "body", body,
                "pay_sn", pay_sn, "order_sn", order_sn, "api_pay_amount", api_pay_amount), WXPayInfo.class, bib);
    }

    /** Signs the Alipay order string: order_info and sign. */
    public void create_sign(String order_info, BaseModelIB bib) {
        send("member_payment", "create_sign", memberForm("order_info", order_info), PayModel.class, bib);
    }

    // ---- pet hall fees and contests (act pethall) ----

    public void pet_wxunifiedorder(String body, String pay_sn, double amount, BaseModelIB bib) {
        send("pethall", "pet_wxunifiedorder", memberForm("body", body, "pay_sn", pay_sn, "amount", amount),
                WXPayInfo.class, bib);
    }

    public void pet_create_sign(String order_info, BaseModelIB bib) {
        send("pethall", "pet_create_sign", memberForm("order_info", order_info), PayModel.class, bib);
    }

    /** The pay log of a pet-hall fee. */
    public void buy_pets1(Integer order_id, BaseModelIB bib) {
        send("pethall", "buy_pets1", memberForm("order_id", order_id), PayModel.class, bib);
    }

    /** The pay log of a contest entry. */
    public void buy_contest(Integer order_id, BaseModelIB bib) {
        send("pethall", "buy_contest", memberForm("order_id", order_id), PayModel.class, bib);
    }

    // ---- the rest: home (act home), share, feedback, doctor ----

    public void home_page(String key, BaseModelIB bib) {
        send("home", "home_page", form(key), HomeModel.class, bib);
    }

    /** The share address of the id(s) of the type (store, notes, goods_list, ...). */
    public void sharing_url(String id, String type, BaseModelIB bib) {
        send("share", "sharing_url", memberForm("id", id, "type", type), STRING, bib);
    }

    public void feedback_add(String key, String content, List<File> images, BaseModelIB bib) {
        send("feedback", "feedback_add", form(key, "content", content, "images", images), STRING, bib);
    }

    public void doctor_list(String key, int area_id, int page, BaseModelIB bib) {
        send("doctor", "doctor_list", form(key, "area_id", area_id, "curpage", page), listOf(MemberModel.class), bib);
    }

    public void doctor_info(String key, int member_id, BaseModelIB bib) {
        send("doctor", "doctor_info", form(key, "member_id", member_id), MemberModel.class, bib);
    }
}
