// Backend stand-in: one request: its path and its parameters (query, form and multipart body
// together) and uploaded files.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    /** An uploaded file. */
    public static class Part {
        public final String filename;
        public final byte[] bytes;

        public Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, List<Part>> files = new LinkedHashMap<>();

    Req(String path) {
        this.path = path;
    }

    void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    void addFile(String name, Part part) {
        files.computeIfAbsent(name, k -> new ArrayList<>()).add(part);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The (first) value of name, or null. */
    public String str(String name) {
        List<String> v = params.get(name);
        return v == null ? null : v.get(0);
    }

    /** The value of name without surrounding blanks; "" when absent. */
    public String text(String name) {
        String v = str(name);
        return v == null ? "" : v.trim();
    }

    /** The value of name as a whole number; 0 when absent or blank. */
    public long lng(String name) {
        String v = str(name);
        return v == null || v.trim().isEmpty() ? 0 : (long) Double.parseDouble(v.trim());
    }

    public int num(String name) {
        return (int) lng(name);
    }

    public double dbl(String name) {
        String v = str(name);
        return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
    }

    /** The files sent under name (empty when none). */
    public List<Part> files(String name) {
        List<Part> f = files.get(name);
        return f == null ? Collections.<Part>emptyList() : f;
    }

    public Part file(String name) {
        List<Part> f = files(name);
        return f.isEmpty() ? null : f.get(0);
    }
}
