// Backend stand-in: act doctor (pet doctors, answered as MemberModel). Table doctors: member_id,
// member_nick, member_avatar, doctor_title, doctor_hospital, doctor_content, member_areainfo,
// city_id (the doctor's city, an area of deep 2), HX_userName (chat user name).
package backend.act;

import backend.Act;
import backend.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Doctor extends Act {
    /** Page curpage of the doctors in city area_id (0: everywhere). */
    public Object doctor_list(Req r) {
        member(r);
        int area = r.num("area_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : data.table("doctors")) {
            if (area == 0 || d.get("city_id").getAsInt() == area) found.add(d);
        }
        return page(found, r);
    }

    public Object doctor_info(Req r) {
        member(r);
        return data.get("doctors", "member_id", r.num("member_id"), "医师不存在");
    }
}
