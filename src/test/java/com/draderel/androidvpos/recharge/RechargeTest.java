package com.draderel.androidvpos.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.memberlist.Members;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.consume.FastConsumeTest;
import com.draderel.androidvpos.hardwareFactory.BankPayTest;
import com.draderel.androidvpos.hardwareFactory.Devices;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.readcard.RechargeReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.draderel.androidvpos.memberlist.Members.bills;
import static com.draderel.androidvpos.memberlist.Members.clickRow;
import static com.draderel.androidvpos.memberlist.Members.lastBill;
import static com.draderel.androidvpos.memberlist.Members.message;
import static com.draderel.androidvpos.memberlist.Members.messageShown;
import static com.draderel.androidvpos.memberlist.Members.pickFirstStaff;
import static com.draderel.androidvpos.memberlist.Members.tap;
import static com.draderel.androidvpos.memberlist.Members.value;
import static com.draderel.androidvpos.memberlist.Members.workbench;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 充值: read the card, pick a rule or an amount, pay at the checkout; the stored value goes up. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends AppTest {

    /** From the Workbench 充值 item: reads the card and gives the recharge screen with its rules. */
    RechargeAct recharge(String cardId) {
        MainAct main = LoginTest.loginAsAdmin();
        workbench(main, "充值");
        RechargeReadCardAct read = next(main, RechargeReadCardAct.class);
        type(read, R.id.readcard_edt_cardid, cardId);
        tap(read, R.id.readcard_btn_confirm);
        Members.waitFor(server, read::isFinishing);
        RechargeAct recharge = next(read, RechargeAct.class);
        Members.waitFor(server, () -> ((GridView) recharge.findViewById(R.id.rulerecharge_gdv)).getAdapter() != null);
        return recharge;
    }

    /** 去结算, the staff picker, then 确认支付 in cash (the checkout's first pay way); gives the result screen. */
    static PayNoticeAct checkoutInCash(RechargeAct recharge) {
        tap(recharge, R.id.rulerecharge_btn_checkout);
        pickFirstStaff();
        RechargeCheckoutAct checkout = next(recharge, RechargeCheckoutAct.class);
        tap(checkout, R.id.checkout_btn_confirm);
        await(checkout::isFinishing);
        return next(checkout, PayNoticeAct.class);
    }

    @Test
    public void ruleRechargeAddsTheAmountAndWhatTheRuleGives() {
        RechargeAct recharge = recharge("10002");
        assertEquals("李四", text(recharge, R.id.rulerecharge_tv_name));
        // 李四 (普通会员) gets the two general rules, not the 金卡 one, and 其他金额.
        GridView grid = recharge.findViewById(R.id.rulerecharge_gdv);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("充值100元赠送20元", text(recharge, R.id.rulerecharge_tv_ruleifo));
        assertEquals("100.00", text(recharge, R.id.rulerecharge_tv_totalPaid));

        PayNoticeAct notice = checkoutInCash(recharge);
        assertEquals("￥100.0", text(notice, R.id.tv_orginal_money));
        assertEquals("现金支付", text(notice, R.id.tv_third_pay_name));
        // 80 + 100 + 20 given by the rule.
        assertEquals(200.0, value(server, "m-0002"), 0.001);
        JsonObject bill = lastBill(server);
        assertEquals(bill.get("billNumber").getAsString(), text(notice, R.id.tv_order_number));
        assertEquals(2, bill.get("billType").getAsInt());
        assertEquals(20.0, bill.get("plusValue").getAsDouble(), 0.001);
        assertEquals("staff-1", bill.get("deductStaffGuids").getAsString());
    }

    @Test
    public void typedAmountMatchingARatioRuleGetsItsShare() {
        RechargeAct recharge = recharge("10002");
        GridView grid = recharge.findViewById(R.id.rulerecharge_gdv);
        clickRow(grid, 2);
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.layFreeEdit).getVisibility());
        type(recharge, R.id.fastrecharge_edt_addvalue, "500");
        // 500 matches 充500送10%: the gift is worked out and locked.
        assertEquals("50.00", text(recharge, R.id.fastrecharge_edt_givevalue));
        assertFalse(recharge.findViewById(R.id.fastrecharge_edt_givevalue).isEnabled());

        checkoutInCash(recharge);
        assertEquals(80 + 500 + 50, value(server, "m-0002"), 0.001);
        assertEquals("rule-500", lastBill(server).get("addValueRuleGuid").getAsString());
    }

    @Test
    public void bankCardRechargeIsCreditedOncePaid() {
        // The shop lets recharges be paid by bank card.
        server.find("operators", "userAccount", "admin").getAsJsonObject("menus").getAsJsonObject("AddValue").addProperty("IsBankPay", "true");
        RechargeAct recharge = recharge("10002");
        Devices.model("lakala"); // a terminal with a bank card app
        tap(recharge, R.id.rulerecharge_btn_checkout);
        pickFirstStaff();
        RechargeCheckoutAct checkout = next(recharge, RechargeCheckoutAct.class);
        BankPayTest.chooseBankCard(checkout);
        int bills = bills(server);
        tap(checkout, R.id.checkout_btn_confirm);
        ShadowActivity.IntentForResult asked = BankPayTest.askedFor(checkout, 100);
        assertEquals("100.00", asked.intent.getStringExtra("amt"));
        // Unpaid until the card app answers.
        assertEquals(80.0, value(server, "m-0002"), 0.001);
        assertEquals(bills, bills(server));

        shadowOf(checkout).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("order_no", asked.intent.getStringExtra("order_no")));
        PayNoticeAct notice = FastConsumeTest.started(checkout, PayNoticeAct.class);
        assertEquals("银行卡", text(notice, R.id.tv_third_pay_name));
        assertEquals(200.0, value(server, "m-0002"), 0.001);
        assertEquals(lastBill(server).get("billNumber").getAsString(), text(notice, R.id.tv_order_number));
        assertEquals(lastBill(server).get("operateTime").getAsString(), text(notice, R.id.tv_pay_time));
    }

    @Test
    public void refusalsAreShownAndChangeNothing() {
        // An amount of 0 is refused before anything is sent.
        RechargeAct recharge = recharge("10002");
        int bills = bills(server);
        clickRow(recharge.findViewById(R.id.rulerecharge_gdv), 2);
        type(recharge, R.id.fastrecharge_edt_addvalue, "0");
        tap(recharge, R.id.rulerecharge_btn_checkout);
        assertEquals("充值金额不能为0!", ShadowToast.getTextOfLatestToast());
        assertEquals(bills, bills(server));

        // A member the server no longer has: the failed rule load is a message, not a spinner.
        server.list("members").remove(server.find("members", "guid", "m-0003"));
        ReadCardInfo gone = new ReadCardInfo();
        gone.setMemberGuid("m-0003");
        gone.setCardId("10003");
        gone.setTrueName("王五");
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReadCardInfo", gone);
        RechargeAct stale = Robolectric.buildActivity(RechargeAct.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeAct.class).putExtra(BaseActivity.INTENT_BUNDLE, bundle)).setup().get();
        assertEquals("会员不存在", message());
        assertTrue(messageShown());
        assertEquals(bills, bills(server));
    }
}
