/*
 * Shows the result of a gift exchange. initData reads the bill number, card id, operate time and a
 * list of exchanged items from the intent's "intent_bundle" extra. It fills the header views, adds
 * one row per item and then starts an automatic print. initData uses the views that initViews
 * looks up, so it depends on initViews having run first. Printing requests a URL for the stored
 * bill number and, on success, opens the print activity the hardware manager picks. The toolbar's
 * right text, the back button and the back key return to the main screen, and the bottom button
 * starts another card read.
 */
package com.draderel.androidvpos.giftexchange;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.giftexchange.bean.CheckOutBean;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.hardwareFactory.PrintModel;
import com.draderel.androidvpos.hardwareFactory.PrintUrlBean;
import com.draderel.androidvpos.main.MainAct;

import java.util.ArrayList;

public class ExchangeNoticeAct extends BaseActivity implements View.OnClickListener {
    protected TextView tvNumber;
    protected TextView tvCardId;
    protected TextView tvTime;
    protected Button btn;
    protected Button btnPrint;
    protected LinearLayout layItems;
    /**
     * Read once in initData and reused by every print request, including manual reprints.
     */
    String billNumber;
    protected Bundle bundle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_giftnotice;
    }

    @Override
    protected void initData() {
        // The extra bundle must be present; every value below comes from it.
        bundle = getIntent().getBundleExtra("intent_bundle");
        billNumber = bundle.getString("billnumber");
        String cardId = bundle.getString("cardId");
        String operateTime = bundle.getString("operateTime");
        ArrayList<CheckOutBean> checkOutBeanList = bundle.getParcelableArrayList("list");
        tvNumber.setText(billNumber);
        tvCardId.setText(cardId);
        tvTime.setText(operateTime);
        // Clearing first keeps rows from stacking if initData runs again on the same layout.
        layItems.removeAllViews();

        for (CheckOutBean checkOutBean : checkOutBeanList) {
            View item = getLayoutInflater().inflate(R.layout.list_gift_pay_note_item, null);
            TextView tvLeft = (TextView) item.findViewById(R.id.tvLeft);
            TextView tvRight = (TextView) item.findViewById(R.id.tvRight);
            tvLeft.setText(checkOutBean.getName());
            // The count is shown with the 次 suffix; for example, a number of 3 shows "3次".
            tvRight.setText(checkOutBean.getNumber() + "次");
            layItems.addView(item);
        }

        // Prints automatically with isManual false as soon as the result is filled in.
        print(false);
    }

    @Override
    protected void initViews() {
        // The right text is wired to this activity's onClick and is handled by the
        // toolbar_right_text case.
        setToolbarTitle("兑换结果",false);
        setToolbarRightText("完成",this);
        tvNumber = (TextView) findView(R.id.tvNumber);
        tvCardId = (TextView) findView(R.id.tvCardId);
        tvTime = (TextView) findView(R.id.tvTime);
        btn = (Button) findView(R.id.btn);
        btnPrint = (Button) findView(R.id.btnPrint);
        layItems = (LinearLayout) findView(R.id.layItems);
        btn.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        switchToActivity(this, MainAct.class);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Starts a new card read for another exchange and closes this result screen.
                switchToActivity(this, GiftExchangeReadCardAct.class);
                finish();
                break;
            case R.id.btnPrint:
                print(true);
                break;
            case R.id.toolbar_right_text:
                switchToActivity(this, MainAct.class);
                finish();
                break;
        }

    }

    private void print(final boolean isManual) {
        // Asks for the print URL of this bill with the fixed argument 7. The reply comes back
        // through the callback, so the same path serves both the automatic print and the manual
        // print.
        new PrintModel().getPrintUrl(billNumber, 7, new CallbackListener<PrintUrlBean>() {

            @Override
            public void onError() {

            }

            @Override
            public void onFail(String msg) {
                // Shows the server's failure message to the user.
                showMsg(msg);
            }

            @Override
            public void onSuccess(PrintUrlBean data) {
                String url = data.getUrl();
                Bundle b = new Bundle();
                b.putString("url", url);
                b.putBoolean("isManual", isManual);
                // The print screen class is chosen at runtime by the hardware manager. The same
                // url and isManual bundle goes to whichever print activity it returns.
                Class<?> activityClass = HardwareManager.getInstance().getPrintMode();
                switchToActivity(context, activityClass, b);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key-down action is consumed and returns true; other back-key actions
                // fall through to the default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switchToActivity(this, MainAct.class);
                    finish();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
