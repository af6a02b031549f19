package com.draderel.androidvpos.memberlist;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.readcard.MemberReadCardAct;
import com.draderel.androidvpos.register.RegisterAct;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.draderel.androidvpos.memberlist.Members.clickRow;
import static com.draderel.androidvpos.memberlist.Members.openFrom;
import static com.draderel.androidvpos.memberlist.Members.returnResult;
import static com.draderel.androidvpos.memberlist.Members.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member tab (and the older member list screen): search, sort headers, paging, card reading. */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest extends AppTest {

    /** The name shown on a row of the list. */
    static String name(PullToRefreshListView list, int row) {
        ListView lv = list.getRefreshableView();
        View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
        return ((TextView) v.findViewById(R.id.memberlist_tv_name)).getText().toString();
    }

    static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Scrolled to its end, a pull up, as the finger does it. */
    static void pullUp(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 800, 0));
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void memberTabSearchesSortsPagesAndReadsACard() {
        // 22 more members than the seed's three: two pages of 20.
        for (int i = 1; i <= 22; i++) {
            JsonObject m = server.find("members", "guid", "m-0003").deepCopy();
            m.addProperty("guid", "m-9" + i);
            m.addProperty("cardId", String.valueOf(30000 + i));
            m.addProperty("mobile", String.valueOf(13700000000L + i));
            m.addProperty("trueName", "会员" + i);
            m.addProperty("registerTime", String.format("2026-04-%02d 09:00:00", i));
            server.list("members").add(m);
        }
        MainAct main = LoginTest.loginAsAdmin();
        main.onTabSelected(1);
        PullToRefreshListView list = main.findViewById(R.id.member_lv_pull);
        await(() -> rows(list) == 20);
        assertEquals("共25位会员", text(main, R.id.memberlist_tv_number));

        pullUp(list);
        await(() -> rows(list) == 25);

        // 开卡时间 header: oldest first, then newest first.
        tap(main, R.id.lay1);
        await(() -> rows(list) == 20 && name(list, 0).equals("张三"));
        tap(main, R.id.lay1);
        await(() -> name(list, 0).equals("会员22"));

        type(main, R.id.member_edt_search, "李四");
        tap(main, R.id.member_tv_search);
        await(() -> rows(list) == 1);
        assertEquals("李四", name(list, 0));
        clickRow(list.getRefreshableView(), list.getRefreshableView().getHeaderViewsCount());
        MemberDetailAct detail = next(main, MemberDetailAct.class);
        await(() -> text(detail, R.id.memberdetail_tv_name).equals("李四"));

        // 读卡 finds the member by the card and opens its detail.
        tap(main, R.id.member_tv_readcard);
        MemberReadCardAct read = next(main, MemberReadCardAct.class);
        type(read, R.id.readcard_edt_cardid, "10001");
        tap(read, R.id.readcard_btn_confirm);
        await(read::isFinishing);
        MemberDetailAct read1 = next(read, MemberDetailAct.class);
        await(() -> text(read1, R.id.memberdetail_tv_name).equals("张三"));
    }

    @Test
    public void memberTabReloadsAfterTheDetailChangedAMember() {
        MainAct main = LoginTest.loginAsAdmin();
        main.onTabSelected(1);
        PullToRefreshListView list = main.findViewById(R.id.member_lv_pull);
        await(() -> rows(list) == 3);
        int row = 0;
        while (!name(list, row).equals("李四")) row++;
        clickRow(list.getRefreshableView(), row + list.getRefreshableView().getHeaderViewsCount());
        MemberDetailAct detail = next(main, MemberDetailAct.class);
        await(() -> text(detail, R.id.memberdetail_tv_name).equals("李四"));
        MemberEditAct edit = openFrom(detail, R.id.memberdetail_tv_edit, MemberEditAct.class);
        type(edit, R.id.memberEdit_edit_name, "李思");
        ViewGroup fields = edit.findViewById(R.id.layExtension);
        await(() -> fields.getChildCount() > 0);
        ((TextView) fields.getChildAt(0).findViewById(R.id.et)).setText("读书");
        tap(edit, R.id.ivToolbarRight);
        returnResult(detail, edit);
        detail.finish();
        returnResult(main, detail);
        final int edited = row;
        await(() -> name(list, edited).equals("李思"));
    }

    @Test
    public void olderMemberListAddsAMember() {
        LoginTest.loginAsAdmin();
        MemberListAct list = open(MemberListAct.class).get();
        PullToRefreshListView lv = list.findViewById(R.id.lv_Member_List);
        await(() -> rows(lv) == 3);
        tap(list, R.id.toolbar_right_text);
        next(list, RegisterAct.class);
    }
}
