/*
 * Handles a pushed order message. showNotifation parses the JSON string into a JsonBean and parses
 * its content into a PushPrintBean. It then posts a notification whose tap broadcasts the same
 * string back to MyReceiver, and it can speak the paid total. When MainAct.context is set, it also
 * wakes the screen and gotoPrint opens BillDetailAct for the pushed bill. isAppOnForeground is a
 * separate check of whether the app's own process is in the foreground.
 */
package com.draderel.androidvpos.receiver.pushUtils;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.MyReceiver;
import com.draderel.androidvpos.billmanagement.BillDetailAct;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.voice.SpeechBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Random;

public class PushUtils {
    public static String PintStr = "Jpush.PrintTicket";
    /**
     * Action of the broadcast sent to MyReceiver when the notification is tapped.
     */
    public static String JPUSH_BROAD = "Jpush.Custom.Notice";

    private static void awakeScreen(Context context) {
        LogUtils.d("awake screen");
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired instead of only
        // keeping it on, and ON_AFTER_RELEASE lets it stay lit a little after the lock ends.
        PowerManager.WakeLock mWakelock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE, "");
        // released automatically after the timeout
        mWakelock.acquire(1000);
    }

    /**
     * 跳转到打印界面
     */
    public static void gotoPrint(Context context, JsonBean<PushPrintBean> bean, boolean isPush) {
        // The content field is a JSON string that is parsed a second time here; a non-numeric or
        // missing bill type later makes the BigDecimal constructor throw.
        PushPrintBean printBean = new Gson().fromJson(bean.getContent(), PushPrintBean.class);
        // These values are only logged; the bundle below reads the params directly.
        String billInfo[] = {printBean.getParams().getBillType(),
                printBean.getParams().getBillNumber(),
                ""};
        for (int i = 0; i < billInfo.length; i++) {
            LogUtils.i(" i = " + i + "   " + billInfo[i]);
        }
        Intent intent = new Intent();
        // NEW_TASK is required because the context may be a receiver or application context rather
        // than an activity; CLEAR_TOP drops anything above an existing BillDetailAct instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, BillDetailAct.class);

        Bundle bundle = new Bundle();
        // BigDecimal accepts forms such as "2.0", which intValue turns into 2; the bundle keys
        // must match the ones BillDetailAct reads.
        bundle.putInt("billtype", new BigDecimal(printBean.getParams().getBillType()).intValue());
        bundle.putString("guid", printBean.getParams().getRecordguid());
        bundle.putString("billnumber", printBean.getParams().getBillNumber());
        bundle.putBoolean("IsPush", true);
        intent.putExtra("intent_bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 判断程序是否在当前界面
     */
    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // The platform can return null here, which counts as not in the foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the new-order notification, announces the payment by voice and,
     * when the main screen exists, wakes the screen and opens the bill.
     */
    public static boolean showNotifation(final Context context, String JsonStr) {
        boolean isRes = false;
        // Both parses run before the try block, so malformed JSON propagates to the caller rather
        // than returning false.
        JsonBean<PushPrintBean> bean = JsonParse.getBean(JsonStr, new ResultBack<JsonBean<PushPrintBean>>(){});
        PushPrintBean push=new Gson().fromJson(bean.getContent(),PushPrintBean.class);
        try {

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            long[] pattern = {500, 500, 500};
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_station);

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(R.drawable.img_print_ic_up)
                    .setContentTitle("您有新订单")
                    .setContentText(push.getText())
                    .setSound(soundUri)
                    .setColor(Color.parseColor("#155acc"))
                    .setAutoCancel(true);

            Intent in = new Intent(context, MyReceiver.class);
            in.setAction(JPUSH_BROAD);
            in.putExtra("JsonStr", JsonStr);
            // Each notification uses its id as the request code, so its PendingIntent keeps
            // its own JsonStr extra.
            int notifyId = new Random().nextInt();
            PendingIntent pIntent = PendingIntent.getBroadcast(context, notifyId, in, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pIntent);
            notificationManager.notify(notifyId, builder.build());

            // This is the same per-business key that VoiceSetAct toggles, and it defaults to on
            // when it was never set.
            if (CacheUtils.getBoolean(context, Utils.getBussinessStr(context, "_voice"), true)) {
                String voiceText = "";
                if (Utils.isOEM(context))
                    voiceText = "微pos";
                else
                    voiceText = "一卡易";
                // For example, a total paid of 12.5 yields the chosen prefix, then the fixed
                // phrase, then "12.5" and the unit character.
                voiceText += "味您收款" + push.getParams().getTotalPaid() + "元";
                LogUtils.d("--------------->>>> " + voiceText);
                SpeechBean.getInstanc().init(context, voiceText);
            }
            // The result is true only when MainAct.context is set and nothing in the try block
            // threw; any exception, including one from gotoPrint, leaves it false even if the
            // notification was already posted.
            if (MainAct.context == null) {
                isRes = false;
            } else {
                // 唤醒屏幕
                if (bean != null) {
                    awakeScreen(context);
                    gotoPrint(context, bean, true);
                }

                isRes = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRes;
    }
}
