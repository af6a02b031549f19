package com.draderel.androidvpos.setting;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.login.LoginAct;
import com.draderel.androidvpos.setting.printbusiness.PrintBusinessAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.draderel.androidvpos.login.AccountTest.logIn;
import static com.draderel.androidvpos.login.AccountTest.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: printing, notices and voice, the agreement pages, leaving the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

    /** Opens a row of the settings screen. */
    private static <T extends Activity> T fromSettings(int row, Class<T> type) {
        SeetingAct settings = open(SeetingAct.class).get();
        click(settings, row);
        return next(settings, type);
    }

    /** Lays the screen out and taps the view showing exactly that text. */
    private static void tapText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View view = find(root, text);
        assertTrue("no view showing " + text, view != null);
        view.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonObject printValue(String name) {
        JsonObject set = server.find("shopSettings", "businessAccount", "demo");
        for (JsonElement g : set.getAsJsonArray("printKeyNames")) {
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("value")) {
                if (name.equals(v.getAsJsonObject().get("keyValue").getAsString())) return v.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void printSettingsSwitchCopiesPrinterAndBusinesses() {
        logIn("demo", "admin", "123456");
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();
        BluetoothDevice printer = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("58mm 打印机");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(printer));

        PrintSetAct print = fromSettings(R.id.set_text_print, PrintSetAct.class);
        click(print, R.id.print_btn);
        assertFalse(CacheUtils.getBoolean(print, Utils.getBussinessStr(print, "_print"), true));
        assertEquals(View.GONE, print.findViewById(R.id.printset_rela_count).getVisibility());
        click(print, R.id.print_btn);
        assertTrue(CacheUtils.getBoolean(print, Utils.getBussinessStr(print, "_print"), false));

        click(print, R.id.printset_rela_count);
        ShadowActivity.IntentForResult request = shadowOf(print).getNextStartedActivityForResult();
        NumsAct nums = Robolectric.buildActivity(NumsAct.class, request.intent).setup().get();
        ((NumberPicker) nums.findViewById(R.id.nums_picker)).setValue(3);
        click(nums, R.id.nums_btn_confirm);
        shadowOf(print).receiveResult(request.intent, shadowOf(nums).getResultCode(), shadowOf(nums).getResultIntent());
        assertEquals("3份数", text(print, R.id.tvNums));
        assertEquals(3, CacheUtils.getInt(print, Utils.getBussinessStr(print, "_printCount"), 1));

        LinearLayout paired = print.findViewById(R.id.layPaired);
        assertEquals("58mm 打印机", ((TextView) paired.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        paired.getChildAt(0).performClick();
        assertEquals("00:11:22:33:44:55", CacheUtils.getString(print, "ref_printer_bluetooth_mac", ""));
        assertTrue(((CheckBox) ((LinearLayout) print.findViewById(R.id.layPaired)).getChildAt(0).findViewById(R.id.cb)).isChecked());

        click(print, R.id.printset_business);
        PrintBusinessAct business = next(print, PrintBusinessAct.class);
        await(() -> business.findViewById(R.id.print_business_lv_content) != null
                && ((ListView) business.findViewById(R.id.print_business_lv_content)).getAdapter() != null);
        tapText(business, "会员签到");
        assertFalse(((CheckBox) business.findViewById(R.id.print_business_cb_all)).isChecked());
        click(business, R.id.print_business_btn_save);
        await(business::isFinishing);
        assertFalse(printValue("会员签到").get("isSelect").getAsBoolean());
        assertTrue(printValue("会员充值").get("isSelect").getAsBoolean());
    }

    @Test
    public void noticeSettingsKeepTheVoiceChoiceAndTheServersBroadcastOptions() {
        mainScreen("admin", "123456");
        NoticeSetAct notice = fromSettings(R.id.set_text_notice, NoticeSetAct.class);
        await(() -> notice.findViewById(R.id.notice_sw_preferential).isEnabled());
        assertEquals("微信通知订阅人数：0", text(notice, R.id.notice_tv_wechat));
        click(notice, R.id.notice_rb_online);
        String voiceKey = Utils.getBussinessStr(notice, "_voice_new");
        assertEquals(2, CacheUtils.getInt(notice, voiceKey, 1));
        click(notice, R.id.notice_sw_preferential);
        await(() -> server.find("shopSettings", "businessAccount", "demo").get("isBrocastPreferentialAmount").getAsBoolean());

        // 语音设置 turns the new-order voice reminder off under its own key (PushUtils reads it), not the payment voice.
        click(notice, R.id.notice_tv_voiceset);
        VoiceSetAct voice = next(notice, VoiceSetAct.class);
        assertTrue(((CompoundButton) voice.findViewById(R.id.toggleButton)).isChecked());
        click(voice, R.id.toggleButton);
        assertFalse(CacheUtils.getBoolean(voice, Utils.getBussinessStr(voice, "_voice"), true));
        assertEquals(2, CacheUtils.getInt(voice, voiceKey, 1));
    }

    @Test
    public void aCashierCannotChangeTheBroadcastOptions() {
        logIn("demo", "cashier", "654321");
        NoticeSetAct notice = open(NoticeSetAct.class).get();
        await(() -> text(notice, R.id.notice_tv_wechat).startsWith("微信通知订阅人数"));
        assertFalse(notice.findViewById(R.id.notice_sw_preferential).isEnabled());
        assertFalse(notice.findViewById(R.id.notice_sw_avoid).isEnabled());
    }

    @Test
    public void agreementPagesThenExitTheAccountBackToLogin() {
        logIn("demo", "admin", "123456");
        ServicesProtocolAct agreement = fromSettings(R.id.set_text_user, ServicesProtocolAct.class);
        assertEquals(agreement.getString(R.string.serverAddress) + "/com/Agreement/VposAppAgreement",
                shadowOf((WebView) agreement.findViewById(R.id.service_webview)).getLastLoadedUrl());
        ServicesProtocolAct privacy = fromSettings(R.id.set_text_privacy, ServicesProtocolAct.class);
        assertEquals(privacy.getString(R.string.serverAddress) + "/com/Agreement/VposAppSecretPolicy",
                shadowOf((WebView) privacy.findViewById(R.id.service_webview)).getLastLoadedUrl());

        assertFalse(server.tickets.isEmpty());
        SeetingAct settings = open(SeetingAct.class).get();
        click(settings, R.id.layExit);
        ((TextView) lastDialog().findViewById(R.id.alert_btn_pos)).performClick();
        assertTrue(settings.isFinishing());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertEquals("", CacheUtils.getString(settings, "loginticket", "x"));
        await(() -> server.tickets.isEmpty());
    }
}
