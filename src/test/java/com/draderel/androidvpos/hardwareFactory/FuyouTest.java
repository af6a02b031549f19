package com.draderel.androidvpos.hardwareFactory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.memberlist.MemberDetailAct;
import com.draderel.androidvpos.readcard.MemberReadCardAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Fuyou model (1) on the stand-in of its device library (stubs/native), which prints to and reads cards from files. */
@RunWith(RobolectricTestRunner.class)
public class FuyouTest extends AppTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private File printed, magCard, picc;

    @Before
    public void fuyou() throws Exception {
        printed = dir.newFolder("printed");
        magCard = new File(dir.getRoot(), "magcard");
        picc = new File(dir.getRoot(), "picc");
        System.setProperty("bwspdev.printed", printed.getPath());
        System.setProperty("bwspdev.magcard", magCard.getPath());
        System.setProperty("bwspdev.picc", picc.getPath());
        Devices.model("fuyou");
    }

    @Test
    public void printsTheBillAsAnImage() throws Exception {
        String bill = Devices.keepBill(server);
        Handler renderer = new Handler(Looper.getMainLooper());
        renderer.post(new Runnable() {
            @Override
            public void run() {
                if (!render(380, 600)) renderer.postDelayed(this, 50);
            }
        });
        ShadowToast.reset();
        PrintTest.printScreen(PrintTest.printUrl(bill, 1));
        assertNull(ShadowToast.getTextOfLatestToast());

        File[] pages = printed.listFiles();
        assertEquals(1, pages.length);
        ByteBuffer bmp = ByteBuffer.wrap(Files.readAllBytes(pages[0].toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("BM", "" + (char) bmp.get(0) + (char) bmp.get(1));
        // 1 bit a dot, the printer's 380 dots wide, the page's height and the 150 dots this model adds
        assertEquals(1, bmp.getShort(28));
        assertEquals(380, bmp.getInt(18));
        assertEquals(750, bmp.getInt(22));
    }

    /**
     * The WebView's part, which Robolectric's does not play: once the receipt page is loaded, its
     * script reports its size, the page finishes and is drawn, with this content height.
     */
    private static boolean render(int width, int height) {
        Context app = RuntimeEnvironment.getApplication();
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            WebView page = root.findViewById(R.id.print_webview);
            ShadowWebView shadow = page == null ? null : Shadow.extract(page);
            if (shadow == null || shadow.getLastLoadDataWithBaseURL() == null) continue;
            try {
                Object vpos = shadow.getJavascriptInterface("vpos");
                Method setSize = vpos.getClass().getMethod("setSize", int.class, int.class);
                setSize.setAccessible(true);
                setSize.invoke(vpos, width, height);
                Object provider = ReflectionHelpers.getField(page, "mProvider");
                Class<?> type = Class.forName("android.webkit.WebViewProvider");
                ReflectionHelpers.setField(page, "mProvider", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                        (p, m, a) -> m.getName().equals("getContentHeight") ? height : m.invoke(provider, a)));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            shadow.getWebViewClient().onPageFinished(page, null);
            page.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            return true;
        }
        return false;
    }

    @Test
    public void readsASwipedCardAndAnM1Card() throws Exception {
        ActivityController<MemberReadCardAct> screen = open(MemberReadCardAct.class);
        MemberReadCardAct act = screen.get();

        put(magCard, "99999".getBytes()); // swiped: an unknown card, refused
        Devices.awaitRunning("swipe", () -> "99999".equals(text(act, R.id.readcard_edt_cardid)));
        Devices.awaitRunning("refused", () -> lastDialog() != null && lastDialog().isShowing());
        lastDialog().dismiss();

        ByteArrayOutputStream card = new ByteArrayOutputStream(); // key A, then the blocks
        card.write(ReadCardTest.ZERO_KEY);
        for (byte[] block : Devices.m1Card("10001")) card.write(block);
        put(picc, card.toByteArray());
        Devices.awaitRunning("M1", () -> "10001".equals(text(act, R.id.readcard_edt_cardid)));
        Files.delete(picc.toPath()); // the member takes the card away
        Devices.awaitRunning("member", () -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MemberDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("m-0001", next.getBundleExtra("intent_bundle").getString("guid"));
        screen.pause().stop().destroy();
    }

    /** Writes the file whole at once, as the reader may look at any moment. */
    private static void put(File file, byte[] data) throws Exception {
        File part = new File(file.getPath() + ".part");
        Files.write(part.toPath(), data);
        Files.move(part.toPath(), file.toPath(), StandardCopyOption.ATOMIC_MOVE);
    }
}
