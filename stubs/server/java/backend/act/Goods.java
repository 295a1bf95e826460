// Backend stand-in: act goods. Table classes: gc_id, gc_name, gc_parent_id (0 top level). Table
// attributes: attr_id, attr_name, attr_value_list [{attr_value_id, attr_value_name, ...}]; a pet
// class's own attributes also carry gc_id and attr_type (1 breed, 2 size) and their values a
// first_letter.
package backend.act;

import backend.Act;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Goods extends Act {

    /**
     * The pet classes (the top classes with attributes of their own), each with them in type_list; an attribute's values come in
     * attribute_value_list as groups by first letter, in letter order: [{first_letter, value_id: [...]}].
     */
    public Object attr_info(Req r) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject c : data.findAll("classes", "gc_parent_id", 0)) {
            List<JsonObject> attrs = data.findAll("attributes", "gc_id", c.get("gc_id").getAsInt());
            if (attrs.isEmpty()) continue;
            JsonObject cls = c.deepCopy();
            JsonArray types = new JsonArray();
            for (JsonObject a : attrs) {
                TreeMap<String, JsonArray> byLetter = new TreeMap<>();
                for (JsonElement v : a.getAsJsonArray("attr_value_list")) {
                    JsonObject value = v.getAsJsonObject().deepCopy();
                    value.add("attr_id", a.get("attr_id"));
                    byLetter.computeIfAbsent(value.get("first_letter").getAsString(), k -> new JsonArray()).add(value);
                }
                JsonArray groups = new JsonArray();
                for (String letter : byLetter.keySet()) {
                    JsonObject g = new JsonObject();
                    g.addProperty("first_letter", letter);
                    g.add("value_id", byLetter.get(letter));
                    groups.add(g);
                }
                JsonObject type = a.deepCopy();
                type.remove("attr_value_list");
                type.add("attribute_value_list", groups);
                types.add(type);
            }
            cls.add("type_list", types);
            classes.add(cls);
        }
        return classes;
    }
}
