/*
 * Receives push SDK callbacks and turns each notification summary, which is PushBean JSON, into
 * app actions. When a notification arrives, receivedMsg parses the summary and skips messageGuids
 * that were seen recently. It then acknowledges the message to the push service and splits the url
 * into protocol, handler and urlparams. If the main screen exists, it either posts "debug"
 * messages to EventBus or plays a sound, speaks the broadcast text and queues the print url. When
 * a notification is tapped, onNotificationOpened runs the same parsing and clickMsg opens an H5
 * page, the login screen, bill detail or order statistics. Static helpers also post logout,
 * failure-log, acknowledgement and terminal-registration requests; their results are only logged.
 */
package com.draderel.androidvpos.receiver.alipush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.billmanagement.BillDetailAct;
import com.draderel.androidvpos.cashierassistant.bean.UdpSendDateBean;
import com.draderel.androidvpos.cashierassistant.wificonnect.UDPMulticastClient;
import com.draderel.androidvpos.login.LoginAct;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.order.OrderStatisticAct;
import com.draderel.androidvpos.receiver.LimitQueue;
import com.draderel.androidvpos.receiver.pushUtils.PushBean;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LoadH5Act;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.draderel.androidvpos.utils.voice.LocalVoice;
import com.draderel.androidvpos.utils.voice.VoiceManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.request.PostStringRequest;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 阿里云推送消息接收器
 * 主要用于接收服务端推送的消息。
 *
 */
public class AlipushMessageReceiver extends MessageReceiver {
    public static final String REC_TAG = "AliPush";
    /**
     * Holds recent messageGuids for receivedMsg's duplicate check; it is static, so it is shared
     * by all receiver instances for the life of the process.
     */
    private static LimitQueue<String> queue = new LimitQueue<>(10);

    /**
     * 收到推送消息，无论app是否在前台，都会回调此方法。通常在此方法里处理服务器推送的透传消息。
     *
     * @param pushMessage
     */
    @Override
    public void onMessage(Context context, CPushMessage pushMessage) {
        // Payload-only messages are logged here and trigger no further handling.
        LogUtils.e(REC_TAG, "onMessage, messageId: " + pushMessage.getMessageId() + ", title: " + pushMessage.getTitle() + ", content:" + pushMessage.getContent());
    }

    /**
     * 通知消息到达时（app未必启动），会回调此方法。可从extraMap属性获取通知的附加字段
     *
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Only summary is used; title and extraMap are logged and then dropped.
        LogUtils.e(REC_TAG, "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        //summary里的内容，是推送里的消息，通过内容展示界面信息
        receivedMsg(context, summary);
    }

    /**
     * 通知点击回调
     *
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.e(REC_TAG, "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // summary must be PushBean JSON with a params object; anything else is only logged.
        PushBean pushBean = parse("onNotificationOpened", summary);
        if (pushBean == null) {
            return;
        }
        // paramStr keeps a text form of params for goNative, which reads it before replacing it
        // with the Gson JSON of params.
        pushBean.setParamStr(pushBean.getParams().toString());
        // parseUrl must run before clickMsg, because clickMsg tests the protocol and goNative
        // switches on the handler, and both are set only here.
        parseUrl(pushBean);
        LogUtils.d(REC_TAG, "onReceive: PushBean:"+new Gson().toJson(pushBean));
        LogUtils.e(REC_TAG, "receivedMsg: " + MainAct.context);
        // A tap is ignored unless MainAct.context is set, and the main activity's context, not the
        // receiver's, is used to start the next screen.
        Context mainContext = MainAct.context;
        if (mainContext != null) {
            clickMsg(mainContext, pushBean);
        }
    }

    /**
     * 从通知栏打开通知的扩展处理
     *
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.e(REC_TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * 通知删除回调
     *
     * @param messageId
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.e(REC_TAG, "onNotificationRemoved");
    }

    /**
     * 应用处于前台时通知到达回调。注意:该方法仅对自定义样式通知有效
     *
     * @param title
     * @param summary
     * @param extraMap
     * @param openType
     * @param openActivity
     * @param openUrl
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtils.e(REC_TAG, "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /** The message as a PushBean, or null (logged) when it is no PushBean JSON with a params object. */
    private static PushBean parse(String where, String msg) {
        PushBean pushBean;
        try {
            pushBean = new Gson().fromJson(msg, PushBean.class);
        } catch (Exception e) {
            pushBean = null;
        }
        if (pushBean == null || pushBean.getParams() == null) {
            LogUtils.e(REC_TAG, where + ": unparsable msg " + msg);
            return null;
        }
        return pushBean;
    }

