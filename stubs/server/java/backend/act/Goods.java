// Backend stand-in: act goods (classes, search, attributes, details, evaluations, hot words, the pet
// market). Tables: goods (GoodsModel fields; goods_type 1 pet, 2 goods; goods_state "0" off sale;
// goods_spec the spec values of this piece of a goods_commonid; attr_value_ids its attribute
// values), classes (gc_id, gc_name, gc_parent_id), attributes (attr_id, attr_name, attr_value_list;
// a pet class's own attributes also carry gc_id and attr_type, 1 breed or 2 size, and their values a
// first_letter),
// specs (spec_id, spec_name), markets (MarketModel fields), evaluations (geval_goodsid, ...),
// hot_search (type, word, num), favourites (member_id, goods_id, fav_type, fav_time).
package backend.act;

import backend.Act;
import backend.Data;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Goods extends Act {

    /** The class tree: the top classes, each with its child classes and theirs. */
    public Object goods_class(Req r) {
        JsonArray top = new JsonArray();
        for (JsonObject c : data.findAll("classes", "gc_parent_id", 0)) top.add(tree(c));
        return top;
    }

    private JsonObject tree(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonArray child = new JsonArray();
        for (JsonObject k : data.findAll("classes", "gc_parent_id", c.get("gc_id").getAsInt())) child.add(tree(k));
        o.add("child", child);
        return o;
    }

    /** The goods that match every filter sent, sorted by sort_type, one page of curpage. */
    public Object search_goods_list1(Req r) {
        List<JsonObject> rows = matching(r);
        List<JsonObject> found = new ArrayList<>();
        Map<Integer, Set<Integer>> chosen = chosenValues(r.str("a_id"));
        for (JsonObject g : rows) {
            if (r.num("market_id") > 0 && num(g, "market_id") != r.num("market_id")) continue;
            if (r.num("store_id") > 0 && num(g, "store_id") != r.num("store_id")) continue;
            if (r.num("brand_id") > 0 && num(g, "brand_id") != r.num("brand_id")) continue;
            if (r.num("pet_sex") > 0 && num(g, "pet_sex") != r.num("pet_sex")) continue;
            double price = g.get("goods_price").getAsDouble();
            if (r.num("minimum_price") > 0 && price < r.num("minimum_price")) continue;
            if (r.num("maximum_price") > 0 && price > r.num("maximum_price")) continue;
            if (!hasValues(g, chosen)) continue;
            found.add(g);
        }
        Comparator<JsonObject> order = null;
        switch (r.num("sort_type")) {
            case 1: order = Comparator.comparingDouble((JsonObject g) -> dbl(g, "goods_salenum")).reversed(); break;
            case 2: order = Comparator.comparingDouble((JsonObject g) -> dbl(g, "goods_price")); break;
            case 3: order = Comparator.comparingDouble((JsonObject g) -> dbl(g, "goods_price")).reversed(); break;
            case 4: order = Comparator.comparingDouble((JsonObject g) -> dbl(g, "evaluation_good_star")).reversed(); break;
            case 5: order = Comparator.comparingDouble((JsonObject g) -> dbl(g, "goods_addtime")).reversed(); break;
        }
        if (order != null) found.sort(order);
        JsonArray page = new JsonArray();
        for (JsonObject g : page(found, r)) page.add(view(data, g));
        return page;
    }

    /** On-sale goods of the search_type (1 pets, 2 goods), keyword and class gc_id that are sent. */
    private List<JsonObject> matching(Req r) {
        String keyword = r.text("keyword");
        int gcId = r.num("gc_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : data.table("goods")) {
            if (!onSale(g)) continue;
            if (r.num("search_type") > 0 && num(g, "goods_type") != r.num("search_type")) continue;
            if (!keyword.isEmpty() && !(str(g, "goods_name") + " " + str(g, "gc_name") + " " + str(g, "goods_jingle")).contains(keyword)) continue;
            if (gcId > 0 && num(g, "gc_id") != gcId && num(g, "gc_id_1") != gcId && num(g, "gc_id_2") != gcId
                    && num(g, "gc_id_3") != gcId) continue;
            rows.add(g);
        }
        return rows;
    }

    /** The chosen attribute values ("12_15") by attribute. */
    private Map<Integer, Set<Integer>> chosenValues(String aId) {
        Map<Integer, Set<Integer>> chosen = new LinkedHashMap<>();
        if (aId == null || aId.trim().isEmpty()) return chosen;
        for (String id : aId.split("_")) {
            int value = Integer.parseInt(id.trim());
            JsonObject attr = attributeOf(value);
            if (attr == null) throw new Fail("属性不存在");
            chosen.computeIfAbsent(attr.get("attr_id").getAsInt(), k -> new HashSet<>()).add(value);
        }
        return chosen;
    }

    private JsonObject attributeOf(int valueId) {
        for (JsonObject a : data.table("attributes")) {
            for (JsonElement v : a.getAsJsonArray("attr_value_list")) {
                if (v.getAsJsonObject().get("attr_value_id").getAsInt() == valueId) return a;
            }
        }
        return null;
    }

    /** Whether the goods has, for each attribute chosen, one of its chosen values. */
    private static boolean hasValues(JsonObject g, Map<Integer, Set<Integer>> chosen) {
        Set<Integer> own = valueIds(g);
        for (Set<Integer> values : chosen.values()) {
            boolean any = false;
            for (Integer v : values) any |= own.contains(v);
            if (!any) return false;
        }
        return true;
    }

    private static Set<Integer> valueIds(JsonObject g) {
        Set<Integer> ids = new HashSet<>();
        if (g.has("attr_value_ids")) {
            for (JsonElement e : g.getAsJsonArray("attr_value_ids")) ids.add(e.getAsInt());
        }
        return ids;
    }

    /** The attributes that the goods of the search_type, keyword and class sent have values of. */
    public Object get_attr_list(Req r) {
        Set<Integer> used = new HashSet<>();
        for (JsonObject g : matching(r)) used.addAll(valueIds(g));
        JsonArray attrs = new JsonArray();
        for (JsonObject a : data.table("attributes")) {
            for (JsonElement v : a.getAsJsonArray("attr_value_list")) {
                if (used.contains(v.getAsJsonObject().get("attr_value_id").getAsInt())) {
                    attrs.add(a.deepCopy());
                    break;
                }
            }
        }
        return attrs;
    }

    /**
     * The pet classes (the top classes with attributes of their own), each with them in type_list; an attribute's values come in
     * attribute_value_list as groups by first letter, in letter order: [{first_letter, value_id: [...]}].
     */
    public Object attr_info(Req r) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject c : data.findAll("classes", "gc_parent_id", 0)) {
            List<JsonObject> attrs = data.findAll("attributes", "gc_id", c.get("gc_id").getAsInt());
            if (attrs.isEmpty()) continue;
            JsonObject cls = c.deepCopy();
            JsonArray types = new JsonArray();
            for (JsonObject a : attrs) {
                TreeMap<String, JsonArray> byLetter = new TreeMap<>();
                for (JsonElement v : a.getAsJsonArray("attr_value_list")) {
                    JsonObject value = v.getAsJsonObject().deepCopy();
                    value.add("attr_id", a.get("attr_id"));
                    byLetter.computeIfAbsent(value.get("first_letter").getAsString(), k -> new JsonArray()).add(value);
                }
                JsonArray groups = new JsonArray();
                for (String letter : byLetter.keySet()) {
                    JsonObject g = new JsonObject();
                    g.addProperty("first_letter", letter);
                    g.add("value_id", byLetter.get(letter));
                    groups.add(g);
                }
                JsonObject type = a.deepCopy();
                type.remove("attr_value_list");
                type.add("attribute_value_list", groups);
                types.add(type);
            }
            cls.add("type_list", types);
            classes.add(cls);
        }
        return classes;
    }

    /** The hot words of the type, most searched first. */
    public Object hot_search(Req r) {
        List<String> words = new ArrayList<>();
        for (JsonObject h : descending(data.findAll("hot_search", "type", r.num("type")), "num")) words.add(h.get("word").getAsString());
        return words;
    }

    /** The pet market: every market and the hot pets on sale. */
    public Object pet_select(Req r) {
        JsonObject o = new JsonObject();
        o.add("market_list", Data.copy(data.table("markets")));
        JsonArray pets = new JsonArray();
        for (JsonObject g : data.findAll("goods", "goods_type", 1)) {
            if (num(g, "hot_pet") == 1 && onSale(g)) pets.add(view(data, g));
        }
        o.add("pets_list", pets);
        return o;
    }

    /**
     * The goods of goods_id, or with a spec ("12|15") the piece of goods_commonid that has exactly
     * those spec values; with its store, specs, images, pages and the member's favourite flag.
     */
    public Object goods_details(Req r) {
        String spec = r.str("spec");
        JsonObject g = null;
        if (spec == null || spec.isEmpty()) {
            g = data.get("goods", "goods_id", r.num("goods_id"), "商品不存在");
        } else {
            Set<String> wanted = new HashSet<>(Arrays.asList(spec.split("\\|")));
            for (JsonObject p : data.findAll("goods", "goods_commonid", r.num("goods_commonid"))) {
                if (specValues(p).equals(wanted)) g = p;
            }
            if (g == null) throw new Fail("该规格的商品不存在");
        }
        JsonObject o = view(data, g);
        JsonObject store = data.find("stores", "store_id", num(g, "store_id"));
        if (store != null) {
            o.add("store_name", store.get("store_name"));
            o.add("store_phone", store.get("store_phone"));
            o.add("store_avatar", store.get("store_avatar_url"));
            o.add("store_memberid", store.get("member_id"));
            JsonObject owner = data.find("members", "member_id", store.get("member_id").getAsInt());
            if (owner != null) o.add("store_hxusername", owner.get("HX_userName"));
        }
        o.add("spec_all", specAll(num(g, "goods_commonid")));
        o.addProperty("goods_body", "http://" + HOST + "/mobile/goods_body?goods_id=" + num(g, "goods_id"));
        o.addProperty("goods_securi", "http://" + HOST + "/mobile/goods_securi?goods_id=" + num(g, "goods_id"));
        o.addProperty("evaluation_count", data.findAll("evaluations", "geval_goodsid", num(g, "goods_id")).size());
        JsonObject m = memberOrNull(r);
        o.addProperty("isMFavorite", m != null && favourite(data, m, num(g, "goods_id")) != null ? 1 : 0);
        return o;
    }

    private static Set<String> specValues(JsonObject g) {
        Set<String> ids = new HashSet<>();
        if (g.has("goods_spec")) {
            for (JsonElement e : g.getAsJsonArray("goods_spec")) ids.add(e.getAsJsonObject().get("spec_value_id").getAsString());
        }
        return ids;
    }

    /** The specs of a goods_commonid with the values its pieces have. */
    private JsonArray specAll(int commonId) {
        Map<Integer, JsonObject> specs = new LinkedHashMap<>();
        for (JsonObject p : data.findAll("goods", "goods_commonid", commonId)) {
            if (!p.has("goods_spec")) continue;
            for (JsonElement e : p.getAsJsonArray("goods_spec")) {
                JsonObject v = e.getAsJsonObject();
                int specId = v.get("spec_id").getAsInt();
                JsonObject s = specs.get(specId);
                if (s == null) {
                    s = data.get("specs", "spec_id", specId, "规格不存在").deepCopy();
                    s.add("spec_values", new JsonArray());
                    specs.put(specId, s);
                }
                boolean known = false;
                for (JsonElement k : s.getAsJsonArray("spec_values")) known |= k.equals(v);
                if (!known) s.getAsJsonArray("spec_values").add(v.deepCopy());
            }
        }
        JsonArray all = new JsonArray();
        for (JsonObject s : specs.values()) all.add(s);
        return all;
    }

    /** The evaluations of the goods, newest first. */
    public Object goods_evaluation(Req r) {
        return Data.copy(descending(data.findAll("evaluations", "geval_goodsid", r.num("goods_id")), "geval_addtime"));
    }

    /** A copy of a goods row as the app shows it: with its market and image address. */
    static JsonObject view(Data data, JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("attr_value_ids");
        JsonObject market = data.find("markets", "market_id", num(g, "market_id"));
        if (market != null) {
            o.add("market_info", market.deepCopy());
            o.add("market_name", market.get("market_name"));
        }
        if (!o.has("goods_image_url") && o.has("goods_image")) o.add("goods_image_url", o.get("goods_image"));
        return o;
    }

    /** The member's favourite row of the goods, or null. */
    static JsonObject favourite(Data data, JsonObject member, int goodsId) {
        for (JsonObject f : data.findAll("favourites", "member_id", memberId(member))) {
            if (f.get("goods_id").getAsInt() == goodsId) return f;
        }
        return null;
    }

    /** Whether the goods is on sale (goods_state not "0"). */
    static boolean onSale(JsonObject g) {
        return !"0".equals(str(g, "goods_state"));
    }

    private static double dbl(JsonObject o, String f) {
        String v = str(o, f);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }
}
