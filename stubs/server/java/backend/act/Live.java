// Backend stand-in: act live (live classes, lives and recordings). Tables: live_classes (class_id,
// class_name, class_publish 1 when members may start lives in it), lives (live_id, live_memberid,
// class_id, live_title, live_img, live_state 1 live / 2 recording, live_start_time,
// live_end_time, live_watch_num, live_goods_ids (comma-joined goods on sale), live_rtmp_url,
// live_hls_url, live_url), live_pushes (live_id, live_stream, live_sign: the push address's name
// and secret, kept apart so that no list of lives shows them). A live ends when the stream host
// hears publish_done (Pages.livePush); it is then a recording.
package backend.act;

import backend.Act;
import backend.Data;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Live extends Act {

    /** type 0 every class (list screen); 1 the classes a member may start a live in. */
    public Object get_live_class(Req r) {
        if (r.num("type") != 1) return Data.copy(data.table("live_classes"));
        member(r);
        return Data.copy(data.findAll("live_classes", "class_publish", 1));
    }

    /** Lives now on, newest first: of class_id, or (follow 1) of the members one follows; keyword in title or name. */
    public Object get_live_list(Req r) {
        JsonObject viewer = memberOrNull(r);
        boolean follow = r.num("follow") == 1;
        if (follow && viewer == null) throw new Fail("请登录");
        String kw = r.text("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : data.findAll("lives", "live_state", 1)) {
            int anchor = l.get("live_memberid").getAsInt();
            if (follow ? !follows(memberId(viewer), anchor) : l.get("class_id").getAsInt() != r.num("class_id")) continue;
            String nick = str(data.find("members", "member_id", anchor), "member_nick");
            if (!kw.isEmpty() && !str(l, "live_title").contains(kw) && !nick.contains(kw)) continue;
            found.add(l);
        }
        JsonArray page = new JsonArray();
        for (JsonObject l : page(descending(found, "live_start_time"), r)) page.add(show(l, viewer));
        return page;
    }

    /** One live or recording; watching a live counts a viewer. */
    public Object live_show(Req r) {
        JsonObject viewer = memberOrNull(r);
        JsonObject l = data.get("lives", "live_id", r.num("live_id"), "直播不存在");
        if (l.get("live_state").getAsInt() == 1 && (viewer == null || memberId(viewer) != l.get("live_memberid").getAsInt())) {
            data.update(l, "live_watch_num", l.get("live_watch_num").getAsInt() + 1);
        }
        return show(l, viewer);
    }

    /** Starts a live: title, cover, class (one may publish in) and, in class 2, the goods on sale. */
    public Object add_live(Req r) {
        JsonObject me = member(r);
        String title = r.text("title");
        if (title.isEmpty()) throw new Fail("请输入标题");
        Req.Part cover = r.file("cover");
        if (cover == null) throw new Fail("请选择封面");
        JsonObject cls = data.find("live_classes", "class_id", r.num("class_id"));
        if (cls == null || cls.get("class_publish").getAsInt() != 1) throw new Fail("请选择直播版块");
        StringBuilder goods = new StringBuilder();
        if (r.num("class_id") == 2 && r.str("goods_ids") != null) {
            for (String g : r.str("goods_ids").split(",")) {
                if (g.trim().isEmpty()) continue;
                data.get("goods", "goods_id", Integer.parseInt(g.trim()), "商品不存在");
                goods.append(goods.length() > 0 ? "," : "").append(g.trim());
            }
        }
        String stream = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        JsonObject l = new JsonObject();
        l.addProperty("live_memberid", memberId(me));
        l.addProperty("class_id", r.num("class_id"));
        l.addProperty("live_title", title);
        l.addProperty("live_img", uploads.save(cover));
        l.addProperty("live_state", 1);
        l.addProperty("live_start_time", now());
        l.addProperty("live_watch_num", 0);
        l.addProperty("live_goods_ids", goods.toString());
        l.addProperty("live_rtmp_url", "rtmp://" + HOST + "/live/" + stream);
        l.addProperty("live_hls_url", "http://" + HOST + "/live/" + stream + ".m3u8");
        data.add("lives", "live_id", l);
        JsonObject push = new JsonObject();
        push.add("live_id", l.get("live_id"));
        push.addProperty("live_stream", stream);
        push.addProperty("live_sign", UUID.randomUUID().toString().replace("-", ""));
        data.add("live_pushes", "push_id", push);
        JsonObject shown = show(l, me);
        shown.addProperty("live_push_url", "rtmp://" + HOST + "/live/" + stream + "?sign=" + str(push, "live_sign"));
        return shown;
    }

    /** Deletes one of one's own recordings. */
    public Object del_live(Req r) {
        JsonObject me = member(r);
        JsonObject l = data.get("lives", "live_id", r.num("live_id"), "直播不存在");
        if (l.get("live_memberid").getAsInt() != memberId(me)) throw new Fail("只能删除自己的录播");
        if (l.get("live_state").getAsInt() == 1) throw new Fail("直播中不能删除");
        data.remove("lives", "live_id", r.num("live_id"));
        return "删除成功";
    }

    /** Puts the anchor m's name, avatar, signature and sex into the live s. */
    static void anchor(JsonObject s, JsonObject m) {
        s.addProperty("live_membername", str(m, "member_nick"));
        s.addProperty("live_memberavatar", str(m, "member_avatar"));
        s.addProperty("live_membersign", str(m, "member_sign"));
        s.add("live_membersex", m == null ? null : m.get("member_sex"));
    }

    /** The live as the app shows it: the anchor, the class, the follow state and the goods on sale. */
    private JsonObject show(JsonObject l, JsonObject viewer) {
        JsonObject s = l.deepCopy();
        s.remove("live_goods_ids");
        int anchor = l.get("live_memberid").getAsInt();
        anchor(s, data.find("members", "member_id", anchor));
        s.addProperty("class_name", str(data.find("live_classes", "class_id", l.get("class_id").getAsInt()), "class_name"));
        s.addProperty("is_focus", viewer != null && follows(memberId(viewer), anchor) ? 1 : 0);
        s.addProperty("my_focus_num", data.findAll("follows", "focus_from_id", anchor).size());
        s.addProperty("my_fans_num", data.findAll("follows", "focus_to_id", anchor).size());
        JsonArray goods = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (String g : str(l, "live_goods_ids").split(",")) {
            JsonObject row = g.isEmpty() ? null : data.find("goods", "goods_id", Integer.parseInt(g));
            if (row == null) continue;
            goods.add(row.deepCopy());
            names.append(names.length() > 0 ? "," : "").append(str(row, "goods_name"));
        }
        s.add("goods_list", goods);
        s.addProperty("goods_names", names.toString());
        return s;
    }
}
