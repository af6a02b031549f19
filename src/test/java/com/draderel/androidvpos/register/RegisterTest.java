package com.draderel.androidvpos.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.memberlist.Members;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.utils.FileUtils;
import com.draderel.androidvpos.widget.calendar.YangLiCelendar;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import static com.draderel.androidvpos.memberlist.Members.bills;
import static com.draderel.androidvpos.memberlist.Members.lastBill;
import static com.draderel.androidvpos.memberlist.Members.message;
import static com.draderel.androidvpos.memberlist.Members.pickFirstStaff;
import static com.draderel.androidvpos.memberlist.Members.pickOnWheel;
import static com.draderel.androidvpos.memberlist.Members.tap;
import static com.draderel.androidvpos.memberlist.Members.workbench;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 开卡: the member's data, level, extension fields and photo; a paid level through the checkout. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

    /** From the Workbench 开卡 item, once the levels and extension fields have loaded. */
    static RegisterAct register() {
        MainAct main = LoginTest.loginAsAdmin();
        workbench(main, "开卡");
        RegisterAct register = next(main, RegisterAct.class);
        await(() -> ((ViewGroup) register.findViewById(R.id.register_lay_extension)).getChildCount() > 0); // levels and fields came
        return register;
    }

    /** Card number, password, name, mobile, the level at that place of the picker, the 爱好 field. */
    static void fill(RegisterAct register, String cardId, int level) {
        type(register, R.id.register_edt_cardid, cardId);
        type(register, R.id.register_edt_password, "123456");
        type(register, R.id.register_edt_name, "赵六");
        type(register, R.id.register_edt_mobile, "13900000009");
        tap(register, R.id.register_tv_level);
        pickOnWheel(level);
        tap(register, R.id.register_btn_extend);
        ViewGroup fields = register.findViewById(R.id.register_lay_extension);
        ((TextView) fields.getChildAt(0).findViewById(R.id.et)).setText("爬山");
        tap(register, R.id.register_btn_basic);
    }

    /** The head photo: picked from the gallery, then cropped (the crop screen writes the file). */
    static void photo(RegisterAct register) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(register, R.id.register_img_head);
        tap(lastDialog().findViewById(R.id.member_text_ablun));
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        jpeg(picked);
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        jpeg(new File(FileUtils.getIconDir() + "registertemp.jpg"));
        shadowOf(register).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void jpeg(File f) throws IOException {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void freeLevelCardWithExtensionAndPhoto() throws IOException {
        RegisterAct register = register();
        fill(register, "20001", 0);
        assertEquals("普通会员", text(register, R.id.register_tv_level));
        assertEquals("0", text(register, R.id.register_tv_price));
        photo(register);
        tap(register, R.id.register_btn_submit);
        await(register::isFinishing);

        RegisterNoticeAct notice = next(register, RegisterNoticeAct.class);
        assertEquals("20001", text(notice, R.id.registernotice_tv_cardid));
        assertEquals("普通会员", text(notice, R.id.registernotice_tv_level));
        assertEquals("赵六", text(notice, R.id.registernotice_tv_name));
        JsonObject m = server.find("members", "cardId", "20001");
        assertEquals("level-1", m.get("levelGuid").getAsString());
        assertEquals("123456", m.get("password").getAsString());
        assertEquals("爬山", m.getAsJsonObject("extensions").get("Hobby").getAsString());
        assertTrue(m.get("imagePath").getAsString().contains("/com/Member/Image/"));
        assertEquals(1, server.list("images").size());
        JsonObject bill = lastBill(server);
        assertEquals(13, bill.get("billType").getAsInt());
        assertEquals(m.get("guid").getAsString(), bill.get("memberGuid").getAsString());
        // The screen prints that bill's receipt (earlier screens' starts come first).
        Intent[] print = new Intent[1];
        await(() -> (print[0] = shadowOf(notice).getNextStartedActivity()) != null && print[0].hasExtra("intent_bundle")
                && print[0].getBundleExtra("intent_bundle").containsKey("url"));
        assertTrue(print[0].getBundleExtra("intent_bundle").getString("url").endsWith(bill.get("billNumber").getAsString()));
    }

    @Test
    public void paidLevelCardIsPaidAtTheCheckout() {
        RegisterAct register = register();
        fill(register, "20002", 2);
        assertEquals("200", text(register, R.id.register_tv_price));
        tap(register, R.id.register_btn_submit);
        pickFirstStaff();
        RegisterCheckoutAct checkout = next(register, RegisterCheckoutAct.class);
        assertEquals("200", text(checkout, R.id.checkout_tv_totalpaid));
        tap(checkout, R.id.checkout_btn_confirm);
        Members.waitFor(server, checkout::isFinishing);

        RegisterNoticeAct notice = next(checkout, RegisterNoticeAct.class);
        assertEquals("20002", text(notice, R.id.registernotice_tv_cardid));
        assertEquals("钻石会员", text(notice, R.id.registernotice_tv_level));
        JsonObject m = server.find("members", "cardId", "20002");
        assertEquals("level-3", m.get("levelGuid").getAsString());
        JsonObject bill = lastBill(server);
        assertEquals(m.get("guid").getAsString(), bill.get("memberGuid").getAsString());
        assertEquals(200.0, bill.get("totalPaid").getAsDouble(), 0.001);
    }

    @Test
    public void paidCardCheckoutLetsGoOnANetworkError() {
        RegisterAct register = register();
        fill(register, "20002", 2);
        tap(register, R.id.register_btn_submit);
        pickFirstStaff();
        RegisterCheckoutAct checkout = next(register, RegisterCheckoutAct.class);
        Members.payWhileTheLinkDrops(server, checkout);
    }

    @Test
    public void boxCheckedByDefaultIsSavedAsShown() {
        JsonObject vip = new JsonObject();
        vip.addProperty("Name", "Vip");
        vip.addProperty("Caption", "贵宾");
        vip.addProperty("DataType", 3);
        vip.addProperty("DefaultValue", "1");
        vip.addProperty("Nullable", false);
        server.list("memberExtensions").add(vip);
        RegisterAct register = register();
        fill(register, "20003", 0);
        tap(register, R.id.register_btn_submit);
        Members.waitFor(server, register::isFinishing);
        assertEquals("true", server.find("members", "cardId", "20003").getAsJsonObject("extensions").get("Vip").getAsString());
    }

    @Test
    public void takenCardNumberIsRefusedWithTheServersMessage() {
        RegisterAct register = register();
        int members = server.list("members").size(), bills = bills(server);
        fill(register, "10001", 0);
        tap(register, R.id.register_btn_submit);
        assertEquals("卡号10001已存在", message());
        assertFalse(register.isFinishing());
        assertEquals(members, server.list("members").size());
        assertEquals(bills, bills(server));
    }

    @Test
    public void dateShownInTheLunarCalendarAndBack() {
        RegisterAct register = register();
        TextView field = new TextView(register);
        int from2050 = 2050 - Calendar.getInstance().get(Calendar.YEAR);
        // 2050's leap month is 闰三: 2050-3-23 starts the ordinary 三月, 2050-5-21 the 四月 after it.
        View calendar = new YangLiCelendar(register, 0, from2050 + "-2-22", field, true).getContentView();
        calendar.findViewById(R.id.calendar_rd_nl).performClick();
        calendar.findViewById(R.id.calendar_yes).performClick();
        assertEquals("2050年三月初一", field.getText().toString());
        calendar.findViewById(R.id.calendar_rd_gl).performClick();
        calendar.findViewById(R.id.calendar_yes).performClick();
        assertEquals("2050-3-23", field.getText().toString());
        calendar = new YangLiCelendar(register, 0, from2050 + "-4-20", field, true).getContentView();
        calendar.findViewById(R.id.calendar_rd_nl).performClick();
        calendar.findViewById(R.id.calendar_yes).performClick();
        assertEquals("2050年四月初一", field.getText().toString());
    }
}
