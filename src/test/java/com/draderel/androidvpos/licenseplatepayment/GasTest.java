package com.draderel.androidvpos.licenseplatepayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.main.MainAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the gas station tests share: reaching the screens as the app does, popups, list rows. */
public abstract class GasTest extends AppTest {

    /** The camera permission the member and scan screens ask for, granted. */
    @Before
    public void camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    /**
     * ButterKnife's tap debounce re-arms itself through a Handler it made on the first test's
     * main looper; Robolectric gives each test a new one, so the re-arm of an earlier test's tap
     * never runs and every later ButterKnife tap would be dropped. Re-armed as a fresh process has it.
     */
    @Before
    public void butterKnifeTaps() throws ReflectiveOperationException {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs in and taps 加油 on the workbench: the choose screen with guns and pending orders loaded. */
    static LicensePlateOilChooseAct openChoose() {
        MainAct main = LoginTest.loginAsAdmin();
        GridView grid = main.findViewById(R.id.workbench_gdv_content);
        int at = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("加油".equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("textItem"))) at = i;
        }
        assertTrue("no 加油 on the workbench", at >= 0);
        grid.performItemClick(null, at, at);
        LicensePlateOilChooseAct choose = reach(main, LicensePlateOilChooseAct.class);
        await(() -> choose.mNoPayOrders != null && choose.findViewById(R.id.oil_fast_lv) != null);
        return choose;
    }

    /** From the choose screen's gun tab, the checkout of that gun (no pending order) with its keypad up. */
    static OilCheckoutActivity checkoutOfGun(String gunName) {
        return checkoutOfGun(openChoose(), gunName);
    }

    static OilCheckoutActivity checkoutOfGun(LicensePlateOilChooseAct choose, String gunName) {
        click(choose, R.id.oil_choose_btn_gun);
        GridView guns = choose.findViewById(R.id.oil_gun_gv);
        int at = -1;
        for (int i = 0; i < guns.getAdapter().getCount(); i++) {
            if (gunName.equals(((com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean) guns.getAdapter().getItem(i)).getGunName())) at = i;
        }
        guns.performItemClick(row(guns, at), at, at);
        OilCheckoutActivity checkout = reach(choose, OilCheckoutActivity.class);
        await(() -> popup(R.id.inputmember_btn_finish) != null);
        return checkout;
    }

    /**
     * The activity `from` started of that type, created. Other starts queued on the way (the
     * main screen's own, e.g. the permission and system screens it asks for) are passed over.
     */
    static <T extends Activity> T reach(Activity from, Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
            }
            System.out.println("H6 passed over " + intent);
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** The first view of that type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list as the screen draws it. */
    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The app takes taps closer than half a second (by the wall clock) for a double tap; a person waits a moment. */
    static void afterAMoment() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets time pass on the main looper (posted delays, popups). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A view of a popup window (keypads, pickers) now on the screen, the newest first. */
    @SuppressWarnings("unchecked")
    static <T extends View> T popup(int id) {
        later(250);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && roots.get(i).isShown()) return (T) v;
        }
        return null;
    }

    static void tap(int popupViewId) {
        View v = popup(popupViewId);
        assertTrue("no popup view " + popupViewId, v != null);
        v.performClick();
        later(50);
    }

    /** Lays the screen out (a phone screen) so lists have their rows. */
    static void layout(Activity a) {
        later(50);
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The row of a RecyclerView whose text (any TextView in it) contains the words. */
    static View rowWith(Activity a, int listId, String words) {
        layout(a);
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), words)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean hasText(View v, String words) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(words)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), words)) return true;
            }
        }
        return false;
    }

    /** Taps the row: the part of it that takes taps and holds the words. */
    static void clickRow(Activity a, int listId, String words) {
        View row = rowWith(a, listId, words);
        assertTrue("no row " + words, row != null);
        View target = tappable(row, words);
        assertTrue("no tappable part in row " + words, target != null);
        target.performClick();
        later(50);
    }

    /** Taps the link with those words in the row holding rowWords (not the row itself). */
    static void clickIn(Activity a, int listId, String rowWords, String words) {
        View row = rowWith(a, listId, rowWords);
        assertTrue("no row " + rowWords, row != null);
        View target = deepest(row, words);
        assertTrue("no " + words + " in row " + rowWords, target != null);
        target.performClick();
        later(50);
    }

    static View deepest(View v, String words) {
        if (!hasText(v, words)) return null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = deepest(((ViewGroup) v).getChildAt(i), words);
                if (t != null) return t;
            }
        }
        return v.hasOnClickListeners() ? v : null;
    }

    static View tappable(View v, String words) {
        if (!hasText(v, words)) return null;
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tappable(((ViewGroup) v).getChildAt(i), words);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Hands the result of the screen `to` started for a result back to `from`. */
    static void returnResult(Activity from, Activity to) {
        Intent result = shadowOf(to).getResultIntent();
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), result);
        later(50);
    }

    /** The words a toast (system or blankj ToastUtils', which may draw in a window of its own) shows. */
    static boolean toasted(String words) {
        later(50);
        if (ShadowToast.showedToast(words)) return true;
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && hasText(t.getView(), words)) return true;
        }
        for (View root : roots()) {
            if (root.isShown() && hasText(root, words)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field f = global.getDeclaredField("mViews");
            f.setAccessible(true);
            return new java.util.ArrayList<>((List<View>) f.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    JsonObject member(String guid) {
        return server.find("members", "guid", guid);
    }

    /** The customer's wallet, plate account or bank pays the test's n-th payment (from 0), waiting on the server till then. */
    void customerPays(int n) {
        answer(n, 1);
    }

    /** The customer's wallet, plate account or bank refuses the test's n-th payment. */
    void customerRefuses(int n) {
        answer(n, -1);
    }

    private void answer(int n, int status) {
        JsonArray payments = server.list("gasPayments");
        await(() -> payments.size() > n);
        payments.get(n).getAsJsonObject().addProperty("status", status);
    }

    /** The bill the last payment kept. */
    JsonObject lastBill() {
        return server.list("bills").get(server.list("bills").size() - 1).getAsJsonObject();
    }

    static double num(JsonObject o, String field) {
        return o.get(field).getAsDouble();
    }
}
