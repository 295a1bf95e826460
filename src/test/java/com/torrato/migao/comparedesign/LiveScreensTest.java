/*
 * Builds three screens straight from explicit intents under Robolectric and checks each against
 * the Backend tables. The Backend server is started before every test and drained after it. The
 * design-image test matches grid cells to the design_images rows and follows a tap into the
 * single-image screen. The TestActivity test seeds note 39 and counts that note's likes once nine
 * toasts have shown. The pay-result test checks that the screen finishes during setup when its
 * intent carries no extras.
 */
package com.torrato.migao.comparedesign;

import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.PayResultActivity;
import com.torrato.migao.ui.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.torrato.migao.Screens.next;
import static com.torrato.migao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens nothing in the app starts, started by their intents. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.drain();
    }

    @Test
    public void designImagesShowsTheServersImagesAndOpensOne() {
        DesignImagesActivity grid = Robolectric.buildActivity(DesignImagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DesignImagesActivity.class)).setup().get();
        GridView view = grid.design_image_grid;
        List<JsonObject> rows = Backend.table("design_images");
        // Rows load asynchronously, so the wait holds until there is one grid child per row;
        // getChildAt(1) is read only after that, and with fewer than two rows rows.get(1) fails.
        Backend.waitFor(() -> view.getChildCount() == rows.size());
        assertEquals(rows.get(1).get("name").getAsString(), text(view.getChildAt(1), R.id.name));

        view.getChildAt(1).performClick();
        DesignImageActivity image = next(DesignImageActivity.class);
        // The tapped cell hands its row's url to the single-image screen through the IMAGE_URL
        // extra.
        assertEquals(rows.get(1).get("url").getAsString(), image.getIntent().getStringExtra(DesignImageActivity.IMAGE_URL));
        // The image opens at alpha 0x80, and one tap on it raises the alpha to 255.
        assertEquals(0x80, image.design_image.getImageAlpha());
        image.design_image.performClick();
        assertEquals(255, image.design_image.getImageAlpha());
    }

    @Test
    public void testActivityLikesNote39OnceAndIsToldTheRestAreRepeats() {
        Backend.login("13800000002", "123456");
        JsonObject note = new JsonObject();
        note.addProperty("trace_id", 39);
        note.addProperty("trace_memberid", 1);
        note.addProperty("trace_content", "note 39");
        note.addProperty("trace_addtime", 1700000000);
        Backend.table("notes").add(note);

        Robolectric.buildActivity(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup();
        // The screen starts its own requests during setup, and the test waits for nine toasts
        // before counting. Of those requests only one may add a likes row for note 39, and the
        // latest toast must be the already-liked message.
        Backend.waitFor(() -> ShadowToast.shownToastCount() == 9);
        int likes = 0;
        // Counts likes rows with trace_id 39 from any member, so a second like from anyone makes
        // the count 2.
        for (JsonObject l : Backend.table("likes")) if (l.get("trace_id").getAsInt() == 39) likes++;
        assertEquals(1, likes);
        assertEquals("点赞失败：已经点过赞了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payResultClosesAsItsCodeSays() {
        PayResultActivity pay = Robolectric.buildActivity(PayResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)).setup().get();
        // The intent has no extras, and the activity is already finishing once setup returns.
        assertTrue(pay.isFinishing());
    }
}
