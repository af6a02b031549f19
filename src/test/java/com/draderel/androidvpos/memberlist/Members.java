package com.draderel.androidvpos.memberlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.login.AccountTest;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.main.MainAct;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

import static com.draderel.androidvpos.AppTest.await;
import static com.draderel.androidvpos.AppTest.click;
import static com.draderel.androidvpos.AppTest.lastDialog;
import static com.draderel.androidvpos.AppTest.next;
import static com.draderel.androidvpos.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the member, open-card and recharge tests. */
public final class Members {
    private Members() {
    }

    /** A click a moment after the last one (the app swallows taps within half a second of wall time). */
    public static void tap(Activity a, int id) {
        pause();
        click(a, id);
    }

    public static void tap(View v) {
        pause();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    public static void returnResult(Activity caller, Activity callee) {
        await(callee::isFinishing);
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** await, telling on a time-out what the app showed last (message, toast) and the bills kept. */
    public static void waitFor(BackendServer server, java.util.function.BooleanSupplier condition) {
        try {
            await(condition);
        } catch (AssertionError e) {
            String msg = messageShown() ? ((TextView) lastDialog().findViewById(R.id.alert_txt_msg)).getText().toString() : null;
            throw new AssertionError("timed out; message " + msg + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + (server == null ? "" : ", bills " + server.list("bills")));
        }
    }

    /** Whether the app's message dialog is showing. */
    public static boolean messageShown() {
        Dialog d = lastDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.alert_txt_msg) != null;
    }

    /** Waits for the app's message dialog and gives its text. */
    public static String message() {
        await(Members::messageShown);
        return ((TextView) lastDialog().findViewById(R.id.alert_txt_msg)).getText().toString();
    }

    /** Pays at the checkout while ConsumeV1 drops the connection: the error shows, and the checkout stays, no longer loading. */
    public static void payWhileTheLinkDrops(BackendServer server, Activity checkout) {
        AccountTest.withBrokenPath(server, "/com/Consume/ConsumeV1", () -> {
            tap(checkout, R.id.checkout_btn_confirm);
            assertEquals("网络异常,结账失败", message());
        });
        assertFalse(AppTest.loading(checkout));
        assertFalse(checkout.isFinishing());
    }

    /** Presses the positive button of the app's message dialog shown last. */
    public static void confirm() {
        await(Members::messageShown);
        tap(lastDialog().findViewById(R.id.alert_btn_pos));
    }

    public static JsonObject member(BackendServer server, String guid) {
        return server.find("members", "guid", guid);
    }

    public static double value(BackendServer server, String guid) {
        return member(server, guid).get("value").getAsDouble();
    }

    public static double point(BackendServer server, String guid) {
        return member(server, guid).get("point").getAsDouble();
    }

    public static JsonObject lastBill(BackendServer server) {
        int n = server.list("bills").size();
        return n == 0 ? null : server.list("bills").get(n - 1).getAsJsonObject();
    }

    public static int bills(BackendServer server) {
        return server.list("bills").size();
    }

    /** Opens a Workbench item of the main screen by its label, e.g. "开卡". */
    public static void workbench(MainAct main, String label) {
        GridView grid = main.findViewById(R.id.workbench_gdv_content);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (label.equals(((Map<?, ?>) item).get("textItem"))) {
                View v = grid.getAdapter().getView(i, null, grid);
                grid.performItemClick(v, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no workbench item " + label);
    }

    /** Logs in and opens the member detail as the member list does, with the member's guid. */
    public static MemberDetailAct detail(String guid) {
        LoginTest.loginAsAdmin();
        Bundle bundle = new Bundle();
        bundle.putString("guid", guid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberDetailAct.class)
                .putExtra(BaseActivity.INTENT_BUNDLE, bundle);
        detailScreen = Robolectric.buildActivity(MemberDetailAct.class, intent).setup();
        MemberDetailAct detail = detailScreen.get();
        await(() -> !text(detail, R.id.memberdetail_tv_name).isEmpty());
        return detail;
    }

    private static ActivityController<MemberDetailAct> detailScreen;

    /** The detail comes back to the front after a screen it opened finished (it reloads the member). */
    public static void backToDetail(Activity from) {
        MemberDetailAct detail = detailScreen.get();
        returnResult(detail, from);
        detailScreen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens one of the detail's screens by its item. */
    public static <T extends Activity> T openFrom(MemberDetailAct detail, int item, Class<T> type) {
        tap(detail, item);
        return next(detail, type);
    }

    /** Picks the entry at index on the wheel popup (LevelView) shown last and confirms it. */
    public static void pickOnWheel(int index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no picker shown", popup != null && popup.isShowing());
        ((NumberPicker) popup.getContentView().findViewById(R.id.level_picker)).setValue(index);
        tap(popup.getContentView().findViewById(R.id.level_yes));
    }

    /** The staff picker dialog: picks the first one and confirms. */
    public static void pickFirstStaff() {
        waitFor(null, () -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.lv) != null);
        ListView staff = ((PullToRefreshListView) lastDialog().findViewById(R.id.lv)).getRefreshableView();
        staff.getAdapter().getView(staff.getHeaderViewsCount(), null, staff).performClick();
        tap(lastDialog().findViewById(R.id.btn));
    }

    /** Chooses the pay way of the checkout's common pay list by its position. */
    public static void payWay(Activity checkout, int position) {
        ListView ways = checkout.findViewById(R.id.commonpaymodel_listview);
        View v = ways.getAdapter().getView(position, null, ways);
        ways.performItemClick(v, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row of a list (a PullToRefreshListView counts its header). */
    public static void clickRow(AdapterView<?> list, int position) {
        View v = list.getAdapter().getView(position, null, list);
        list.performItemClick(v, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
