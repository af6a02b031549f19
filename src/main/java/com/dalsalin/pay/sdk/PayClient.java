/*
 * Starts transactions in a separate payment app by sending implicit intents from the caller's
 * Activity and receiving results through Android's activity-result mechanism. Each transaction
 * method runs the same steps in order: it checks that the calling app holds the permission for
 * that operation, confirms some activity resolves the action, fills in the request's key-value map
 * and appId, serializes the request into extras, and calls startActivityForResult with a request
 * code of its own. A method returns 0 once the activity is started and -1 when nothing resolves or
 * the launch throws, while a failed permission or appId check escapes as SecurityException.
 * Merchant configuration can also arrive by broadcast: the register and unregister methods share
 * the static receiver field.
 */
package com.dalsalin.pay.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dalsalin.pay.sdk.config.MerchantConfig;
import com.dalsalin.pay.sdk.protocol.BaseRequest;
import com.dalsalin.pay.sdk.protocol.PreAuthCompleteRequest;
import com.dalsalin.pay.sdk.protocol.PreAuthCompleteVoidRequest;
import com.dalsalin.pay.sdk.protocol.PreAuthRequest;
import com.dalsalin.pay.sdk.protocol.PreAuthVoidRequest;
import com.dalsalin.pay.sdk.protocol.RefundRequest;
import com.dalsalin.pay.sdk.protocol.SaleRequest;
import com.dalsalin.pay.sdk.protocol.SaleVoidRequest;
import com.dalsalin.pay.sdk.protocol.TransPrintRequest;
import com.dalsalin.pay.sdk.protocol.TransQueryRequest;

import java.util.HashMap;

public class PayClient {
    /**
     * Evaluates to "cpos-PayClient".
     */
    public final static String TAG = "cpos-" + PayClient.class.getSimpleName();

    /**
     * Holds the receiver most recently passed to registerMerchantInfoListener so that
     * unreisgerMerchantInfoListener can remove it. A second registration replaces the reference,
     * so this class can only unregister the latest receiver.
     */
    private static BroadcastReceiver merchantConfigBr = null;

    /**
     * Ties the request to the calling package. A null or empty appId is filled with
     * activity.getPackageName(). A non-empty appId must match that name exactly: "com.a" sent from
     * package "com.b" throws SecurityException.
     */
    private static void checkAppId(BaseRequest request, Activity activity) {
        String appId = request.getAppId();
        if (appId == null || appId.length() == 0) {
            appId = activity.getPackageName();
            request.setAppId(appId);
        } else {
            if (!activity.getPackageName().equals(appId)) {
                throw new SecurityException("appId is not yourself");
            }
        }
    }

    /**
     * Normalizes the request's key-value map in place and creates it when it is null. A missing or
     * empty "APPName" is filled with the app's label from PackageManager. For "getpan", an absent
     * key is left alone and "1" requires the GETPAN permission or throws. Any other value, such as
     * "0" or "", is removed, so "1" is the only value that can reach the payment app.
     */
    private static void checkKvs(BaseRequest request, Context context) {
        HashMap<String, String> kvs = request.getKvs();
        if (kvs == null) {
            kvs = new HashMap<String, String>();
            request.setKvs(kvs);
        }

        String appName = kvs.get("APPName");
        if (appName == null || appName.length() == 0) {
            ApplicationInfo info = context.getApplicationInfo();
            appName = (String) context.getPackageManager().getApplicationLabel(info);
            kvs.put("APPName", appName);
        }

        String getPan = kvs.get("getpan");
        if (getPan == null)
            return;
        if (getPan.equals("1"))
            checkPermission(context, "com.dalsalin.pay.permission.GETPAN");
        else
            kvs.remove("getpan");
    }

