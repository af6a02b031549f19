package com.draderel.androidvpos.readcard;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.consume.FastConsumeTest;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.draderel.androidvpos.consume.FastConsumeTest.message;
import static com.draderel.androidvpos.consume.FastConsumeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Reading a member's card (ReadCardAct), as the checkout's member row opens it (ConsumReadCardAct). */
@RunWith(RobolectricTestRunner.class)
public class ReadCardTest extends AppTest {


    static ConsumReadCardAct reader(String user, String password) {
        FastConsumeTest.pause();
        LoginTest.loginAs("demo", user, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumReadCardAct.class)
                .putExtra(BaseActivity.INTENT_BUNDLE, new Bundle());
        return Robolectric.buildActivity(ConsumReadCardAct.class, intent).setup().get();
    }

    static ReadCardInfo returned(ConsumReadCardAct read) {
        await(read::isFinishing);
        return shadowOf(read).getResultIntent().getParcelableExtra("ReadCardInfo");
    }

    @Test
    public void typedMobileFindsTheMember() {
        ConsumReadCardAct read = reader("admin", "123456");
        type(read, R.id.readcard_edt_cardid, "13800000001");
        tap(read, R.id.readcard_btn_confirm);
        ReadCardInfo info = returned(read);
        assertEquals("m-0001", info.getMemberGuid());
        assertEquals("10001", info.getCardId());
        assertEquals("张三", info.getTrueName());
        assertEquals("默认分组", info.getMemberGroupName());
    }

    @Test
    public void cameraScanFindsTheMember() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ConsumReadCardAct read = reader("admin", "123456");
        tap(read, R.id.readcard_img_scan);
        ReadCardScanAct scan = next(read, ReadCardScanAct.class);
        // The camera decodes the member's code.
        scan.scanResult(new Result(" 10002 ", null, null, BarcodeFormat.QR_CODE), null);
        FastConsumeTest.returnResult(read, scan);
        assertEquals("10002", text(read, R.id.readcard_edt_cardid));
        assertEquals("李四", returned(read).getTrueName());
    }

    @Test
    public void unknownCardGetsTheServersMessageAndTypingNeedsThePermission() {
        ConsumReadCardAct read = reader("admin", "123456");
        type(read, R.id.readcard_edt_cardid, "99999");
        tap(read, R.id.readcard_btn_confirm);
        await(() -> lastDialog().findViewById(R.id.alert_txt_msg) != null && lastDialog().isShowing());
        assertEquals("会员卡号或手机号 99999 不存在", message());
        assertFalse(read.isFinishing());

        // The cashier's rules do not allow typing a card number (IsManualInputCardId): keys are refused.
        ConsumReadCardAct cashier = reader("cashier", "654321");
        type(cashier, R.id.readcard_edt_cardid, "10001");
        assertEquals("", text(cashier, R.id.readcard_edt_cardid));
    }
}
