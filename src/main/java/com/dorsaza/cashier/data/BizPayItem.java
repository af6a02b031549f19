package com.dorsaza.cashier.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.dorsaza.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pay channel served by a business app of the master control: a tap starts that app's
 * transaction (appName, transId) with the transaction data; the result returns to the activity
 * under AppHelper.TRANS_REQUEST_CODE.
 */
public class BizPayItem implements PayEntry {

    private Activity activity;
    private Bitmap icon;
    private String name;
    private String appName;
    private String transId;

    public BizPayItem(final Activity activity, final Bitmap icon, final String name, final String appName, final String transId) {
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
        JSONObject transData;
        try {
            transData = new JSONObject(tranData);
        } catch (JSONException e) {
            Toast.makeText(activity, "交易数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        AppHelper.callTrans(activity, appName, transId, transData);
    }
}