    /**
     * Checks the caller's own package, not the payment app's, and turns PERMISSION_DENIED into a
     * SecurityException that propagates to the public method's caller.
     */
    private static void checkPermission(Context context, String permission) {
        if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_DENIED)
            throw new SecurityException("no permission of " + permission + " is granted");
    }

    /**
     * Sends no request body. The merchant data comes back to the caller's onActivityResult under
     * request code 0x1100.
     */
    public static int getMerchantInfo(Activity activity) {
        checkPermission(activity, "com.dalsalin.pay.permission.GETMERCHANTINFO");
        Intent intent = new Intent("com.dalsalin.pay.action.GETMERCHANTINFO");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        try {
            activity.startActivityForResult(intent, 0x1100);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The permission and resolve checks run before the request is touched, so a -1 return leaves
     * the request unchanged.
     */
    public static int preAuth(Activity activity, PreAuthRequest request) {
        checkPermission(activity, "com.dalsalin.pay.permission.PREAUTH");
        Intent intent = new Intent("com.dalsalin.pay.action.PREAUTH");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        // Normalization must happen before PreAuthRequest.parse below so that the serialized extra
        // already carries APPName and the appId.
        checkKvs(request, activity);
        checkAppId(request, activity);
        // "request-cpos" names the operation, and a second extra whose key is that same name
        // carries the serialized request.
        intent.putExtra("request-cpos", "preauth");
        intent.putExtra("preauth",
                PreAuthRequest.parse(request));

        try {
            // Request code 0x1006 lets the caller's onActivityResult tell a pre-auth result from
            // the others.
            activity.startActivityForResult(intent, 0x1006);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same flow as preAuth, with its own permission, action and request code 0x1008.
     */
    public static int preAuthComplete(Activity activity, PreAuthCompleteRequest request) {
        checkPermission(activity, "com.dalsalin.pay.permission.PREAUTHCOMPLETE");
        Intent intent = new Intent("com.dalsalin.pay.action.PREAUTHCOMPLETE");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        HashMap<String, String> kvs = request.getKvs();
        if (kvs == null) {
            kvs = new HashMap<String, String>();
            request.setKvs(kvs);
        }

        checkKvs(request, activity);
        checkAppId(request, activity);
        intent.putExtra("request-cpos", "preauthcomplete");
        intent.putExtra("preauthcomplete",
                PreAuthCompleteRequest.parse(request));

        try {
            activity.startActivityForResult(intent, 0x1008);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same flow as preAuth with request code 0x1009. Serialization sits inside the try, so an
     * exception from parse also yields -1 instead of propagating.
     */
    public static int preAuthCompleteVoid(Activity activity, PreAuthCompleteVoidRequest request) {
        checkPermission(activity, "com.dalsalin.pay.permission.PREAUTHCOMPLETEVOID");
        Intent intent = new Intent("com.dalsalin.pay.action.PREAUTHCOMPLETEVOID");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        checkKvs(request, activity);
        checkAppId(request, activity);
        intent.putExtra("request-cpos", "preauthcompletevoid");

        try {
            intent.putExtra("preauthcompletevoid",
                    PreAuthCompleteVoidRequest.parse(request));
            activity.startActivityForResult(intent, 0x1009);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same flow as preAuthCompleteVoid with request code 0x1007. An exception from parse is caught
     * along with launch failures.
     */
    public static int preAuthVoid(Activity activity, PreAuthVoidRequest request) {
        checkPermission(activity, "com.dalsalin.pay.permission.PREAUTHVOID");
        Intent intent = new Intent("com.dalsalin.pay.action.PREAUTHVOID");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        checkKvs(request, activity);
        checkAppId(request, activity);
        intent.putExtra("request-cpos", "preauthvoid");

        try {
            intent.putExtra("preauthvoid",
                    PreAuthVoidRequest.parse(request));
            activity.startActivityForResult(intent, 0x1007);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same flow as preAuth with request code 0x1003. Here parse runs outside the try, so an
     * exception from serialization propagates.
     */
    public static int refund(Activity activity, RefundRequest request) {
        checkPermission(activity, "com.dalsalin.pay.permission.REFUND");
        Intent intent = new Intent("com.dalsalin.pay.action.REFUND");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        checkKvs(request, activity);
        checkAppId(request, activity);
        intent.putExtra("request-cpos", "refund");
        intent.putExtra("refund",
                RefundRequest.parse(request));

        try {
            activity.startActivityForResult(intent, 0x1003);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The permission check runs before registration, so a denied caller throws and
     * merchantConfigBr is left unchanged. Passing SENDMERCHANTINFO as the broadcast permission
     * means the receiver only gets broadcasts from senders that hold it. Android's
     * registerReceiver returns a matching sticky intent if one exists. When that intent carries
     * "merchantconfig", its parsed MerchantConfig is returned right away. Otherwise the result is
     * null and data arrives later through br.
     */
    public static MerchantConfig registerMerchantInfoListener(Context context, BroadcastReceiver br) {
        checkPermission(context, "com.dalsalin.pay.permission.GETMERCHANTINFO");
        IntentFilter filter = new IntentFilter("com.dalsalin.pay.action.GETMERCHANTINFO");
        merchantConfigBr = br;
        Intent intent = context.registerReceiver(br, filter,
                "com.dalsalin.pay.permission.SENDMERCHANTINFO", null);
        if (intent != null && intent.hasExtra("merchantconfig")) {
            MerchantConfig mc = MerchantConfig
                    .parse(intent.getStringExtra("merchantconfig"));
            return mc;
        }
        return null;
    }

    /**
     * Checks ahead of startActivityForResult whether any activity handles the intent, so a device
     * without the payment app gets -1 instead of an exception from the launch.
     */
    private static int resolveIntent(Intent intent, Context context) {
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if (cn == null) {
            return -1;
        }
        return 0;
    }

    /**
     * Same flow as preAuth with request code 0x1001. parse runs outside the try.
     */
    public static int sale(Activity activity, SaleRequest request) {
        checkPermission(activity, "com.dalsalin.pay.permission.SALE");
        Intent intent = new Intent("com.dalsalin.pay.action.SALE");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        checkKvs(request, activity);
        checkAppId(request, activity);
        intent.putExtra("request-cpos", "sale");
        intent.putExtra("sale", SaleRequest.parse(request));

        try {
            activity.startActivityForResult(intent, 0x1001);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same flow as preAuthVoid with request code 0x1002. An exception from parse is caught and
     * returns -1.
     */
    public static int saleVoid(Activity activity, SaleVoidRequest request) {
        checkPermission(activity, "com.dalsalin.pay.permission.SALEVOID");
        Intent intent = new Intent("com.dalsalin.pay.action.SALEVOID");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        checkKvs(request, activity);
        checkAppId(request, activity);
        intent.putExtra("request-cpos", "salevoid");

        try {
            intent.putExtra("salevoid",
                    SaleVoidRequest.parse(request));
            activity.startActivityForResult(intent, 0x1002);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same flow as preAuth with request code 0x1005.
     */
    public static int transPrint(Activity activity, TransPrintRequest request) {
        checkPermission(activity, "com.dalsalin.pay.permission.TRANSPRINT");
        Intent intent = new Intent("com.dalsalin.pay.action.TRANSPRINT");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        checkKvs(request, activity);
        checkAppId(request, activity);
        intent.putExtra("request-cpos", "transprint");
        intent.putExtra("transprint",
                TransPrintRequest.parse(request));

        try {
            activity.startActivityForResult(intent, 0x1005);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same flow as preAuth with request code 0x1004.
     */
    public static int transQuery(Activity activity, TransQueryRequest request) {
        checkPermission(activity, "com.dalsalin.pay.permission.TRANSQUERY");
        Intent intent = new Intent("com.dalsalin.pay.action.TRANSQUERY");
        int ret = resolveIntent(intent, activity);
        if (ret != 0) {
            String message = "Cannot resolve intent:" + intent.toString();
            return -1;
        }

        checkKvs(request, activity);
        checkAppId(request, activity);
        intent.putExtra("request-cpos", "transquery");
        intent.putExtra("transquery",
                TransQueryRequest.parse(request));

        try {
            activity.startActivityForResult(intent, 0x1004);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Does nothing when no receiver is stored. Clearing the field after unregistering makes a
     * second call a no-op instead of a second unregisterReceiver on the same receiver.
     */
    public static void unreisgerMerchantInfoListener(Context context) {
        if (merchantConfigBr != null) {
            context.unregisterReceiver(merchantConfigBr);
            merchantConfigBr = null;
        }
    }
}
