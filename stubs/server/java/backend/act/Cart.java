// Backend stand-in: act cart (the member's cart). Table cart: cart_id, buyer_id, goods_id,
// goods_num. Goods come from table goods (goods_id, goods_commonid, goods_name, goods_price,
// goods_storage, goods_image_url, store_id, goods_spec), stores from table stores; the cart is
// answered per store, each line with the goods' current name, price, image and specs.
package backend.act;

import backend.Act;
import backend.Data;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cart extends Act {

    /** The member's cart: [{store_id, store_name, cart_list: [CartModel]}], stores in order of first line. */
    public Object cart_list(Req r) {
        JsonObject m = member(r);
        Map<Integer, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject c : data.findAll("cart", "buyer_id", memberId(m))) {
            JsonObject goods = data.find("goods", "goods_id", c.get("goods_id").getAsInt());
            if (goods == null) continue;
            JsonObject line = line(c.get("cart_id").getAsInt(), goods, c.get("goods_num").getAsInt());
            line.addProperty("buyer_id", memberId(m));
            store(data, stores, goods).getAsJsonArray("cart_list").add(line);
        }
        return new ArrayList<>(stores.values());
    }

    /** Adds num of goods_id (to the line of the same goods if there is one), within the stock. */
    public Object cart_add(Req r) {
        JsonObject m = member(r);
        int num = r.num("num");
        if (num <= 0) throw new Fail("数量错误");
        JsonObject goods = data.get("goods", "goods_id", r.num("goods_id"), "商品不存在");
        JsonObject line = null;
        for (JsonObject c : data.findAll("cart", "buyer_id", memberId(m))) {
            if (c.get("goods_id").getAsInt() == r.num("goods_id")) line = c;
        }
        int total = num + (line == null ? 0 : line.get("goods_num").getAsInt());
        checkStock(goods, total);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("buyer_id", memberId(m));
            line.addProperty("goods_id", r.num("goods_id"));
            data.add("cart", "cart_id", line);
        }
        data.update(line, "goods_num", total);
        return "加入购物车成功";
    }

    /** Sets the line's goods (a spec change picks another goods of the same kind) and quantity. */
    public Object cart_edit_quantity(Req r) {
        JsonObject line = own(member(r), r.num("cart_id"));
        int num = r.num("num");
        if (num <= 0) throw new Fail("数量错误");
        checkStock(data.get("goods", "goods_id", r.num("goods_id"), "商品不存在"), num);
        data.update(line, "goods_id", r.num("goods_id"), "goods_num", num);
        return "修改成功";
    }

    /** Removes the member's lines cart_id ("5" or "5,8"). */
    public Object cart_del(Req r) {
        JsonObject m = member(r);
        List<JsonObject> lines = new ArrayList<>();
        for (String id : ids(r.str("cart_id"))) lines.add(own(m, Integer.parseInt(id)));
        for (JsonObject l : lines) data.remove("cart", "cart_id", l.get("cart_id").getAsInt());
        return "删除成功";
    }

    private JsonObject own(JsonObject m, int cartId) {
        return own(m, "cart", "cart_id", cartId, "buyer_id", "购物车中没有该商品");
    }

    static String[] ids(String s) {
        if (s == null || s.trim().isEmpty()) throw new Fail("请选择商品");
        return s.trim().split("\\s*,\\s*");
    }

    /** A Fail unless num pieces of goods are in stock. */
    static void checkStock(JsonObject goods, int num) {
        if (num > goods.get("goods_storage").getAsInt()) {
            throw new Fail(goods.get("goods_name").getAsString() + " 库存不足");
        }
    }

    /** A CartModel of num pieces of goods. */
    static JsonObject line(int cartId, JsonObject goods, int num) {
        JsonObject l = new JsonObject();
        l.addProperty("cart_id", cartId);
        for (String f : new String[]{"goods_id", "goods_commonid", "goods_name", "goods_price", "goods_storage",
                "goods_image_url", "store_id", "store_name", "goods_freight"}) {
            if (goods.has(f)) l.add(f, goods.get(f));
        }
        if (!l.has("goods_image_url") && goods.has("goods_image")) l.add("goods_image_url", goods.get("goods_image"));
        l.addProperty("goods_num", num);
        l.addProperty("goods_sum", num * goods.get("goods_price").getAsDouble());
        JsonArray specs = new JsonArray();
        if (goods.has("goods_spec") && goods.get("goods_spec").isJsonArray()) {
            for (JsonElement s : goods.getAsJsonArray("goods_spec")) specs.add(s.getAsJsonObject().get("spec_value_name"));
        }
        l.add("spec_list", specs);
        return l;
    }

    /** The entry of the goods' store in stores, made (store_id, store_name, empty cart_list) when new. */
    static JsonObject store(Data data, Map<Integer, JsonObject> stores, JsonObject goods) {
        int id = goods.get("store_id").getAsInt();
        JsonObject s = stores.get(id);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("store_id", id);
            JsonObject row = data.find("stores", "store_id", id);
            s.addProperty("store_name", str(row, "store_name"));
            s.add("cart_list", new JsonArray());
            stores.put(id, s);
        }
        return s;
    }
}
