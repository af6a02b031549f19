package com.draderel.androidvpos.logout;

import android.content.Intent;
import android.widget.CheckBox;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.login.LoginAct;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.setting.SeetingAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.draderel.androidvpos.login.AccountTest.awaitMessage;
import static com.draderel.androidvpos.login.AccountTest.logIn;
import static com.draderel.androidvpos.login.AccountTest.pause;
import static com.draderel.androidvpos.login.AccountTest.smsCode;
import static com.draderel.androidvpos.login.AccountTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Cancelling an account (注销) with the SMS code sent to the shop's mobile. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTest {

    /** The cancel screen as the settings open it, once it shows the shop's mobile and a code was sent. */
    private LogoutActivity cancelScreen() {
        SeetingAct settings = open(SeetingAct.class).get();
        click(settings, R.id.set_text_logoff);
        LogoutActivity cancel = next(settings, LogoutActivity.class);
        await(() -> text(cancel, R.id.tv_phone_number).equals("13900000000"));
        click(cancel, R.id.btn_code);
        await(() -> smsCode(server, "13900000000", "logout") != null);
        return cancel;
    }

    @Test
    public void cancelTheAccountThenItCannotLogIn() {
        logIn("demo", "cashier", "654321");
        LogoutActivity cancel = cancelScreen();
        type(cancel, R.id.et_code, smsCode(server, "13900000000", "logout"));
        ((CheckBox) cancel.findViewById(R.id.cb_logout)).setChecked(true);
        click(cancel, R.id.btn_sure_logout);
        await(cancel::isFinishing);
        Intent login = shadowOf(cancel).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertNull(server.find("operators", "userAccount", "cashier"));

        pause();
        LoginAct again = LoginTest.login("demo", "cashier", "654321");
        assertEquals("账号不存在", awaitMessage());
        assertFalse(again.isFinishing());
        logIn("demo", "admin", "123456");
    }

    @Test
    public void cancellingNeedsTheRiskTickedAndTheRightCode() {
        logIn("demo", "cashier", "654321");
        LogoutActivity cancel = cancelScreen();
        type(cancel, R.id.et_code, wrong(smsCode(server, "13900000000", "logout")));
        click(cancel, R.id.btn_sure_logout);
        assertEquals("请先勾选同意注销风险", ShadowToast.getTextOfLatestToast());

        ((CheckBox) cancel.findViewById(R.id.cb_logout)).setChecked(true);
        click(cancel, R.id.btn_sure_logout);
        await(() -> !lastDialog().isShowing());
        assertFalse(cancel.isFinishing());
        assertNotNull(server.find("operators", "userAccount", "cashier"));
    }
}
