package com.draderel.androidvpos.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.login.LoginAct;
import com.draderel.androidvpos.login.LoginTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.draderel.androidvpos.login.AccountTest.awaitMessage;
import static com.draderel.androidvpos.login.AccountTest.breakPath;
import static com.draderel.androidvpos.login.AccountTest.logIn;
import static com.draderel.androidvpos.login.AccountTest.mendPaths;
import static com.draderel.androidvpos.login.AccountTest.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The operator's own details: name, mobile, password. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AppTest {

    private JsonObject admin() {
        return server.find("operators", "userAccount", "admin");
    }

    /** Taps a row of UserInfoAct, saves the value in UserInfoEditAct and comes back to the list. */
    private static void edit(UserInfoAct info, int row, String value) {
        click(info, row);
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        UserInfoEditAct edit = Robolectric.buildActivity(UserInfoEditAct.class, request.intent).setup().get();
        type(edit, R.id.et, value);
        click(edit, R.id.toolbar_right_text);
        assertEquals("修改成功", awaitMessage());
        ((Button) lastDialog().findViewById(R.id.alert_btn_neg)).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
    }

    /** Fills in the old password and the new one twice, and sends the change. */
    private static void changePassword(ModifyPassWordAct modify, String oldPassword, String newPassword) {
        type(modify, R.id.modifypassword_edt_oldpassword, oldPassword);
        type(modify, R.id.modifypassword_edt_firstpassword, newPassword);
        type(modify, R.id.modifypassword_edt_secondpassword, newPassword);
        pause();
        click(modify, R.id.modifypassword_btn);
    }

    @Test
    public void editNameAndMobileThenChangePasswordBackToLogin() {
        logIn("demo", "admin", "123456");
        UserInfoAct info = open(UserInfoAct.class).get();
        await(() -> text(info, R.id.tvName).equals("店长"));
        assertEquals("示范一店", text(info, R.id.userinfo_tv_chainstorename));

        edit(info, R.id.layName, "王店长");
        await(() -> text(info, R.id.tvName).equals("王店长"));
        edit(info, R.id.layPhone, "13811112222");
        await(() -> text(info, R.id.tvPhone).equals("13811112222"));
        assertEquals("王店长", admin().get("trueName").getAsString());
        assertEquals("13811112222", admin().get("mobile").getAsString());

        click(info, R.id.layPwd);
        ModifyPassWordAct modify = next(info, ModifyPassWordAct.class);
        changePassword(modify, "123456", "abcdef");
        assertEquals("密码修改成功，请重新登录", awaitMessage());
        ((Button) lastDialog().findViewById(R.id.alert_btn_neg)).performClick();
        assertTrue(modify.isFinishing());
        next(modify, LoginAct.class);
        // The login screen tries the stored ticket, which the change ended: it is refused.
        assertEquals("登录已失效，请重新登录", awaitMessage());

        pause();
        LoginAct old = LoginTest.login("demo", "admin", "123456");
        assertEquals("密码错误", awaitMessage());
        assertFalse(old.isFinishing());
        logIn("demo", "admin", "abcdef");
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndANetworkErrorClosesTheDialog() {
        logIn("demo", "admin", "123456");
        ModifyPassWordAct modify = open(ModifyPassWordAct.class).get();
        changePassword(modify, "999999", "abcdef");
        assertEquals("原密码错误", awaitMessage());
        assertEquals("123456", admin().get("password").getAsString());

        breakPath(server, "/com/UserManage/ChangePassword");
        breakPath(server, "/com/usermanage/EditUserInfo");
        try {
            pause();
            click(modify, R.id.modifypassword_btn);
            await(() -> !lastDialog().isShowing());
            assertFalse(modify.isFinishing());

            Bundle bundle = new Bundle();
            bundle.putInt("type", UserInfoEditAct.TYPE_NAME);
            bundle.putString("name", "店长");
            bundle.putString("mobile", "13900000000");
            UserInfoEditAct edit = Robolectric.buildActivity(UserInfoEditAct.class,
                    new Intent().putExtra("intent_bundle", bundle)).setup().get();
            type(edit, R.id.et, "王店长");
            click(edit, R.id.toolbar_right_text);
            await(() -> !lastDialog().isShowing());
            assertFalse(edit.isFinishing());
            assertEquals("店长", admin().get("trueName").getAsString());
        } finally {
            mendPaths(server);
        }
    }
}
