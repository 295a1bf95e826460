package com.torrato.migao.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: log in, register by phone, reset the password, third-party log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("migao.signin");
    }

    /** Waits for the next screen the app starts, checks its class and starts it with that intent. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent[] started = new Intent[1];
        // Permission requests are started too; they name no component.
        Backend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    /** The code the server sent to phone for that use. */
    static String code(String phone, String type) {
        JsonObject[] row = new JsonObject[1];
        Backend.waitFor(() -> {
            for (JsonObject c : Backend.table("sms_codes")) {
                if (c.get("phone").getAsString().equals(phone) && c.get("type").getAsString().equals(type)) row[0] = c;
            }
            return row[0] != null;
        });
        return row[0].get("code").getAsString();
    }

    static JsonObject memberRow(String phone) {
        for (JsonObject m : Backend.table("members")) {
            if (m.get("member_mobile").getAsString().equals(phone)) return m;
        }
        return null;
    }

    static void waitToast(String text) {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerWithTheServersCodeThenLogInAndSeeTheMemberOnMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.enableTabItem(4);
        Backend.waitFor(() -> main.findViewById(R.id.nickname) != null);
        tap(main, R.id.nickname);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.m_tv_phone_register);
        RegisterByPhoneActivity register = next(RegisterByPhoneActivity.class);

        type(register, R.id.m_et_phone_number, "13900000001");
        tap(register, R.id.m_tv_get_code);
        type(register, R.id.m_et_phone_code, code("13900000001", "register"));
        type(register, R.id.m_et_password, "abcd1234");
        type(register, R.id.m_et_sure_password, "abcd1234");
        ((CheckBox) register.findViewById(R.id.m_cb_agree)).setChecked(true);
        tap(register, R.id.m_btn_go_register);
        RegisterSuccessActivity done = next(RegisterSuccessActivity.class);
        assertEquals("abcd1234", memberRow("13900000001").get("member_passwd").getAsString());
        // A new member has no store yet: on to the nearby stores.
        tap(done, R.id.m_btn_go_look);
        next(NearShopActivity.class);

        DatasStore.removeCurMember();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone_number, "13900000001");
        type(login, R.id.m_et_password, "abcd1234");
        tap(login, R.id.m_btn_go_login);
        MainActivity home = next(MainActivity.class);
        home.enableTabItem(4);
        Backend.waitFor(() -> "13900000001".equals(((TextView) home.findViewById(R.id.nickname)).getText().toString()));
    }

    @Test
    public void loginRefusesAShortPhoneBeforeAskingAndAWrongPasswordWithTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone_number, "1380000000");
        type(login, R.id.m_et_password, "123456");
        tap(login, R.id.m_btn_go_login);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.m_et_phone_number, "13800000001");
        type(login, R.id.m_et_password, "654321");
        tap(login, R.id.m_btn_go_login);
        waitToast("手机号或密码错误");
        assertFalse(DatasStore.isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registrationRefusesAWrongCodeAndUnequalPasswords() {
        RegisterByPhoneActivity register = Robolectric.buildActivity(RegisterByPhoneActivity.class).setup().get();
        type(register, R.id.m_et_phone_number, "13800000001");
        tap(register, R.id.m_tv_get_code);
        waitToast("该手机号已注册");

        type(register, R.id.m_et_phone_number, "13900000003");
        tap(register, R.id.m_tv_get_code);
        String code = code("13900000003", "register");
        type(register, R.id.m_et_phone_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.m_et_password, "abcd1234");
        type(register, R.id.m_et_sure_password, "abcd12345");
        ((CheckBox) register.findViewById(R.id.m_cb_agree)).setChecked(true);
        tap(register, R.id.m_btn_go_register);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.m_et_sure_password, "abcd1234");
        tap(register, R.id.m_btn_go_register);
        waitToast("验证码错误");
        assertNull(memberRow("13900000003"));
        assertFalse(DatasStore.isLogin());
    }

    @Test
    public void resetThePasswordWithACodeAndLogInWithTheNewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.m_tv_forget_password);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.m_et_phone_number, "13800000002");
        tap(forget, R.id.m_tv_get_code);
        type(forget, R.id.m_et_phone_code, code("13800000002", "forget"));
        type(forget, R.id.m_et_password, "newpass88");
        type(forget, R.id.m_et_sure_password, "newpass88");
        tap(forget, R.id.m_btn_updata_password);
        Backend.waitFor(forget::isFinishing);

        type(login, R.id.m_et_phone_number, "13800000002");
        type(login, R.id.m_et_password, "newpass88");
        tap(login, R.id.m_btn_go_login);
        next(MainActivity.class);
        assertEquals(2, DatasStore.getCurMember().member_id);
    }

    @Test
    public void thirdPartyAccountWithoutMemberBindsAPhoneAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.m_ll_wechar_login);
        waitToast("登录失败");

        System.setProperty("migao.signin", "wx-9,小明,http://203.0.113.10/Upload/avatar/wx9.png");
        tap(login, R.id.m_ll_wechar_login);
        BindingPhoneActivity bind = next(BindingPhoneActivity.class);
        assertEquals("小明", ((TextView) bind.findViewById(R.id.m_tv_nick_name)).getText().toString());
        type(bind, R.id.m_et_phone_number, "13900000002");
        tap(bind, R.id.m_tv_get_code);
        type(bind, R.id.m_et_phone_code, code("13900000002", "bind"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(bind, R.id.m_btn_binding_phone);
        next(RegisterSuccessActivity.class);
        JsonObject member = memberRow("13900000002");
        assertEquals("wx-9", member.get("member_wx_openid").getAsString());
        assertEquals(member.get("key").getAsString(), DatasStore.getCurMember().key);

        // The account now has its member, which has no store yet: on to the nearby stores.
        DatasStore.removeCurMember();
        tap(login, R.id.m_ll_wechar_login);
        next(NearShopActivity.class);
        assertNotNull(DatasStore.getCurMember().key);
    }
}
