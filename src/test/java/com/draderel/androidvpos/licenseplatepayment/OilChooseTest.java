package com.draderel.androidvpos.licenseplatepayment;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OilChooseTest extends GasTest {

    @Test
    public void pendingOrderOfAGunIsChosenAndPaidInCash() {
        LicensePlateOilChooseAct choose = openChoose();
        ListView orders = choose.findViewById(R.id.oil_fast_lv);
        // Guns 2 and 3 have unpaid dispenser orders; the screen opens on them.
        assertEquals(2, orders.getAdapter().getCount());
        assertEquals("3号", ((TextView) row(orders, 1).findViewById(R.id.tvOilGunName)).getText().toString());

        orders.performItemClick(row(orders, 1), 1, 1);
        assertTrue(choose.isFinishing());
        OilCheckoutActivity checkout = reach(choose, OilCheckoutActivity.class);
        // Gun 3 has two orders: the attendant picks the 20-litre one (144.00); 满100减3 leaves 141.
        await(() -> lastDialog() != null && lastDialog().isShowing());
        ListView picker = find(lastDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(2, picker.getAdapter().getCount());
        picker.performItemClick(row(picker, 1), 1, 1);
        await(() -> "141.00".equals(text(checkout, R.id.oil_checkout_tv_need_money)));
        assertEquals("144.00", text(checkout, R.id.oil_checkout_edt_input));

        clickRow(checkout, R.id.oil_checkout_rcv_pay, "现金支付");
        click(checkout, R.id.oil_checkout_btn_checkout);
        await(checkout::isFinishing);
        reach(checkout, OilCheckoutResultActivity.class);
        assertEquals("paid", server.find("gasOrders", "guid", "oilorder-3").get("status").getAsString());
        assertEquals("unpaid", server.find("gasOrders", "guid", "oilorder-2").get("status").getAsString());
        // The order's own attendant is the one credited.
        assertEquals("staff-1", lastBill().get("deductStaffGuids").getAsString());
    }

    @Test
    public void closingAPendingOrderTakesItOffTheGun() {
        LicensePlateOilChooseAct choose = openChoose();
        ListView orders = choose.findViewById(R.id.oil_fast_lv);
        orders.getOnItemLongClickListener().onItemLongClick(orders, row(orders, 1), 1, 1);
        AlertDialog dialog = (AlertDialog) lastDialog();
        ListView picker = find(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals(2, picker.getAdapter().getCount());
        // Nothing chosen yet: the dialog stays and nothing is closed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());

        picker.performItemClick(row(picker, 0), 0, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !dialog.isShowing());
        assertEquals("closed", server.find("gasOrders", "guid", "oilorder-2").get("status").getAsString());
        // The screen reloads: gun 3 keeps only its other order.
        await(() -> choose.mNoPayOrders.size() == 2 && choose.mNoPayOrders.get(1).getOilGunNoPayOrders().size() == 1);
        assertEquals("oilorder-3", choose.mNoPayOrders.get(1).getOilGunNoPayOrders().get(0).getOilOrderGuid());

        // A second close of the same order is refused with the server's message.
        choose.closeOrder("oilorder-2", ok -> assertTrue(!ok));
        await(() -> toasted("油机订单不存在或已处理"));
    }
}
