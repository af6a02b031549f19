package com.draderel.androidvpos.valueConsume;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.consume.FastConsumeTest;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.main.MainAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.draderel.androidvpos.consume.FastConsumeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 扣费: lowering a member's stored value from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class ValueConsumeTest extends AppTest {


    /** Taps the workbench module with that name and gives the screen it opens. */
    public static <T extends Activity> T module(MainAct main, String name, Class<T> screen) {
        GridView grid = main.findViewById(R.id.workbench_gdv_content);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("textItem"))) {
                grid.performItemClick(null, i, i);
                return next(main, screen);
            }
        }
        throw new AssertionError("no module " + name);
    }

    @Test
    public void deductsStoredValueOnlyUpToTheBalance() {
        FastConsumeTest.pause();
        ValueConsumeReadCardAct read = module(LoginTest.loginAsAdmin(), "扣费", ValueConsumeReadCardAct.class);
        type(read, R.id.readcard_edt_cardid, "10002");
        tap(read, R.id.readcard_btn_confirm);
        await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.valueconsume_edt_money) != null);
        assertEquals("可用储值: ¥80", ((TextView) lastDialog().findViewById(R.id.valueconsume_tv_available)).getText().toString());

        // More than the 80 held is refused and nothing is sent.
        ((TextView) lastDialog().findViewById(R.id.valueconsume_edt_money)).setText("100");
        tap(lastDialog().findViewById(R.id.valueconsume_btn_confirm));
        assertEquals("储值余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(lastDialog().isShowing());

        int bills = server.list("bills").size();
        ((TextView) lastDialog().findViewById(R.id.valueconsume_edt_money)).setText("30.5");
        ((TextView) lastDialog().findViewById(R.id.valueconsume_edt_meno)).setText("洗车");
        tap(lastDialog().findViewById(R.id.valueconsume_btn_confirm));
        await(read::isFinishing);
        PayNoticeAct notice = next(read, PayNoticeAct.class);
        assertEquals("扣费成功", text(notice, R.id.paynotice_tv_result));
        assertEquals("30.50", text(notice, R.id.paynotice_tv_money));
        JsonObject bill = server.list("bills").get(bills).getAsJsonObject();
        assertEquals(bill.get("billNumber").getAsString(), text(notice, R.id.paynotice_tv_billnumber));
        assertEquals(3, bill.get("billType").getAsInt());
        assertEquals("洗车", bill.get("remark").getAsString());
        assertEquals(49.5, server.find("members", "guid", "m-0002").get("value").getAsDouble(), 0.001);

        // 继续扣费 reads the next card.
        tap(notice, R.id.paynotice_btn1);
        assertTrue(FastConsumeTest.started(notice, ValueConsumeReadCardAct.class) != null);
    }
}
