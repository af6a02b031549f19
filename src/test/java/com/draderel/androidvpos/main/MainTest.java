package com.draderel.androidvpos.main;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.Screen;
import com.draderel.androidvpos.utils.CacheUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.draderel.androidvpos.login.LoginTest.loginAs;
import static com.draderel.androidvpos.login.LoginTest.loginAsAdmin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after log-in: its four tabs and what it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {

    @Test
    public void mainScreenShowsTheStoreAndTheModulesTheLoginAllows() {
        MainAct admin = loginAsAdmin();
        assertEquals(Arrays.asList("加油", "消费", "扣费", "充值", "开卡", "核销", "发券", "扣次", "充次", "签到",
                "积分兑换", "单据", "订单"), modules(admin));
        tab(admin, 3);
        assertEquals("示范一店", text(admin, R.id.my_tv_storename));
        assertTrue(Screen.texts(admin).containsAll(Arrays.asList("示范一店", "设置", "扫一扫", "版本检测")));

        CacheUtils.setString(admin, "loginticket", "");  // as leaving the account does
        MainAct cashier = loginAs("demo", "cashier", "654321");
        assertEquals(Arrays.asList("消费", "充值", "签到", "单据"), modules(cashier));
    }

    @Test
    public void memberTabListsTheMembersTheServerHolds() {
        JsonObject spent = bill(1, "admin", "38.50", "38.50", LocalDate.now() + " 09:00:00");
        spent.addProperty("memberGuid", "m-0003");
        MainAct main = loginAsAdmin();
        tab(main, 1);
        View list = main.findViewById(R.id.member_lv_pull);
        await(() -> Screen.texts(list).contains("NO.10001"));
        List<String> shown = Screen.texts(list);
        for (int i = 0; i < server.list("members").size(); i++) {
            JsonObject m = server.list("members").get(i).getAsJsonObject();
            assertTrue(shown + " lacks " + m.get("trueName"), shown.contains(m.get("trueName").getAsString()));
        }
        assertTrue(shown.toString(), shown.contains("总支付金额: 38.50元    消费次数: 1次"));
        assertEquals("共" + server.list("members").size() + "位会员", text(main, R.id.memberlist_tv_number));

        type(main, R.id.member_edt_search, "李四");
        click(main, R.id.member_tv_search);
        await(() -> !Screen.texts(list).contains("NO.10001"));
        assertTrue(Screen.texts(list).contains("NO.10002"));
    }

    @Test
    public void statisticsTabShowsTodaysTotalsTheServerSums() {
        String today = LocalDate.now() + " 10:00:00";
        bill(1, "admin", "30.00", "30.00", today);
        bill(2, "admin", "100.00", "100.00", today);
        bill(1, "cashier", "20.00", "20.00", today);
        bill(1, "admin", "50.00", "50.00", today).addProperty("isUndo", true);
        bill(1, "admin", "70.00", "70.00", "2026-01-05 10:00:00");
        MainAct main = loginAsAdmin();
        tab(main, 2);
        await(() -> !"0.00".equals(text(main, R.id.statistics_tv_consume_money)));
        assertEquals("130.00", text(main, R.id.statistics_tv_consume_money));
        assertEquals(String.valueOf(server.list("members").size()), text(main, R.id.statistics_tv_member_total));

        bill(6, "admin", "12.50", "12.50", LocalDate.now() + " 11:00:00");
        tab(main, 0);
        tab(main, 2);
        await(() -> "142.50".equals(text(main, R.id.statistics_tv_consume_money)));
    }

    @Test
    public void startUpRunsItsServicesAndIsRefusedThePlateLicence() throws InterruptedException {
        CacheUtils.setString(RuntimeEnvironment.getApplication(), "posSN", "SN20260001");
        Fresco.shutDown(); // not started before the main screen, as in a new process
        MainAct main = loginAsAdmin();
        assertTrue(Fresco.hasBeenInitialized());
        // The licence is refused: no plate model is fetched and the plate reader keeps HyperLPR.
        awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(main.getCacheDir(), "platenumber_resource").exists());
        assertFalse(CacheUtils.getBoolean(main, "bus_is_license_plate", true));
    }

    /** The module names the workbench grid shows. */
    static List<String> modules(MainAct main) {
        GridView grid = main.findViewById(R.id.workbench_gdv_content);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((Map<?, ?>) grid.getAdapter().getItem(i)).get("textItem").toString());
        }
        assertTrue(Screen.texts(grid).containsAll(names));
        return names;
    }

    /** Taps tab i of the bottom bar (0 workbench, 1 members, 2 statistics, 3 my). */
    public static void tab(MainAct main, int i) {
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bill the server keeps (as a sale or recharge made earlier would). */
    JsonObject bill(int type, String user, String money, String paid, String time) {
        JsonObject b = new JsonObject();
        b.addProperty("billType", type);
        b.addProperty("userAccount", user);
        b.addProperty("totalMoney", money);
        b.addProperty("totalPaid", paid);
        server.addBill(b, null);
        b.addProperty("operateTime", time);
        return b;
    }
}