    /**
     * 接收到推送消息处理
     *
     * @param context
     * @param msg     通知信息
     */
    public static void receivedMsg(Context context, String msg) {
        //接收到通知时亮屏
        Utils.awakeScreen(context);
        // The screen is woken before parsing, so even unparsable or repeated messages light it.
        PushBean pushBean = parse("receivedMsg", msg);
        if (pushBean == null) {
            return;
        }
        // The same messageGuid is the duplicate key and the id sent back to the server by
        // sendBack.
        String messageGuid = pushBean.getParams().getMessageGuid();
        LogUtils.e(REC_TAG, "receivedMsg:  messageGuid=" + messageGuid);
        for (String s: queue.getQueue()) {
            LogUtils.e(REC_TAG, "receivedMsg:  messageGuid from queue =>" + s);
        }
        // A null or empty guid is never offered to the queue, so messages without a guid are never
        // treated as repeats and are handled every time.
        if (queue.contains(messageGuid)) {
            LogUtils.e(REC_TAG, "已收到相同推送：" + messageGuid);
            return;
        } else {
            if (!TextUtils.isEmpty(messageGuid)) {
                //将消息Id放入队列
                queue.offer(messageGuid);
            }
        }

        //收到推送后回调 async 返回ok，不影响后续流程
        sendBack(context, messageGuid);
        // The acknowledgement above is sent before the MainAct.context check, so the server gets
        // it even when nothing is shown or spoken. parseUrl then fills the protocol, handler and
        // urlparams that a later tap relies on.
        parseUrl(pushBean);
        LogUtils.d(REC_TAG, "onReceive: PushBean:"+new Gson().toJson(pushBean));
        //主界面存在时才处理
        if (MainAct.context != null) {
            String action = pushBean.getParams().getAction();
            LogUtils.dTag("MPS:AgooMessageReceiver", "messageArrived: action: " + action);
            // A "debug" action goes only to EventBus subscribers and skips the sound, speech and
            // printing in doNative.
            if (action != null && action.equals("debug")) {//debug消息交由EventBus分发
                EventBus.getDefault().post(pushBean);
            } else {
                doNative(context, pushBean);
            }
        }
    }

    /**
     * 处理APP内消息：语音播报及打印
     *
     * @param pushBean
     */
    private static void doNative(Context context, PushBean pushBean) {
        // The notification sound plays for every message that reaches here, even one with no
        // broadcast text.
        Utils.playSound(context);

        String voiceText = pushBean.getBroadcast();
        if (!TextUtils.isEmpty(voiceText)) {
            // The voice setting is stored per business under a key built from "_voice_new" and
            // defaults to 1. A value of 0 or less means no speech, 1 allows the local clips, and
            // any other positive value always uses online speech.
            String key = Utils.getBussinessStr(context, "_voice_new");
            int chooseVioce = CacheUtils.getInt(context, key, 1);//语音选择
            if (chooseVioce > 0) {
                // Only text with the fixed prefix and the fixed trailing character checked here
                // can use the local clips. Any other text, or setting 2 and above, goes to
                // onlineTTSByWX.
                boolean isLocalSoundRes = voiceText.startsWith("一卡易收款") && voiceText.endsWith("元");
                if (chooseVioce == 1 && isLocalSoundRes) {
                    try {
                        // If local playback throws, the same text is spoken online instead, so a
                        // broadcast is not lost.
                        LocalVoice.getInstance().play(context, voiceText);
                    } catch (Exception e) {
                        //本地语音播报失败 降级到微信在线语音播报
                        onlineTTSByWX(voiceText);
                    }
                } else {
                    //非本地语音的播报使用微信在线语音播报
                    if (voiceText.contains("吧"))
                        voiceText = voiceText.replace("吧", "八");
                    // Before online speech, every instance of one character is replaced with
                    // another, as in the line above.
                    onlineTTSByWX(voiceText);
                }
            }
        }
        LogUtils.d(REC_TAG, "doNative: !TextUtils.isEmpty(bean.getPrintUrl()) ---> " + !TextUtils.isEmpty(pushBean.getPrintUrl()));
        LogUtils.d(REC_TAG, "doNative: App.getInstance().getMachineModel() != 0 ---> " + (BaseApplication.getApplication().getMachineModel() != 0));
        // A print url is queued in the application's print list unless the per-business "_print"
        // setting, which defaults to true, has been turned off.
        if (!TextUtils.isEmpty(pushBean.getPrintUrl())) {
            String printStatusStr = Utils.getBussinessStr(context, "_print");
            boolean printStatus = CacheUtils.getBoolean(context, printStatusStr, true);
            if (printStatus) {
                BaseApplication.getApplication().addToListPrint(pushBean.getPrintUrl());
            }
        }

    }

