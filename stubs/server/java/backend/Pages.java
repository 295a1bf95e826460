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

    /** The user agreement that registration links to (RegisterByPhoneActivity). */
    @Path("/mobile/UserHelp/agreement")
    public String agreement(Req r) {
        return page("芈糕用户协议", "<p>注册即表示您同意遵守芈糕的服务条款，并对账号下的行为负责。</p>");
    }

    // ---- MidPetHallActivity's pages (pet hall fees, contest sign-up): links the app catches ----

    /** The pet hall fees, each a link http://migao/petcost_<fee_id> that the app pays. */
    @Path("/Pets/Pets/fees_hall")
    public String fees_hall(Req r) {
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
    public String pay_history(Req r) {
        JsonObject m = memberOrNull(r);
        if (m == null) return page("缴费记录", "<p>请登录</p>");
        StringBuilder b = new StringBuilder();
        for (JsonObject l : data.findAll("pay_logs", "log_memberid", memberId(m))) {
            if (!l.has("contest_id")) b.append("<p>").append(l.get("log_itemname").getAsString()).append(" ¥")
                    .append(money(l.get("log_itemamount").getAsDouble())).append(" ").append(paid(l)).append("</p>");
        }
        return page("缴费记录", b.length() == 0 ? "<p>暂无缴费记录</p>" : b.toString());
    }

    /** The contest items, each a link http://migao/Contest_<item_id> that the app pays. */
    @Path("/Contest/Contest/index")
    public String contest(Req r) {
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
    public String sign_state(Req r) {
        JsonObject m = memberOrNull(r);
        if (m == null) return page("报名结果", "<p>请登录</p>");
        JsonObject l = data.find("pay_logs", "log_id", r.num("log_id"));
        if (l == null || l.get("log_memberid").getAsInt() != memberId(m)) {
            return page("报名结果", "<p>报名未完成</p>");
        }
        return page("报名结果", "<p>" + l.get("contest_name").getAsString() + " " + l.get("item_name").getAsString()
                + " " + paid(l) + "</p>");
    }

    /** InsurWebActivity's description of insurance product <id> (the last segment of the path). */
    @Path("/Mobile/UserHelp/insur_info/id/")
    public String insur_info(Req r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject i = id.matches("\\d+") ? data.find("insurance", "insur_id", Integer.parseInt(id)) : null;
        if (i == null) return page("保险说明", "<p>保险不存在</p>");
        return page(i.get("insur_name").getAsString(), "<p>" + i.get("insur_content").getAsString() + "</p>");
    }

    /** SettingActivity's about page. */
    @Path("/mobile/UserHelp/about")
    public String about(Req r) {
        return page("关于芈糕", "<p>芈糕宠物：宠物市场、宠物用品、门店服务预约、宠物医师与宠物圈。</p>");
    }

    private static String paid(JsonObject log) {
        return log.get("payment_state").getAsInt() == 1 ? "已支付" : "未支付";
    }

    private static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    // ---- the stream host of the lives (push address rtmp://203.0.113.10/live/<stream>?sign=..) ----

    /**
     * The host's publish-done callback, reached over http at the push address (LiveCameraActivity's
     * stand-in pusher sends call=publish_done when the live ends): the live becomes a recording.
     */
    @Path("/live/")
    public Object livePush(Req r) {
        String stream = r.path.substring("/live/".length());
        JsonObject push = data.find("live_pushes", "live_stream", stream);
        if (push == null || !push.get("live_sign").getAsString().equals(r.str("sign"))) throw new Fail("推流地址无效");
        if (!"publish_done".equals(r.str("call"))) throw new Fail("未知操作");
        JsonObject l = data.get("lives", "live_id", push.get("live_id").getAsInt(), "直播不存在");
        if (l.get("live_state").getAsInt() == 1) {
            data.update(l, "live_state", 2, "live_end_time", now(), "live_url", "http://" + HOST + "/live/record/" + stream + ".mp4");
        }
        return "ok";
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    /**
     * The body page of a goods (GoodsModel.goods_body): its name and words, and the links that the
     * detail screen opens as its video, comments and spec picker.
     */
    @Path("/mobile/goods_body")
    public String goods_body(Req r) {
        JsonObject g = data.get("goods", "goods_id", r.num("goods_id"), "商品不存在");
        return page(g.get("goods_name").getAsString(), "<p>" + (g.has("goods_jingle") ? g.get("goods_jingle").getAsString() : "")
                + "</p><a href=\"http://video_play/\">视频</a> <a href=\"http://comment/\">评价</a> <a href=\"http://spec/\">规格</a>");
    }

    /** The after-sale page of a goods (GoodsModel.goods_securi): who sells it and how to reach them. */
    @Path("/mobile/goods_securi")
    public String goods_securi(Req r) {
        JsonObject g = data.get("goods", "goods_id", r.num("goods_id"), "商品不存在");
        JsonObject store = data.get("stores", "store_id", g.get("store_id").getAsInt(), "店铺不存在");
        return page("售后保障", "<p>" + g.get("goods_name").getAsString() + " 由 " + store.get("store_name").getAsString()
                + " 出售，如有问题请致电 " + store.get("store_phone").getAsString() + "。</p>");
    }
}
