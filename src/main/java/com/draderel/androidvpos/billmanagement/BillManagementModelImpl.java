/*
 * Wraps the bill-management server calls, from staff auth-code checks and bill queries to item
 * returns, revocations and refunds, with each method calling one endpoint. Every method builds its
 * URL from the server address resolved through DnsUtil.getHttpDNS. It then sends either a GET
 * carrying its values in the path or query, or a POST whose JSON-serialized map travels as the
 * single form field "data", and parses the reply into a typed message with
 * JsonGenericsSerializator. The outcome goes to the caller's CallbackListener: a failed request
 * goes to onError, a reply whose isSuccess is false goes to onFail with the server message, and
 * anything else goes to onSuccess. The class keeps no state, so the methods can be called in any
 * order.
 */
package com.draderel.androidvpos.billmanagement;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.bean.BillBean;
import com.draderel.androidvpos.billmanagement.bean.BillDetailBean;
import com.draderel.androidvpos.billmanagement.bean.BillDetailRefundBean;
import com.draderel.androidvpos.billmanagement.bean.CashierOrderBean;
import com.draderel.androidvpos.billmanagement.bean.QueryConditionNewBean;
import com.draderel.androidvpos.billmanagement.bean.ReturnConsumeItem;
import com.draderel.androidvpos.billmanagement.bean.ReturnDetailBean;
import com.draderel.androidvpos.billmanagement.bean.ReturnInfoBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.BillPartRevokeJsonMessage;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * There are no fields, so instances are interchangeable. Each method returns once the request is
 * queued, and results arrive only through the listener.
 */
public class BillManagementModelImpl implements BillManagementModel {

    /**
     * Checks a staff token by posting the auth code as "token" and the pay-way string as "type".
     * On success the listener receives the whole CheckoutJsonMessage, not just its data, so it
     * must call getData itself.
     */
    @Override
    public void CheckAuthCode(String authCodeString, String payWayString, final CallbackListener listener) {
        // The host is looked up per call from the serverAddress string resource through
        // DnsUtil.getHttpDNS before the path is appended. Every method here does the same, so a
        // change in resolution applies from the next request.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/StaffToken/CheckStaffToken";

        Map<String, String> params = new HashMap<>();
        params.put("token", authCodeString);
        params.put("type", payWayString);
        // The map becomes one JSON string sent as the form field "data" rather than as separate
        // form fields. The other POST methods follow the same convention.
        String data = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new GenericsCallback<CheckoutJsonMessage<String>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception and request id are dropped, and the listener gets a bare onError,
                // so it cannot tell which failure occurred.
                listener.onError();
            }

