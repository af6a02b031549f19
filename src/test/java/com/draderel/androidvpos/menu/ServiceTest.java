package com.draderel.androidvpos.menu;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.main.bean.MenuBean;
import com.draderel.androidvpos.utils.LoadH5Act;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.udesk.UdeskSDKManager;

import static com.draderel.androidvpos.login.AccountTest.awaitStart;
import static com.draderel.androidvpos.login.AccountTest.logIn;
import static com.draderel.androidvpos.login.AccountTest.mainScreen;
import static com.draderel.androidvpos.login.AccountTest.pause;
import static com.draderel.androidvpos.login.AccountTest.spoken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service (contacts, the Udesk chat under the user's e-mail) and feedback work orders. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends AppTest {

    @Test
    public void customerServiceAsksForAnEmailThenOpensTheChat() {
        logIn("demo", "cashier", "654321");
        CustomerServiceAct service = open(CustomerServiceAct.class).get();
        await(() -> text(service, R.id.customer_tv_phone).equals("客服电话：4000000000"));
        assertEquals("工作时间：9:00-18:00", text(service, R.id.customer_tv_worktime));

        click(service, R.id.customer_btn_chat);
        awaitStart(service);
        SetEmailAct setEmail = next(service, SetEmailAct.class);
        type(setEmail, R.id.setemail_edt_email, "cashier@demo.test");
        click(setEmail, R.id.setemail_tv_submit);
        await(setEmail::isFinishing);

        assertEquals("cashier@demo.test", server.find("operators", "userAccount", "cashier").get("email").getAsString());
        UdeskSDKManager udesk = UdeskSDKManager.getInstance();
        assertEquals("help.udesk.test", udesk.getDomain());
        assertEquals("demo_cashier", udesk.getSdkToken());
        Map<String, String> user = udesk.getConfig().getDefaultUserInfo();
        assertEquals("demo:cashier", user.get("nick_name"));
        assertEquals("cashier@demo.test", user.get("email"));
    }

    @Test
    public void feedbackAsksForAnEmailThenBecomesAWorkOrder() {
        logIn("demo", "cashier", "654321");
        FeedBackAct feedback = open(FeedBackAct.class).get();
        type(feedback, R.id.feedback_edt_content, "打印机偶尔缺纸提示不准");
        pause();
        click(feedback, R.id.feedback_btn_submit);
        awaitStart(feedback);
        SetEmailAct setEmail = next(feedback, SetEmailAct.class);
        type(setEmail, R.id.setemail_edt_email, "cashier@demo.test");
        click(setEmail, R.id.setemail_tv_submit);
        await(setEmail::isFinishing);
        assertTrue(server.list("workOrders").isEmpty());

        pause();
        click(feedback, R.id.feedback_btn_submit);
        await(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.list("workOrders").get(0).getAsJsonObject();
        assertEquals("打印机偶尔缺纸提示不准", order.get("content").getAsString());
        assertEquals("cashier@demo.test", order.get("email").getAsString());
        assertEquals("cashier", order.get("userAccount").getAsString());
    }

    @Test
    public void theWorkOrderPagesAndTheSpeechTestOpenFromTheMyTab() {
        MainAct main = mainScreen("admin", "123456");
        ListView menu = main.findViewById(R.id.my_lv_menu);
        int row = 0;
        while (!((MenuBean) menu.getAdapter().getItem(row)).getMenu().equals("我的工单")) row++;
        menu.performItemClick(null, row, 0);
        LoadH5Act page = next(main, LoadH5Act.class);
        String url = page.getString(R.string.serverAddress) + "/com/UserManage/udeskWork?type=list";
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_tech_content)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("loginticket="));

        main.findViewById(R.id.my_img_logo).performLongClick();
        TTSAct tts = next(main, TTSAct.class);
        int before = spoken().size();
        click(tts, R.id.btn);
        assertEquals("收款100.01元", text(tts, R.id.tvShow));
        assertEquals(List.of("收款100.01元"), spoken().subList(before, spoken().size()));
    }
}
