package com.draderel.androidvpos.billmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.main.MainAct;
import com.yyydjk.library.DropDownMenu;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.draderel.androidvpos.AppTest.await;
import static com.draderel.androidvpos.AppTest.next;
import static com.draderel.androidvpos.memberlist.Members.workbench;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the bill, order and statistics tests. */
public final class Bills {
    private Bills() {
    }

    /** Logs in as the admin and opens 单据 from the Workbench; waits for the first page. */
    public static BillManagementAct openList() {
        MainAct main = LoginTest.loginAsAdmin();
        drainStarted();
        workbench(main, "单据");
        BillManagementAct list = next(main, BillManagementAct.class);
        await(() -> list.findViewById(R.id.bllmanger_list_detial) != null && rows(list) >= 0 && summaryShown(list));
        return list;
    }

    static boolean summaryShown(BillManagementAct list) {
        View v = list.findViewById(R.id.layEmpty);
        return v != null && (v.getVisibility() == View.VISIBLE || !summary(list).isEmpty());
    }

    /** The list's line "今日, 共N笔M元". */
    public static String summary(Activity list) {
        android.widget.TextView t = list.findViewById(R.id.bllmanger_text_chooseMoney);
        return t == null ? "" : t.getText().toString();
    }

    /** The bills listed (without the pull header). */
    public static int rows(Activity list) {
        PullToRefreshListView lv = list.findViewById(R.id.bllmanger_list_detial);
        return lv == null || lv.getRefreshableView().getAdapter() == null ? -1 : lv.getRefreshableView().getAdapter().getCount() - 1;
    }

    /** Picks an entry of a filter tab (0 period, 1 business) of the screen's drop-down menu. */
    public static void menu(DropDownMenu menu, int tab, String name) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ViewGroup popups = (ViewGroup) ((FrameLayout) menu.getChildAt(2)).getChildAt(2);
        ListView lv = (ListView) popups.getChildAt(tab);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((Condition) lv.getAdapter().getItem(i)).getKeyName())) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** A pull up at the end of the list, as the finger does it (scrolled to its last row first). */
    public static void pullUp(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getAdapter().getCount() - 1);
        com.draderel.androidvpos.Screen.texts(list.getRootView());
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 800, 0));
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** await, telling what was shown when it timed out. */
    public static void awaitShown(java.util.function.BooleanSupplier condition, java.util.function.Supplier<Object> shown) {
        try {
            com.draderel.androidvpos.AppTest.await(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; shown: " + shown.get());
        }
    }

    /** A pull down at the top of the list. */
    public static void pullDown(PullToRefreshListView list) {
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 800, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 800, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text views inside a view. */
    public static java.util.List<android.widget.TextView> textViews(View v) {
        java.util.List<android.widget.TextView> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) out.add((android.widget.TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(textViews(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup shown", p != null && p.isShowing());
        return p;
    }

    /** Logs in and opens a bill's detail as a row of the bill list does. */
    public static BillDetailAct login(JsonObject bill) {
        LoginTest.loginAsAdmin();
        drainStarted();
        return detail(bill);
    }

    /** Forgets the screens started so far (the main screen starts some of its own). */
    public static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Waits for a popup window showing a view with that id. */
    public static PopupWindow popupWith(int id) {
        await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        return popup();
    }

    /** Opens a bill's detail as a row of the bill list does. */
    public static BillDetailAct detail(JsonObject bill) {
        Bundle bundle = new Bundle();
        bundle.putString("billnumber", bill.get("billNumber").getAsString());
        bundle.putString("guid", bill.get("guid").getAsString());
        bundle.putInt("billtype", bill.get("billType").getAsInt());
        bundle.putString("totalPaid", bill.get("totalPaid").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailAct.class).putExtra(BaseActivity.INTENT_BUNDLE, bundle);
        BillDetailAct detail = Robolectric.buildActivity(BillDetailAct.class, intent).setup().get();
        await(() -> detail.findViewById(R.id.billdetail_content).isShown()); // the content shows once the detail came
        return detail;
    }

    /** A bill made today by the admin, paid in cash, like those the consume jobs keep. */
    public static JsonObject todayBill(BackendServer server, String money) {
        JsonObject b = server.find("bills", "billNumber", "S0000002").deepCopy();
        b.addProperty("memberGuid", "m-0001");
        b.addProperty("cardId", "10001");
        b.addProperty("trueName", "张三");
        b.addProperty("totalMoney", money);
        b.addProperty("originalTotalMoney", money);
        b.addProperty("totalPaid", money);
        JsonObject cash = new JsonObject();
        cash.addProperty("payType", "1");
        cash.addProperty("payName", "现金支付");
        cash.addProperty("money", money);
        com.google.gson.JsonArray payments = new com.google.gson.JsonArray();
        payments.add(cash);
        b.add("payments", payments);
        return server.addBill(b, null);
    }

    /** The bill of that type kept last. */
    public static JsonObject lastBillOf(BackendServer server, int billType) {
        JsonObject found = null;
        for (com.google.gson.JsonElement e : server.list("bills")) {
            if (e.getAsJsonObject().get("billType").getAsInt() == billType) found = e.getAsJsonObject();
        }
        return found;
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
