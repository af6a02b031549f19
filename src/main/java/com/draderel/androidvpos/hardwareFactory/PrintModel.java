/*
 * Asks the server for the URL of a printable bill page. A fixed table turns the bill type into a
 * key name. The key and bill number go into a GET query against the configured server address as
 * resolved by DnsUtil, and the JSON reply is unwrapped into a PrintUrlBean. The caller's
 * CallbackListener then gets exactly one of onSuccess, onFail or onError. The exception is a bill
 * type with no key: then nothing is sent and no listener method runs.
 */
package com.draderel.androidvpos.hardwareFactory;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class PrintModel {

    /**
     * Maps bill types 1 to 25 one to one; any other value, including 0 or a negative, leaves
     * keyName null. For example 6 gives Print_Consume and 26 gives null.
     */
    private String getPrintKeyName(int billType) {
        String keyName = null;
        switch (billType) {
            case 1:
                keyName = "Print_ImmediatelyConsume";
                break;
            case 2:
                keyName = "Print_ChargeValue";
                break;
            case 3:
                keyName = "Print_DecreaseValue";
                break;
            case 4:
                keyName = "Print_IncreaseCount";
                break;
            case 5:
                keyName = "Print_DecreaseCount";
                break;
            case 6:
                keyName = "Print_Consume";
                break;
            case 7:
                keyName = "Print_PointExchange";
                break;
            case 8:
                keyName = "Print_ReturnGoods";
                break;
            case 9:
                keyName = "Print_Coupon";
                break;
            case 10:
                keyName = "Print_Purchase";
                break;
            case 11:
                keyName = "Print_Transfer";
                break;
            case 12:
                keyName = "Print_StockTaking";
                break;
            case 13:
                keyName = "Print_MemberRegister";
                break;
            case 14:
                keyName = "Print_DecreasePoint";
                break;
            case 15:
                keyName = "Print_DailyStatistics";
                break;
            case 16:
                keyName = "Print_Shift";
                break;
            case 17:
                keyName = "Print_RevokeCredential";
                break;
            case 18:
                keyName = "Print_SignNote";
                break;
            case 19:
                keyName = "Print_ReturnNote";
                break;
            case 20:
                keyName = "Print_GameCoupon";
                break;
            case 21:
                keyName = "Print_GroupBuyCoupon";
                break;
            case 22:
                keyName = "Print_BookingCoupon";
                break;
            case 23:
                keyName = "Print_PickUpCoupon";
                break;
            case 24:
                keyName = "Print_ChangeMemberGroup";
                break;
            case 25:
                keyName = "Print_MemberDelay";
                break;
        }
        return keyName;
    }

    public void getPrintUrl(String billNumber, int billType, final CallbackListener listener) {
        String keyName = getPrintKeyName(billType);
        // Returning here means the listener is never called, so a caller waiting on it gets no
        // reply for an unknown bill type.
        if (keyName == null)
            return;
        String serverAddress = UIUtils.getString(R.string.serverAddress);
        // With billType 8 and bill number B1 the query reads
        // keyName=Print_ReturnGoods&billNumber=B1, appended after whatever DnsUtil returns for the
        // server address.
        String url = DnsUtil.getHttpDNS(serverAddress) + "/com/Print/GetPrintUrl?keyName=" + keyName + "&billNumber=" + billNumber;

        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<PrintUrlBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures reach onError with no details, because the exception
                        // is not passed on.
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<PrintUrlBean> response, int id) {
                        // A reply that parsed but reports failure goes to onFail with the server's
                        // message, so the listener can tell a server refusal from a network error.
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }

                    }
                });
    }


}
