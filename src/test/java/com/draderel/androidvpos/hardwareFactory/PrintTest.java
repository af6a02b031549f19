package com.draderel.androidvpos.hardwareFactory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.ixvivik.tunguska.cpos.device.core.PrinterUtil;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;
import com.ixvivik.tunguska.cpos.device.protocol.PrintStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrintTest extends AppTest {

    /** The receipt address of a bill, as the notice screens ask PrintModel for it; "!" + message when refused. */
    static String printUrl(String billNumber, int billType) {
        String[] answer = new String[1];
        new PrintModel().getPrintUrl(billNumber, billType, new CallbackListener<PrintUrlBean>() {
            @Override
            public void onSuccess(PrintUrlBean bean) {
                answer[0] = bean.getUrl();
            }

            @Override
            public void onFail(String message) {
                answer[0] = "!" + message;
            }

            @Override
            public void onError() {
                answer[0] = "!error";
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** Opens the factory's print screen on the url as the notice screens start it, and waits until it closes. */
    static NewPrintAct printScreen(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isManual", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HardwareManager.getInstance().getPrintMode())
                .putExtra(BaseActivity.INTENT_BUNDLE, bundle);
        NewPrintAct act = Robolectric.buildActivity(NewPrintAct.class, intent).setup().get();
        // the next copy follows 2 s after the last one printed
        assertTrue("print screen still open", Devices.within(15000, act::isFinishing));
        return act;
    }

    static String text(List<Object> printed) {
        StringBuilder b = new StringBuilder();
        for (Object o : printed) if (o instanceof String) b.append(o).append('\n');
        return b.toString();
    }

    static long images(List<Object> printed) {
        return printed.stream().filter(o -> o instanceof android.graphics.Bitmap || o instanceof byte[]).count();
    }

    /** One model: its maker name, and the setting up of its device, giving what its printer printed. */
    static Object[] model(String maker, Supplier<Supplier<String>> device) {
        return new Object[]{maker, device};
    }

    @Test
    @SuppressWarnings("unchecked")
    public void printsTheBillOnEachModel() {
        Object[][] models = {
                model("Xiaomi", () -> {
                    Devices.bluetoothPrinter("00:11:22:33:44:55");
                    return () -> Devices.bluetoothPrinted("00:11:22:33:44:55");
                }),
                model("LANDI", () -> {
                    com.landicorp.android.eptapi.device.Printer.clearPrinted();
                    return () -> text(com.landicorp.android.eptapi.device.Printer.printed());
                }),
                model("lakala", () -> {
                    com.velrorio.cloudpos.aidl.StandInDeviceService s = new com.velrorio.cloudpos.aidl.StandInDeviceService("LKL001");
                    Devices.service("lkl_cloudpos_mid_service", s);
                    return () -> text(s.printed());
                }),
                model("SUNMI", () -> {
                    com.sunmi.impl.V1Printer.clearPrinted();
                    return () -> text(com.sunmi.impl.V1Printer.printed());
                }),
                model("newland", () -> { // the older device service
                    com.welvovan.cloudpos.aidl.StandInDeviceService s = new com.welvovan.cloudpos.aidl.StandInDeviceService("NL001");
                    Devices.service("nld_cloudpos_device_service", s);
                    return () -> text(s.printed());
                }),
                model("newland", () -> {
                    com.newland.aidl.StandInDeviceService s = new com.newland.aidl.StandInDeviceService("NL002");
                    Devices.service("com.newland.DeviceService", s);
                    return () -> text(s.printed());
                }),
                model("obtatec", () -> {
                    com.obtatec.cloudpos.aidl.StandInDeviceService s = new com.obtatec.cloudpos.aidl.StandInDeviceService();
                    Devices.service("obtatec_cloudpos_device_service", s);
                    return () -> text(s.printed());
                }),
                model("wizarpos", () -> {
                    com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer s = Devices.cposServer();
                    return () -> text(s.printed());
                }),
                model("cpos", () -> {
                    com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer s = Devices.cposServer();
                    return () -> text(s.printed());
                }),
        };
        for (Object[] m : models) {
            server.reseed();
            com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory.newPos = false; // a fresh process on each terminal
            Supplier<String> printed = ((Supplier<Supplier<String>>) m[1]).get();
            Devices.model((String) m[0]);
            String bill = Devices.keepBill(server);
            int before = printed.get().length();
            ShadowToast.reset();
            printScreen(printUrl(bill, 1));
            assertEquals((String) m[0], null, ShadowToast.getTextOfLatestToast());
            String now = printed.get().substring(before);
            assertTrue(m[0] + " printed:\n" + now, now.contains("单号：" + bill));
        }
    }

    @Test
    public void printsTheCopiesSetOfAnOldTemplate() {
        com.velrorio.cloudpos.aidl.StandInDeviceService lakala = new com.velrorio.cloudpos.aidl.StandInDeviceService("LKL001");
        Devices.service("lkl_cloudpos_mid_service", lakala);
        Devices.model("lakala");
        Devices.copies(2);
        server.list("printTemplates").add(com.google.gson.JsonParser.parseString("{keyName: 'Print_ImmediatelyConsume', old: true}"));
        String bill = Devices.keepBill(server);

        printScreen(printUrl(bill, 1));

        String printed = text(lakala.printed());
        assertEquals(printed, 2, printed.split("单号：" + bill, -1).length - 1);
        assertTrue(printed, printed.contains("会员：张三 10001"));
        assertEquals(4, images(lakala.printed())); // the logo and the QR code of each copy
    }

    @Test
    public void theTextPrintScreenPrintsTheBill() {
        com.velrorio.cloudpos.aidl.StandInDeviceService lakala = new com.velrorio.cloudpos.aidl.StandInDeviceService("LKL001");
        Devices.service("lkl_cloudpos_mid_service", lakala);
        Devices.model("lakala");
        String bill = Devices.keepBill(server);
        Bundle bundle = new Bundle();
        bundle.putString("url", printUrl(bill, 1));
        TextPrintAct act = Robolectric.buildActivity(TextPrintAct.class,
                new Intent().putExtra(BaseActivity.INTENT_BUNDLE, bundle)).setup().get();
        assertTrue("print screen still open", Devices.within(15000, act::isFinishing));
        assertTrue(text(lakala.printed()), text(lakala.printed()).contains("单号：" + bill));

        // A receipt the server no longer has closes the screen with the reason.
        bundle.putString("url", bundle.getString("url").replace(bill, "B99999999"));
        TextPrintAct unread = Robolectric.buildActivity(TextPrintAct.class,
                new Intent().putExtra(BaseActivity.INTENT_BUNDLE, bundle)).setup().get();
        assertTrue("print screen still open", Devices.within(15000, unread::isFinishing));
        assertEquals("打印数据解析异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPrintShowsItsMessage() {
        String bill = Devices.keepBill(server);
        assertEquals("!单据不存在：B99999999", printUrl("B99999999", 1));

        Devices.model("Xiaomi"); // no Bluetooth printer chosen
        NewPrintAct act = printScreen(printUrl(bill, 1));
        assertEquals("未配对蓝牙设备", ShadowToast.getTextOfLatestToast());
        // Its receipt still arrives and goes to this model's factory, before the model changes.
        await(() -> org.robolectric.util.ReflectionHelpers.getField(act, "printBytes") != null);
        Devices.within(300, () -> false);

        com.velrorio.cloudpos.aidl.StandInDeviceService lakala = new com.velrorio.cloudpos.aidl.StandInDeviceService("LKL001");
        lakala.setPrinterState(1);
        Devices.service("lkl_cloudpos_mid_service", lakala);
        Devices.model("lakala");
        printScreen(printUrl(bill, 1));
        assertEquals("打印机缺纸", ShadowToast.getTextOfLatestToast());
        assertTrue(lakala.printed().isEmpty());
    }

    @Test
    public void wizarPosPrintsOnlyThroughADeviceServerItsSdkSupports() {
        String[] version = {"4.1.0"}; // newer than the SDK's 4.0.0
        com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer s = new com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer() {
            @Override
            public String getServerVersion() {
                return version[0];
            }
        };
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false); // as on Android
        Devices.cposServer(s);
        Devices.model("wizarpos");
        String bill = Devices.keepBill(server);
        printScreen(printUrl(bill, 1));
        assertEquals("打印服务未连接", ShadowToast.getTextOfLatestToast());
        assertTrue(s.printed().isEmpty());

        version[0] = "3.9.0"; // older, though its second part is higher
        Devices.model("wizarpos");
        printScreen(printUrl(bill, 1));
        assertTrue(text(s.printed()), text(s.printed()).contains("单号：" + bill));
    }

    @Test
    public void theCposPrinterSendsTheTextOfASectionInGbk() {
        PrintContent content = new PrintContent.Builder()
                .addSectionContent(new PrintContent.SectionContent(
                        new PrintStyle(0, 0), "单号")).addLine().getPrintContent();
        List<byte[]> data = PrinterUtil.getPrintContenData(content);
        assertTrue(data.stream().anyMatch(b -> b != null && "单号".equals(new String(b, Charset.forName("GBK")))));
        // left alignment is ESC a 0; ESC @ would reset the font set just before it
        assertTrue(data.stream().anyMatch(b -> Arrays.equals(b, new byte[]{0x1b, 0x61, 0x00})));
    }

    @Test
    public void aCposPrintStyleKeepsItsBitmapMarginsInAParcel() {
        PrintStyle style = new PrintStyle();
        style.mBitmapMarginLeft = 16;
        style.mBitmapMarginTop = 8;
        Parcel parcel = Parcel.obtain();
        style.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PrintStyle read = PrintStyle.CREATOR.createFromParcel(parcel);
        assertEquals(16, read.mBitmapMarginLeft);
        assertEquals(8, read.mBitmapMarginTop);
    }

    @Test
    public void aReceiptThatCannotBeReadClosesThePrintScreen() {
        String bill = Devices.keepBill(server);
        Devices.model("LANDI");
        // the server no longer has the bill: its answer is no receipt
        printScreen(printUrl(bill, 1).replace(bill, "B99999999"));
        assertEquals("打印数据解析异常", ShadowToast.getTextOfLatestToast());
    }
}
