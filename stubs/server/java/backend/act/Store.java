// Backend stand-in: act store (MemberModel's store calls). Table stores: store_id, member_id (the
// keeper), store_name, store_avatar (file) and store_avatar_url, store_longitude/latitude,
// city_id, area_id and the StoreModel fields. A member's store is members.bind_storeid.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Store extends Act {

    /** One store, with its goods and bound members counted. */
    public Object store_info(Req r) {
        return out(data.get("stores", "store_id", r.num("store_id"), "店铺不存在"));
    }

    /** The stores within radius km of longitude/latitude, nearest first, with goods_distance in km. */
    public Object store_search_byll(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : data.table("stores")) {
            double d = distance(r.dbl("latitude"), r.dbl("longitude"), s);
            if (d <= r.num("radius")) {
                JsonObject o = out(s);
                o.addProperty("goods_distance", Math.round(d * 100) / 100.0);
                found.add(o);
            }
        }
        found.sort(Comparator.comparingDouble(o -> o.get("goods_distance").getAsDouble()));
        return found;
    }

    /** The stores in the city named city_name (with or without the trailing 市). */
    public Object store_search_bycity(Req r) {
        String name = r.str("city_name");
        JsonArray found = new JsonArray();
        for (JsonObject s : data.table("stores")) {
            JsonObject city = data.find("areas", "area_id", s.get("city_id").getAsInt());
            String n = city == null ? "" : city.get("area_name").getAsString();
            if (name != null && (n.equals(name) || n.equals(name + "市"))) found.add(out(s));
        }
        return found;
    }

    /** The stores whose name holds keyword. */
    public Object store_search_bystore(Req r) {
        String keyword = r.str("keyword") == null ? "" : r.str("keyword");
        JsonArray found = new JsonArray();
        for (JsonObject s : data.table("stores")) {
            if (s.get("store_name").getAsString().contains(keyword)) found.add(out(s));
        }
        return found;
    }

    /** Binds the member to the store nearest to where it registered (the first one when unknown). */
    public Object default_bind(Req r) {
        JsonObject m = member(r);
        double lat = m.has("member_latitude") ? m.get("member_latitude").getAsDouble() : 0;
        double lng = m.has("member_longitude") ? m.get("member_longitude").getAsDouble() : 0;
        JsonObject best = null;
        for (JsonObject s : data.table("stores")) {
            if (best == null || (lat != 0 || lng != 0) && distance(lat, lng, s) < distance(lat, lng, best)) best = s;
        }
        if (best == null) throw new Fail("暂无店铺");
        return bind(m, best);
    }

    /** Binds the member to the store store_id. */
    public Object store_bind(Req r) {
        JsonObject m = member(r);
        return bind(m, data.get("stores", "store_id", r.num("store_id"), "店铺不存在"));
    }

    private JsonObject bind(JsonObject m, JsonObject store) {
        m.addProperty("bind_storeid", store.get("store_id").getAsInt());
        return self(m);
    }

    /** The store as the app reads it: its avatar's address, its address as live_store_address, goods_count and bind_count. */
    private JsonObject out(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.add("store_avatar", s.get("store_avatar_url"));
        o.add("live_store_address", s.get("store_address"));
        o.addProperty("goods_count", data.findAll("goods", "store_id", s.get("store_id").getAsInt()).size());
        o.addProperty("bind_count", data.findAll("members", "bind_storeid", s.get("store_id").getAsInt()).size());
        return o;
    }

    /** Great-circle distance in km from lat/lng to the store. */
    private static double distance(double lat, double lng, JsonObject s) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(s.get("store_latitude").getAsDouble());
        double dLng = Math.toRadians(s.get("store_longitude").getAsDouble() - lng);
        double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLng);
        return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
    }

    /**
     * The brand pet shops: the stores with pets on sale (goods_count of them), only those with
     * store_recommend 1 when is_recommend is 1; one page of curpage.
     */
    public Object brand_pet_home(Req r) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject s : data.table("stores")) {
            int pets = 0;
            for (JsonObject g : data.findAll("goods", "store_id", s.get("store_id").getAsInt())) {
                if (num(g, "goods_type") == 1 && Goods.onSale(g)) pets++;
            }
            if (pets == 0 || r.num("is_recommend") == 1 && num(s, "store_recommend") != 1) continue;
            JsonObject o = s.deepCopy();
            o.addProperty("goods_count", pets);
            shops.add(o);
        }
        return page(shops, r);
    }
}
