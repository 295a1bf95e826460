// Backend stand-in: act pet_sale (a member's pets put on sale). A published pet is a row of table
// goods, as the market lists it: goods_type 1, goods_state 1 while on sale (0 once taken off),
// member_id the seller, store_id the seller's store, attr_value_ids the breed and size values, the
// uploaded images (goods_image the first) and goods_video.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PetSale extends Act {
    /** Keeps the video; answers its address. */
    public Object up_video(Req r) {
        member(r);
        if (r.file("video") == null) throw new Fail("请选择视频");
        return uploads.save(r.file("video"));
    }

    public Object PublishPet(Req r) {
        JsonObject m = member(r);
        if (r.files("images").isEmpty()) throw new Fail("选张图片吧~");
        if (r.text("name").isEmpty()) throw new Fail("请输入它的名字~");
        JsonObject cls = data.get("classes", "gc_id", r.num("gc_id"), "请选择宠物类型");
        String[] breed = attr(r.str("breed"), 1, "请选择一个品种~");
        String[] size = attr(r.str("size"), 2, "请选择一个体型~");
        if (r.lng("birthday") <= 0) throw new Fail("请选择它的生日~");
        if (r.dbl("price") <= 0) throw new Fail("请输入它的价格~");
        JsonArray images = new JsonArray();
        for (Req.Part p : r.files("images")) images.add(uploads.save(p));
        int seller = memberId(m);
        JsonObject store = data.find("stores", "member_id", seller);
        String chip = r.text("chip");
        JsonObject g = new JsonObject();
        data.update(g, "goods_type", 1, "goods_state", 1, "goods_verify", 1, "member_id", seller,
                "store_id", store == null ? 0 : store.get("store_id").getAsInt(),
                "store_name", store == null ? "" : store.get("store_name").getAsString(),
                "gc_id", r.num("gc_id"), "gc_id_1", r.num("gc_id"), "gc_name", cls.get("gc_name").getAsString(),
                "goods_name", r.str("name"), "goods_jingle", r.str("jingle"), "goods_price", r.dbl("price"),
                "goods_storage", 1, "goods_salenum", "0", "goods_addtime", now(),
                "goods_image", images.get(0).getAsString(), "goods_image_url", images.get(0).getAsString(),
                "goods_image_list", images, "goods_video", r.str("video_path"),
                "pet_sex", r.num("sex") == 2 ? 2 : 1, "pet_color", r.str("color"),
                "pet_birthday", String.valueOf(r.lng("birthday") / 1000), "pet_chip", chip,
                "pet_chipnum", chip.isEmpty() ? 0 : 1, "attr_value_ids", values(breed[2], size[2]));
        data.add("goods", "goods_id", g);
        data.update(g, "goods_commonid", g.get("goods_id").getAsInt());
        return "发布成功";
    }

    /** The member's pets on sale, newest first. */
    public Object pet_onlinelist(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : data.findAll("goods", "member_id", memberId(member(r)))) {
            if (g.get("goods_type").getAsInt() == 1 && g.get("goods_state").getAsInt() == 1) rows.add(0, g);
        }
        return page(rows, r);
    }

    public Object set_offline(Req r) {
        JsonObject g = data.get("goods", "goods_commonid", r.num("goods_commonid"), "宠物不存在");
        if (!g.has("member_id") || g.get("member_id").getAsInt() != memberId(member(r))) {
            throw new Fail("不是你的宠物");
        }
        data.update(g, "goods_state", 0);
        return "下架成功";
    }

    private static JsonArray values(String... ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(Integer.parseInt(id));
        return a;
    }

    /** "attrId|attrName|valueId|valueName" of an existing value of an attribute of type attrType. */
    private String[] attr(String s, int attrType, String message) {
        String[] p = s == null ? new String[0] : s.split("\\|", -1);
        if (p.length != 4 || !p[2].matches("\\d+") || Pet.value(data, Integer.parseInt(p[2]), attrType) == null) {
            throw new Fail(message);
        }
        return p;
    }
}
