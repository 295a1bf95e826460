// Backend stand-in: act member_payment (paying orders). It checks that the pay_sn names unpaid
// orders of the member and that the amount is what they still owe, then answers what a pay SDK
// takes: the Alipay order string with its signature, or a WeChat Pay request. Signatures are the
// SHA-256 of the signed text with this server's secret. The pay stand-ins answer unpaid, so no
// payment ever comes back and the orders stay unpaid.
package backend.act;

import backend.Act;
import backend.Data;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class MemberPayment extends Act {
    private static final String SECRET = "backend-stand-in";

    /** The payment methods that are switched on. */
    public Object payment_list(Req r) {
        return data.findAll("payments", "payment_state", 1);
    }

    /** order_info built by AliPay.getOrderInfoForOwnInterface: answered with its sign. */
    public Object create_sign(Req r) {
        JsonObject m = member(r);
        Map<String, String> info = parse(r.str("order_info"));
        owe(m, info.get("out_trade_no"), info.get("total_fee"));
        return signed(r.str("order_info"));
    }

    /** A WeChat Pay request for the orders of pay_sn. */
    public Object wxunifiedorder(Req r) {
        JsonObject m = member(r);
        owe(m, r.str("pay_sn"), r.str("api_pay_amount"));
        return wxPayInfo(r.str("pay_sn"));
    }

    /** What is still to pay for the unpaid orders of pay_sn. */
    static double unpaid(Data data, String paySn) {
        double sum = 0;
        for (JsonObject o : data.findAll("orders", "pay_sn", paySn)) {
            if (o.get("order_state").getAsInt() == 10) sum += o.get("order_amount").getAsDouble();
        }
        return sum;
    }

    /** A Fail unless pay_sn names unpaid orders of m that owe amount. */
    private void owe(JsonObject m, String paySn, String amount) {
        boolean own = false;
        for (JsonObject o : data.findAll("orders", "pay_sn", paySn)) {
            if (o.get("buyer_id").getAsInt() != memberId(m)) throw new Fail("订单不存在");
            own = true;
        }
        if (!own) throw new Fail("订单不存在");
        double owed = unpaid(data, paySn);
        if (owed <= 0) throw new Fail("订单已取消或已支付");
        sameAmount(owed, amount);
    }

    static void sameAmount(double owed, String amount) {
        if (amount == null || Math.abs(Double.parseDouble(amount) - owed) > 0.005) throw new Fail("支付金额错误");
    }

    /** The key="value" pairs of an Alipay order string. */
    static Map<String, String> parse(String orderInfo) {
        Map<String, String> m = new LinkedHashMap<>();
        if (orderInfo == null) throw new Fail("订单信息错误");
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(pair.substring(0, eq), pair.substring(eq + 1).replaceAll("^\"|\"$", ""));
        }
        return m;
    }

    /** PayModel's order_info and sign. */
    static JsonObject signed(String orderInfo) {
        JsonObject p = new JsonObject();
        p.addProperty("order_info", orderInfo);
        p.addProperty("sign", sign(orderInfo));
        return p;
    }

    /** A WXPayInfo (prepayid, partnerid, noncestr, timestamp, sign) for paySn. */
    static JsonObject wxPayInfo(String paySn) {
        JsonObject w = new JsonObject();
        w.addProperty("prepayid", "wx" + paySn);
        w.addProperty("partnerid", "1000000001");
        w.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        w.addProperty("timestamp", now());
        w.addProperty("sign", sign(w.get("prepayid").getAsString() + w.get("partnerid").getAsString()
                + w.get("noncestr").getAsString() + w.get("timestamp").getAsLong()));
        return w;
    }

    static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((text + SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) s.append(String.format(Locale.US, "%02x", b));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
