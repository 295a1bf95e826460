/*
 * Robolectric tests for the member's profile, identity verification and pet insurance, run as
 * member 13800000001 against Backend. member holds that first members row, and the tests both read
 * it and write to it directly. Reads check what the app saved. Writes stand in for changes made
 * outside the app, such as a review decision, and the app is expected to show them after it
 * reloads. mineTab opens the Mine tab and waits for it to show the member; applyWithCode opens the
 * code-based insurance product and answers its code dialog.
 */
package com.torrato.migao.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torrato.migao.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, identity verification and pet insurance, through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileInsurJobsTest {
    Activity host;
    JsonObject member;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001", "123456");
        // The row is kept as an object so that later waits see the app's updates to it and test
        // edits reach the app.
        member = Backend.table("members").get(0);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.drain();
    }

    /** The Mine tab of the main screen, once it shows the member. */
    static MineFragment mineTab(ActivityController<MainActivity> main) {
        // Tab 4 is the Mine tab, added under the fragment tag "tab4".
        main.get().enableTabItem(4);
        // Pending transactions are run so the fragment can be found by its tag straight away.
        main.get().getSupportFragmentManager().executePendingTransactions();
        MineFragment mine = (MineFragment) main.get().getSupportFragmentManager().findFragmentByTag("tab4");
        // The tab counts as ready only when the member and the nickname have loaded and the
        // identity row is visible.
        Backend.waitFor(() -> mine.memberModel != null && mine.memberModel.member_nick != null
                && mine.binding.IDAuthentication.getVisibility() == View.VISIBLE);
        return mine;
    }

    @Test
    public void editNicknameAndGenderAndSeeThemOnTheMineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MineFragment mine = mineTab(main);
        mine.binding.headimgview.performClick();
        EditInfoActivity e = next(EditInfoActivity.class);
        Backend.waitFor(() -> e.memberModel != null);
        e.findViewById(R.id.name_container).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit)).setText("糕糕");
        d.findViewById(R.id.confirm).performClick();
        Backend.waitFor(() -> "糕糕".equals(member.get("member_nick").getAsString()));
        e.findViewById(R.id.gender_container).performClick();
        // Gender item 1 is 女, saved as member_sex 2.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Backend.waitFor(() -> member.get("member_sex").getAsInt() == 2);
        assertNotNull(withText(e, "女"));

        // Pausing and resuming makes the Mine tab reload the member, so the new nickname shows
        // there.
        main.pause().resume();
        Backend.waitFor(() -> "糕糕".equals(mine.binding.nickname.getText().toString()));
        assertEquals(2, mine.memberModel.member_sex);
    }

    void addPhoto(IDAuthenticationActivity id, int view) {
        // Each photo slot opens the pick dialog, then the image chooser, then crop.
        tap(id, view);
        ShadowDialog.getLatestDialog().findViewById(R.id.imagePick).performClick();
        chooseImages(id, true, 0);
        cropDone(id);
    }

    @Test
    public void submitIdentityVerificationThenSeeReviewingAndRejected() {
        image("a.jpg");
        IDAuthenticationActivity.into(host);
        IDAuthenticationActivity id = next(IDAuthenticationActivity.class);
        type(id, R.id.IDName, "王小明");
        type(id, R.id.IDNumber, "11010119900307123X");
        addPhoto(id, R.id.IDImageView1);
        addPhoto(id, R.id.IDImageView2);
        addPhoto(id, R.id.IDImageView3);
        tap(id, R.id.UploadIDBtn);
        Backend.waitFor(id::isFinishing);
        // A submission sets approve_state to 2, and the screen after it reports that the review is
        // in progress.
        assertEquals(2, member.get("approve_state").getAsInt());
        assertEquals("王小明", member.get("approve_name").getAsString());
        IDAuthentication2Activity reviewing = next(IDAuthentication2Activity.class);
        assertEquals("您的认证资料已提交，正在审核中", text(reviewing, R.id.text));
        // While the submission is under review there is no re-upload button.
        assertEquals(View.GONE, reviewing.findViewById(R.id.ReUploadIDBtn).getVisibility());

        // The reviewer turns the submission down.
        member.addProperty("approve_state", 3);
        member.addProperty("approve_why", "照片不清晰");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MineFragment mine = mineTab(main);
        assertEquals("审核失败", mine.binding.idMsg.getText().toString());
        mine.binding.IDAuthentication.performClick();
        IDAuthentication2Activity rejected = next(IDAuthentication2Activity.class);
        // The rejected page shows approve_why, and re-upload goes back to the form.
        assertEquals("照片不清晰", text(rejected, R.id.text));
        rejected.findViewById(R.id.ReUploadIDBtn).performClick();
        next(IDAuthenticationActivity.class);
    }

    @Test
    public void verificationWithoutAllThreePhotosIsRefused() {
        image("a.jpg");
        IDAuthenticationActivity.into(host);
        IDAuthenticationActivity id = next(IDAuthenticationActivity.class);
        type(id, R.id.IDName, "王小明");
        type(id, R.id.IDNumber, "11010119900307123X");
        addPhoto(id, R.id.IDImageView1);
        tap(id, R.id.UploadIDBtn);
        // With only the first photo added, submission stops at the missing back photo.
        assertEquals("请添加你的身份证背面面照片", ShadowToast.getTextOfLatestToast());
        assertFalse(id.isFinishing());
        // approve_state stays 0, so nothing was submitted.
        assertEquals(0, member.get("approve_state").getAsInt());
    }

    /** Opens the code-based product (the second) and answers its code dialog with code. */
    static InsurApplyActivity applyWithCode(MyInsurActivity list, String code) {
        // The product list has to load before a row can be clicked.
        Backend.waitFor(() -> list.insurModels != null);
        click(list.listView, 1);
        InsurApplyActivity apply = next(InsurApplyActivity.class);
        ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText(code);
        confirm();
        return apply;
    }

    @Test
    public void applyForInsuranceAndSeeThePolicyAndItsDetails() {
        image("a.jpg");
        MyInsurActivity.into(host);
        MyInsurActivity list = next(MyInsurActivity.class);
        Backend.waitFor(() -> list.insurModels != null);
        // The Info button of row 1 opens that product's page, whose URL ends with its id 2.
        list.listView.getAdapter().getView(1, null, list.listView).findViewById(R.id.Info).performClick();
        InsurWebActivity page = next(InsurWebActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/insur_info/id/2"));
        InsurApplyActivity apply = applyWithCode(list, "MG2017A1");
        // A known code is accepted with a toast, and the form stays open.
        waitToast("提取码有效，请继续");
        type(apply, R.id.buyerName, "王小明");
        type(apply, R.id.buyerId, "11010119900307123X");
        type(apply, R.id.buyerPhoneNum, "13900000000");
        type(apply, R.id.buyerAddress, "北京市朝阳区幸福路8号");
        type(apply, R.id.petName, "豆豆");
        type(apply, R.id.petStyle, "拉布拉多");
        type(apply, R.id.petYear, "1岁");
        type(apply, R.id.eyeColor, "棕色");
        click(apply.mGridView, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.imagePick).performClick();
        chooseImages(apply, true, 0);
        // After one image is chosen, the upload list is waited on until it holds two entries; the
        // saved order has one image.
        Backend.waitFor(() -> apply.files.size() == 2);
        apply.submitBtn.performClick();
        Backend.waitFor(apply::isFinishing);
        JsonObject policy = Backend.table("insur_orders").get(0);
        assertEquals("宠物健康险", policy.get("insur_name").getAsString());
        assertEquals("MG2017A1", policy.get("insur_code").getAsString());
        assertEquals(1, policy.getAsJsonArray("img").size());
        // Applying marks the insurance code as used.
        assertEquals(1, Backend.table("insur_codes").get(0).get("used").getAsInt());

        list.goNext();
        MyAllInsurActivity all = next(MyAllInsurActivity.class);
        Backend.waitFor(() -> all.insureAdapter != null);
        assertEquals(1, all.insureAdapter.getCount());
        click(all.listView, 0);
        MyInsurInfoActivity info = next(MyInsurInfoActivity.class);
        TextView text = (TextView) info.findViewById(R.id.insurInfoText);
        // The detail text shows the pet as "name（breed）", the code and the buyer's name and phone.
        Backend.waitFor(() -> text.getText().toString().contains("豆豆（拉布拉多）"));
        assertTrue(text.getText().toString().contains("提取码：MG2017A1"));
        assertTrue(text.getText().toString().contains("买主：王小明  13900000000"));
    }

    @Test
    public void anUnknownInsuranceCodeClosesTheApplication() {
        MyInsurActivity.into(host);
        MyInsurActivity list = next(MyInsurActivity.class);
        InsurApplyActivity apply = applyWithCode(list, "NOPE");
        // An unknown code closes the application screen with a toast, and no order is created.
        Backend.waitFor(apply::isFinishing);
        assertEquals("提取码无效请退出重试", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.table("insur_orders").isEmpty());
    }
}
