package com.draderel.androidvpos.addcount;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.ListView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.deductcount.Steps;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.consume.CartDetailAct;
import com.draderel.androidvpos.consume.FastConsumeTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.draderel.androidvpos.deductcount.Steps.lastBill;
import static com.draderel.androidvpos.deductcount.Steps.readCard;
import static com.draderel.androidvpos.deductcount.Steps.row;
import static com.draderel.androidvpos.deductcount.Steps.tap;
import static org.junit.Assert.assertEquals;

/** 充次: AddCountReadCardAct → AddCountAct (FastAddCountFragment) → CartDetailAct → AddCountCheckOutAct → PayNoticeAct. */
@RunWith(RobolectricTestRunner.class)
public class AddCountTest extends AppTest {

    /**
     * Logs in, reads the card, puts that many of the first count goods (精洗, 30.00) in the cart,
     * goes through the cart, dates the counts to the end of 2027 and gives the checkout once its
     * amount (the member's price) is in.
     */
    public static AddCountCheckOutAct checkout(String cardId, int count) {
        Steps.login();
        AddCountReadCardAct read = open(AddCountReadCardAct.class).get();
        readCard(read, cardId);
        AddCountAct add = next(read, AddCountAct.class);
        ListView goods = add.<PullToRefreshListView>findViewById(R.id.addcount_lv_right).getRefreshableView();
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 4);
        for (int i = 0; i < count; i++) tap(row(goods, 1).findViewById(R.id.iv_add));

        tap(add, R.id.addcount_img_cart);
        CartDetailAct cart = next(add, CartDetailAct.class);
        tap(cart, R.id.cartdetail_btn_checkout);
        AlertDialog date = (AlertDialog) lastDialog();
        DatePicker picker = Steps.find(date.getWindow().getDecorView(), DatePicker.class);
        picker.updateDate(2027, 11, 31);
        tap(date.getButton(AlertDialog.BUTTON_POSITIVE));
        await(cart::isFinishing);
        AddCountCheckOutAct checkout = next(cart, AddCountCheckOutAct.class);
        // 张三 is a 金卡会员: nine tenths of the price.
        String amount = String.format("%.2f", 27.0 * count);
        await(() -> text(checkout, R.id.checkout_tv_totalpaid).equals(amount));
        return checkout;
    }

    @Test
    public void addCountsPaidWithStoredValue() {
        AddCountCheckOutAct checkout = checkout("10001", 2);
        assertEquals("张三", text(checkout, R.id.checkout_tv_name));
        // Stored value covers it all.
        assertEquals("0.00", text(checkout, R.id.checkout_tv_shouldpay));
        tap(checkout, R.id.checkout_btn_confirm);
        await(checkout::isFinishing);
        next(checkout, PayNoticeAct.class);

        // 精洗 till 2027-12-31: 5 held, 2 more.
        assertEquals(7, server.find("memberCounts", "guid", "mc-1").get("count").getAsInt());
        assertEquals(4, lastBill(server).get("billType").getAsInt());
        assertEquals(446.0, server.find("members", "guid", "m-0001").get("value").getAsDouble(), 0.001);
    }

    /** 规则充次: 张三 pays the 推拿五次卡 (450.00, nine tenths for him) in cash and holds 5 more 推拿. */
    @Test
    public void addCountsByRule() {
        Steps.login();
        AddCountReadCardAct read = open(AddCountReadCardAct.class).get();
        readCard(read, "10001");
        AddCountAct add = next(read, AddCountAct.class);
        tap(add, R.id.recharge_btn_rule);
        ListView rules = add.findViewById(R.id.deductaccount_listview);
        await(() -> rules.getAdapter() != null && rules.getAdapter().getCount() == 2);
        tap(row(rules, 1).findViewById(R.id.lay));
        tap(add.findViewById(R.id.deductaccount_btn_checkout));
        // The checkout opens once the rules' staff have come back.
        AddCountCheckOutAct checkout = FastConsumeTest.started(add, AddCountCheckOutAct.class);
        await(() -> text(checkout, R.id.checkout_tv_totalpaid).equals("405.00"));
        tap(checkout, R.id.checkout_rl_valuepaid);
        assertEquals("405.00", text(checkout, R.id.checkout_tv_shouldpay));
        tap(checkout, R.id.checkout_tv_commonpay);
        tap(checkout, R.id.checkout_btn_confirm);
        await(checkout::isFinishing);
        next(checkout, PayNoticeAct.class);

        assertEquals(7, server.find("memberCounts", "guid", "mc-2").get("count").getAsInt());
        assertEquals("现金支付", lastBill(server).getAsJsonArray("payments").get(0).getAsJsonObject().get("payName").getAsString());
        assertEquals(500.0, server.find("members", "guid", "m-0001").get("value").getAsDouble(), 0.001);
    }
}
