package com.draderel.androidvpos.deductcount;

import android.widget.EditText;
import android.widget.ListView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.deductcount.record.DeductCountRecordAct;
import com.draderel.androidvpos.deductcount.record.detail.DeductCountRecordDetailAct;
import com.draderel.androidvpos.readcard.DeductAccountReadCardAct;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.draderel.androidvpos.deductcount.Steps.lastBill;
import static com.draderel.androidvpos.deductcount.Steps.login;
import static com.draderel.androidvpos.deductcount.Steps.message;
import static com.draderel.androidvpos.deductcount.Steps.readCard;
import static com.draderel.androidvpos.deductcount.Steps.row;
import static com.draderel.androidvpos.deductcount.Steps.tap;
import static com.draderel.androidvpos.deductcount.Steps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 扣次: DeductAccountReadCardAct → DeductAccount → DeductAccountSucAct, and the 扣次 records. */
@RunWith(RobolectricTestRunner.class)
public class DeductCountTest extends AppTest {

    static int counts(BackendServer server, String countGuid) {
        return server.find("memberCounts", "guid", countGuid).get("count").getAsInt();
    }

    /** Logs in, reads the card and gives the deduct screen once the member's counts are listed. */
    static DeductAccount deductScreen(String cardId, int rows) {
        login();
        DeductAccountReadCardAct read = open(DeductAccountReadCardAct.class).get();
        readCard(read, cardId);
        DeductAccount deduct = next(read, DeductAccount.class);
        ListView list = deduct.findViewById(R.id.deductaccount_listview);
        await(() -> list.getAdapter().getCount() == rows);
        return deduct;
    }

    /** Ticks a count row and steps its number up with the plus button, as often as given. */
    static void choose(DeductAccount deduct, int position, int plus) {
        ListView list = deduct.findViewById(R.id.deductaccount_listview);
        tap(row(list, position).findViewById(R.id.deductaccount_item_chx));
        for (int i = 0; i < plus; i++) tap(row(list, position).findViewById(R.id.deductaccount_item_textadd));
    }

    @Test
    public void deductCounts() {
        DeductAccount deduct = deductScreen("10001", 2);
        ListView list = deduct.findViewById(R.id.deductaccount_listview);
        assertEquals("精洗", Steps.text(row(list, 0), R.id.deductaccount_item_textname));
        assertEquals("可用次数: 5", Steps.text(row(list, 0), R.id.deductaccount_item_texttotal));
        choose(deduct, 0, 1);
        assertEquals("已选择 1 张计次卡，扣除 2 次", text(deduct, R.id.deductaccount_text_used));

        tap(deduct, R.id.deductaccount_btn_checkout);
        await(() -> shadowOf(deduct).peekNextStartedActivity() != null);
        DeductAccountSucAct done = next(deduct, DeductAccountSucAct.class);
        JsonObject bill = lastBill(server);
        assertEquals(5, bill.get("billType").getAsInt());
        assertEquals(2, bill.get("totalCount").getAsInt());
        assertEquals(3, counts(server, "mc-1"));
        ListView detail = done.findViewById(R.id.deductaccount_list_detial);
        assertEquals(bill.get("billNumber").getAsString(), Steps.text(row(detail, 0), R.id.list_item_textDetial));
    }

    @Test
    public void deductingMoreThanHeldIsRefused() {
        DeductAccount deduct = deductScreen("10001", 2);
        // 推拿: 2 left. The plus button stops there.
        choose(deduct, 1, 3);
        assertEquals("已选择 1 张计次卡，扣除 2 次", text(deduct, R.id.deductaccount_text_used));
        // Meanwhile another till uses one of them: the server refuses the two.
        server.find("memberCounts", "guid", "mc-2").addProperty("count", 1);
        int bills = server.list("bills").size();
        tap(deduct, R.id.deductaccount_btn_checkout);
        assertEquals("推拿剩余1次，不足扣除2次", message());
        assertEquals(1, counts(server, "mc-2"));
        assertEquals(bills, server.list("bills").size());
        assertFalse(deduct.isFinishing());
    }

    /** A count typed into a row's field that got the focus without a touch (the keyboard's next) is that row's. */
    @Test
    public void aCountTypedIntoAFocusedRowIsDeducted() {
        DeductAccount deduct = deductScreen("10001", 2);
        choose(deduct, 0, 0);
        EditText number = row(deduct.findViewById(R.id.deductaccount_listview), 0).findViewById(R.id.deductaccount_item_textnumber);
        number.requestFocus();
        number.setText("3");
        tap(deduct, R.id.deductaccount_btn_checkout);
        await(() -> counts(server, "mc-1") == 2);
        assertEquals(3, lastBill(server).get("totalCount").getAsInt());
    }

    @Test
    public void recordsShowTheDeductionAndRevokeGivesTheCountsBack() {
        DeductAccount deduct = deductScreen("10001", 2);
        choose(deduct, 1, 0);
        tap(deduct, R.id.deductaccount_btn_checkout);
        await(() -> counts(server, "mc-2") == 1);
        String billNumber = lastBill(server).get("billNumber").getAsString();

        DeductAccountReadCardAct read = open(DeductAccountReadCardAct.class).get();
        tap(read, R.id.toolbar_right_text);
        DeductCountRecordAct records = next(read, DeductCountRecordAct.class);
        // The list is made once the query conditions come.
        await(() -> records.findViewById(R.id.deductcountrecord_list_detial) != null);
        ListView list = records.<PullToRefreshListView>findViewById(R.id.deductcountrecord_list_detial).getRefreshableView();
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        tapRow(list, 1);
        DeductCountRecordDetailAct detail = next(records, DeductCountRecordDetailAct.class);
        await(() -> text(detail, R.id.deductcountdetail_tv_billnumber).equals(billNumber));
        assertEquals("张三", text(detail, R.id.deductcountdetail_tv_name));

        tap(detail, R.id.deductcountdetail_btn_revoke);
        tap(lastDialog().findViewById(R.id.alert_btn_pos));
        await(detail::isFinishing);
        assertEquals(2, counts(server, "mc-2"));
        assertTrue(lastBill(server).get("isUndo").getAsBoolean());
    }
}
