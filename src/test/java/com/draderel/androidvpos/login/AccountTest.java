package com.draderel.androidvpos.login;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.login.bean.PermitionBean;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.setting.ServicesProtocolAct;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.voice.VoiceManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.UserRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registering a shop by SMS code, and resetting a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /** The code the server texted to the mobile for the purpose (register, reset, logout), or null. */
    public static String smsCode(BackendServer server, String mobile, String purpose) {
        synchronized (server) { // the server's threads change its lists under this lock
            for (JsonElement e : server.list("smsCodes")) {
                JsonObject c = e.getAsJsonObject();
                if (mobile.equals(c.get("mobile").getAsString()) && purpose.equals(c.get("purpose").getAsString())) {
                    return c.get("code").getAsString();
                }
            }
        }
        return null;
    }

    /** A code other than the one sent. */
    public static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The message of the app's message dialog once it shows. */
    public static String awaitMessage() {
        await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.alert_txt_msg) != null);
        return ((TextView) lastDialog().findViewById(R.id.alert_txt_msg)).getText().toString();
    }

    /** Waits until the screen started another one. */
    public static void awaitStart(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** The user waits before the next tap, so the app's double-tap guard (half a second) lets it through. */
    public static void pause() {
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
    }

    /**
     * Logs in (the app then holds the server's session) and gives the intent LoginAct opened the
     * main screen with.
     */
    public static Intent logIn(String account, String user, String password) {
        pause();
        LoginAct login = LoginTest.login(account, user, password);
        await(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Logs in as the app does, up to the main screen. */
    public static MainAct mainScreen(String user, String password) {
        pause();
        return LoginTest.loginAs("demo", user, password);
    }

    /** What the speech engine was told to say (the engine reports itself ready first). */
    public static List<String> spoken() {
        TextToSpeech tts = ReflectionHelpers.getField(VoiceManager.getInstance(), "tts");
        if (!(Boolean) ReflectionHelpers.getField(VoiceManager.getInstance(), "ready")) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return shadowOf(tts).getSpokenTextList();
    }

    /** Makes a server path fail (connection dropped) until the paths are put back. */
    public static void breakPath(BackendServer server, String path) {
        server.on(path, r -> {
            throw new IllegalStateException("down");
        });
    }

    /** Runs the steps while the path drops the connection, then puts its own route back. */
    public static void withBrokenPath(BackendServer server, String path, Runnable steps) {
        Map<String, BackendServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        BackendServer.Route route = routes.get(path.toLowerCase());
        breakPath(server, path);
        try {
            steps.run();
        } finally {
            server.on(path, route);
        }
    }

    public static void mendPaths(BackendServer server) {
        UserRoutes.register(server);
    }

    static VerificationCodeAct askCode(String mobile) {
        LoginAct login = open(LoginAct.class).get();
        click(login, R.id.login_tv_register);
        LoginRegisterAct register = next(login, LoginRegisterAct.class);
        type(register, R.id.login_register_edt_phone, mobile);
        click(register, R.id.login_register_btn_nextstep);
        awaitStart(register);
        return next(register, VerificationCodeAct.class);
    }

    @Test
    public void registerAShopThenLogInWithIt() {
        VerificationCodeAct verify = askCode("13712345678");
        type(verify, R.id.login_verification_edt_code, smsCode(server, "13712345678", "register"));
        click(verify, R.id.login_verification_btn_nextstep);
        awaitStart(verify);
        SetPasswordAct set = next(verify, SetPasswordAct.class);

        click(set, R.id.login_setpassword_tv_protocol);
        ServicesProtocolAct agreement = next(set, ServicesProtocolAct.class);
        assertEquals(agreement.getString(R.string.serverAddress) + "/com/Agreement/VposAppAgreement",
                shadowOf((WebView) agreement.findViewById(R.id.service_webview)).getLastLoadedUrl());

        type(set, R.id.etMerchantName, "小小咖啡馆");
        type(set, R.id.etContact, "李四");
        type(set, R.id.login_setpassword_edt_firstpasword, "abc12345");
        type(set, R.id.login_setpassword_edt_secondpassword, "abc12345");
        ((CheckBox) set.findViewById(R.id.login_setpassword_cb_read)).setChecked(true);
        click(set, R.id.login_setpassword_btn_submit);
        await(set::isFinishing);
        assertNotNull(next(set, LoginAct.class));
        assertNotNull(server.find("shops", "businessAccount", "13712345678"));

        Intent main = logIn("13712345678", "", "abc12345");
        PermitionBean.BusinessInfo info = main.getBundleExtra("intent_bundle").getParcelable("initInfo");
        assertEquals("小小咖啡馆", info.getStorename());
    }

    @Test
    public void registeringRefusesAWrongCodeAndAKnownMobileAndSurvivesANetworkError() {
        VerificationCodeAct verify = askCode("13712345678");
        type(verify, R.id.login_verification_edt_code, wrong(smsCode(server, "13712345678", "register")));
        click(verify, R.id.login_verification_btn_nextstep);
        assertEquals("验证码错误", awaitMessage());
        assertNull(shadowOf(verify).getNextStartedActivity());

        LoginRegisterAct register = open(LoginRegisterAct.class).get();
        type(register, R.id.login_register_edt_phone, "13900000000");
        click(register, R.id.login_register_btn_nextstep);
        assertEquals("该手机号已注册，请直接登录", awaitMessage());
        assertNull(shadowOf(register).getNextStartedActivity());

        breakPath(server, "/com/User/GetSmsCheckCode/");
        breakPath(server, "/com/User/CheckSmsCheckCode/");
        try {
            type(register, R.id.login_register_edt_phone, "13712340000");
            click(register, R.id.login_register_btn_nextstep);
            await(() -> !lastDialog().isShowing());
            type(verify, R.id.login_verification_edt_code, "123456");
            click(verify, R.id.login_verification_btn_nextstep);
            await(() -> !lastDialog().isShowing());
            assertNull(shadowOf(register).getNextStartedActivity());
            assertNull(shadowOf(verify).getNextStartedActivity());
        } finally {
            mendPaths(server);
        }
    }

    static ResetPasswordAct resetForm(String account, String code, String password) {
        ResetPasswordAct reset = open(ResetPasswordAct.class).get();
        type(reset, R.id.resetpassword_edt_phone, account);
        type(reset, R.id.resetpassword_edt_verification, code);
        type(reset, R.id.resetpassword_edt_pw, password);
        type(reset, R.id.resetpassword_edt_confirmpw, password);
        return reset;
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        LoginAct login = open(LoginAct.class).get();
        click(login, R.id.login_tv_forget);
        ResetPasswordAct reset = next(login, ResetPasswordAct.class);
        type(reset, R.id.resetpassword_edt_phone, "demo");
        click(reset, R.id.resetpassword_btn_verification);
        assertEquals("验证码已发送至139****0000", awaitMessage());
        type(reset, R.id.resetpassword_edt_verification, smsCode(server, "13900000000", "reset"));
        type(reset, R.id.resetpassword_edt_pw, "newpass1");
        type(reset, R.id.resetpassword_edt_confirmpw, "newpass1");
        pause();
        click(reset, R.id.resetpassword_btn_submit);
        await(reset::isFinishing);

        pause();
        LoginAct old = LoginTest.login("demo", "admin", "123456");
        assertEquals("密码错误", awaitMessage());
        assertFalse(old.isFinishing());
        logIn("demo", "admin", "newpass1");
    }

    @Test
    public void resetRefusesAWrongCodeAndANetworkErrorClosesTheDialog() {
        ResetPasswordAct ask = open(ResetPasswordAct.class).get();
        type(ask, R.id.resetpassword_edt_phone, "demo");
        click(ask, R.id.resetpassword_btn_verification);
        awaitMessage();

        pause();
        ResetPasswordAct reset = resetForm("demo", wrong(smsCode(server, "13900000000", "reset")), "newpass1");
        click(reset, R.id.resetpassword_btn_submit);
        assertEquals("验证码错误", awaitMessage());
        assertFalse(reset.isFinishing());
        assertEquals("123456", server.find("operators", "businessAccount", "demo").get("password").getAsString());

        pause();
        breakPath(server, "/com/User/ResetUserPassword");
        try {
            ResetPasswordAct failing = resetForm("demo", smsCode(server, "13900000000", "reset"), "newpass1");
            click(failing, R.id.resetpassword_btn_submit);
            await(() -> !lastDialog().isShowing());
            assertFalse(failing.isFinishing());
        } finally {
            mendPaths(server);
        }
    }
}
