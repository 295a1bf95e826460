// Backend stand-in: act area (AreaModel, MemberModel.allcity / area_list). Table areas: area_id,
// area_name, area_parent_id (0 for provinces), area_deep (1 province, 2 city, 3 district), cap
// (the initial of a city).
package backend.act;

import backend.Act;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Area extends Act {

    /** The cities named cityName (with or without the trailing 市). */
    public Object getCityId(Req r) {
        String name = r.str("cityName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : data.findAll("areas", "area_deep", 2)) {
            String n = a.get("area_name").getAsString();
            if (name != null && (n.equals(name) || n.equals(name + "市") || name.equals(n + "市"))) found.add(a);
        }
        return found;
    }

    /** The children of cityid (0: the provinces). */
    public Object sarea(Req r) {
        return data.findAll("areas", "area_parent_id", r.num("cityid"));
    }

    /** Every city, grouped by initial: [{cap, city: [...]}], initials in order. */
    public Object allcity(Req r) {
        TreeMap<String, JsonArray> byCap = new TreeMap<>();
        for (JsonObject a : data.findAll("areas", "area_deep", 2)) {
            byCap.computeIfAbsent(a.get("cap").getAsString(), k -> new JsonArray()).add(a);
        }
        JsonArray groups = new JsonArray();
        for (String cap : byCap.keySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("cap", cap);
            g.add("city", byCap.get(cap));
            groups.add(g);
        }
        return groups;
    }
}
