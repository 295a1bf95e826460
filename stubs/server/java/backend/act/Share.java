// Backend stand-in: act share (links for the share panel). A link is made for what the ids name,
// once each id is found in its table, and kept in table shares: share_id, member_id (0 for
// guests), type, id, url, add_time.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonObject;

public class Share extends Act {

    /** The link of id (comma-joined ids for the *_list types) of type. */
    public Object sharing_url(Req r) {
        String type = r.str("type") == null ? "" : r.str("type");
        String table;
        String field;
        switch (type.replace("_list", "")) {
            case "store":
            case "wap_shop":
                table = "stores";
                field = "store_id";
                break;
            case "notes":
                table = "notes";
                field = "trace_id";
                break;
            case "goods":
            case "living_goods":
                table = "goods";
                field = "goods_id";
                break;
            case "live":
                table = "lives";
                field = "live_id";
                break;
            case "home_page":
            case "app_address":
                table = "members";
                field = "member_id";
                break;
            default:
                throw new Fail("分享类型错误");
        }
        String ids = r.str("id") == null ? "" : r.str("id");
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty() || data.find(table, field, Double.parseDouble(id.trim())) == null) {
                throw new Fail("分享内容不存在");
            }
        }
        JsonObject m = memberOrNull(r);
        JsonObject s = new JsonObject();
        s.addProperty("member_id", m == null ? 0 : memberId(m));
        s.addProperty("type", type);
        s.addProperty("id", ids);
        s.addProperty("add_time", now());
        String url = "http://" + HOST + "/wap/share/" + type + "?id=" + ids;
        s.addProperty("url", url);
        data.add("shares", "share_id", s);
        return url;
    }
}
