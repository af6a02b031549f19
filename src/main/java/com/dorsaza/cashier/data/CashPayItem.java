/*
 * Starts the cash payment screen of the master control app: pay reads the amount string "amt" from
 * the transaction JSON, parses it to a long and starts an explicit cashpay intent for a result
 * with request code 1000.
 */
package com.dorsaza.cashier.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金支付方式
 */
public class CashPayItem implements PayEntry {

    private Activity activity;
    private Bitmap icon;
    private String name;
    private String appName;
    private String transId;

    public CashPayItem(final Activity activity, final Bitmap icon, final String name, final String appName, final String transId) {
        this.activity = activity;
        this.icon = icon;
        this.name = name;
        this.appName = appName;
        this.transId = transId;
    }

    @Override
    public Bitmap getIcon() {
        return this.icon;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void pay(final String tranData) {

        Intent data = new Intent();
        data.setAction("com.dorsaza.transcontroller.cashpay");
        data.setPackage("com.dorsaza.tss.mastercontrol");

        try {
            JSONObject jsonObject = new JSONObject(tranData);
            String amountStr = jsonObject.getString("amt");
            if ( TextUtils.isEmpty(amountStr) ) {
                Toast.makeText(activity, "金额不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            long amount = Long.parseLong(amountStr);

            data.putExtra("amount", amount);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        // The result returns to the activity's onActivityResult with request code 1000.
        activity.startActivityForResult(data, 1000);
    }

}
