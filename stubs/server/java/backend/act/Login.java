// Backend stand-in: act login (MemberModel's login calls). Table members: member_id,
// member_mobile, member_passwd, key (given at login), and the MemberModel fields.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonObject;

public class Login extends Act {

    /** phone + password: the member with a new key. */
    public Object login_index(Req r) {
        JsonObject m = data.find("members", "member_mobile", r.str("phone"));
        if (m == null || !m.get("member_passwd").getAsString().equals(r.str("password"))) {
            throw new Fail("手机号或密码错误");
        }
        return login(m);
    }
}
