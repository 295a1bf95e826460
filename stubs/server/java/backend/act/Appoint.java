// Backend stand-in: act appoint (service appointments at the member's bound store). Table
// appoint_items: item_id, store_id, item_title. Table appointments: appoint_id, member_id,
// store_id, item_id, item_title, appoint_data (yyyy-MM-dd), appoint_time (HH:mm), pet_id
// (comma-joined), pet_avatar, appoint_state (0 booked), add_time. Pets come from table pets.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Appoint extends Act {

    /** The items the member's bound store offers. */
    public Object get_appitem(Req r) {
        return data.findAll("appoint_items", "store_id", member(r).get("bind_storeid").getAsInt());
    }

    /** Books item_id at date/time for the member's own pets pet_ids ("3,7"). */
    public Object add_appoint(Req r) {
        JsonObject m = member(r);
        JsonObject item = data.find("appoint_items", "item_id", r.num("item_id"));
        if (item == null || item.get("store_id").getAsInt() != m.get("bind_storeid").getAsInt()) {
            throw new Fail("请选择预约事项");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setLenient(false);
        try {
            f.parse(r.str("date") + " " + r.str("time"));
        } catch (ParseException e) {
            throw new Fail("请选择预约日期和时间");
        }
        String ids = r.str("pet_ids");
        if (r.text("pet_ids").isEmpty()) throw new Fail("请选择宠物");
        JsonArray avatars = new JsonArray();
        for (String id : ids.split(",")) {
            avatars.add(own(m, "pets", "pet_id", Integer.parseInt(id.trim()), "member_id", "宠物不存在").get("pet_avatar"));
        }
        JsonObject a = new JsonObject();
        a.addProperty("member_id", memberId(m));
        a.addProperty("store_id", item.get("store_id").getAsInt());
        a.addProperty("item_id", item.get("item_id").getAsInt());
        a.addProperty("item_title", item.get("item_title").getAsString());
        a.addProperty("appoint_data", r.str("date"));
        a.addProperty("appoint_time", r.str("time"));
        a.addProperty("pet_id", ids);
        a.add("pet_avatar", avatars);
        a.addProperty("appoint_state", 0);
        a.addProperty("add_time", String.valueOf(now()));
        data.add("appointments", "appoint_id", a);
        return "预约成功";
    }
}
