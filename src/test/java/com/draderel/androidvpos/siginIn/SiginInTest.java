package com.draderel.androidvpos.siginIn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.hardwareFactory.NewPrintAct;
import com.draderel.androidvpos.readcard.ReadCardScanAct;
import com.draderel.androidvpos.siginIn.bean.SiginRecordItemBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landicorp.android.eptapi.device.MagCardReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import static com.draderel.androidvpos.login.AccountTest.awaitMessage;
import static com.draderel.androidvpos.login.AccountTest.awaitStart;
import static com.draderel.androidvpos.login.AccountTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member sign-in: the activity, the member by typed card, card reader or scan, the record. */
@RunWith(RobolectricTestRunner.class)
public class SiginInTest extends AppTest {

    /** The sign-in screen of a logged-in operator, once the sign-in activities are loaded. */
    static SiginInAct signInScreen(String user, String password) {
        logIn("demo", user, password);
        SiginInAct sign = open(SiginInAct.class).get();
        await(() -> text(sign, R.id.singned_text_sendpoint).equals("每日签到"));
        return sign;
    }

    static void lookUp(SiginInAct sign, String card) {
        type(sign, R.id.singned_edit_number, card);
        click(sign, R.id.singned_text_sureCard);
    }

    static void awaitMember(SiginInAct sign, String name) {
        await(() -> sign.findViewById(R.id.singned_line_memberdetial).getVisibility() == View.VISIBLE
                && text(sign, R.id.singned_text_name).equals(name));
    }

    private double points(String cardId) {
        return server.find("members", "cardId", cardId).get("point").getAsDouble();
    }

    @Test
    public void signInByTypedCardThenTheRecordListsIt() {
        SiginInAct sign = signInScreen("admin", "123456");
        double before = points("10001");
        lookUp(sign, "10001");
        awaitMember(sign, "张三");
        click(sign, R.id.singned_text_save);
        assertEquals("签到成功", awaitMessage());
        lastDialog().findViewById(R.id.alert_btn_neg).performClick();
        awaitStart(sign);
        Intent print = shadowOf(sign).getNextStartedActivity();
        assertEquals(NewPrintAct.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getBundleExtra("intent_bundle").getString("url").contains("billTypeId=18"));
        assertEquals(before + 10, points("10001"), 0.001);

        click(sign, R.id.toolbar_right_text);
        SiginRecordAct record = next(sign, SiginRecordAct.class);
        ListView rows = ((PullToRefreshListView) record.findViewById(R.id.singnedlist_record_listview)).getRefreshableView();
        await(() -> rows.getAdapter().getCount() == 2);
        SiginRecordItemBean row = (SiginRecordItemBean) rows.getAdapter().getItem(1);
        assertEquals("10001", row.getCardId());
        assertEquals("每日签到", row.getTitle());
        assertEquals("admin", row.getUserAccount());
    }

    @Test
    public void theMemberComesFromTheCardReaderOrAScan() {
        ShadowBuild.setManufacturer("landi");
        SiginInAct sign = signInScreen("admin", "123456");
        JsonObject second = server.list("members").get(1).getAsJsonObject();
        assertTrue(MagCardReader.getInstance().swipe(null, second.get("cardId").getAsString(), null));
        awaitMember(sign, second.get("trueName").getAsString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JsonObject third = server.list("members").get(2).getAsJsonObject();
        click(sign, R.id.singned_image_scan);
        ShadowActivity.IntentForResult scan = shadowOf(sign).getNextStartedActivityForResult();
        assertEquals(ReadCardScanAct.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(sign).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("scanInfo", third.get("mobile").getAsString()));
        awaitMember(sign, third.get("trueName").getAsString());
    }

    @Test
    public void withoutTheTypingRightTheReaderTakesOneCardAfterAnother() {
        ShadowBuild.setManufacturer("landi");
        SiginInAct sign = signInScreen("cashier", "654321");
        for (int i = 1; i <= 2; i++) {
            JsonObject m = server.list("members").get(i).getAsJsonObject();
            await(() -> MagCardReader.getInstance().swipe(null, m.get("cardId").getAsString(), null));
            awaitMember(sign, m.get("trueName").getAsString());
        }
    }

    @Test
    public void aMemberSignsInOnceADayAndAnEmptyCardAsksForOne() {
        SiginInAct sign = signInScreen("admin", "123456");
        lookUp(sign, "10001");
        awaitMember(sign, "张三");
        click(sign, R.id.singned_text_save);
        assertEquals("签到成功", awaitMessage());
        lastDialog().findViewById(R.id.alert_btn_neg).performClick();

        lookUp(sign, "10001");
        awaitMember(sign, "张三");
        click(sign, R.id.singned_text_save);
        assertEquals("该会员今日已签到", awaitMessage());
        lastDialog().findViewById(R.id.alert_btn_pos).performClick();
        int signIns = 0;
        for (JsonElement e : server.list("bills")) {
            if (e.getAsJsonObject().has("billType") && e.getAsJsonObject().get("billType").getAsInt() == 18) signIns++;
        }
        assertEquals(1, signIns);

        lookUp(sign, "   ");
        assertEquals("请输入会员卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(lastDialog().isShowing());
    }

    @Test
    public void anOperatorWithoutTheRightCannotTypeACardNumber() {
        SiginInAct sign = signInScreen("cashier", "654321");
        type(sign, R.id.singned_edit_number, "10001");
        assertEquals("", text(sign, R.id.singned_edit_number));
        assertEquals("不允许手动输入卡号", ShadowToast.getTextOfLatestToast());
    }
}
