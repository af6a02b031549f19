/*
 * Sets up the push SDK and registers this device with it. initCloudChannel stores the application
 * context and initialises the SDK factory. register then does four things in order: it creates the
 * notification channel on Android 8.0 and later, installs the advanced custom notification layout,
 * caches any device id the SDK already has under "ali_alias", and registers asynchronously. On
 * success it sets the static init flag. If nothing was cached, it also caches the device id and
 * reports it through AlipushMessageReceiver.updateTerminal. initCloudChannel must run before
 * register, because register reads the stored context and the factory's service.
 */
package com.draderel.androidvpos.receiver.alipush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.AdvancedCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.blankj.utilcode.util.LogUtils;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;

/**
 * Aliyun VPOS 推送业务接口类(阿里云)
 *
 */
public class AliPushInterface {
    private final int BASIC_CUSTOM_NOTIF_ID = 1; //自定义 notification
    /**
     * Style id passed to CustomNotificationBuilder.setCustomNotification in setAdvCusNotf, so the
     * layout below is registered under 2.
     */
    private static int ADVANCED_CUSTOM_NOTIF_ID = 2; //高级自定义notification
    private final static String TAG = "AliPush";
    /**
     * Set to true only in register's onSuccess callback and read through isAliPushInit(); it stays
     * false after a failed registration.
     */
    private static boolean isAliPushInit = false;
    /**
     * Set by initCloudChannel and handed to cloudPushService.register, so it is still null if
     * register is called first.
     */
    private static Context applicationContext;

    //创建通知通道
    private static void createNotificationChannel() {
        LogUtils.i(TAG, "init createNotificationChannel -- SDK_INT:" + Build.VERSION.SDK_INT + " -- Build.VERSION_CODES.O:" + Build.VERSION_CODES.O);
        // Below API 26 no channel is needed, and NotificationChannel does not exist there, so
        // nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0及以上，必须先创建一个通知channel
            NotificationManager notificationManager = (NotificationManager) BaseApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "NewVpos";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, "渠道名称", importance);
            mChannel.setDescription("渠道描述");
            mChannel.enableLights(true);
            mChannel.setLightColor(0xFFFF0000);
            mChannel.enableVibration(true);
            // Per Android's vibration pattern format, the values alternate off and on durations in
            // milliseconds, starting with a 100 ms wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // register calls this on every run; creating a channel whose id already exists only
            // updates its name and description, so repeated calls do no harm.
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * 初始化阿里云通道
     *
     * @param applicationContext 使用全局ApplicationContext
     */
    public static void initCloudChannel(Context applicationContext) {
        LogUtils.i(TAG, "initCloudChannel start");
        AliPushInterface.applicationContext = applicationContext;
        // The factory must be initialised here before register calls
        // PushServiceFactory.getCloudPushService().
        PushServiceFactory.init(applicationContext);
    }

    /**
     * 注册
     */
    public static void register() {
        LogUtils.i(TAG, "register start");
        createNotificationChannel();
        setAdvCusNotf();
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        // The id can be empty before the SDK has ever registered, so only a non-empty id is
        // cached.
        String deviceId = cloudPushService.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            LogUtils.i(TAG, "register start -> deviceId:" + deviceId);
            CacheUtils.setString(BaseApplication.getApplication(), "ali_alias", deviceId);
        }
        cloudPushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "register success");
                isAliPushInit = true;
                // Because register already cached any non-empty id, this branch runs only when the
                // cache was still empty; only then is the id cached and sent to the terminal
                // endpoint.
                String aliDeviceId = CacheUtils.getString(BaseApplication.getApplication(), "ali_alias");
                if (TextUtils.isEmpty(aliDeviceId)) {
                    String deviceId = cloudPushService.getDeviceId();
                    LogUtils.i(TAG, "register success -> deviceId:" + deviceId);
                    CacheUtils.setString(BaseApplication.getApplication(), "ali_alias", deviceId);
                    AlipushMessageReceiver.updateTerminal(BaseApplication.getApplication(), deviceId);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.i(TAG, "register failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * 自定义通知样式设置
     */
    private static void setAdvCusNotf() {
        LogUtils.i(TAG, "init setAdvCusNotf -- ");
        //    高级样式自定义通知
        AdvancedCustomPushNotification advName = new AdvancedCustomPushNotification(R.layout.view_aliyun_cus_notif
                , R.id.m_icon
                , R.id.m_title
                , R.id.m_text
        );
        advName.setServerOptionFirst(true);//服务器配置优先
        advName.setBuildWhenAppInForeground(true);//应用前台时是否显示弹窗
        // The notification icon depends on whether the build channel name equals "oem".
        advName.setIcon(Utils.getChannelName(BaseApplication.getApplication()).equals("oem") ? R.mipmap.vpos_icon : R.mipmap.yikayi_icon);
        // The boolean says whether the SDK accepted the style; it is only logged and does not stop
        // registration.
        boolean advWst = CustomNotificationBuilder.getInstance().setCustomNotification(ADVANCED_CUSTOM_NOTIF_ID, advName);
        LogUtils.i(TAG, "Set Advanced Notification:" + advWst + ", id:" + ADVANCED_CUSTOM_NOTIF_ID);
    }

    public static boolean isAliPushInit() {
        return isAliPushInit;
    }

    /**
     * An instance method that writes the static flag, so every caller sees the new value.
     */
    public void setAliPushInit(boolean aliPushInit) {
        isAliPushInit = aliPushInit;
    }
}
