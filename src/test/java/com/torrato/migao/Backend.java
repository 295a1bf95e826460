package com.torrato.migao;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Server;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for tests: started once per JVM on a free loopback port, with the JVM's
 * HTTP proxy pointed at it, so every request of the app (the fixed addresses included) reaches it.
 */
public final class Backend {
    private static Server server;
    private static int port;

    private Backend() {
    }

    /**
     * Starts the server if needed, points the proxy at it and puts its data back to the seed.
     * ButterKnife's click debounce is a static flag that a tap clears and a posted task sets again;
     * a test that ended before that task ran would leave it cleared for the next one, so it is set.
     */
    public static Server start() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            server = new Server(Paths.get("stubs/server/seed.json"));
            try {
                port = server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        server.reset();
        return server;
    }

    public static int port() {
        return port;
    }

    /** The rows of one of the server's tables. */
    public static List<JsonObject> table(String name) {
        return server.data.table(name);
    }

    /** The row of table whose field holds value (compared as text), or null. */
    public static JsonObject row(String table, String field, Object value) {
        for (JsonObject r : table(table)) if (r.get(field).getAsString().equals(String.valueOf(value))) return r;
        return null;
    }

    /** What a model call hands its callback: the value ("" for none), or the ResultsModel of a failure. */
    public static Object call(Consumer<BaseModel.BaseModelIB> request) {
        final Object[] out = new Object[1];
        request.accept(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                out[0] = o == null ? "" : o;
            }

            @Override
            public void failed(ResultsModel r) {
                out[0] = r;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** Logs in through MemberModel.login_index (phone and password of a seed member); returns the key. */
    public static String login(String phone, String password) {
        new MemberModel().login_index(phone, password, null);
        waitFor(DatasStore::isLogin);
        return DatasStore.getCurMember().key;
    }

    /**
     * Lets the requests still running end and the main looper run their answers (and the requests
     * those make), until both have been quiet three rounds in a row. Each test class calls it after
     * every test: an answer left over would run in the next test's setup, against screens and
     * windows that are gone.
     */
    public static void drain() {
        int[] quiet = {0};
        waitFor(() -> {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> "xutils-http".equals(t.getName()) && t.getState() == Thread.State.RUNNABLE);
            quiet[0] = busy ? 0 : quiet[0] + 1;
            return quiet[0] == 3;
        });
    }

    /** Runs the main looper until cond holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
