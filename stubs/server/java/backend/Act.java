// Backend stand-in: base of the handler classes. backend.act.<Name> handles act <name> (words
// joined by "_" become one capitalised word: member_buy -> MemberBuy); each op is a public method
// "Object op(Req r)" whose result becomes the datas of a state-1 answer (a String as text).
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

public abstract class Act {
    /** The data of the server that runs this handler. */
    protected Data data;
    /** Saves uploaded files and makes their addresses. */
    protected Uploads uploads;

    /** The member whose key the request carries; a Fail when it carries none or an unknown one. */
    protected JsonObject member(Req r) {
        String key = r.str("key");
        JsonObject m = key == null || key.isEmpty() ? null : data.find("members", "key", key);
        if (m == null) throw new Fail("请登录");
        return m;
    }

    /** The member whose key the request carries, or null (guests). */
    protected JsonObject memberOrNull(Req r) {
        String key = r.str("key");
        return key == null || key.isEmpty() ? null : data.find("members", "key", key);
    }

    /** Gives the member a new key; returns the member as the app keeps it (with the key). */
    protected JsonObject login(JsonObject member) {
        String key = UUID.randomUUID().toString().replace("-", "");
        member.addProperty("key", key);
        JsonObject self = pub(member);
        self.addProperty("key", key);
        return self;
    }

    /** A copy of a member row without its password and key, as others may see it. */
    protected static JsonObject pub(JsonObject member) {
        JsonObject m = member.deepCopy();
        m.remove("member_passwd");
        m.remove("key");
        return m;
    }

    protected static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
