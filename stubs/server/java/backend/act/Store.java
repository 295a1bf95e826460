// Backend stand-in: act store (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Store extends Act {

    /**
     * The brand pet shops: the stores with pets on sale (goods_count of them), only those with
     * store_recommend 1 when is_recommend is 1; one page of curpage.
     */
    public Object brand_pet_home(Req r) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject s : data.table("stores")) {
            int pets = 0;
            for (JsonObject g : data.findAll("goods", "store_id", s.get("store_id").getAsInt())) {
                if (Goods.num(g, "goods_type") == 1 && !"0".equals(g.has("goods_state") ? g.get("goods_state").getAsString() : "")) pets++;
            }
            if (pets == 0 || r.num("is_recommend") == 1 && Goods.num(s, "store_recommend") != 1) continue;
            JsonObject o = s.deepCopy();
            o.addProperty("goods_count", pets);
            shops.add(o);
        }
        JsonArray page = new JsonArray();
        int from = (Math.max(r.num("curpage"), 1) - 1) * Goods.PAGE;
        for (int i = from; i < Math.min(shops.size(), from + Goods.PAGE); i++) page.add(shops.get(i));
        return page;
    }
}
