// Backend stand-in: base of the handler classes. backend.act.<Name> handles act <name> (words
// joined by "_" become one capitalised word: member_buy -> MemberBuy); each op is a public method
// "Object op(Req r)" whose result becomes the datas of a state-1 answer (a String as text).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public abstract class Act {
    /** The host the app knows this server by: the addresses the server makes name it. */
    public static final String HOST = "203.0.113.10";
    /** The rows of one page of a list. */
    protected static final int PAGE = 10;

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
        member.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
        return self(member);
    }

    /** The member as the app keeps it: pub(member) with its key. */
    protected static JsonObject self(JsonObject member) {
        JsonObject self = pub(member);
        self.add("key", member.get("key"));
        return self;
    }

    /** A copy of a member row without its password and key, as others may see it. */
    protected static JsonObject pub(JsonObject member) {
        JsonObject m = member.deepCopy();
        m.remove("member_passwd");
        m.remove("key");
        return m;
    }

    protected static int memberId(JsonObject member) {
        return member.get("member_id").getAsInt();
    }

    /** The row of table whose idField is id and whose ownerField is the member's id; a Fail with message otherwise. */
    protected JsonObject own(JsonObject member, String table, String idField, Object id, String ownerField, String message) {
        JsonObject row = data.find(table, idField, id);
        if (row == null || row.get(ownerField).getAsInt() != memberId(member)) throw new Fail(message);
        return row;
    }

    /** Whether member from follows member to. */
    protected boolean follows(int from, int to) {
        for (JsonObject f : data.findAll("follows", "focus_from_id", from)) {
            if (f.get("focus_to_id").getAsInt() == to) return true;
        }
        return false;
    }

    /** The rows of page curpage (from 1) of the request. */
    protected static <T> List<T> page(List<T> rows, Req r) {
        int from = Math.min((Math.max(r.num("curpage"), 1) - 1) * PAGE, rows.size());
        return rows.subList(from, Math.min(from + PAGE, rows.size()));
    }

    /** A copy of the list of rows sorted by the number in field, highest first. */
    protected static List<JsonObject> descending(List<JsonObject> rows, String field) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject o) -> o.get(field).getAsLong()).reversed());
        return sorted;
    }

    /** The text of the row's field; "" when the row or the field is missing. */
    protected static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The whole number of the row's field; 0 when it is missing or blank. */
    protected static int num(JsonObject row, String field) {
        String v = str(row, field);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    protected static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
