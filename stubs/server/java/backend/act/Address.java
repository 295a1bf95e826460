// Backend stand-in: act address (the member's delivery addresses). Table addresses: address_id,
// member_id, true_name, mob_phone, tel_phone, address, province_id/_name, city_id/_name,
// area_id/_name, area_info (the region's names, filled from table areas), is_default (one per
// member: the first address, or the one chosen last).
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonObject;

import java.util.List;

public class Address extends Act {

    public Object address_list(Req r) {
        return mine(member(r));
    }

    /** Makes address_id the member's only default address. */
    public Object modify_defaut_address(Req r) {
        JsonObject m = member(r);
        JsonObject a = own(m, r.num("address_id"));
        for (JsonObject o : mine(m)) data.update(o, "is_default", o == a ? 1 : 0);
        return "设置成功";
    }

    public Object address_info(Req r) {
        return own(member(r), r.num("address_id"));
    }

    public Object address_add(Req r) {
        JsonObject m = member(r);
        JsonObject a = new JsonObject();
        a.addProperty("member_id", memberId(m));
        a.addProperty("is_default", mine(m).isEmpty() ? 1 : 0);
        fill(a, r);
        data.add("addresses", "address_id", a);
        return "添加成功";
    }

    public Object address_edit(Req r) {
        fill(own(member(r), r.num("address_id")), r);
        return "编辑成功";
    }

    /** Deleting the default address makes the first one left the default. */
    public Object address_del(Req r) {
        JsonObject m = member(r);
        JsonObject a = own(m, r.num("address_id"));
        data.remove("addresses", "address_id", r.num("address_id"));
        List<JsonObject> left = mine(m);
        if (a.get("is_default").getAsInt() == 1 && !left.isEmpty()) data.update(left.get(0), "is_default", 1);
        return "删除成功";
    }

    /** Checks the form and sets its fields on a; the names of the areas come from table areas. */
    private void fill(JsonObject a, Req r) {
        if (r.text("true_name").isEmpty()) throw new Fail("姓名不能为空");
        if (r.text("mob_phone").isEmpty()) throw new Fail("手机号码不能为空");
        JsonObject province = area(r.num("province_id"), 0, "请选择省份");
        JsonObject city = area(r.num("city_id"), r.num("province_id"), "请选择城市");
        JsonObject area = area(r.num("area_id"), r.num("city_id"), "请选择区域");
        String info = name(province) + " " + name(city) + " " + name(area);
        data.update(a, "true_name", r.str("true_name"), "mob_phone", r.str("mob_phone"),
                "tel_phone", r.str("tel_phone") == null ? "" : r.str("tel_phone"),
                "address", r.str("address") == null ? "" : r.str("address"),
                "province_id", r.num("province_id"), "province_name", name(province),
                "city_id", r.num("city_id"), "city_name", name(city),
                "area_id", r.num("area_id"), "area_name", name(area), "area_info", info);
    }

    /** The area id under parent; a Fail with message when there is none. */
    private JsonObject area(int id, int parent, String message) {
        JsonObject a = data.find("areas", "area_id", id);
        if (a == null || a.get("area_parent_id").getAsInt() != parent) throw new Fail(message);
        return a;
    }

    private List<JsonObject> mine(JsonObject m) {
        return data.findAll("addresses", "member_id", memberId(m));
    }

    private JsonObject own(JsonObject m, int addressId) {
        return own(m, "addresses", "address_id", addressId, "member_id", "地址不存在");
    }

    private static String name(JsonObject area) {
        return area.get("area_name").getAsString();
    }
}
