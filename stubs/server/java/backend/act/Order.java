// Backend stand-in: act order (the member's orders). order_state: 0 cancelled, 10 unpaid,
// 20 paid (to ship), 30 shipped, 40 received; delete_state 1 hides an order. Reviews go to table
// evaluations (geval_id, geval_orderid, geval_goodsid, geval_content, geval_scores, geval_addtime,
// geval_frommemberid, geval_frommembername, member_id, member_nick, member_avatar, image_list).
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Order extends Act {
    /** type 0: all, else the orders in that state; newest first, PAGE a page (curpage from 1). */
    public Object order_list(Req r) {
        JsonObject m = member(r);
        int type = r.num("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : data.findAll("orders", "buyer_id", memberId(m))) {
            if (o.get("delete_state").getAsInt() == 0 && (type == 0 || o.get("order_state").getAsInt() == type)) {
                rows.add(0, answer(o));
            }
        }
        return page(rows, r);
    }

    public Object member_order_info(Req r) {
        return answer(own(r));
    }

    /** An unpaid order becomes cancelled; its goods go back to stock. */
    public Object order_cancel(Req r) {
        JsonObject o = inState(own(r), 10, "该订单不能取消");
        for (JsonElement e : o.getAsJsonArray("extend_order_goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject row = data.find("goods", "goods_id", g.get("goods_id").getAsInt());
            if (row != null) {
                data.update(row, "goods_storage", row.get("goods_storage").getAsInt() + g.get("goods_num").getAsInt());
            }
        }
        data.update(o, "order_state", 0);
        return "订单已取消";
    }

    /** A shipped order gets its receipt time extended, once. */
    public Object order_extend(Req r) {
        JsonObject o = inState(own(r), 30, "该订单不能延长收货");
        if (o.get("is_delay").getAsInt() != 0) throw new Fail("已延长过收货时间");
        data.update(o, "is_delay", 1);
        return "已延长收货时间";
    }

    /** A shipped order becomes received. */
    public Object order_receive(Req r) {
        JsonObject o = inState(own(r), 30, "该订单不能确认收货");
        data.update(o, "order_state", 40, "finnshed_time", now());
        return "已确认收货";
    }

    /** A cancelled or received order is hidden from the member. */
    public Object member_delete(Req r) {
        JsonObject o = own(r);
        int state = o.get("order_state").getAsInt();
        if (state != 0 && state != 40) throw new Fail("该订单不能删除");
        data.update(o, "delete_state", 1);
        return "订单已删除";
    }

    /** Reviews goods_id of a received order once, with text and images. */
    public Object order_comment(Req r) {
        JsonObject m = member(r);
        JsonObject o = inState(own(r), 40, "确认收货后才能评价");
        String content = r.str("content");
        if (r.text("content").isEmpty()) throw new Fail("请输入内容");
        JsonObject goods = null;
        boolean all = true;
        for (JsonElement e : o.getAsJsonArray("extend_order_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("goods_id").getAsInt() == r.num("goods_id")) goods = g;
            else all &= g.get("evaluation_state").getAsBoolean();
        }
        if (goods == null) throw new Fail("订单中没有该商品");
        if (goods.get("evaluation_state").getAsBoolean()) throw new Fail("该商品已评价");
        JsonArray images = new JsonArray();
        for (Req.Part p : r.files("images")) images.add(uploads.save(p));
        JsonObject ev = new JsonObject();
        ev.add("geval_orderid", o.get("order_id"));
        ev.add("geval_goodsid", goods.get("goods_id"));
        ev.addProperty("geval_content", content);
        ev.addProperty("geval_scores", 5);
        ev.addProperty("geval_addtime", now());
        ev.add("geval_frommemberid", m.get("member_id"));
        ev.add("geval_frommembername", m.get("member_nick"));
        ev.add("member_id", m.get("member_id"));
        ev.add("member_nick", m.get("member_nick"));
        ev.add("member_avatar", m.get("member_avatar"));
        ev.add("image_list", images);
        data.add("evaluations", "geval_id", ev);
        data.update(goods, "evaluation_state", true);
        data.update(o, "evaluation_state", all);
        return "评价成功";
    }

    private JsonObject own(Req r) {
        JsonObject o = own(member(r), "orders", "order_id", r.num("order_id"), "buyer_id", "订单不存在");
        if (o.get("delete_state").getAsInt() != 0) throw new Fail("订单不存在");
        return o;
    }

    private static JsonObject inState(JsonObject o, int state, String message) {
        if (o.get("order_state").getAsInt() != state) throw new Fail(message);
        return o;
    }

    /**
     * A copy of the order with api_pay_amount: what is left to pay under its pay_sn, and add_time
     * (kept in seconds) as date text such as "2017年03月05日".
     */
    private JsonObject answer(JsonObject o) {
        JsonObject a = o.deepCopy();
        a.addProperty("add_time", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
                .format(new Date(Long.parseLong(str(o, "add_time")) * 1000)));
        a.addProperty("api_pay_amount", MemberPayment.unpaid(data, str(o, "pay_sn")));
        return a;
    }
}
