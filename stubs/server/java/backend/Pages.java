// Backend stand-in: the fixed addresses the app names (http://203.0.113.10/..., http://app.example/...).
// Each is a method marked @Path with the start of its path; a String result is sent as an HTML
// page, any other result as the datas of a state-1 answer.
package backend;

public class Pages extends Act {

    /** DesignImageModel's list of design images (url, name). */
    @Path("/index2.php/Home/index/lists")
    public Object lists(Req r) {
        return data.table("design_images");
    }
}
