/*
 * Static helpers that let an app reach a separate master-control app. They start its payment,
 * print, cash-box and light-page activities for a result, query its content providers for ad
 * paths, pay channels, system info and login state, and broadcast icon badge counts. The listener
 * form of callTrans stores the request in static fields, then either calls doTrans on an already
 * bound PayHelperReCall or binds the service, and AppServiceConnection reads those same fields
 * once connected. A failed bind falls back to the activity-based callTrans and wipes that state.
 * unbindservice releases the binding and clears the shared fields.
 */
package com.dorsaza;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dorsaza.anypay.service.IOnTransEndListener;
import com.dorsaza.anypay.service.aidl.IOnTransProcessListener;
import com.dorsaza.anypay.service.aidl.PayHelperReCall;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper{

    /**
     * Package that hosts the payment and print activities and the bound service, and whose version
     * isAidlSupport checks.
     */
    private static final String MASTER_PACKAGE			= "com.dorsaza.tss.mastercontrol";
    private static final String ANYPAY_CLASS			= "com.dorsaza.anypay.AnyPay";

    public static final String   CALL_LIGHT_ACTION ="com.dorsaza.ulight.app.call";

    private static final String PRINT_ACTIVITY_CLASS	= "com.dorsaza.anypay.ExternalCallPrintActivity";

    public static final String   PAY_ACTION	         = "com.dorsaza.transcontroller.call";


    public static final String   PRINT_ACTION	         = "com.dorsaza.transcontroller.print";

    public static final String   CASHBOX_ACTION	         = "com.dorsaza.transcontroller.cashbox";

    /**
     * Manifest meta-data key read by readAppIdFromManifest when the transaction data carries no
     * appId.
     */
    private static final String APP_ID_META_KEY = "com.dorsaza.calltrans.APPID";

    /**
     * Extra and JSON keys shared by the launch intents and filterTransResult; the same names are
     * read back from the result JSON.
     */
    public static final String TRANS_APP_NAME			= "appName";

    public static final String TRANS_BIZ_ID			= "transId";

    public static final String TRANS_DATA				= "transData";

    public static final String RESULT_CODE				= "resultCode";

    public static final String RESULT_MSG				= "resultMsg";

    public static final String PRINT_FILE_PATH			= "filePath";

    /**
     * Request codes passed to startActivityForResult so the caller's onActivityResult can tell the
     * trans, print, cash-box and light results apart.
     */
    public static final int TRANS_REQUEST_CODE			= 1000;

    public static final int PRINT_REQUEST_CODE			= 1001;

    public static final int CASHBOX_REQUEST_CODE			= 1002;

    public static final int ULIGHT_REQUEST_CODE            = 1003;

    /**
     * Intent extra holding the JSON result string that filterTransResult parses.
     */
    private static final String EXTRA_RESULT			= "result";

    /**
     * Shared with AppServiceConnection and TransProcessListener; set by the listener form of
     * callTrans and cleared by unbindservice or by a failed bind.
     */
    static IOnTransEndListener endListener;

    /**
     * Non-null while a bound transaction is in flight; the connection and progress callbacks check
     * it before touching the activity.
     */
    static Activity currentActivity;

    static PayHelperReCall payService;

    static String appName;

    static String transId;

    static JSONObject transData;

    /**
     * Return value of the latest doTrans call, whether made directly in callTrans or from
     * onServiceConnected.
     */
    static String transResult;

    /**
     * Sent by bindservice as the littleProcessPackName extra, and only when non-null.
     */
    private static String littleProcessName;

    /**
     * Binder callback that forwards progress messages to currentActivity's UI thread.
     */
    static IOnTransProcessListener processListener=new TransProcessListener();

    /**
     * Linked to the service binder in onServiceConnected.
     */
    static IBinder.DeathRecipient deathRecipient = new BinderDeathRecipient();

    /**
     * One shared connection object for both bindService and unbindService, so the unbind matches
     * the earlier bind.
     */
    private static ServiceConnection serviceConnection = new AppServiceConnection();

    /**
     * 读取文件内容
     */
    private static String readFileText(File file, String charset){
        // Reads the whole file into one byte array sized by file.length() and decodes it with the
        // given charset; any failure, including an unknown charset name, returns the empty string.
        String cacheValue = "";
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            int length = (int) file.length();

            byte[] value = new byte[length];
            raf.seek(0);
            raf.readFully(value);

            cacheValue = new String(value, charset);
            raf.close();
        } catch (Exception e) {
        } finally {
            if(raf != null) {
                try {
                    raf.close();
                } catch (IOException ie) {
                }
            }
        }
        return cacheValue;
    }

    static void setAppName(String appName) {
        AppHelper.appName = appName;
    }

    /**
     * 读取业务接入APP ID
     */
    private static String readAppIdFromManifest(Activity act) {
        // Looks up this app's own ApplicationInfo with GET_META_DATA; returns null when there is
        // no meta-data bundle, the key is absent, or the package cannot be found.
        try {
            ApplicationInfo ai = act.getPackageManager().getApplicationInfo(
                    act.getPackageName(), PackageManager.GET_META_DATA);

            if(ai.metaData != null && ai.metaData.containsKey(APP_ID_META_KEY)) {
                // Bundle.getString yields null when the value under the key is not a string, so a
                // numeric meta-data value also counts as missing.
                return ai.metaData.getString(APP_ID_META_KEY);
            }
        } catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
            return null;
        }

        return null;
    }

    static void setTransId(String transId) {
        AppHelper.transId = transId;
    }

    /**
     * 判断业务数据是否有appId字段
     */
    private static boolean hasAppId(JSONObject transData) {
        // True only for non-null data that has an appId key; has() also counts a key whose value
        // is JSONObject.NULL.
        if (transData == null) {
            return false;
        }
        if (!transData.has("appId")) {
            return false;
        }
        return true;
    }

    public static boolean bindservice(){
        // Requires currentActivity to be set, as callTrans does just before calling this; the
        // service is addressed by action plus package, with the calling package name as an extra.
        Intent service = new Intent();
        service.setAction("com.dorsaza.AnyPayReCall");
        service.setPackage(MASTER_PACKAGE);
        service.putExtra("callingPackName", currentActivity.getPackageName());

        if (littleProcessName != null) {
            service.putExtra("littleProcessPackName", littleProcessName);
        }

        // Binds through the application context; a false return means no service could be bound
        // and no connection callback will follow.
        boolean bindService = currentActivity.getApplicationContext().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        if (!bindService) {
            return false;
        }
        return true;
    }

    /**
     * 调用钱箱
     */
    public final static void callCashBox(Activity act) {
        // Implicit intent with only the action set, so the system resolves whichever activity
        // handles CASHBOX_ACTION; the result returns under CASHBOX_REQUEST_CODE.
        Intent transIntent = new Intent();
        transIntent.setAction(CASHBOX_ACTION);
        act.startActivityForResult(transIntent, CASHBOX_REQUEST_CODE);
    }

    public final static void callLight(Activity act,String packCfgDirName,String entryName,JSONObject transData) {
        // A null activity is ignored silently; a missing directory or entry name marks the calling
        // activity's own result as cancelled and launches nothing.
        if(act==null){
            return;
        }
        if(TextUtils.isEmpty(packCfgDirName)||TextUtils.isEmpty(entryName)){
            act.setResult(Activity.RESULT_CANCELED);
            return;
        }
        Intent transIntent = new Intent();
        //android 7.0以上启动单个页面 ，其他以下还是走原来的url schme
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N&&act.getApplicationInfo().targetSdkVersion>=Build.VERSION_CODES.N){
            transIntent.putExtra("packageName",packCfgDirName);
            transIntent.putExtra("entryFile",entryName);
            transIntent.setClassName("com.dorsaza.pluto","com.dorsaza.pluto.WXPageActivity");
        }
        else{
            Uri uri = Uri.parse("file:///Share/ULightApp/"+packCfgDirName+"/"+entryName);

            transIntent.setData(uri);
            transIntent.setAction("android.intent.action.VIEW");
            transIntent.addCategory("com.dorsaza.android.intent.category.PLUTO");
            transIntent.setPackage("com.dorsaza.pluto");
        }
        // Transaction data travels as its JSON string, or as a null extra when absent.
        transIntent.putExtra(TRANS_DATA, transData == null ? null : transData.toString());
        act.startActivityForResult(transIntent, ULIGHT_REQUEST_CODE);
    }

    /**
     * 外部打印
     *
     * @param filePath
     *            用于设置打印的文件路径
     */
    public final static void callPrint(Activity act, String filePath) {
        // Names the print activity explicitly (setClassName repeats the same component) and passes
        // filePath as an extra; the result returns under PRINT_REQUEST_CODE.
        Intent transIntent = new Intent();
        ComponentName cName = new ComponentName(MASTER_PACKAGE, //此处填服务APP包名
                PRINT_ACTIVITY_CLASS); //此处填服务APP 终端服务控制器
        transIntent.setComponent(cName);
        transIntent.setAction(PRINT_ACTION);
        transIntent.setClassName(MASTER_PACKAGE, PRINT_ACTIVITY_CLASS);
        transIntent.putExtra(PRINT_FILE_PATH, filePath);
        act.startActivityForResult(transIntent, PRINT_REQUEST_CODE);
    }

    /**
     * 外部打印
     *
     * @param filePath 用于设置打印的文件路径
     */
    public static final String callSyncPrint(Context activity, String filePath) {
        // Synchronous print through a content provider: the file path goes in the selection
        // argument and the answer is the result column of the first row.
        String result;
    	String PRINT_SCHEME = "content://com.dorsaza.tss.mastercontrol.call/print";
        Uri cUri = Uri.parse(PRINT_SCHEME);
        try {
            Cursor cursor = activity.getContentResolver().query(cUri, null, filePath, null, null);
            if(cursor == null) {
                System.out.println("call print cursor null");
                return null;
            }
            // With no rows, getString throws and the catch returns null; a null cursor or any
            // other exception also gives null.
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndexOrThrow("result"));
            System.out.println("call print result:" + result);

            cursor.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 外部调用
     *
     * @param act
     * @param appName
     * @param transId
     * @param transData
     */
    public final static void callTrans(Activity act, String appName, String transId, JSONObject transData) {
        // Ensures the data carries an appId before launching; when absent, the manifest value is
        // read, and if that is empty a MissingAppIdRunnable is posted to the UI thread and nothing
        // is launched.
        boolean needSetAppId = false;
        String appId = "";
        if (!hasAppId(transData)) {
            appId = readAppIdFromManifest(act);
            if(TextUtils.isEmpty(appId)) {
                act.runOnUiThread(new MissingAppIdRunnable(act));
                return;
            }
            needSetAppId = true;
        }

        Intent transIntent = new Intent();
        if(needSetAppId) {
            // Null data becomes a fresh object holding only the appId, e.g. {"appId":"A1"}.
            if (transData == null) {
                transData = new JSONObject();
            }
            try {
                // This writes into the caller's own JSONObject, so the appId stays in it after the
                // call.
                transData.put("appId", appId);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }

        // The result arrives in the caller's onActivityResult under TRANS_REQUEST_CODE, where
        // filterTransResult can parse the result extra.
        ComponentName cName = new ComponentName(MASTER_PACKAGE, //此处填服务APP包名
                ANYPAY_CLASS); //此处填服务APP 终端服务控制器
        transIntent.setComponent(cName);
        transIntent.setAction(PAY_ACTION);
        transIntent.setClassName(MASTER_PACKAGE, ANYPAY_CLASS);
        transIntent.putExtra(TRANS_APP_NAME, appName);
        transIntent.putExtra(TRANS_BIZ_ID, transId);
        transIntent.putExtra(TRANS_DATA, transData == null ? null : transData.toString());
        act.startActivityForResult(transIntent, TRANS_REQUEST_CODE);
    }

    /**
     * 外部调用，可改参数
     *
     * @param act
     * @param appName
     * @param transId
     * @param transData
     */

    public final static void callTrans(Activity act, String appName,String transId, JSONObject transData, IOnTransEndListener listener) {
        // Same as the six-argument form with no littleProcessName.
        callTrans(act,appName,transId,transData,null,listener);
    }

    /**
     *
     * @param act
     * @param appName
     * @param transId
     * @param transData
     * @param littleProcessName
     * @param listener
     */
    public final static void callTrans(Activity act, String appName, String transId, JSONObject transData, String littleProcessName, IOnTransEndListener listener) {
        // A null activity or an empty appName or transId reports resultCode -1 to the listener,
        // echoing whichever of appName and transId were given, and nothing else happens.
        if(act == null || TextUtils.isEmpty(appName) || TextUtils.isEmpty(transId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                if(!TextUtils.isEmpty(appName))
                    jsonObject.put("appName", appName);
                if(!TextUtils.isEmpty(transId))
                    jsonObject.put("transId", transId);
                jsonObject.put("resultCode", -1);
                jsonObject.put("resultMsg", "参数错误");
                if(listener != null)
                    listener.onEnd(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // Stored statically so AppServiceConnection can issue doTrans after the asynchronous bind;
        // a second call before the connection arrives overwrites them.
        currentActivity=act;
        AppHelper.appName=appName;
        AppHelper.transId=transId;
        AppHelper.transData=transData;
        AppHelper.littleProcessName = littleProcessName;
        AppHelper.endListener=listener;
        // With a live binding the transaction goes straight to doTrans and its return is kept in
        // transResult; a RemoteException is only logged.
        if (payService != null) {
            try {
                transResult = payService.doTrans(appName, transId, transData != null ? transData.toString() : null);
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise bind, and doTrans runs in onServiceConnected. If binding fails, the
            // activity-based callTrans launches instead, so the result comes through
            // onActivityResult rather than the listener, and every static field is reset so no
            // later connection acts on this request.
            boolean bindservice = bindservice();
            if (!bindservice) {
                callTrans(act, appName, transId, transData);
                currentActivity=null;
                payService=null;
                AppHelper.appName=null;
                AppHelper.transId=null;
                AppHelper.transData=null;
                transResult = null;
                AppHelper.endListener=null;
                AppHelper.littleProcessName = null;
            }
        }
    }

    /**
     * 清除消息
     */
    public static final void clearMessage(Context context) {
        // Broadcasts the clear-badge action tagged with this app's package name.
        Intent intent = new Intent("com.dorsaza.tss.clear_iconmsg");
        intent.putExtra("packageName",context.getPackageName());
        context.sendBroadcast(intent);
    }
    
    /**
     * 清除消息
     */
    public static final void clearMessage(Context context, String pkgName) {
        Intent intent = new Intent("com.dorsaza.tss.clear_iconmsg");
        // An empty or null pkgName falls back to the caller's own package.
        intent.putExtra("packageName",TextUtils.isEmpty(pkgName) ? context.getPackageName() : pkgName);
        context.sendBroadcast(intent);
    }

    /**
     * 发起系统登出
     */
    public static final void doSysLogout(Context activity) {
        // Logout is a delete on the login-info provider URI; failures, including a missing
        // provider, are only logged.
        String URL_SCHEME = "content://com.dorsaza.tss.mastercontrol.AppDataProvider/loginInfo";
        Uri cUri = Uri.parse(URL_SCHEME);
        try {
            activity.getContentResolver().delete(cUri, null, null);
        } catch (Exception e) {
            System.err.println("doSysLogout exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * 过滤交易返回结果
     */
    public static final Map filterTransResult(Intent intent) {
        // Empty map when the result extra is missing or empty; otherwise each of the five known
        // keys present and not JSON null is copied as a string, so a numeric resultCode 0 becomes
        // "0"; unparseable JSON leaves the map empty.
        Map map = new HashMap();
        String result = intent.getStringExtra(EXTRA_RESULT);
        if(result == null || result.isEmpty()) {
            return map;
        }

        System.out.println(result);
        try {
            JSONObject jObj = new JSONObject(result);
            if(!jObj.isNull(TRANS_APP_NAME)) {
                map.put(TRANS_APP_NAME, jObj.getString(TRANS_APP_NAME));
            }
            if(!jObj.isNull(TRANS_BIZ_ID)) {
                map.put(TRANS_BIZ_ID, jObj.getString(TRANS_BIZ_ID));
            }
            if(!jObj.isNull(RESULT_CODE)) {
                map.put(RESULT_CODE, jObj.getString(RESULT_CODE));
            }
            if(!jObj.isNull(RESULT_MSG)) {
                map.put(RESULT_MSG, jObj.getString(RESULT_MSG));
            }
            if(!jObj.isNull(TRANS_DATA)) {
                map.put(TRANS_DATA, jObj.getString(TRANS_DATA));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static final String getAdPath(Context activity) {
        // Returns the result column of the first row from the ad-path provider; null when the
        // cursor is null or has no rows, or when the query or column lookup throws.
        String adPath = null;
        String URL_SCHEME = "content://com.dorsaza.tss.mastercontrol.getadpath";
        Uri cUri = Uri.parse(URL_SCHEME);
        try {
            Cursor cursor = activity.getContentResolver().query(cUri, null, null, null, null);
            if(cursor == null) {
                return null;
            }
            if(cursor.moveToFirst()) {
                adPath = cursor.getString(cursor.getColumnIndex("result"));
                System.out.println("getAdPath = " + adPath);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adPath;
    }

    public static final String getBarAdPath(Context activity) {
        // Same single-row read as getAdPath, against the bar path.
        String adPath = null;
        String URL_SCHEME = "content://com.dorsaza.tss.mastercontrol.getadpath/bar";
        Uri cUri = Uri.parse(URL_SCHEME);
        try {
            Cursor cursor = activity.getContentResolver().query(cUri, null, null, null, null);
            if(cursor == null) {
                return null;
            }
            if(cursor.moveToFirst()) {
                adPath = cursor.getString(cursor.getColumnIndex("result"));
                System.out.println("getAdPath = " + adPath);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adPath;
    }

    public static final String getBaseSysInfo(Context activity) {
        // Reads the result JSON from the base-info provider and returns it re-serialized without
        // its Location key.
        String URL_SCHEME = "content://com.dorsaza.tss.mastercontrol.call/baseinfo";
        Uri cUri = Uri.parse(URL_SCHEME);
        String result = null;
        try {
            Cursor cursor = activity.getContentResolver().query(cUri, null, null, null, null);
            if(cursor == null) {
                return null;
            }
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndexOrThrow("result"));
            // If the result is not valid JSON, the catch returns the raw string already assigned;
            // a null cursor, no rows or a missing column instead leave null.
            JSONObject newObj = new JSONObject(result);
            if(newObj.has("Location")) {
                newObj.remove("Location");
            }
            result=newObj.toString();
            cursor.close();
        } catch (Exception e) {
            System.err.println("getBaseSysInfo exception:" + e);
            e.printStackTrace();
        }
        return result;
    }

    public static final String getFullAdPath(Context activity) {
        // Same single-row read as getAdPath, against the full path.
        String adPath = null;
        String URL_SCHEME = "content://com.dorsaza.tss.mastercontrol.getadpath/full";
        Uri cUri = Uri.parse(URL_SCHEME);
        try {
            Cursor cursor = activity.getContentResolver().query(cUri, null, null, null, null);
            if(cursor == null) {
                return null;
            }
            if(cursor.moveToFirst()) {
                adPath = cursor.getString(cursor.getColumnIndex("result"));
                System.out.println("getAdPath = " + adPath);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }   
        return adPath;
    }

    public static final String getPayChannels(Context activity) {
        // Same single-row read as getAdPath, against the pay-list provider.
        String payChannels = null;
        String URL_SCHEME = "content://com.dorsaza.tss.mastercontrol.getpaylist";
        Uri cUri = Uri.parse(URL_SCHEME);
        try {
            Cursor cursor = activity.getContentResolver().query(cUri, null, null, null, null);
            if(cursor == null) {
                return null;
            }
            if(cursor.moveToFirst()) {
                payChannels = cursor.getString(cursor.getColumnIndex("result"));
                System.out.println("payChannels = " + payChannels);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payChannels;
    }

    public static final Bundle getSysLoginStatus(Context activity) {
        // Login state comes from the cursor's extras Bundle, not its rows; null when the cursor is
        // null or the query throws.
        String URL_SCHEME = "content://com.dorsaza.tss.mastercontrol.AppDataProvider/loginInfo";
        Uri cUri = Uri.parse(URL_SCHEME);
        Bundle bundle = null;
        try {
            Cursor cursor = activity.getContentResolver().query(cUri, null, null, null, null);
            if(cursor == null) {
                return null;
            }
            bundle = cursor.getExtras();
            cursor.close();
        } catch (Exception e) {
            System.err.println("getSysLoginStatus exception:" + e);
            e.printStackTrace();
        }
        return bundle;
    }

    public static boolean isAidlSupport(Context context) {
    	try {
            // True only when the master package is installed with versionCode above 12, e.g. 13
            // passes and 12 fails; a missing package gives false.
            int versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(MASTER_PACKAGE, 0).versionCode;
            if (versionCode > 12) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            return false;
        }
    }

    public static String readFile(String path, String charset) {
        // A missing path or a directory yields the empty string; a null charset defaults to UTF-8.
        File file = new File(path);
        if(!file.isFile()) {
            return "";
        }
        return readFileText(file, charset == null ? "UTF-8" : charset);
    }

    public static final void showMessage(Context context,int count) {
        // Broadcasts the badge count for this app's own package.
        Intent intent = new Intent("com.dorsaza.tss.send_iconmsg");
        intent.putExtra("count",count);
        intent.putExtra("packageName",context.getPackageName());
        context.sendBroadcast(intent);
    }
    
    public static final void showMessage(Context context,int count, String pkgName) {
        Intent intent = new Intent("com.dorsaza.tss.send_iconmsg");
        intent.putExtra("count",count);
        // An empty or null pkgName falls back to the caller's own package.
        if (!TextUtils.isEmpty(pkgName)) {
        	intent.putExtra("packageName",pkgName);
        } else {
        	intent.putExtra("packageName",context.getPackageName());
        }
        context.sendBroadcast(intent);
    }
    
    public static void unbindservice(){
        // Unbinding is skipped when no activity is stored, e.g. after a failed bind already
        // cleared it; the transaction fields are reset either way.
        if (currentActivity != null) {
            currentActivity.getApplicationContext().unbindService(serviceConnection);
        }
        currentActivity=null;
        appName=null;
        transId=null;
        transData=null;
        transResult = null;
        endListener=null;
        payService=null;
    }
}
