/*
 * Sends one request through BaseModel while the HTTP proxy points at a port with no listener. It
 * checks that the model reports state -999 with the timeout message.
 */
package com.torrato.migao.model;

import com.torrato.migao.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;

/** The request path's error branch: BaseModel, the xutils stand-in, no server behind the proxy. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void unreachableServerGivesMinus999() throws Exception {
        Backend.start();
        int closed;
        // Port 0 lets the OS choose a free port, and try-with-resources closes the socket at once,
        // so nothing listens there.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        ResultsModel r;
        try {
            r = (ResultsModel) Backend.call(b -> new DesignImageModel().getDesignImageList(b));
        } finally {
            // Backend.start runs again in finally, so it is redone even when the call throws.
            Backend.start();
        }
        assertEquals(-999, r.getState());
        assertEquals("网络超时", r.getErrorMsg());
    }
}
