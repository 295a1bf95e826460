// Backend stand-in: act favorites: the member's favourite pets (fav_type 1) and goods (2) in table
// favourites (member_id, goods_id, fav_type, fav_time), and the notes (3) the member collected in
// the circle's table collects.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Favorites extends Act {

    /** isMFavorite 0 adds the goods to the member's favourites, 1 takes it out. */
    public Object opearFavorites(Req r) {
        JsonObject m = member(r);
        JsonObject g = data.get("goods", "goods_id", r.num("goods_id"), "商品不存在");
        JsonObject fav = Goods.favourite(data, m, r.num("goods_id"));
        if (r.num("isMFavorite") == 0) {
            if (fav != null) throw new Fail("已经收藏过了");
            JsonObject row = new JsonObject();
            row.add("member_id", m.get("member_id"));
            row.add("goods_id", g.get("goods_id"));
            row.addProperty("fav_type", num(g, "goods_type") == 1 ? 1 : 2);
            row.addProperty("fav_time", now());
            data.add("favourites", "fav_id", row);
            return "收藏成功";
        }
        if (fav == null) throw new Fail("还没有收藏");
        data.remove("favourites", "fav_id", fav.get("fav_id").getAsInt());
        return "取消收藏";
    }

    /** One page of curpage of the member's favourites of the type, newest first. */
    public Object favorites_list(Req r) {
        JsonObject m = member(r);
        int type = r.num("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : data.findAll(type == 3 ? "collects" : "favourites", "member_id", memberId(m))) {
            if (type == 3 || num(f, "fav_type") == type) rows.add(f);
        }
        JsonArray page = new JsonArray();
        for (JsonObject f : page(descending(rows, type == 3 ? "like_time" : "fav_time"), r)) {
            if (type == 3) {
                JsonObject note = data.find("notes", "trace_id", f.get("trace_id").getAsInt());
                if (note != null) page.add(Circle.trace(data, note, m));
            } else {
                JsonObject g = data.find("goods", "goods_id", f.get("goods_id").getAsInt());
                if (g == null) continue;
                JsonObject o = Goods.view(data, g);
                o.add("fav_id", f.get("fav_id"));
                o.add("bl_goods_price", g.get("goods_price"));
                o.addProperty("isMFavorite", 1);
                page.add(o);
            }
        }
        return page;
    }

    /** Takes the comma-joined goods ids (trace ids for type 3) out of the member's favourites. */
    public Object favorites_batch_del(Req r) {
        JsonObject m = member(r);
        int type = r.num("type");
        List<String> ids = Arrays.asList(r.str("ids") == null ? new String[0] : r.str("ids").split(","));
        String table = type == 3 ? "collects" : "favourites";
        String field = type == 3 ? "trace_id" : "goods_id";
        int removed = 0;
        for (JsonObject f : data.findAll(table, "member_id", memberId(m))) {
            if ((type == 3 || num(f, "fav_type") == type) && ids.contains(f.get(field).getAsString())) {
                removed += data.remove(table, type == 3 ? "mark_id" : "fav_id", f.get(type == 3 ? "mark_id" : "fav_id").getAsInt());
            }
        }
        if (removed == 0) throw new Fail("没有要删除的收藏");
        return "删除成功";
    }

    /** The goods of the comma-joined ids (a guest's local collection), in that order. */
    public Object collect(Req r) {
        JsonArray list = new JsonArray();
        for (String id : (r.str("ids") == null ? "" : r.str("ids")).split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject g = data.find("goods", "goods_id", Integer.parseInt(id.trim()));
            if (g != null) list.add(Goods.view(data, g));
        }
        return list;
    }
}
