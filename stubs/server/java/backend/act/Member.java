// Backend stand-in: act member. member_info: the member whose key it is, with the key (the app
// keeps it) and their pets (table pets by member_id); show_home: the count of the member's unread
// system messages (table messages: to_member_id, message_state 0 unread), "0" for guests.
package backend.act;

import backend.Act;
import backend.Data;
import backend.Req;

import com.google.gson.JsonObject;

public class Member extends Act {

    public Object member_info(Req r) {
        JsonObject m = member(r);
        JsonObject self = pub(m);
        self.add("key", m.get("key"));
        self.add("pets", Data.copy(data.findAll("pets", "member_id", m.get("member_id").getAsInt())));
        return self;
    }

    public Object show_home(Req r) {
        JsonObject m = memberOrNull(r);
        int unread = 0;
        if (m != null) {
            for (JsonObject msg : data.findAll("messages", "to_member_id", m.get("member_id").getAsInt())) {
                if (msg.get("message_state").getAsInt() == 0) unread++;
            }
        }
        return String.valueOf(unread);
    }
}
