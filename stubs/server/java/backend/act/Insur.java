// Backend stand-in: act insur (pet insurance). Table insurance: the products (insur_id, insur_name,
// insur_img, insur_content, need_code 1 when a policy is taken with a code of table insur_codes
// instead of an order of the member's). Table insur_codes: code, insur_id, used (the member who
// took it, 0 while free). Table insur_orders: the policies, each with the product's name and image,
// the buyer, seller and pet as applied for, the photos (img) and the time (payment_time).
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Insur extends Act {
    private static final String[] SEX = {"公", "母"};
    private static final String[] SHAPE = {"小型", "中型", "大型"};

    public Object insur(Req r) {
        return data.table("insurance");
    }

    /** The member's policies, newest first. */
    public Object insur_order_list(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : data.findAll("insur_orders", "member_id", memberId(member(r)))) rows.add(0, o);
        return page(rows, r);
    }

    public Object insur_tpcode(Req r) {
        member(r);
        code(r.str("code"), 0);
        return "提取码有效，";
    }

    /** The time the member's order order_sn was placed, in seconds as text; "0" when unknown. */
    public Object get_optime(Req r) {
        JsonObject o = order(member(r), r.text("order_sn"));
        return o.has("add_time") ? o.get("add_time").getAsString() : "0";
    }

    public Object insur_order(Req r) {
        JsonObject m = member(r);
        JsonObject product = data.get("insurance", "insur_id", r.num("insure_id"), "保险不存在");
        boolean byCode = product.get("need_code").getAsInt() == 1;
        JsonObject code = byCode ? code(r.str("insur_code"), product.get("insur_id").getAsInt()) : null;
        if (!byCode) order(m, r.text("order_sn"));
        String[] required = byCode ? new String[]{"buy_name", "buy_num", "buy_phone", "buy_address", "pet_name"}
                : new String[]{"buy_name", "buy_num", "buy_phone", "buy_address", "sell_name", "sell_num",
                "sell_phone", "sell_address", "pet_name"};
        for (String f : required) {
            if (r.text(f).isEmpty()) throw new Fail("请填写完整的投保信息");
        }
        if (r.num("pet_sex") < 1 || r.num("pet_sex") > 2 || r.num("pet_shape") < 1 || r.num("pet_shape") > 3) {
            throw new Fail("请选择宠物性别和体型");
        }
        if (r.files("photos").isEmpty()) throw new Fail("请添加宠物照片");
        JsonArray img = new JsonArray();
        for (Req.Part p : r.files("photos")) img.add(uploads.save(p));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"insur_id", "insur_name", "insur_img", "insur_content"}) o.add(f, product.get(f));
        for (String f : new String[]{"order_sn", "insur_code", "buy_name", "buy_num", "buy_phone", "buy_address",
                "sell_name", "sell_num", "sell_phone", "sell_address", "pet_name", "pet_variety", "pet_eyecolor",
                "pet_age"}) {
            o.addProperty(f, r.str(f) == null ? "" : r.str(f));
        }
        data.update(o, "member_id", memberId(m), "pet_sex", SEX[r.num("pet_sex") - 1],
                "pet_shape", SHAPE[r.num("pet_shape") - 1], "img", img, "payment_time", String.valueOf(now()));
        if (code != null) data.update(code, "used", memberId(m));
        data.add("insur_orders", "order_id", o);
        return "投保成功";
    }

    /** The free code for product insurId (any product when 0); a Fail when there is none. */
    private JsonObject code(String s, int insurId) {
        JsonObject c = s == null ? null : data.find("insur_codes", "code", s.trim());
        if (c == null || c.get("used").getAsInt() != 0 || insurId != 0 && c.get("insur_id").getAsInt() != insurId) {
            throw new Fail("提取码无效");
        }
        return c;
    }

    private JsonObject order(JsonObject m, String orderSn) {
        return own(m, "orders", "order_sn", orderSn, "buyer_id", "订单不存在");
    }
}
