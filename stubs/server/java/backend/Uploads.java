// Backend stand-in: uploaded files, kept in memory and served back at the address save() gives.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Uploads {
    private static final String PREFIX = "/upload/";
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    /** Keeps the file; returns its address. */
    public synchronized String save(Req.Part part) {
        String path = PREFIX + (files.size() + 1) + "_" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, part.bytes);
        return "http://" + Act.HOST + path;
    }

    synchronized byte[] get(String path) {
        return files.get(path);
    }

    synchronized void clear() {
        files.clear();
    }
}
