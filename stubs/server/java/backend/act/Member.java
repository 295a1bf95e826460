// Backend stand-in: act member. member_info: the member whose key it is, with the key (the app
// keeps it) and their pets (table pets by member_id); show_home: the count of the member's unread
// system messages (table messages: to_member_id, message_state 0 unread), "0" for guests;
// member_edit: the profile; Member_approve: identity verification (approve_state 2 while the
// submitted name, ID number and photos wait for review, 1 passed, 3 rejected with the reason in
// approve_why).
package backend.act;

import backend.Act;
import backend.Data;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonObject;

public class Member extends Act {

    public Object member_info(Req r) {
        JsonObject m = member(r);
        JsonObject self = self(m);
        self.add("pets", Data.copy(data.findAll("pets", "member_id", memberId(m))));
        return self;
    }

    public Object show_home(Req r) {
        JsonObject m = memberOrNull(r);
        int unread = 0;
        if (m != null) {
            for (JsonObject msg : data.findAll("messages", "to_member_id", memberId(m))) {
                if (msg.get("message_state").getAsInt() == 0) unread++;
            }
        }
        return String.valueOf(unread);
    }

    /** Sets nick, sex, birthday and sign; a sent headimg becomes the avatar. */
    public Object member_edit(Req r) {
        JsonObject m = member(r);
        if (r.text("member_nick").isEmpty()) throw new Fail("昵称不能为空");
        data.update(m, "member_nick", r.str("member_nick"), "member_sex", r.num("member_sex") == 2 ? 2 : 1,
                "member_birthday", r.str("member_birthday"), "member_sign", r.str("member_sign"));
        if (r.file("headimg") != null) data.update(m, "member_avatar", uploads.save(r.file("headimg")));
        return "编辑成功";
    }

    public Object Member_approve(Req r) {
        JsonObject m = member(r);
        if (m.get("approve_state").getAsInt() == 1) throw new Fail("已通过认证");
        if (m.get("approve_state").getAsInt() == 2) throw new Fail("认证资料审核中");
        if (r.text("name").isEmpty()) throw new Fail("请输入你的姓名");
        if (r.str("id_number") == null || !r.str("id_number").trim().matches("\\d{17}[\\dXx]")) throw new Fail("身份证号码格式不正确");
        for (String f : new String[]{"image1", "image2", "image3"}) {
            if (r.file(f) == null) throw new Fail("请上传三张身份证照片");
        }
        data.update(m, "approve_name", r.str("name").trim(), "approve_idnum", r.str("id_number").trim(),
                "approve_img1", uploads.save(r.file("image1")), "approve_img2", uploads.save(r.file("image2")),
                "approve_img3", uploads.save(r.file("image3")), "approve_state", 2, "approve_why", "");
        return "提交成功，请等待审核";
    }
}
