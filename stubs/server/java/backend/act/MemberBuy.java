// Backend stand-in: act member_buy (buy now or from the cart). buy_step1 prices the goods per
// store with the freight for the member's default address; buy_step2 makes one unpaid order
// (state 10) per store, all under one pay_sn, takes the goods from stock and the bought lines out of
// the cart. Freight: per store, the highest goods_freight of its goods; none without an address.
// Table orders: the OrderModel fields, plus goods kept in extend_order_goods.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberBuy extends Act {

    /** cart_id "goods_id|num" (ifcart 0) or "cart_id|num,..." (ifcart 1): the order to confirm. */
    public Object buy_step1(Req r) {
        JsonObject m = member(r);
        int ifcart = r.num("ifcart");
        List<JsonObject> stores = stores(m, ifcart, r.str("cart_id"));
        JsonObject address = null;
        for (JsonObject a : data.findAll("addresses", "member_id", memberId(m))) {
            if (address == null || a.has("is_default") && a.get("is_default").getAsInt() == 1) address = a;
        }
        int cityId = address == null ? 0 : address.get("city_id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("ifcart", ifcart);
        o.add("store_cart_list", array(stores));
        o.addProperty("order_amount", goodsAmount(stores));
        o.addProperty("order_goods_num", goodsNum(stores));
        o.addProperty("order_shipping_sum", freight(stores, cityId));
        o.addProperty("freight_hash", ifcart + ";" + r.str("cart_id"));
        o.add("address_info", address == null ? new JsonObject() : address.deepCopy());
        return o;
    }

    /** The freight of the goods in freight_hash (from buy_step1) to city_id. */
    public Object change_address(Req r) {
        JsonObject m = member(r);
        String hash = r.str("freight_hash");
        if (hash == null || !hash.contains(";")) throw new Fail("订单信息错误");
        String[] h = hash.split(";", 2);
        JsonObject o = new JsonObject();
        o.addProperty("order_shipping_sum", freight(stores(m, Integer.parseInt(h[0]), h[1]), r.num("city_id")));
        o.addProperty("freight_hash", hash);
        return o;
    }

    /** Makes the orders; answers pay_sn, order_sn, order_id and the amount to pay. */
    public Object buy_step2(Req r) {
        JsonObject m = member(r);
        int ifcart = r.num("ifcart");
        JsonObject address = own(m, "addresses", "address_id", r.num("address_id"), "member_id", "请选择收货地址");
        int cityId = r.num("city_id") > 0 ? r.num("city_id") : address.get("city_id").getAsInt();
        List<JsonObject> stores = stores(m, ifcart, r.str("cart_id"));
        long next = 1;
        for (JsonObject o : data.table("orders")) next = Math.max(next, o.get("order_id").getAsLong() + 1);
        String paySn = now() + String.format("%05d", next);
        JsonObject reciver = new JsonObject();
        reciver.addProperty("reciver_name", str(address, "true_name"));
        JsonObject where = new JsonObject();
        where.addProperty("address", str(address, "area_info") + str(address, "address"));
        where.addProperty("mob_phone", str(address, "mob_phone"));
        reciver.add("reciver_info", where);
        List<String> sns = new ArrayList<>();
        JsonObject first = null;
        double total = 0;
        for (JsonObject s : stores) {
            List<JsonObject> one = new ArrayList<>();
            one.add(s);
            JsonObject o = new JsonObject();
            o.addProperty("pay_sn", paySn);
            o.addProperty("buyer_id", memberId(m));
            o.addProperty("buyer_name", str(m, "member_nick"));
            o.add("store_id", s.get("store_id"));
            o.add("store_name", s.get("store_name"));
            o.addProperty("add_time", String.valueOf(now()));
            o.addProperty("order_state", 10);
            o.addProperty("goods_amount", goodsAmount(one));
            o.addProperty("shipping_fee", freight(one, cityId));
            o.addProperty("order_shipping_sum", freight(one, cityId));
            o.addProperty("order_amount", goodsAmount(one) + freight(one, cityId));
            o.addProperty("order_goods_num", goodsNum(one));
            o.addProperty("address_id", address.get("address_id").getAsInt());
            o.add("reciver_info", reciver);
            o.addProperty("is_delay", 0);
            o.addProperty("delete_state", 0);
            o.addProperty("evaluation_state", false);
            JsonArray goods = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("cart_list")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = l.deepCopy();
                g.remove("cart_id");
                g.add("goods_sum", l.get("goods_num"));
                JsonArray specs = new JsonArray();
                for (JsonElement v : l.getAsJsonArray("spec_list")) {
                    JsonObject spec = new JsonObject();
                    spec.add("spec_name", v);
                    specs.add(spec);
                }
                g.add("spec_name", specs);
                g.addProperty("evaluation_state", false);
                goods.add(g);
                JsonObject row = data.find("goods", "goods_id", l.get("goods_id").getAsInt());
                data.update(row, "goods_storage", row.get("goods_storage").getAsInt() - l.get("goods_num").getAsInt());
                if (ifcart == 1) data.remove("cart", "cart_id", l.get("cart_id").getAsInt());
            }
            o.add("extend_order_goods", goods);
            data.add("orders", "order_id", o);
            data.update(o, "order_sn", String.valueOf(now()) + o.get("order_id").getAsLong());
            sns.add(o.get("order_sn").getAsString());
            total += o.get("order_amount").getAsDouble();
            if (first == null) first = o;
        }
        JsonObject a = new JsonObject();
        a.addProperty("pay_sn", paySn);
        a.addProperty("order_sn", String.join(",", sns));
        a.add("order_id", first.get("order_id"));
        a.addProperty("order_amount", total);
        a.addProperty("api_pay_amount", total);
        a.addProperty("order_state", 10);
        return a;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /**
     * The items of cart per store, each store with its lines, store_goods_total and store_goods_sum;
     * a Fail for an unknown item, a bad quantity or too little stock.
     */
    private List<JsonObject> stores(JsonObject m, int ifcart, String cart) {
        Map<Integer, JsonObject> stores = new LinkedHashMap<>();
        for (String item : Cart.ids(cart)) {
            String[] p = item.split("\\|");
            if (p.length != 2) throw new Fail("商品信息错误");
            int id = Integer.parseInt(p[0].trim());
            int num = Integer.parseInt(p[1].trim());
            if (num <= 0) throw new Fail("数量错误");
            int goodsId = id;
            if (ifcart == 1) {
                goodsId = own(m, "cart", "cart_id", id, "buyer_id", "购物车中没有该商品").get("goods_id").getAsInt();
            }
            JsonObject goods = data.get("goods", "goods_id", goodsId, "商品不存在");
            Cart.checkStock(goods, num);
            // Buy now has no cart line: the goods id stands in its place, so "cart_id|num" of the
            // answer is again "goods_id|num" for buy_step2.
            JsonObject s = Cart.store(data, stores, goods);
            s.getAsJsonArray("cart_list").add(Cart.line(id, goods, num));
        }
        for (JsonObject s : stores.values()) {
            List<JsonObject> one = new ArrayList<>();
            one.add(s);
            s.addProperty("store_goods_total", goodsAmount(one));
            s.addProperty("store_goods_sum", goodsNum(one));
        }
        return new ArrayList<>(stores.values());
    }

    private static double goodsAmount(List<JsonObject> stores) {
        double sum = 0;
        for (JsonObject s : stores) {
            for (JsonElement l : s.getAsJsonArray("cart_list")) sum += l.getAsJsonObject().get("goods_sum").getAsDouble();
        }
        return sum;
    }

    private static int goodsNum(List<JsonObject> stores) {
        int n = 0;
        for (JsonObject s : stores) {
            for (JsonElement l : s.getAsJsonArray("cart_list")) n += l.getAsJsonObject().get("goods_num").getAsInt();
        }
        return n;
    }

    private static double freight(List<JsonObject> stores, int cityId) {
        if (cityId <= 0) return 0;
        double sum = 0;
        for (JsonObject s : stores) {
            double most = 0;
            for (JsonElement l : s.getAsJsonArray("cart_list")) {
                JsonObject line = l.getAsJsonObject();
                if (line.has("goods_freight")) most = Math.max(most, line.get("goods_freight").getAsDouble());
            }
            sum += most;
        }
        return sum;
    }
}
