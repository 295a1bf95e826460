// Backend stand-in: the app's server, on 127.0.0.1. The app reaches it through the JVM's HTTP
// proxy setting, so it reads the absolute request URI: act/op calls (act and op in the query or
// the body) go to the handler classes of backend.act, the fixed paths to Pages, image paths get a
// placeholder PNG. Answers are {"state":1,"datas":...} or {"state":0,"msg":...}.
// Run: java backend.Server <port, 0 = any free one> [seed.json]
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class Server {
    public final Data data = new Data();
    private final Uploads uploads = new Uploads();
    private final java.nio.file.Path seed;
    private final Map<String, Object> handlers = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private byte[] placeholder;

    public Server(java.nio.file.Path seed) {
        this.seed = seed;
        reset();
    }

    public static void main(String[] args) throws IOException {
        Server s = new Server(Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        System.out.println("backend stand-in on 127.0.0.1:" + s.start(Integer.parseInt(args[0])));
    }

    /** Starts listening on 127.0.0.1:port (0: any free port); returns the port. */
    public int start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    /** Puts the data back to the seed. */
    public synchronized void reset() {
        data.load(seed);
        uploads.clear();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Req r = new Req(uri.getRawPath() == null ? "/" : uri.getRawPath());
            parseForm(r, uri.getRawQuery());
            parseBody(r, ex);
            if (r.has("act")) {
                json(ex, call(r));
            } else if (uploads.get(r.path) != null) {
                send(ex, 200, "application/octet-stream", uploads.get(r.path));
            } else if (r.path.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)$")) {
                send(ex, 200, "image/png", placeholder());
            } else {
                page(ex, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject call(Req r) throws Exception {
        String act = r.str("act");
        String op = r.str("op");
        Object h = handler(act);
        Method m = null;
        for (Method c : h == null ? new Method[0] : h.getClass().getMethods()) {
            if (c.getName().equals(op) && c.getParameterCount() == 1 && c.getParameterTypes()[0] == Req.class) m = c;
        }
        if (m == null) return failure("unknown act/op: " + act + "/" + op);
        Method found = m;
        return answer(() -> found.invoke(h, r));
    }

    private Object handler(String act) throws Exception {
        if (!handlers.containsKey(act)) {
            StringBuilder name = new StringBuilder();
            for (String w : act.split("_")) {
                if (!w.isEmpty()) name.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
            }
            Object h = null;
            try {
                h = init(Class.forName("backend.act." + name).newInstance());
            } catch (ClassNotFoundException e) {
                // no such act
            }
            handlers.put(act, h);
        }
        return handlers.get(act);
    }

    private Object init(Object h) {
        if (h instanceof Act) {
            ((Act) h).data = data;
            ((Act) h).uploads = uploads;
        }
        return h;
    }

    private interface Call {
        Object run() throws Exception;
    }

    private JsonObject answer(Call c) throws Exception {
        try {
            JsonObject o = new JsonObject();
            o.addProperty("state", 1);
            o.add("datas", gson.toJsonTree(c.run()));
            return o;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Fail) return failure(e.getCause().getMessage());
            throw e;
        }
    }

    private static JsonObject failure(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 0);
        o.addProperty("msg", msg);
        return o;
    }

    /** The fixed paths: the method of Pages whose @Path is the longest start of the path. */
    private void page(HttpExchange ex, Req r) throws Exception {
        Object pages = handlers.computeIfAbsent("/pages", k -> init(new Pages()));
        Method best = null;
        for (Method m : Pages.class.getMethods()) {
            Path p = m.getAnnotation(Path.class);
            if (p != null && r.path.startsWith(p.value())
                    && (best == null || p.value().length() > best.getAnnotation(Path.class).value().length())) {
                best = m;
            }
        }
        if (best == null) {
            send(ex, 404, "text/plain", ("no page " + r.path).getBytes(StandardCharsets.UTF_8));
        } else if (best.getReturnType() == String.class) {
            try {
                String html = (String) best.invoke(pages, r);
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } catch (InvocationTargetException e) {
                if (!(e.getCause() instanceof Fail)) throw e;
                send(ex, 404, "text/plain", e.getCause().getMessage().getBytes(StandardCharsets.UTF_8));
            }
        } else {
            Method m = best;
            json(ex, answer(() -> m.invoke(pages, r)));
        }
    }

    private void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) img.setRGB(x, y, 0xB0BEC5);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    private static void parseForm(Req r, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.add(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseBody(Req r, HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(r, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps every byte as one char, so file contents survive the split.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                if (filename != null) r.addFile(name, new Req.Part(filename, content));
                else r.add(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
