package com.draderel.androidvpos.giftexchange;

import android.widget.ListView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.deductcount.Steps;
import com.draderel.androidvpos.consume.CartGiftDetailAct;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.draderel.androidvpos.deductcount.Steps.lastBill;
import static com.draderel.androidvpos.deductcount.Steps.message;
import static com.draderel.androidvpos.deductcount.Steps.readCard;
import static com.draderel.androidvpos.deductcount.Steps.row;
import static com.draderel.androidvpos.deductcount.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 积分兑换: GiftExchangeReadCardAct → GiftExchangeAct → CartGiftDetailAct → ExchangeNoticeAct. */
@RunWith(RobolectricTestRunner.class)
public class GiftExchangeTest extends AppTest {

    /** Logs in, reads the card and gives the gift screen once the gifts of 所有 are listed. */
    static GiftExchangeAct giftScreen(String cardId) {
        Steps.login();
        GiftExchangeReadCardAct read = open(GiftExchangeReadCardAct.class).get();
        readCard(read, cardId);
        GiftExchangeAct gifts = next(read, GiftExchangeAct.class);
        ListView list = gifts.<PullToRefreshListView>findViewById(R.id.addcount_lv_right).getRefreshableView();
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return gifts;
    }

    /** Adds a gift (list position, the header row is 0) as often as given. */
    static void add(GiftExchangeAct gifts, int position, int times) {
        ListView list = gifts.<PullToRefreshListView>findViewById(R.id.addcount_lv_right).getRefreshableView();
        for (int i = 0; i < times; i++) tap(row(list, position).findViewById(R.id.iv_add));
    }

    @Test
    public void exchangeGiftsForPoints() {
        GiftExchangeAct gifts = giftScreen("10001");
        assertEquals("1200", text(gifts, R.id.tvPointValue));
        add(gifts, 1, 2);
        assertEquals("共计400积分", text(gifts, R.id.addcount_tv_money));

        tap(gifts, R.id.addcount_img_cart);
        CartGiftDetailAct cart = next(gifts, CartGiftDetailAct.class);
        tap(cart, R.id.cartdetail_btn_checkout);
        await(cart::isFinishing);
        ExchangeNoticeAct notice = next(cart, ExchangeNoticeAct.class);

        assertEquals(800.0, server.find("members", "guid", "m-0001").get("point").getAsDouble(), 0.001);
        assertEquals(8, server.find("gifts", "guid", "g-1").get("stock").getAsInt());
        assertEquals(7, lastBill(server).get("billType").getAsInt());
        assertEquals(lastBill(server).get("billNumber").getAsString(), text(notice, R.id.tvNumber));
        assertEquals("保温杯", text(notice, R.id.tvLeft));
        assertEquals("2次", text(notice, R.id.tvRight));
    }

    @Test
    public void tooFewPointsAreRefused() {
        GiftExchangeAct gifts = giftScreen("10001");
        // 蓝牙耳机: 2000 points, the member holds 1200.
        add(gifts, 3, 1);
        int bills = server.list("bills").size();
        tap(gifts, R.id.addcount_btn_checkout);
        assertEquals("积分不足：本次需2000积分，会员可用1200积分", message());
        assertEquals(1200.0, server.find("members", "guid", "m-0001").get("point").getAsDouble(), 0.001);
        assertEquals(3, server.find("gifts", "guid", "g-3").get("stock").getAsInt());
        assertEquals(bills, server.list("bills").size());
        assertFalse(gifts.isFinishing());
    }
}
