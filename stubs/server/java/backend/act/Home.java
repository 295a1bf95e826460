// Backend stand-in: act home. home_page builds the home screen: the banner ads (table advs:
// ap_id 1 banner, 2 pop-up; shown while is_allow is 1 and now lies between adv_start_date and
// adv_end_date, banners by slide_sort), the goods the home slots name (table home_goods: slot
// "ip" pets, "ia" articles; goods_id, sort), the recommended goods (is_recommon 1), and for a
// member with a bound store that store's goods (treasure_list) and the newest notes of the member
// and whom they follow. Goods off sale (goods_state "0") are left out.
package backend.act;

import backend.Act;
import backend.Data;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Home extends Act {
    private static final int FRIEND_NOTES = 10;

    public Object home_page(Req r) {
        JsonObject me = memberOrNull(r);
        int store = me == null ? 0 : me.get("bind_storeid").getAsInt();
        long now = now();
        List<JsonObject> banners = new ArrayList<>();
        JsonObject popup = null;
        for (JsonObject a : data.table("advs")) {
            if (a.get("is_allow").getAsInt() != 1 || a.get("adv_start_date").getAsLong() > now
                    || a.get("adv_end_date").getAsLong() < now) continue;
            if (a.get("ap_id").getAsInt() == 1) banners.add(a);
            else if (a.get("ap_id").getAsInt() == 2 && popup == null) popup = a;
        }
        banners.sort(Comparator.comparingInt((JsonObject a) -> a.get("slide_sort").getAsInt()));
        JsonObject home = new JsonObject();
        home.add("adv_list", Data.copy(banners));
        home.add("popup_list", popup == null ? JsonNull.INSTANCE : popup.deepCopy());
        home.add("ip_list", slot("ip"));
        home.add("ia_list", slot("ia"));
        JsonArray recommend = new JsonArray();
        for (JsonObject g : data.findAll("goods", "is_recommon", 1)) add(recommend, g);
        home.add("recommend_list", recommend);
        JsonArray treasure = new JsonArray();
        JsonArray friends = new JsonArray();
        if (store > 0) {
            for (JsonObject g : data.findAll("goods", "store_id", store)) add(treasure, g);
            friends = friendNotes(memberId(me));
        }
        home.add("treasure_list", treasure);
        home.add("trace_list", friends);
        return home;
    }

    private JsonArray slot(String slot) {
        List<JsonObject> items = new ArrayList<>(data.findAll("home_goods", "slot", slot));
        items.sort(Comparator.comparingInt((JsonObject i) -> i.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject i : items) {
            JsonObject g = data.find("goods", "goods_id", i.get("goods_id").getAsInt());
            if (g != null) add(list, g);
        }
        return list;
    }

    private void add(JsonArray list, JsonObject g) {
        if (!Goods.onSale(g)) return;
        list.add(Goods.view(data, g));
    }

    private JsonArray friendNotes(int memberId) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : data.table("notes")) {
            int author = n.get("trace_memberid").getAsInt();
            if (author == memberId || follows(memberId, author)) notes.add(n);
        }
        notes = descending(notes, "trace_addtime");
        JsonArray list = new JsonArray();
        for (JsonObject n : notes.subList(0, Math.min(FRIEND_NOTES, notes.size()))) {
            JsonObject t = n.deepCopy();
            JsonArray images = n.has("images") ? n.getAsJsonArray("images") : new JsonArray();
            t.addProperty("trace_image", images.size() > 0 ? images.get(0).getAsString() : "");
            list.add(t);
        }
        return list;
    }
}
