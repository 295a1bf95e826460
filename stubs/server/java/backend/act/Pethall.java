// Backend stand-in: act pethall (pet hall fees and contest sign-up). Tables pet_fees (fee_id,
// fee_name, fee_amount) and contest_items (item_id, item_name, item_price, contest_id,
// contest_name); each payment is a row of pay_logs (the LogModel fields; payment_state 0 unpaid),
// made by buy_pets1 / buy_contest and paid through pet_create_sign / pet_wxunifiedorder, which
// check that the log is the member's, unpaid and for that amount.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonObject;

import java.util.Map;

public class Pethall extends Act {

    /** A log to pay the pet hall fee order_id. */
    public Object buy_pets1(Req r) {
        JsonObject m = member(r);
        JsonObject fee = data.get("pet_fees", "fee_id", r.num("order_id"), "费用不存在");
        JsonObject log = log(m);
        log.add("log_itemid", fee.get("fee_id"));
        log.add("log_itemname", fee.get("fee_name"));
        log.add("log_itemamount", fee.get("fee_amount"));
        return data.add("pay_logs", "log_id", log).deepCopy();
    }

    /** A log to pay the sign-up of contest item order_id. */
    public Object buy_contest(Req r) {
        JsonObject m = member(r);
        JsonObject item = data.get("contest_items", "item_id", r.num("order_id"), "报名项目不存在");
        JsonObject log = log(m);
        for (String f : new String[]{"item_id", "item_name", "item_price", "contest_id", "contest_name"}) {
            log.add(f, item.get(f));
        }
        log.add("log_itemid", item.get("item_id"));
        log.add("log_itemname", item.get("item_name"));
        log.add("log_itemamount", item.get("item_price"));
        return data.add("pay_logs", "log_id", log).deepCopy();
    }

    public Object pet_wxunifiedorder(Req r) {
        owe(member(r), r.str("pay_sn"), r.str("amount"));
        return MemberPayment.wxPayInfo(r.str("pay_sn"));
    }

    public Object pet_create_sign(Req r) {
        Map<String, String> info = MemberPayment.parse(r.str("order_info"));
        owe(member(r), info.get("out_trade_no"), info.get("total_fee"));
        return MemberPayment.signed(r.str("order_info"));
    }

    private JsonObject log(JsonObject m) {
        JsonObject log = new JsonObject();
        log.add("log_memberid", m.get("member_id"));
        log.add("member_id", m.get("member_id"));
        log.add("log_membername", m.get("member_nick"));
        log.addProperty("log_time", now());
        log.addProperty("pay_sn", "PH" + now() + (data.table("pay_logs").size() + 1));
        log.addProperty("payment_state", 0);
        return log;
    }

    private void owe(JsonObject m, String paySn, String amount) {
        JsonObject log = own(m, "pay_logs", "pay_sn", paySn, "log_memberid", "订单不存在");
        if (log.get("payment_state").getAsInt() != 0) throw new Fail("订单已支付");
        MemberPayment.sameAmount(log.get("log_itemamount").getAsDouble(), amount);
    }
}
