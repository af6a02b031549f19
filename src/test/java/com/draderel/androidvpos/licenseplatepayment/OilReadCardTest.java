package com.draderel.androidvpos.licenseplatepayment;

import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ListView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.hardwareFactory.Devices;
import com.draderel.lpr.bean.Plate;
import com.draderel.lpr.core.HyperLPRCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OilReadCardTest extends GasTest {

    /** The member screen opened from the checkout's member row. */
    static OilReadCardActivity openReader(OilCheckoutActivity checkout) {
        click(checkout, R.id.oil_checkout_rl_memberInfo);
        return reach(checkout, OilReadCardActivity.class);
    }

    /** A small camera frame (RGBA); what it shows is up to the recognizer stand-in. */
    static ImageProxy frame() {
        ByteBuffer pixels = ByteBuffer.allocate(8 * 8 * 4);
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            public int getRowStride() {
                return 8 * 4;
            }

            public int getPixelStride() {
                return 4;
            }

            public ByteBuffer getBuffer() {
                return pixels;
            }
        };
        return new ImageProxy() {
            public void close() {
            }

            public int getWidth() {
                return 8;
            }

            public int getHeight() {
                return 8;
            }

            public int getFormat() {
                return PixelFormat.RGBA_8888;
            }

            public PlaneProxy[] getPlanes() {
                return new PlaneProxy[]{plane};
            }

            public ImageInfo getImageInfo() {
                return () -> 0;
            }
        };
    }

    @Test
    public void plateSeenByTheCameraFindsItsMember() throws Exception {
        OilCheckoutActivity checkout = checkoutOfGun("1号枪");
        OilCheckoutTest.keyIn(R.id.inputmember_btn_300);
        OilReadCardActivity reader = openReader(checkout);
        // 切换 → 读车牌
        click(reader, R.id.toolbar_right_text);
        ListView ways = null;
        for (View root : roots()) {
            ListView l = find(root, ListView.class);
            if (l != null && root.isShown() && hasText(root, "读车牌")) ways = l;
        }
        assertTrue("no way picker", ways != null);
        int at = hasText(row(ways, 0), "读车牌") ? 0 : 1;
        ways.performItemClick(row(ways, at), at, at);
        assertEquals("请对准车牌", text(reader, R.id.oil_readcard_tv_hint));

        // The car drives up: the camera sees its plate.
        HyperLPRCore.showPlate(new Plate("粤B12345", 0.97f));
        ProcessCameraProvider camera = ProcessCameraProvider.getInstance(reader).get();
        await(() -> {
            camera.offerFrame(frame());
            return reader.isFinishing();
        });
        assertEquals("粤B12345", text(reader, R.id.oil_readcard_edt_input));
        returnResult(checkout, reader);

        await(() -> "张三".equals(text(checkout, R.id.oil_checkout_tv_name)));
        // The plate is authorised for plate pay, so 车牌付 is offered.
        await(() -> rowWith(checkout, R.id.oil_checkout_rcv_pay, "车牌付") != null);
    }

    @Test
    public void cardOnTheDeviceReaderFindsItsMember() {
        OilCheckoutActivity checkout = checkoutOfGun("1号枪");
        com.velrorio.cloudpos.aidl.StandInDeviceService device = new com.velrorio.cloudpos.aidl.StandInDeviceService("LKL001");
        Devices.service("lkl_cloudpos_mid_service", device);
        Devices.model("lakala");
        OilReadCardActivity reader = openReader(checkout);

        await(() -> swipe(device, "10002"));
        await(reader::isFinishing);
        returnResult(checkout, reader);
        await(() -> "李四".equals(text(checkout, R.id.oil_checkout_tv_name)));
    }

    /** The older plate checkout's member screen, as it opens it for the gun's oil. */
    static NewLicensePlateReadCardAct olderReader() {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("goodsItemGuid", "oil-92");
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), NewLicensePlateReadCardAct.class)
                .putExtra("intent_bundle", bundle);
        NewLicensePlateReadCardAct act = org.robolectric.Robolectric.buildActivity(NewLicensePlateReadCardAct.class, intent).setup().get();
        later(50);
        return act;
    }

    static com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean found(NewLicensePlateReadCardAct act) {
        return shadowOf(act).getResultIntent().getParcelableExtra("gasMemberInfoBean");
    }

    @Test
    public void olderMemberScreenFindsByCardNumberAndByName() {
        com.draderel.androidvpos.login.LoginTest.loginAsAdmin();
        NewLicensePlateReadCardAct byCard = olderReader();
        type(byCard, R.id.oil_member_et, "10001");
        click(byCard, R.id.oil_member_tv_continue);
        await(byCard::isFinishing);
        assertEquals("张三", found(byCard).getTrueName());

        NewLicensePlateReadCardAct byName = olderReader();
        click(byName, R.id.toolbar_right_text);
        tap(R.id.tv2);
        type(byName, R.id.oil_name_et, "李");
        click(byName, R.id.oil_name_tvContinue);
        await(byName::isFinishing);
        assertEquals("李四", found(byName).getTrueName());
        assertEquals("10002", found(byName).getCardId());
    }

    static boolean swipe(com.velrorio.cloudpos.aidl.StandInDeviceService device, String number) {
        try {
            return device.swipe(null, number, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
