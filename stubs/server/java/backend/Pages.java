// Backend stand-in: the fixed addresses the app names (http://203.0.113.10/..., http://app.example/...).
// Each is a method marked @Path with the start of its path; a String result is sent as an HTML
// page, any other result as the datas of a state-1 answer.
package backend;

import com.google.gson.JsonObject;

public class Pages extends Act {

    /** DesignImageModel's list of design images (url, name). */
    @Path("/index2.php/Home/index/lists")
    public Object lists(Req r) {
        return data.table("design_images");
    }

    // ---- MidPetHallActivity's pages (pet hall fees, contest sign-up): links the app catches ----

    /** The pet hall fees, each a link http://migao/petcost_<fee_id> that the app pays. */
    @Path("/Pets/Pets/fees_hall")
    public Object fees_hall(Req r) {
        if (memberOrNull(r) == null) return page("中宠大厅", "<p>请登录</p>");
        StringBuilder b = new StringBuilder();
        for (JsonObject f : data.table("pet_fees")) {
            b.append("<p><a href=\"http://migao/petcost_").append(f.get("fee_id").getAsInt()).append("\">")
                    .append(f.get("fee_name").getAsString()).append(" ¥").append(money(f.get("fee_amount").getAsDouble()))
                    .append(" 缴费</a></p>");
        }
        return page("中宠大厅", b.toString());
    }

    /** The member's pet hall payments and whether each is paid. */
    @Path("/Pets/Pets/pay_history")
    public Object pay_history(Req r) {
        JsonObject m = memberOrNull(r);
        if (m == null) return page("缴费记录", "<p>请登录</p>");
        StringBuilder b = new StringBuilder();
        for (JsonObject l : data.findAll("pay_logs", "log_memberid", m.get("member_id").getAsInt())) {
            if (!l.has("contest_id")) b.append("<p>").append(l.get("log_itemname").getAsString()).append(" ¥")
                    .append(money(l.get("log_itemamount").getAsDouble())).append(" ").append(paid(l)).append("</p>");
        }
        return page("缴费记录", b.length() == 0 ? "<p>暂无缴费记录</p>" : b.toString());
    }

    /** The contest items, each a link http://migao/Contest_<item_id> that the app pays. */
    @Path("/Contest/Contest/index")
    public Object contest(Req r) {
        if (memberOrNull(r) == null) return page("大赛报名", "<p>请登录</p>");
        StringBuilder b = new StringBuilder();
        for (JsonObject i : data.table("contest_items")) {
            b.append("<p><a href=\"http://migao/Contest_").append(i.get("item_id").getAsInt()).append("\">")
                    .append(i.get("contest_name").getAsString()).append(" ").append(i.get("item_name").getAsString())
                    .append(" ¥").append(money(i.get("item_price").getAsDouble())).append(" 报名</a></p>");
        }
        return page("大赛报名", b.toString());
    }

    /** The state of the member's sign-up log_id (0: none finished). */
    @Path("/Contest/Contest/sign_state")
    public Object sign_state(Req r) {
        JsonObject m = memberOrNull(r);
        if (m == null) return page("报名结果", "<p>请登录</p>");
        JsonObject l = data.find("pay_logs", "log_id", r.num("log_id"));
        if (l == null || l.get("log_memberid").getAsInt() != m.get("member_id").getAsInt()) {
            return page("报名结果", "<p>报名未完成</p>");
        }
        return page("报名结果", "<p>" + l.get("contest_name").getAsString() + " " + l.get("item_name").getAsString()
                + " " + paid(l) + "</p>");
    }

    /** SettingActivity's about page. */
    @Path("/mobile/UserHelp/about")
    public Object about(Req r) {
        return page("关于芈糕", "<p>芈糕宠物：宠物市场、宠物用品、门店服务预约、宠物医师与宠物圈。</p>");
    }

    private static String paid(JsonObject log) {
        return log.get("payment_state").getAsInt() == 1 ? "已支付" : "未支付";
    }

    private static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }
}
