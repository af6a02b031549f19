package com.draderel.androidvpos.deductcount;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the count, coupon and gift exchange tests. */
public final class Steps {
    private Steps() {
    }

    /** Logs in as the admin on a device that has granted the app its permissions. */
    public static void login() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pause();
        LoginTest.loginAsAdmin();
    }

    /** Types the card number on a card reading screen and confirms, as the operator does. */
    public static void readCard(ReadCardAct read, String cardId) {
        AppTest.type(read, R.id.readcard_edt_cardid, cardId);
        tap(read, R.id.readcard_btn_confirm);
        AppTest.await(read::isFinishing);
    }

    /** A click a moment after the last one (Utils.isFastDoubleClick swallows taps within half a second of real time). */
    public static void tap(Activity a, int id) {
        pause();
        AppTest.click(a, id);
    }

    public static void tap(View v) {
        pause();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The row view of a list at that position (header rows count). */
    public static View row(AbsListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a list row as the user does (the list reports the position to its item listener). */
    public static void tapRow(AbsListView list, int position) {
        pause();
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of that class under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The message of the app's message dialog, once it is shown. */
    public static String message() {
        AppTest.await(() -> AppTest.lastDialog() != null && AppTest.lastDialog().isShowing() && AppTest.lastDialog().findViewById(R.id.alert_txt_msg) != null);
        return ((TextView) AppTest.lastDialog().findViewById(R.id.alert_txt_msg)).getText().toString();
    }

    public static JsonObject lastBill(BackendServer server) {
        int n = server.list("bills").size();
        return n == 0 ? null : server.list("bills").get(n - 1).getAsJsonObject();
    }
}
