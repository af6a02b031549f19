package com.draderel.androidvpos;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.draderel.androidvpos.login.LoginAct;
import com.draderel.androidvpos.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would, against the back-end stand-in, and prints what each screen shows:
 * the launcher activity (with its consent dialog), the guide, the log-in screen, and, given
 * -Dlogin=account/user/password, the main screen's four tabs after logging in.
 * Run: mvn -B test -Dtest=RunApp [-Dlogin=demo/admin/123456]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends AppTest {

    @Test
    public void run() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity welcome = Robolectric.buildActivity(activityClass(launcher.activityInfo.name), launch).setup().get();
        show(welcome, "consent dialog");
        Button agree = lastDialog().findViewById(R.id.btn_pos);
        System.out.println("> tap \"" + agree.getText() + "\"");
        agree.performClick();
        ViewPager guide = welcome.findViewById(R.id.welcome_vp_guide);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        show(welcome, "last guide page");
        System.out.println("> tap \"" + text(welcome, R.id.welcome_btn_start) + "\"");
        click(welcome, R.id.welcome_btn_start);
        LoginAct login = next(welcome, LoginAct.class);
        show(login, null);

        String account = System.getProperty("login", "");
        String[] a = account.split("/", -1);
        if (a.length != 3) {
            System.out.println("(give -Dlogin=account/user/password to log in, e.g. -Dlogin=demo/admin/123456)");
            return;
        }
        System.out.println("> log in as " + a[0] + " / " + a[1]);
        type(login, R.id.login_edt_account, a[0]);
        type(login, R.id.login_edt_useraccount, a[1]);
        type(login, R.id.login_edt_password, a[2]);
        click(login, R.id.login_btn_login);
        await(() -> login.isFinishing() || (!loading(login) && lastDialog() != null && lastDialog().isShowing()));
        if (!login.isFinishing()) {
            show(login, "refused");
            return;
        }
        MainAct main = next(login, MainAct.class);
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Give the tab's own requests (members, totals) time to come back.
            long end = System.currentTimeMillis() + 1500;
            await(() -> System.currentTimeMillis() > end);
            show(main, "tab " + text(tabs, i));
        }
    }

    private static String text(ViewGroup tabs, int i) {
        return ((android.widget.TextView) tabs.getChildAt(i)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity screen, String what) {
        assertNotNull(screen);
        System.out.println();
        System.out.println("=== " + screen.getClass().getSimpleName() + (what == null ? "" : " (" + what + ")") + " ===");
        for (String line : Screen.texts(screen)) System.out.println("  " + line.replace("\n", "\n  "));
    }
}
