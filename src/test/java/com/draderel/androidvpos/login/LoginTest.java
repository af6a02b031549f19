package com.draderel.androidvpos.login;

import android.widget.Button;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void welcomeAsksConsentThenLeadsToLogin() {
        WelcomeAct welcome = open(WelcomeAct.class).get();
        ((Button) lastDialog().findViewById(R.id.btn_pos)).performClick();
        click(welcome, R.id.welcome_btn_start);
        assertTrue(next(welcome, LoginAct.class) != null);
    }

    public static LoginAct login(String account, String user, String password) {
        // The app's double-tap guard keeps its last tap in a static field; a test is a new start.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        // Logged out first, as a user changing accounts is: no stored ticket logs in on its own meanwhile.
        CacheUtils.setString(RuntimeEnvironment.getApplication(), "loginticket", "");
        LoginAct login = open(LoginAct.class).get();
        type(login, R.id.login_edt_account, account);
        type(login, R.id.login_edt_useraccount, user);
        type(login, R.id.login_edt_password, password);
        click(login, R.id.login_btn_login);
        return login;
    }

    /** Logs in as the seeded admin and gives the main screen. */
    public static MainAct loginAsAdmin() {
        return loginAs("demo", "admin", "123456");
    }

    /** Logs in with that account and gives the main screen. */
    public static MainAct loginAs(String account, String user, String password) {
        LoginAct login = login(account, user, password);
        await(login::isFinishing);
        return next(login, MainAct.class);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginAct login = login("demo", "admin", "wrong");
        await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.alert_txt_msg) != null);
        assertEquals("密码错误", ((TextView) lastDialog().findViewById(R.id.alert_txt_msg)).getText().toString());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
