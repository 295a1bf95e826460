// Backend stand-in: act circle (notes, comments and replies, likes, collects, follows, circle
// messages). Tables: notes (trace_id, trace_memberid, trace_content, images, trace_addtime),
// comments (comment_id, comment_originalid = note, comment_secondid = top comment or 0,
// comment_memberid, comment_tomemberid, comment_content, comment_addtime), likes and collects
// (trace_id, member_id, like_time), follows (focus_from_id follows focus_to_id), circle_messages
// (member_id gets it from from_id about trace_id; type 1 comment, 2 like, 3 reply; is_read).
package backend.act;

import backend.Act;
import backend.Data;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Circle extends Act {
    /** The circle page of the member whose key it is: own and followed members' notes. */
    public Object new_index(Req r) {
        JsonObject me = member(r);
        int id = memberId(me);
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : data.table("notes")) {
            int author = n.get("trace_memberid").getAsInt();
            if (author == id || follows(id, author)) notes.add(n);
        }
        return page(me, me, notes, r);
    }

    /** A member's page: their notes and lives; is_mutual_focus 1 when the viewer follows them. */
    public Object member_circle(Req r) {
        JsonObject viewer = memberOrNull(r);
        JsonObject m = data.get("members", "member_id", r.num("member_id"), "会员不存在");
        JsonObject page = page(viewer, m, data.findAll("notes", "trace_memberid", memberId(m)), r);
        JsonArray lives = Data.copy(data.findAll("lives", "live_memberid", memberId(m)));
        for (JsonElement l : lives) Live.anchor(l.getAsJsonObject(), m);
        page.add("live_list", lives);
        page.addProperty("is_mutual_focus", viewer != null && follows(memberId(viewer), memberId(m)) ? 1 : 0);
        return page;
    }

    /** The unread circle messages of member_id: their count and the newest one; null when none. */
    public Object message_warn(Req r) {
        List<JsonObject> unread = new ArrayList<>();
        for (JsonObject m : data.findAll("circle_messages", "member_id", r.num("member_id"))) {
            if (m.get("is_read").getAsInt() == 0) unread.add(m);
        }
        if (unread.isEmpty()) return JsonNull.INSTANCE;
        JsonObject last = descending(unread, "message_id").get(0);
        JsonObject w = new JsonObject();
        w.addProperty("message_count", unread.size());
        w.addProperty("message_type", last.get("type").getAsInt() == 2 ? 2 : 1);
        w.addProperty("trace_id", last.get("trace_id").getAsInt());
        w.add("member_avatar", memberRow(last.get("from_id").getAsInt()).get("member_avatar"));
        return w;
    }

    /** is_message 1 (opened from the message banner) reads the viewer's comment messages on it. */
    public Object note_details(Req r) {
        JsonObject viewer = memberOrNull(r);
        JsonObject note = note(r.num("trace_id"));
        if (viewer != null && r.num("is_message") == 1) {
            for (JsonObject m : data.findAll("circle_messages", "trace_id", id(note, "trace_id"))) {
                if (m.get("member_id").getAsInt() == memberId(viewer) && m.get("type").getAsInt() != 2) {
                    m.addProperty("is_read", 1);
                }
            }
        }
        return trace(data, note, viewer);
    }

    /** The note's comments, oldest first, each with its replies under reply. */
    public Object note_comment(Req r) {
        int traceId = id(note(r.num("trace_id")), "trace_id");
        List<JsonObject> tops = new ArrayList<>();
        for (JsonObject c : data.findAll("comments", "comment_originalid", traceId)) {
            if (c.get("comment_secondid").getAsInt() == 0) tops.add(c);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : page(tops, r)) {
            JsonObject dto = comment(c);
            JsonArray replies = new JsonArray();
            for (JsonObject reply : data.findAll("comments", "comment_secondid", id(c, "comment_id"))) {
                replies.add(comment(reply));
            }
            dto.add("reply", replies);
            list.add(dto);
        }
        return list;
    }

    /** comment_id 0 comments the note (a message for its author), else replies to that comment. */
    public Object post_reply(Req r) {
        JsonObject me = member(r);
        JsonObject note = note(r.num("trace_id"));
        String content = r.text("content");
        if (content.isEmpty()) throw new Fail("请输入评论内容");
        JsonObject c = new JsonObject();
        c.addProperty("comment_originalid", id(note, "trace_id"));
        c.addProperty("comment_memberid", memberId(me));
        int to;
        if (r.num("comment_id") == 0) {
            c.addProperty("comment_secondid", 0);
            c.addProperty("comment_tomemberid", 0);
            to = note.get("trace_memberid").getAsInt();
        } else {
            JsonObject target = data.get("comments", "comment_id", r.num("comment_id"), "评论不存在");
            int top = target.get("comment_secondid").getAsInt();
            c.addProperty("comment_secondid", top == 0 ? id(target, "comment_id") : top);
            to = target.get("comment_memberid").getAsInt();
            c.addProperty("comment_tomemberid", to);
        }
        c.addProperty("comment_content", content);
        c.addProperty("comment_addtime", now());
        data.add("comments", "comment_id", c);
        message(to, memberId(me), note, r.num("comment_id") == 0 ? 1 : 3, content);
        return "评论成功";
    }

    /** type 1 collect, 2 like (a message for the author), 3 delete own note; state 0 does, 1 undoes. */
    public Object post_collect(Req r) {
        JsonObject me = member(r);
        JsonObject note = note(r.num("trace_id"));
        int traceId = id(note, "trace_id");
        int type = r.num("type");
        if (type == 3) {
            if (note.get("trace_memberid").getAsInt() != memberId(me)) throw new Fail("只能删除自己的笔记");
            for (String t : new String[]{"notes", "likes", "collects", "circle_messages"}) {
                data.remove(t, "trace_id", traceId);
            }
            data.remove("comments", "comment_originalid", traceId);
            return "删除成功";
        }
        if (type != 1 && type != 2) throw new Fail("操作类型错误");
        String table = type == 1 ? "collects" : "likes";
        JsonObject row = mark(data, table, traceId, memberId(me));
        if (r.num("state") == 0) {
            if (row != null) throw new Fail(type == 1 ? "已经收藏过了" : "已经点过赞了");
            row = new JsonObject();
            row.addProperty("trace_id", traceId);
            row.addProperty("member_id", memberId(me));
            row.addProperty("like_time", now());
            data.add(table, "mark_id", row);
            if (type == 2) message(note.get("trace_memberid").getAsInt(), memberId(me), note, 2, "");
        } else {
            if (row == null) throw new Fail(type == 1 ? "还没有收藏" : "还没有点赞");
            data.remove(table, "mark_id", row.get("mark_id").getAsInt());
        }
        return type == 1 ? "收藏成功" : "点赞成功";
    }

    /** type 1 the members I follow, 2 my fans; is_mutual_focus 1 when the follow goes both ways. */
    public Object my_focus(Req r) {
        int me = memberId(member(r));
        boolean fans = r.num("type") == 2;
        JsonArray list = new JsonArray();
        for (JsonObject f : descending(data.findAll("follows", fans ? "focus_to_id" : "focus_from_id", me), "follow_id")) {
            int other = f.get(fans ? "focus_from_id" : "focus_to_id").getAsInt();
            JsonObject m = pub(memberRow(other));
            m.add("focus_from_id", f.get("focus_from_id"));
            m.add("focus_to_id", f.get("focus_to_id"));
            m.addProperty("is_mutual_focus", follows(me, other) && follows(other, me) ? 1 : 0);
            list.add(m);
        }
        return list;
    }

    /** is_mutual_focus 0 follows member_id, 1 stops following. */
    public Object focus_member(Req r) {
        int me = memberId(member(r));
        int to = memberId(data.get("members", "member_id", r.num("member_id"), "会员不存在"));
        if (to == me) throw new Fail("不能关注自己");
        if (r.num("is_mutual_focus") == 0) {
            if (follows(me, to)) throw new Fail("已经关注了");
            JsonObject f = new JsonObject();
            f.addProperty("focus_from_id", me);
            f.addProperty("focus_to_id", to);
            f.addProperty("focus_addtime", now());
            data.add("follows", "follow_id", f);
            return "关注成功";
        }
        for (JsonObject f : data.findAll("follows", "focus_from_id", me)) {
            if (f.get("focus_to_id").getAsInt() == to) {
                data.remove("follows", "follow_id", f.get("follow_id").getAsInt());
                return "已取消关注";
            }
        }
        throw new Fail("还没有关注");
    }

    /** Who collected the note. */
    public Object collect(Req r) {
        member(r);
        return marks("collects", id(note(r.num("trace_id")), "trace_id"));
    }

    /** Who liked the note; reads the viewer's like messages on it. */
    public Object like(Req r) {
        int me = memberId(member(r));
        int traceId = id(note(r.num("trace_id")), "trace_id");
        for (JsonObject m : data.findAll("circle_messages", "trace_id", traceId)) {
            if (m.get("member_id").getAsInt() == me && m.get("type").getAsInt() == 2) m.addProperty("is_read", 1);
        }
        return marks("likes", traceId);
    }

    /** My circle messages, newest first; listing them reads them. */
    public Object message_list(Req r) {
        int me = memberId(member(r));
        JsonArray list = new JsonArray();
        for (JsonObject m : descending(data.findAll("circle_messages", "member_id", me), "message_id")) {
            JsonObject from = memberRow(m.get("from_id").getAsInt());
            JsonObject note = data.find("notes", "trace_id", m.get("trace_id").getAsInt());
            JsonObject c = new JsonObject();
            c.add("comment_id", m.get("message_id"));
            c.add("comment_originalid", m.get("trace_id"));
            c.add("comment_membername", from.get("member_nick"));
            c.add("comment_memberavatar", from.get("member_avatar"));
            c.add("comment_type", m.get("type"));
            c.add("comment_content", m.get("content"));
            c.add("comment_is_read", m.get("is_read"));
            c.add("comment_addtime", m.get("addtime"));
            c.addProperty("time", time(m.get("addtime").getAsLong()));
            JsonArray images = note == null ? new JsonArray() : note.getAsJsonArray("images");
            c.addProperty("trace_image", images.size() > 0 ? images.get(0).getAsString() : "");
            list.add(c);
            m.addProperty("is_read", 1);
        }
        return list;
    }

    /** Sets the circle page background of the member; answers its address. */
    public Object member_back(Req r) {
        JsonObject me = member(r);
        if (r.file("img") == null) throw new Fail("请选择图片");
        String url = uploads.save(r.file("img"));
        me.addProperty("member_back", url);
        return url;
    }

    /** A new note of the member with text and pictures. */
    public Object send_trace(Req r) {
        JsonObject me = member(r);
        String content = r.text("content");
        List<Req.Part> files = r.files("images");
        if (content.isEmpty() && files.isEmpty()) throw new Fail("请输入内容或选择图片");
        JsonArray images = new JsonArray();
        for (Req.Part p : files) images.add(uploads.save(p));
        JsonObject n = new JsonObject();
        n.addProperty("trace_memberid", memberId(me));
        n.addProperty("trace_content", content);
        n.add("images", images);
        n.addProperty("trace_addtime", now());
        data.add("notes", "trace_id", n);
        return "发布成功";
    }

    // ---- helpers ----

    private static int id(JsonObject row, String field) {
        return row.get(field).getAsInt();
    }

    private JsonObject memberRow(int id) {
        return data.get("members", "member_id", id, "会员不存在");
    }

    private JsonObject note(int traceId) {
        return data.get("notes", "trace_id", traceId, "笔记不存在");
    }

    private static JsonObject mark(Data data, String table, int traceId, int memberId) {
        for (JsonObject row : data.findAll(table, "trace_id", traceId)) {
            if (row.get("member_id").getAsInt() == memberId) return row;
        }
        return null;
    }

    private JsonArray marks(String table, int traceId) {
        JsonArray list = new JsonArray();
        for (JsonObject row : descending(data.findAll(table, "trace_id", traceId), "mark_id")) {
            JsonObject m = memberRow(row.get("member_id").getAsInt());
            JsonObject t = new JsonObject();
            t.add("member_id", m.get("member_id"));
            t.add("member_nick", m.get("member_nick"));
            t.add("member_avatar", m.get("member_avatar"));
            t.add("like_time", row.get("like_time"));
            list.add(t);
        }
        return list;
    }

    /** A circle message for member to, unless from wrote it about their own thing. */
    private void message(int to, int from, JsonObject note, int type, String content) {
        if (to == from || to == 0) return;
        JsonObject m = new JsonObject();
        m.addProperty("member_id", to);
        m.addProperty("from_id", from);
        m.add("trace_id", note.get("trace_id"));
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("is_read", 0);
        m.addProperty("addtime", now());
        data.add("circle_messages", "message_id", m);
    }

    /** The page of member m as viewer sees it: header fields, pets and a page of the notes. */
    private JsonObject page(JsonObject viewer, JsonObject m, List<JsonObject> notes, Req r) {
        JsonObject page = pub(m);
        page.addProperty("my_focus_num", data.findAll("follows", "focus_from_id", memberId(m)).size());
        page.addProperty("my_fans_num", data.findAll("follows", "focus_to_id", memberId(m)).size());
        page.add("pets", Data.copy(data.findAll("pets", "member_id", memberId(m))));
        JsonArray traces = new JsonArray();
        for (JsonObject n : page(descending(notes, "trace_id"), r)) traces.add(trace(data, n, viewer));
        page.add("trace_list", traces);
        return page;
    }

    /** The note as the app shows it (TraceModel): author, time, counts and the viewer's marks (favourites list it too). */
    static JsonObject trace(Data data, JsonObject note, JsonObject viewer) {
        int traceId = id(note, "trace_id");
        JsonObject author = data.get("members", "member_id", note.get("trace_memberid").getAsInt(), "会员不存在");
        JsonObject t = note.deepCopy();
        t.add("member_id", author.get("member_id"));
        t.add("member_nick", author.get("member_nick"));
        t.add("member_avatar", author.get("member_avatar"));
        t.addProperty("time", time(note.get("trace_addtime").getAsLong()));
        t.addProperty("trace_like", data.findAll("likes", "trace_id", traceId).size());
        t.addProperty("trace_collect", data.findAll("collects", "trace_id", traceId).size());
        t.addProperty("trace_commentcount", data.findAll("comments", "comment_originalid", traceId).size());
        int v = viewer == null ? 0 : memberId(viewer);
        t.addProperty("is_like", mark(data, "likes", traceId, v) != null ? 1 : 0);
        t.addProperty("is_fav", mark(data, "collects", traceId, v) != null ? 1 : 0);
        t.addProperty("is_mi", v == memberId(author) ? 1 : 0);
        return t;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject dto = c.deepCopy();
        JsonObject m = memberRow(c.get("comment_memberid").getAsInt());
        dto.add("comment_membername", m.get("member_nick"));
        dto.add("comment_memberavatar", m.get("member_avatar"));
        int to = c.get("comment_tomemberid").getAsInt();
        JsonElement toName = to == 0 ? JsonNull.INSTANCE : memberRow(to).get("member_nick");
        dto.add("comment_tomembername", toName);
        dto.addProperty("time", time(c.get("comment_addtime").getAsLong()));
        return dto;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
