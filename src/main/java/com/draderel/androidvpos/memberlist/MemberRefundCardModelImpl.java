/*
 * Talks to the server for card refunds over OkHttpUtils: a GET loads one member's refund
 * information and a POST submits the refund. Both build the URL from the server address resource
 * passed through DnsUtil. Both map the reply onto the listener the same way: a transport failure
 * calls onError with no details, a reply whose isSuccess is false calls onFail with its message,
 * and otherwise onSuccess receives the data part.
 */
package com.draderel.androidvpos.memberlist;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.MemberRefundCardBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MemberRefundCardModelImpl implements MemberRefundCardModel {

    @Override
    public void getRefundCardInfo(String memnberGuid, final CallbackListener listener) {
        // The guid is joined onto the path by plain concatenation, so a guid of abc ends the URL
        // with /GetMemberInfo2ReturnCard/abc.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/GetMemberInfo2ReturnCard/"
              + memnberGuid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<MemberRefundCardBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage result, int id) {
                if (result.isSuccess()) {
                    // The callback is declared over JsonMessage<MemberRefundCardBean>, so the data
                    // handed to the listener is meant as that bean.
                    listener.onSuccess(result.getData());
                } else {
                    listener.onFail(result.getMessage());
                }

            }
        });
    }

    @Override
    public void refundCard(String memberGuid, String returnMoney, String memberPassword, String returnReason, final CallbackListener listener) {
        // The four fields travel as one JSON string in a single form parameter named data, not as
        // separate form fields. The initial capacity of 4 matches the four entries.
        Map<String, String> taskData = new HashMap<>(4);
        taskData.put("memberGuid", memberGuid);
        taskData.put("returnMoney", returnMoney);
        taskData.put("memberPassword", memberPassword);
        taskData.put("returnReason", returnReason);

        String jsonpamam = JsonParse.toJsonString(taskData);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/ReturnCard";
        OkHttpUtils.post().url(url).addParams("data", jsonpamam).build().execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage result, int id) {
                if (result.isSuccess()) {
                    // Here the declared data type is String, so onSuccess receives the string the
                    // reply carries.
                    listener.onSuccess(result.getData());
                } else {
                    listener.onFail(result.getMessage());
                }
            }
        });
    }
}
