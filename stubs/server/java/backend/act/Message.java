// Backend stand-in: act message (the member's system messages). Table messages: message_id,
// to_member_id, message_title, message_body, message_time and message_update_time (seconds),
// message_state (0 unread, 1 read: a message is read once user_message has listed it).
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Message extends Act {
    /** Page curpage of the member's messages, newest first; the listed ones become read. */
    public Object user_message(Req r) {
        List<JsonObject> page = page(descending(data.findAll("messages", "to_member_id", memberId(member(r))), "message_time"), r);
        for (JsonObject msg : page) data.update(msg, "message_state", 1);
        return page;
    }

    /** Deletes the member's messages ids ("12,15"). */
    public Object del_message(Req r) {
        JsonObject m = member(r);
        List<JsonObject> found = new ArrayList<>();
        for (String id : (r.str("ids") == null ? "" : r.str("ids")).split(",")) {
            if (!id.trim().isEmpty()) found.add(own(m, Integer.parseInt(id.trim())));
        }
        if (found.isEmpty()) throw new Fail("请选中要删除的消息");
        data.table("messages").removeAll(found);
        return "删除成功";
    }

    /** Deletes the member's message message_id. */
    public Object del_notes_message(Req r) {
        data.table("messages").remove(own(member(r), r.num("message_id")));
        return "删除成功";
    }

    private JsonObject own(JsonObject m, int id) {
        return own(m, "messages", "message_id", id, "to_member_id", "消息不存在");
    }
}
