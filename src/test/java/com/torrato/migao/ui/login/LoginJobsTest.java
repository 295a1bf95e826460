/*
 * Runs login, phone registration, password reset and third-party sign-in through their screens
 * under Robolectric against Backend, then checks member rows and DatasStore. Verification codes
 * are never read from a screen: code() polls Backend's sms_codes table for the one sent to a phone
 * for a given use. Two system properties are set before the screens that use them, migao.location
 * for the position the home screen locates the user at and migao.signin for what the third-party
 * sign-in returns. tearDown clears both after draining Backend, so no test inherits them.
 */
package com.torrato.migao.ui.login;

import android.Manifest;
import android.widget.CheckBox;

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

import static com.torrato.migao.Screens.next;
import static com.torrato.migao.Screens.tap;
import static com.torrato.migao.Screens.text;
import static com.torrato.migao.Screens.type;
import static com.torrato.migao.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register by phone, reset the password, third-party log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.drain();
        System.clearProperty("migao.signin");
        System.clearProperty("migao.location");
    }

    /** Opens the home screen where it locates the user at 22.53,113.93. */
    private static MainActivity locatedHome() {
        // Property and permission must both be set before the screen is built, since locating runs
        // during its setup.
        System.setProperty("migao.location", "22.53,113.93");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Locating does not finish at once, so the wait polls for the exact longitude.
        Backend.waitFor(() -> MainActivity.youLongitude == 113.93);
        return main;
    }

    private static void assertLocatedAt(JsonObject member) {
        // A delta of 0 demands the exact value sent.
        assertEquals(113.93, member.get("member_longitude").getAsDouble(), 0);
        assertEquals(22.53, member.get("member_latitude").getAsDouble(), 0);
    }

    private static JsonObject member(String phone) {
        return Backend.row("members", "member_mobile", phone);
    }

    /** The code the server sent to phone for that use. */
    private static String code(String phone, String type) {
        // A one-slot array holds the match, because the lambda cannot assign a local; the loop
        // keeps the last match, so a later code wins.
        JsonObject[] row = new JsonObject[1];
        Backend.waitFor(() -> {
            for (JsonObject c : Backend.table("sms_codes")) {
                if (c.get("phone").getAsString().equals(phone) && c.get("type").getAsString().equals(type)) row[0] = c;
            }
            return row[0] != null;
        });
        return row[0].get("code").getAsString();
    }

    @Test
    public void registerWithTheServersCodeThenLogInAndSeeTheMemberOnMine() {
        MainActivity main = locatedHome();
        main.enableTabItem(4);
        // The nickname view exists only once tab 4's content is shown.
        Backend.waitFor(() -> main.findViewById(R.id.nickname) != null);
        tap(main, R.id.nickname);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.m_tv_phone_register);
        RegisterByPhoneActivity register = next(RegisterByPhoneActivity.class);

        type(register, R.id.m_et_phone_number, "13900000001");
        tap(register, R.id.m_tv_get_code);
        // The code is taken from the table the server wrote it to.
        type(register, R.id.m_et_phone_code, code("13900000001", "register"));
        type(register, R.id.m_et_password, "abcd1234");
        type(register, R.id.m_et_sure_password, "abcd1234");
        ((CheckBox) register.findViewById(R.id.m_cb_agree)).setChecked(true);
        tap(register, R.id.m_btn_go_register);
        RegisterSuccessActivity done = next(RegisterSuccessActivity.class);
        // The server stores the password as sent.
        assertEquals("abcd1234", member("13900000001").get("member_passwd").getAsString());
        // Registration carries the position located on the home screen.
        assertLocatedAt(member("13900000001"));
        // A new member has no store yet: on to the nearby stores.
        tap(done, R.id.m_btn_go_look);
        next(NearShopActivity.class);

        // Logged out, then a fresh login screen for the new account.
        DatasStore.removeCurMember();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone_number, "13900000001");
        type(login, R.id.m_et_password, "abcd1234");
        tap(login, R.id.m_btn_go_login);
        MainActivity home = next(MainActivity.class);
        home.enableTabItem(4);
        // A new member's nickname shows its phone number.
        Backend.waitFor(() -> "13900000001".equals(text(home, R.id.nickname)));
    }

    @Test
    public void loginRefusesAShortPhoneBeforeAskingAndAWrongPasswordWithTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone_number, "1380000000");
        type(login, R.id.m_et_password, "123456");
        // Ten digits are refused locally, so the toast shows at once.
        tap(login, R.id.m_btn_go_login);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.m_et_phone_number, "13800000001");
        type(login, R.id.m_et_password, "654321");
        tap(login, R.id.m_btn_go_login);
        // The server's refusal arrives as a toast, so it is waited for.
        waitToast("手机号或密码错误");
        assertFalse(DatasStore.isLogin());
        // A failed login starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registrationRefusesAWrongCodeAndUnequalPasswords() {
        RegisterByPhoneActivity register = Robolectric.buildActivity(RegisterByPhoneActivity.class).setup().get();
        type(register, R.id.m_et_phone_number, "13800000001");
        tap(register, R.id.m_tv_get_code);
        // A phone that already has a member gets no code.
        waitToast("该手机号已注册");

        type(register, R.id.m_et_phone_number, "13900000003");
        tap(register, R.id.m_tv_get_code);
        String code = code("13900000003", "register");
        // Always differs from the real code: "111111" if the server sent "000000", else "000000".
        type(register, R.id.m_et_phone_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.m_et_password, "abcd1234");
        type(register, R.id.m_et_sure_password, "abcd12345");
        ((CheckBox) register.findViewById(R.id.m_cb_agree)).setChecked(true);
        tap(register, R.id.m_btn_go_register);
        // The two passwords are compared before any request, so the toast shows at once.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.m_et_sure_password, "abcd1234");
        tap(register, R.id.m_btn_go_register);
        // Only the server can reject the code.
        waitToast("验证码错误");
        assertNull(member("13900000003"));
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
        // The reset screen finishes only after the server accepts the new password.
        Backend.waitFor(forget::isFinishing);

        // Back on the same login screen, which stayed open under the reset screen.
        type(login, R.id.m_et_phone_number, "13800000002");
        type(login, R.id.m_et_password, "newpass88");
        tap(login, R.id.m_btn_go_login);
        next(MainActivity.class);
        // The login used member 2's phone, so member 2 is now stored.
        assertEquals(2, DatasStore.getCurMember().member_id);
    }

    @Test
    public void thirdPartyAccountWithoutMemberBindsAPhoneAndLogsIn() {
        // Only locates; the member bound later must carry this position.
        locatedHome();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.m_ll_wechar_login);
        // With migao.signin unset, the sign-in fails.
        waitToast("登录失败");

        // Comma-separated open id, nickname and avatar address for the sign-in to return.
        System.setProperty("migao.signin", "wx-9,小明,http://203.0.113.10/Upload/avatar/wx9.png");
        tap(login, R.id.m_ll_wechar_login);
        BindingPhoneActivity bind = next(BindingPhoneActivity.class);
        assertEquals("小明", text(bind, R.id.m_tv_nick_name));
        type(bind, R.id.m_et_phone_number, "13900000002");
        tap(bind, R.id.m_tv_get_code);
        type(bind, R.id.m_et_phone_code, code("13900000002", "bind"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(bind, R.id.m_btn_binding_phone);
        next(RegisterSuccessActivity.class);
        JsonObject member = member("13900000002");
        assertEquals("wx-9", member.get("member_wx_openid").getAsString());
        assertLocatedAt(member);
        // The logged-in member holds the key the server gave the new row.
        assertEquals(member.get("key").getAsString(), DatasStore.getCurMember().key);

        // The account now has its member, which has no store yet: on to the nearby stores.
        DatasStore.removeCurMember();
        // The same account now finds its member and, with no store yet, goes to the nearby stores.
        tap(login, R.id.m_ll_wechar_login);
        next(NearShopActivity.class);
        assertNotNull(DatasStore.getCurMember().key);
    }
}