            @Override
            public void onResponse(CheckoutJsonMessage<String> response, int id) {
                // getData is concatenated into the log text, so a null payload logs as "null"
                // rather than throwing.
                LogUtils.d("StaffToken/CheckStaffToken--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                // A reply that arrived but reports isSuccess false is a business failure. It goes
                // to onFail with the server message, separate from the onError path taken when the
                // request itself fails.
                if (response.isSuccess()) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * Posts a return of bill items to ConsumeItemReturn with the bill number, the memo under the
     * key "meno", the three flags and the item list. On success the listener gets only the
     * ReturnDetailBean payload from getData.
     */
    @Override
    public void ConsumeItemReturn(String billNumber, String meno, boolean isAllReturn, boolean isAssignCash, boolean isReturnd, List<ReturnConsumeItem> items, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/ConsumeItemReturn";
        // Object values let the three flags and the item list serialize as JSON booleans and an
        // array. CheckAuthCode's map, by contrast, holds strings only.
        Map<String, Object> params = new HashMap<>();
        params.put("billNumber", billNumber);
        params.put("meno", meno);
        params.put("isAllReturn", isAllReturn);
        params.put("isAssignCash", isAssignCash);
        params.put("isReturnd", isReturnd);//是否接口退单品行
        params.put("items", items);
        String data = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new GenericsCallback<JsonMessage<ReturnDetailBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            // The override takes a raw JsonMessage, so getData is typed as Object here. The
            // listener receives that value and must cast it to the type it expects.
            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("BillManagement/ConsumeItemReturn--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same bill number, isAllReturn flag and item list as ConsumeItemReturn, but without
     * the memo or the cash and line-return flags, to ConsumeItemReturnCheck.
     */
    @Override
    public void ConsumeItemReturnCheck(String billNumber, boolean isAllReturn, List<ReturnConsumeItem> items, final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/ConsumeItemReturnCheck";
        Map<String, Object> params = new HashMap<>();
        params.put("billNumber", billNumber);
        params.put("isAllReturn", isAllReturn);
        params.put("items", items);
        String data = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(JsonMessage<String> response, int id) {
                LogUtils.d("BillManagement/ConsumeItemReturnCheck--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    // Unlike ConsumeItemReturn, success hands over the whole JsonMessage<String>,
                    // so the listener reads the String payload through getData.
                    callbackListener.onSuccess(response);
                } else {
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * On success the listener gets the BillDetailBean payload rather than the wrapping message.
     */
    @Override
    public void GetBillDetail(String billNumber, final CallbackListener listener) {
        // The bill number is appended as a raw path segment with no encoding, so it must already
        // be valid inside a URL path.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/GetUnifyBillDetails/" + billNumber;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<BillDetailBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("BillManagement/GetUnifyBillDetails--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * The params argument is appended verbatim after "/?", so the caller must pass a ready query
     * string without a leading "?". For example, "a=1&b=2" yields
     * ".../GetUnifyBillPagedList/?a=1&b=2", while a leading "?" would produce "/??".
     */
    @Override
    public void GetBillManagementList(String params, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/GetUnifyBillPagedList/?" + params;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<BillBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("BillManagement/GetUnifyBillPagedList--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * Builds the bill number into the path and the bill type into the billType query value. For
     * example, bill "X" with type 2 gives ".../GetBillDetailExtends/X?billType=2".
     */
    @Override
    public void GetBillOldDetail(String billNumber, int billType, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/GetBillDetailExtends/" + billNumber+"?billType="+billType;
        // The callback is a raw JsonMessage with no payload type, and success passes the whole
        // message. The listener must therefore interpret whatever getData holds itself.
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("BillManagement/GetBillDetailExtends--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * pageIndex goes straight into the query string with no range check, so the server decides
     * which index is the first page. On success the listener gets the CashierOrderBean payload.
     */
    @Override
    public void GetOrderList(int pageIndex, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Cashier/GetOrderList/?pageIndex=" + pageIndex;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<CashierOrderBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<CashierOrderBean> response, int id) {
                LogUtils.d("Cashier/GetOrderList--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * Takes no arguments and, on success, hands the listener the QueryConditionNewBean payload
     * from GetUnifyBillQueryCondition.
     */
    @Override
    public void GetQueryCondition(final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/GetUnifyBillQueryCondition";
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<QueryConditionNewBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("BillManagement/GetUnifyBillQueryCondition--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetReturnConsumeItem(String billNumber, final CallbackListener listener) {
        // The bill number is concatenated as the billNumber query value without encoding, so
        // characters such as "&" or spaces would change the query.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/GetReturnConsumeItem?billNumber=" + billNumber;
        // The payload is declared as a list of ReturnInfoBean, and that list, not the message, is
        // what the listener receives on success.
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<List<ReturnInfoBean>>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("BillManagement/GetReturnConsumeItem--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * Posts a partial revoke to PartRevokeV1 with the bill number, the amount and the isAssignCash
     * flag. The amount stays in whatever text form the caller supplies, since nothing here parses
     * or rounds it.
     */
    @Override
    public void PartRevoke(String billNumber, String money, Boolean isAssignCash, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/PartRevokeV1";
        Map<String, Object> params = new HashMap<>();
        params.put("billNumber", billNumber);
        params.put("money", money);
        params.put("isAssignCash", isAssignCash);
        String data = JsonParse.toJsonString(params);
        // The reply is parsed as a BillPartRevokeJsonMessage rather than a plain JsonMessage. On
        // success only its BillDetailRefundBean payload reaches the listener.
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new GenericsCallback<BillPartRevokeJsonMessage<BillDetailRefundBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(BillPartRevokeJsonMessage<BillDetailRefundBean> response, int id) {
                LogUtils.d("BillManagement/PartRevoke--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }


    /**
     * Posts only the bill number to RefundThirdPay. Like ConsumeItemReturnCheck, and unlike the
     * data-only methods, success passes the whole JsonMessage<String>.
     */
    @Override
    public void RefundThirdPay(String billNumber, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/RefundThirdPay";
        Map<String, Object> params = new HashMap<>();
        params.put("billNumber", billNumber);
        String data = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<String> response, int id) {
                LogUtils.d("BillManagement/RefundThirdPay--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }
    /**
     * Revokes a whole bill by GET to BillReturnV1, with the guid in the path and isAssignCash
     * fixed to false. On success the listener gets the BillDetailRefundBean payload.
     */
    @Override
    public void RevokeBillManagement(String guid, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/BillReturnV1/" + guid + "?isAssignCash=false";
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<BillDetailRefundBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<BillDetailRefundBean> response, int id) {
                LogUtils.d("BillManagement/BillReturn--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }
    /**
     * Identical to RevokeBillManagement except that isAssignCash=true is sent. The two must be
     * kept in step if the endpoint or the payload type changes.
     */
    @Override
    public void RevokeBillManagementByCarsh(String guid, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/BillReturnV1/" + guid + "?isAssignCash=true";
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<BillDetailRefundBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<BillDetailRefundBean> response, int id) {
                LogUtils.d("BillManagement/BillReturn--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }
    //旧单据冲正
    @Override
    public void RevokeBillOldManagement(String guid, int billType, final CallbackListener listener) {
        // Posts the guid and bill type to RevokeBillManagement.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/RevokeBillManagement";
        Map<String, Object> params = new HashMap<>();
        params.put("guid", guid);
        // The type goes under the lowercase key "billtype", while GetBillOldDetail sends it as the
        // query name "billType". Each key has to match what its own endpoint reads.
        params.put("billtype", billType);
        String data = JsonParse.toJsonString(params);
        // The payload is typed as a string map, but success passes the whole message. The listener
        // therefore gets a JsonMessage<Map<String, String>> and reads the map through getData.
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new GenericsCallback<JsonMessage<Map<String, String>>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<Map<String, String>> response, int id) {
                LogUtils.d("BillManagement/RevokeBillManagement--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }
}
