package com.draderel.androidvpos.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.main.bean.MenuBean;
import com.draderel.androidvpos.register.PermissionUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.draderel.androidvpos.login.LoginTest.loginAsAdmin;
import static com.draderel.androidvpos.main.MainTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check against the management host's update handler, the download and the install. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemDownloads.class)
public class UpdateTest extends AppTest {

    @Before
    public void storageAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.perms_storage);
    }

    @Test
    public void aNewerVersionIsOfferedAtStartDownloadedAndInstalled() throws Exception {
        JsonObject v = new JsonObject();
        v.addProperty("folderName", "AndroidPOS");
        v.addProperty("versionCode", 218);
        v.addProperty("versionName", "5.2.8");
        v.addProperty("updateInfo", "修复收款播报");
        v.addProperty("file", "vpos-5.2.8.apk");
        server.list("appVersions").add(v);
        JsonObject files = new JsonObject();
        files.addProperty("vpos-5.2.8.apk", "APK 5.2.8");
        server.store.add("downloads", files);

        MainAct main = loginAsAdmin();
        Dialog offer = shown("升级提示");
        assertEquals("新版本 5.2.8\n修复收款播报", ((TextView) offer.findViewById(R.id.alert_txt_msg)).getText().toString());
        offer.findViewById(R.id.alert_btn_pos).performClick();

        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("APK 5.2.8", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
        await(() -> server.list("updateNotes").size() == 1);
        JsonObject note = server.list("updateNotes").get(0).getAsJsonObject();
        assertEquals("5.2.7", note.get("versionNo").getAsString());
        assertEquals("demo", note.get("businessAccount").getAsString());
        assertEquals("admin", note.get("userAccount").getAsString());
    }

    @Test
    public void withNoNewerVersionTheStartIsQuietAndACheckFromMyTabTellsSo() {
        MainAct main = loginAsAdmin();
        assertTrue(lastDialog() == null || !lastDialog().isShowing());
        tab(main, 3);
        ListView menu = main.findViewById(R.id.my_lv_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("版本检测".equals(((MenuBean) menu.getAdapter().getItem(i)).getMenu())) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        Dialog told = shown("提示");
        assertEquals("当前已是最新版本", ((TextView) told.findViewById(R.id.alert_txt_msg)).getText().toString());
    }

    @Test
    public void aDownloadThatFailsClosesTheProgressAndSaysSo() {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", 218);
        v.addProperty("file", "vpos-5.2.8.apk");  // not on the server
        server.list("appVersions").add(v);
        loginAsAdmin();
        shown("升级提示").findViewById(R.id.alert_btn_pos).performClick();
        assertEquals("下载失败", ((TextView) shown("提示").findViewById(R.id.alert_txt_msg)).getText().toString());
    }

    /** Waits for the app's dialog with that title. */
    static Dialog shown(String title) {
        await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.alert_txt_title) != null
                && title.equals(((TextView) lastDialog().findViewById(R.id.alert_txt_title)).getText().toString()));
        return lastDialog();
    }
}
