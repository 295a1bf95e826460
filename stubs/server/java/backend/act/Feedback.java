// Backend stand-in: act feedback. Table feedback: feedback_id, member_id (0 for guests), content,
// images (addresses of the uploaded photos), add_time.
package backend.act;

import backend.Act;
import backend.Fail;
import backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Feedback extends Act {

    /** Stores the text with the photos sent as images. */
    public Object feedback_add(Req r) {
        String content = r.str("content");
        if (r.text("content").isEmpty()) throw new Fail("请输入内容");
        JsonObject m = memberOrNull(r);
        JsonArray images = new JsonArray();
        for (Req.Part p : r.files("images")) images.add(uploads.save(p));
        JsonObject f = new JsonObject();
        f.addProperty("member_id", m == null ? 0 : memberId(m));
        f.addProperty("content", content);
        f.add("images", images);
        f.addProperty("add_time", now());
        data.add("feedback", "feedback_id", f);
        return "提交成功";
    }
}