    /**
     * 点击事件
     *
     * @param context
     * @param pushBean
     */
    public static void clickMsg(Context context, PushBean pushBean) {
        try {
            //解析处理消息
            if (!TextUtils.isEmpty(pushBean.getProtocol()) && pushBean.getProtocol().startsWith("http")
                    || !TextUtils.isEmpty(pushBean.getUrl()) && pushBean.getUrl().startsWith("http")) { //正常的链接之类的点击事件
                goLink(pushBean, context);
            } else {//跳转本地应用
                // If parseUrl found no match the protocol is null; this call then throws, the
                // catch below swallows it, and the tap opens nothing.
                if (pushBean.getProtocol().startsWith("Native")) {
                    goNative(pushBean, context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送链接跳转H5界面，主界面不存在时跳转登录
     *
     * @param pushBean
     * @param context
     */
    private static void goLink(PushBean pushBean, Context context) {
        // The full url, not the parsed parts, is passed to LoadH5Act under "data", with "cookie"
        // set to true.
        String url = pushBean.getUrl();
        Bundle bundle = new Bundle();
        bundle.putString("data", url);
        bundle.putBoolean("cookie", true);
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and Android
        // requires a new task when starting an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // When the main screen is gone, the user is sent to LoginAct without the url bundle.
        if (MainAct.context != null) {
            intent.setClass(context, LoadH5Act.class);
            intent.putExtra("intent_bundle", bundle);
        } else {
            intent.setClass(context, LoginAct.class);
        }
        context.startActivity(intent);
    }

    /**
     * 用于添加处理点击事件的内容
     *
     * @param pushBean
     * @param context
     */
    private static void goNative(PushBean pushBean, Context context) {
        String handler = pushBean.getHandler();
        String urlParams = pushBean.getUrlparams();

        // params ends up as the JSON of getParams() when it is non-null and as paramStr otherwise;
        // here it is only logged.
        String params = "";
        if (TextUtils.isEmpty(params)) {
            params = pushBean.getParamStr();
        }
        if (pushBean.getParams() != null) {
            params = new Gson().toJson(pushBean.getParams());
        }
        LogUtils.d(REC_TAG, "goNative: " + "handler" + handler);
        LogUtils.d(REC_TAG, "goNative: " + "urlParams" + urlParams);
        LogUtils.d(REC_TAG, "goNative: " + "params" + params);
        // "consume" opens bill detail and "selfverify" opens order statistics, while any other
        // handler does nothing. A null handler makes the switch throw, and clickMsg's catch
        // absorbs that.
        switch (handler) {
            case "consume"://消费成功
                gotoConsumeSuccess(context, pushBean.getParams());
                break;
            case "selfverify"://线下核销
                gotoOrderStatistic(context, urlParams);
        }
    }

    /**
     * 收款成功后，跳转账单详情，实时获取账单信息
     *
     * @param context
     */
    private static void gotoConsumeSuccess(Context context, PushBean.ParamsBean paramsBean) {
        try {
            String totalPaid = paramsBean.getTotalPaid();
            String billNumber = paramsBean.getBillNumber();
            // The bill type is always "1" and the staff name is always empty; pushInfo is only
            // logged.
            String billTypeStr = "1";
            String staffName = "";
            String[] pushInfo = {billTypeStr, billNumber, staffName};
            for (int i = 0; i < 3; i++) {
                LogUtils.i(" i = " + i + "   " + pushInfo[i]);
            }
            // When a computer port is cached, the paid total is broadcast over UDP to that port as
            // JSON with type 1. A non-numeric port makes Integer.valueOf throw, and the catch then
            // returns before bill detail opens.
            String computerPort = CacheUtils.getString(context, "computerPort");
            LogUtils.i("------------->>>>. computerPort = " + computerPort);
            if (computerPort != null && !computerPort.equals("")) {
                int port = Integer.valueOf(computerPort);
                UdpSendDateBean udpSendDateBean = new UdpSendDateBean();
                udpSendDateBean.setUdpDateType(1);
                udpSendDateBean.setSendText(totalPaid);
                String sendText = JsonParse.toJsonString(udpSendDateBean);
                LogUtils.i("------------->>>>. port = " + port + " sendText = " + sendText);
                UDPMulticastClient.sendBroadcast(port, sendText);//向手机助手进行广播
            }
            //如果有账单权限，则跳转至账单详情
            if (!CacheUtils.getBoolean(context, "ref_bill_manager_permission", false)) return;
            // The bill detail screen is reached only when the cached "ref_bill_manager_permission"
            // is true; it defaults to false, so an unset value skips it.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, BillDetailAct.class);
            Bundle mBundle = new Bundle();
            // Converts the fixed "1" to the int 1 for the "billtype" extra.
            int billType = new BigDecimal(billTypeStr).intValue();//这一步是为了转一下类型
            mBundle.putString("billnumber", billNumber);//账单号
            mBundle.putInt("billtype", billType);//账单类型
            mBundle.putString("totalPaid", totalPaid);//支付金额
            mBundle.putBoolean("IsPush", true);
            intent.putExtra("intent_bundle", mBundle);
            context.startActivity(intent);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 线下核销后，跳转订单统计
     *
     * @param context
     */
    private static void gotoOrderStatistic(Context context, String urlParams) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle mBundle = new Bundle();
        // urlparams from the push url is passed under the key "billNumber", which is spelled
        // differently from the "billnumber" key used for bill detail.
        mBundle.putString("billNumber", urlParams);
        intent.putExtra("intent_bundle", mBundle);
        intent.setClass(context, OrderStatisticAct.class);
        context.startActivity(intent);
    }


    /**
     * 退出登录使台服推送下线
     */
    public static void logout() {
        try {
            // The server host is resolved through DnsUtil before the logout path is appended. The
            // POST has no body, and its result is only logged.
            String apiAddress = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
            String url = apiAddress + "/com/User/Logout";
            OkHttpUtils.post()
                    .url(url)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.d("------>>>logout error");
                        }

                        @Override
                        public void onResponse(JsonMessage<String> response, int id) {
                            LogUtils.d("--------->>>logout response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        }
                    });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 使用微信语音合成
     *
     * @param text
     */
    private static void onlineTTSByWX(String text) {
        VoiceManager.getInstance().speak(text);
    }


    /**
     * 解析推送url，拆出协议、处理器和参数
     *
     * @param pushBean
     */
    private static void parseUrl(PushBean pushBean) {
        try {
            String originalUrl = pushBean.getUrl();
            String url = originalUrl;
            String pattern = "(\\w+)://([^/:]+)/([^# ]*)";
            // 创建 Pattern 对象
            Pattern r = Pattern.compile(pattern);
            // 现在创建 matcher 对象
            Matcher m = r.matcher(url);
            String[] result = new String[4];
            if (m.find()) {
                System.out.println("----count of matchers----" + m.groupCount());
                result[0] = m.group(0);
                result[1] = m.group(1);
                result[2] = m.group(2);
                result[3] = m.group(3);
            }
            // With no match, protocol and handler are overwritten with null, while urlparams keeps
            // its previous value. A null url makes matcher throw, and the catch then leaves all
            // three fields unchanged.
            pushBean.setProtocol(result[1]);
            pushBean.setHandler(result[2]);
            if (!TextUtils.isEmpty(result[3])) {
                pushBean.setUrlparams(result[3]);
            }
        } catch (Exception e) {
            LogUtils.d(REC_TAG, "parseUrl: " + "fail to parse url" + pushBean.getUrl());
        }
    }

    /**
     * Posts a form field "data" holding JSON of the cached user account, business account and the
     * given guid; no callback is passed, so the outcome is not observed.
     */
    public static void sendFailBack(String messageGuid) {
        try {
            String apiAddress = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
            String url = apiAddress + "/com/UserManage/WriteLog";
            HashMap<String, String> params = new HashMap<>(3);
            params.put("user_account", CacheUtils.getString(BaseApplication.getContext(), "userAccount"));
            params.put("account", CacheUtils.getString(BaseApplication.getContext(), "businessAccount"));
            params.put("message", messageGuid);
            String p = JsonParse.toJsonString(params);
            OkHttpUtils.post()
                    .url(url)
                    .addParams("data", p)
                    .build()
                    .execute(null);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 收到推送后回调服务器，确认消息已送达
     *
     * @param context
     */
    private static void sendBack(final Context context, String messageId) {
        // Acknowledges receipt by posting JSON with MessageGuid and AppIdentity to the push
        // service's /api/MessageCallback. AppIdentity depends on whether the channel name is
        // "oem", and a failure is only logged, with no retry.
        try {
            HashMap<String, Object> params = new HashMap<>(2);
            params.put("MessageGuid", messageId);//服务器返回的消息唯一标识MessageGuid
            params.put("AppIdentity", Utils.getChannelName(BaseApplication.getContext()).equals("oem") ? "draderel.NewVpos.OEM" : "draderel.NewVpos");//必须与ios端一致
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", OkHttpUtils.userAgent);
            String json = JsonParse.toJsonString(params);//HashMap保存对应json数据
            LogUtils.e(REC_TAG, "sendBack: " + json);
            OkHttpUtils.postString()//
                    .url(UIUtils.getString(R.string.pushServiceAddress) + "/api/MessageCallback")
                    .headers(headers)
                    .content(json)
                    .tag(context)
                    .mediaType(PostStringRequest.MEDIA_TYPE_JSON)
                    .build()
                    .execute(new GenericsCallback<Object>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.d(REC_TAG, "onError: sendBack");
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            LogUtils.d(REC_TAG, "onResponse: onResponse");
                        }
                    });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Registers this device token with the push service together with the business and user
     * accounts cached at call time. AliPushInterface.register calls it only after a first
     * successful registration finds nothing cached under "ali_alias", and the response is only
     * logged.
     */
    public static void updateTerminal(final Context context, String deviceToken) {
        try {
            HashMap<String, Object> params = new HashMap<>(6);
            params.put("BusinessAccount", CacheUtils.getString(BaseApplication.getContext(), "businessAccount"));//云管理商戶ID
            params.put("UserAccount", CacheUtils.getString(BaseApplication.getContext(), "userAccount"));//用戶ID
            params.put("AppPlatform", "ANDROID");//手機操作系統,ANDROID,IOS
            params.put("TermIdentity", deviceToken);//設備token,發送消息的唯一標識
            params.put("AppIdentity", Utils.getChannelName(BaseApplication.getContext()).equals("oem") ? "draderel.NewVpos.OEM" : "draderel.NewVpos");//服務的App唯一標識
            // Tells the push service which provider delivers to this token; AppPlatform above is
            // always "ANDROID" here.
            params.put("Provider", "AliyunPushProvider");
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", OkHttpUtils.userAgent);
            String json = JsonParse.toJsonString(params);
            LogUtils.e(REC_TAG, "updateTerminal: " + json);
            OkHttpUtils.postString()
                    .url(UIUtils.getString(R.string.pushServiceAddress) + "/api/updateterminal")
                    .headers(headers)
                    .content(json)
                    .tag(context)
                    .mediaType(PostStringRequest.MEDIA_TYPE_JSON)
                    .build()
                    .execute(new GenericsCallback<Object>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.d(REC_TAG, "onError: updateTerminal");
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            LogUtils.d(REC_TAG, "onResponse: onResponse");
                        }
                    });
        } catch (Exception e) {
            return;
        }
    }
}
