package com.torrato.migao.model;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;
import com.torrato.migao.system.DatasStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The request path: BaseModel, the xutils stand-in, the backend stand-in behind the proxy. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Object[] result = new Object[1];
    private final BaseModel.BaseModelIB bib = new BaseModel.BaseModelIB() {
        @Override
        public void StartOp() {
        }

        @Override
        public void successful(Object o) {
            result[0] = o;
        }

        @Override
        public void failed(ResultsModel r) {
            result[0] = r;
        }
    };

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void designImageListIsTheServersList() {
        new DesignImageModel().getDesignImageList(bib);
        Backend.waitFor(() -> result[0] != null);

        List<DesignImageModel> images = (List<DesignImageModel>) result[0];
        List<JsonObject> rows = Backend.table("design_images");
        assertEquals(rows.size(), images.size());
        assertEquals(rows.get(1).get("name").getAsString(), images.get(1).name);
        assertEquals(rows.get(1).get("url").getAsString(), images.get(1).url);
    }

    @Test
    public void loginKeepsTheMemberWithTheKeyTheServerGave() {
        String key = Backend.login("13800000001", "123456");

        assertNotNull(key);
        assertEquals(key, Backend.table("members").get(0).get("key").getAsString());
        assertEquals(1, DatasStore.getCurMember().member_id);
    }

    @Test
    public void anotherStateReachesFailedWithTheServersMessage() {
        new MemberModel().login_index("13800000001", "wrong", bib);
        Backend.waitFor(() -> result[0] != null);

        ResultsModel r = (ResultsModel) result[0];
        assertEquals(0, r.getState());
        assertEquals("手机号或密码错误", r.getErrorMsg());
        assertFalse(DatasStore.isLogin());
    }

    @Test
    public void unreachableServerGivesMinus999() throws Exception {
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            new DesignImageModel().getDesignImageList(bib);
            Backend.waitFor(() -> result[0] != null);
        } finally {
            Backend.start();
        }
        assertEquals(-999, ((ResultsModel) result[0]).getState());
        assertEquals("网络超时", ((ResultsModel) result[0]).getErrorMsg());
    }
}
