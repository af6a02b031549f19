package com.draderel.androidvpos.hardwareFactory;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.dorsaza.upos.sdk.printer.template.PrinterRenderer;
import com.dorsaza.upos.uservice.DeviceEngine;
import com.dorsaza.upos.uservice.M1Card;
import com.dorsaza.upos.uservice.PrinterStandIn;
import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.memberlist.MemberDetailAct;
import com.draderel.androidvpos.readcard.MemberReadCardAct;
import com.draderel.androidvpos.utils.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Model 15 (YinLianShangWu): the upos SDK in com.dorsaza through its device service. */
@RunWith(RobolectricTestRunner.class)
public class YinLianShangWuTest extends AppTest {
    private DeviceEngine device;

    /** The terminal with its upos device service; the app starts on it (logs in, reads the serial number). */
    @Before
    public void terminal() {
        device = new DeviceEngine();
        device.setSerialNumber("UMS20260001");
        Intent bind = new Intent("com.dorsaza.upos.uservice").setPackage("com.dorsaza.upos.uapi");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new android.content.ComponentName("com.dorsaza.upos.uapi", "com.dorsaza.upos.uservice.DeviceService"), device);
        Devices.model("chinaums");
        Devices.awaitRunning(() -> "UMS20260001".equals(CacheUtils.getString(RuntimeEnvironment.getApplication(), "posSN")));
    }

    @Test
    public void printsAReceiptAsAPrintScript() {
        String bill = Devices.keepBill(server);
        PrintTest.printScreen(PrintTest.printUrl(bill, 1));

        assertNull(ShadowToast.getTextOfLatestToast());
        StringBuilder printed = new StringBuilder();
        for (PrinterStandIn.Item item : device.printer().getPrintedItems()) printed.append(item).append('\n');
        assertTrue(printed.toString(), printed.indexOf("单号：" + bill) > 0 && printed.indexOf("会员：张三 10001") > 0);
        assertTrue(printed.toString(), printed.indexOf("data:base64;") > 0); // the logo and QR code go in as images
        assertNull(device.getLoggedInAppId()); // logged out after printing
    }

    @Test
    public void readsASwipedCardThenAnM1Card() throws Exception {
        ActivityController<MemberReadCardAct> screen = open(MemberReadCardAct.class);
        MemberReadCardAct act = screen.get();
        Devices.awaitRunning(() -> ReadCardTest.attempt(() -> {
            device.magReader().swipe(null, "99999", null);
            return Devices.within(2000, () -> "99999".equals(text(act, R.id.readcard_edt_cardid)));
        }));
        Devices.awaitRunning(() -> lastDialog() != null && lastDialog().isShowing()); // no such member
        lastDialog().dismiss();

        M1Card card = new M1Card("A1B2C3D4");
        card.setKey(1, 0, new byte[6]);
        byte[][] blocks = Devices.m1Card("10001");
        card.setBlock(5, blocks[5]);
        card.setBlock(6, blocks[6]);
        device.iccReader(7).putM1Card(card);
        Devices.awaitRunning(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MemberDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("m-0001", next.getBundleExtra("intent_bundle").getString("guid"));
        screen.pause().stop().destroy();
        assertNull(device.getLoggedInAppId());
    }

    /** The device service dies, comes back and dies again while a card is awaited: the app goes on. */
    @Test
    public void survivesTheDeviceServiceDyingTwice() {
        ActivityController<MemberReadCardAct> screen = open(MemberReadCardAct.class);
        Devices.awaitRunning(() -> device.getLoggedInAppId() != null);
        ComponentName name = new ComponentName("com.dorsaza.upos.uapi", "com.dorsaza.upos.uservice.DeviceService");
        int dead = 0;
        for (ServiceConnection c : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            if (!c.getClass().getName().startsWith("com.dorsaza.upos.sdk.action.base.")) continue;
            c.onServiceDisconnected(name);
            c.onServiceConnected(name, device);
            c.onServiceDisconnected(name); // threw NullPointerException on the main thread
            dead++;
        }
        assertTrue(dead > 0);
        screen.pause().stop().destroy();
    }

    @Test
    public void aTemplatePageThatCannotBeDrawnIsReportedWithoutABitmap() {
        PrinterRenderer renderer = PrinterRenderer.getInstance();
        renderer.setPrintWidth(382);
        renderer.setContentSize(382, 0); // a page with no height gives no bitmap to draw on
        boolean[] told = {false};
        renderer.setListener(bitmap -> {
            assertNull(bitmap);
            told[0] = true;
        });
        renderer.startRender();
        await(() -> told[0]); // the caller waited for ever
    }
}
