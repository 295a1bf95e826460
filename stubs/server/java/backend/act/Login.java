// Backend stand-in: act login (MemberModel's login calls). Table members: member_id,
// member_mobile, member_passwd, key (given at login), and the MemberModel fields. Table sms_codes:
// phone, type (register, bind, forget), code: the code last sent to a phone for that use.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonObject;

import java.util.Random;

public class Login extends Act {
    private static final String[] OPENIDS = {"member_wx_openid", "member_sinaopenid", "member_qqopenid"};
    private final Random random = new Random();

    /** phone + password: the member with a new key. */
    public Object login_index(Req r) {
        JsonObject m = data.find("members", "member_mobile", r.str("phone"));
        if (m == null || !m.get("member_passwd").getAsString().equals(r.str("password"))) {
            throw new Fail("手机号或密码错误");
        }
        return login(m);
    }

    /** Sends a code to a phone not registered yet. */
    public Object registidentifycode(Req r) {
        if (data.find("members", "member_mobile", r.str("phone")) != null) throw new Fail("该手机号已注册");
        return sendCode(r.str("phone"), "register");
    }

    /** A new member with the phone and password, after the code sent to the phone; logged in. */
    public Object register(Req r) {
        String phone = r.str("phone");
        if (data.find("members", "member_mobile", phone) != null) throw new Fail("该手机号已注册");
        useCode(phone, "register", r.str("code"));
        String password = r.str("password");
        if (password == null || !password.equals(r.str("password2"))) throw new Fail("两次密码不一致");
        JsonObject m = newMember(phone, phone, r);
        m.addProperty("member_passwd", password);
        return login(m);
    }

    /** Sends the code that binds a phone to a third-party account. */
    public Object bindidentifycode(Req r) {
        return sendCode(r.str("phone"), "bind");
    }

    /**
     * The member of the third-party account, logged in. An account not known yet answers null
     * until it comes with a phone (username) and its code: then the phone's member, or a new one,
     * gets the account.
     */
    public Object third_party_login(Req r) {
        String field = null;
        for (String f : OPENIDS) {
            if (r.str(f) != null && !r.str(f).isEmpty()) field = f;
        }
        if (field == null) throw new Fail("授权信息错误");
        JsonObject m = data.find("members", field, r.str(field));
        if (m == null) {
            String phone = r.str("username");
            if (phone == null || phone.isEmpty()) return null;
            useCode(phone, "bind", r.str("code"));
            m = data.find("members", "member_mobile", phone);
            if (m == null) m = newMember(phone, r.str("member_nick"), r);
            if (r.file("img") != null) m.addProperty("member_avatar", uploads.save(r.file("img")));
            m.addProperty(field, r.str(field));
        }
        return login(m);
    }

    /** Sends the code that resets the password of a registered phone. */
    public Object forgetidentifycode(Req r) {
        if (data.find("members", "member_mobile", r.str("phone")) == null) throw new Fail("该手机号未注册");
        return sendCode(r.str("phone"), "forget");
    }

    /** The new password of the phone's member, after the code sent to the phone. */
    public Object password_back(Req r) {
        JsonObject m = data.get("members", "member_mobile", r.str("phone"), "该手机号未注册");
        useCode(r.str("phone"), "forget", r.str("code"));
        String password = r.str("password");
        if (password == null || !password.equals(r.str("password2"))) throw new Fail("两次密码不一致");
        m.addProperty("member_passwd", password);
        return "修改成功";
    }

    private String sendCode(String phone, String type) {
        if (phone == null || phone.length() != 11) throw new Fail("手机号码不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        for (JsonObject c : data.findAll("sms_codes", "phone", phone)) {
            if (type.equals(c.get("type").getAsString())) data.table("sms_codes").remove(c);
        }
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("type", type);
        row.addProperty("code", code);
        data.table("sms_codes").add(row);
        return "验证码已发送";
    }

    /** Checks the code last sent to the phone for that use; a used code is gone. */
    private void useCode(String phone, String type, String code) {
        for (JsonObject c : data.findAll("sms_codes", "phone", phone)) {
            if (type.equals(c.get("type").getAsString()) && c.get("code").getAsString().equals(code)) {
                data.table("sms_codes").remove(c);
                return;
            }
        }
        throw new Fail("验证码错误");
    }

    /** A member with no store yet (bind_storeid -1) where the request's coordinates put it. */
    private JsonObject newMember(String phone, String nick, Req r) {
        JsonObject m = new JsonObject();
        m.addProperty("member_mobile", phone);
        m.addProperty("member_passwd", "");
        m.addProperty("member_nick", nick);
        m.addProperty("member_avatar", "");
        m.addProperty("bind_storeid", -1);
        m.addProperty("member_longitude", r.dbl("longitude"));
        m.addProperty("member_latitude", r.dbl("latitude"));
        m.addProperty("invite_code", r.str("invite_code"));
        return data.add("members", "member_id", m);
    }
}
