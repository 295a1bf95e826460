// Backend stand-in: act pet (the member's own pets). Table pets: pet_id, member_id, pet_name,
// pet_sex (1/2), pet_birthday and pet_vaccine (seconds as text), member_words, varietie_id (a
// breed: a value of an attr_type 1 attribute in table attributes) and its name varietie,
// pet_avatar (the uploaded photo), time.
package backend.act;

import backend.Act;
import backend.Data;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Pet extends Act {

    public Object pet_list(Req r) {
        return data.findAll("pets", "member_id", memberId(member(r)));
    }

    /** Any member's pet (the circle shows others' pets read-only). */
    public Object pet_info(Req r) {
        return data.get("pets", "pet_id", r.num("pet_id"), "宠物不存在");
    }

    public Object pet_add(Req r) {
        JsonObject m = member(r);
        if (r.file("img") == null) throw new Fail("请选择宠物图片");
        JsonObject p = new JsonObject();
        p.addProperty("member_id", memberId(m));
        p.addProperty("time", String.valueOf(now()));
        fill(p, r);
        data.add("pets", "pet_id", p);
        return "添加成功";
    }

    public Object pet_edit(Req r) {
        fill(own(r), r);
        return "保存成功";
    }

    public Object pet_del(Req r) {
        data.remove("pets", "pet_id", own(r).get("pet_id").getAsInt());
        return "删除成功";
    }

    private JsonObject own(Req r) {
        JsonObject p = data.get("pets", "pet_id", r.num("pet_id"), "宠物不存在");
        if (p.get("member_id").getAsInt() != memberId(member(r))) throw new Fail("不是你的宠物");
        return p;
    }

    private void fill(JsonObject p, Req r) {
        if (r.text("pet_name").isEmpty()) throw new Fail("请输入宠物名字");
        JsonObject breed = value(data, r.num("varietie_id"), 1);
        if (breed == null) throw new Fail("请选择宠物品种");
        data.update(p, "pet_name", r.str("pet_name"), "pet_sex", r.num("pet_sex") == 2 ? 2 : 1,
                "pet_birthday", r.str("pet_birthday"), "pet_vaccine", r.str("pet_vaccine"),
                "member_words", r.str("member_words"), "varietie_id", r.num("varietie_id"),
                "varietie", breed.get("attr_value_name").getAsString());
        if (r.file("img") != null) data.update(p, "pet_avatar", uploads.save(r.file("img")));
    }

    /** The value valueId of an attribute of type attrType (1 breed, 2 size), or null. */
    static JsonObject value(Data data, int valueId, int attrType) {
        for (JsonObject a : data.findAll("attributes", "attr_type", attrType)) {
            for (JsonElement v : a.getAsJsonArray("attr_value_list")) {
                if (v.getAsJsonObject().get("attr_value_id").getAsInt() == valueId) return v.getAsJsonObject();
            }
        }
        return null;
    }
}
