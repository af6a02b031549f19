/*
 * Uploads a local file as a multipart form POST to the host in an AliPolicy, and posts a debug-log
 * map as JSON to the app server. The upload builds its form from the policy fields, sends it on
 * OkHttp's async queue, and reports "/"+key or a failure text to an optional listener.
 */
package com.draderel.androidvpos.utils.fileupload;

import android.text.TextUtils;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadFileUtils {

    private static final String TAG = "aliUpload";

    public static String getDomainName(String url) {
        try {
            URI uri = new URI(url);
            String domain = uri.getHost();
            return domain.startsWith("www.") ? domain.substring(4) : domain;
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * 上传文件
     * mResultFilePath 本地文件路径
     */
    public static void upload(AliPolicy policy, String mResultFilePath) {
        // Sends with no listener, so the result is never reported.
        upload(policy, mResultFilePath, null);
    }

    /**
     * 上传文件
     *
     * @param mResultFilePath 本地文件路径
     * @param listener        回调
     */
    public static void upload(final AliPolicy aliPolicy, String mResultFilePath, final UploadListener listener) {
        // A null policy or empty path does nothing, and no listener call is made.
        if (null != aliPolicy && !TextUtils.isEmpty(mResultFilePath)) {
            String pathType = Utils.getExtensionName(mResultFilePath);
            // The check is case-sensitive, so "JPG" is sent as a plain multipart file.
            boolean processImageType = (pathType.equals("jpg")
                    || pathType.equals("jpeg")
                    || pathType.equals("png")
                    || pathType.equals("bmp") || pathType.equals("gif")) ? true : false;
            String results = "upload: " + aliPolicy.toString();
            String requestURL = aliPolicy.getHost();
            // The form file name is the current time in milliseconds; the stored object name comes
            // from the key field.
            String fileName = System.currentTimeMillis() + "";
            OkHttpClient mOkHttpClient = new OkHttpClient();
            RequestBody fileBody = RequestBody.create(MediaType.parse(processImageType ? "image/" + pathType : "multipart/form-data"), new File(mResultFilePath));
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("OSSAccessKeyId", aliPolicy.getOSSAccessKeyId())
                    .addFormDataPart("policy", aliPolicy.getPolicy())
                    .addFormDataPart("key", aliPolicy.getKey())
                    .addFormDataPart("Signature", aliPolicy.getSignature())
                    .addFormDataPart("file", fileName, fileBody);
            RequestBody requestBodys = requestBody.build();
            String domain = getDomainName(aliPolicy.getHost());
            String hostInfo = "upload: host=" + domain;
            Request request = new Request.Builder().addHeader("User-Agent", OkHttpUtils.userAgent)
                    .addHeader("Content-Type", processImageType ? "image/" + pathType : "multipart/form-data; boundary=" + System.currentTimeMillis())
                    .addHeader("Host", domain)
                    .url(requestURL).post(requestBodys).build();
            // enqueue returns at once; both callbacks run on an OkHttp worker thread, so a
            // listener that touches views must switch to the UI thread.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null) {
                        listener.onFail("上传文件失败");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful means any 2xx status; other statuses and network errors give
                    // the same failure text.
                    String responseInfo = "2 onResponse: " + response.isSuccessful();
                    if (listener != null) {
                        if (response.isSuccessful()) {
                            listener.onSuccess("/" + aliPolicy.getKey());
                        } else {
                            listener.onFail("上传文件失败");
                        }
                    }
                }
            });
        }
    }

    public interface UploadListener {
        void onSuccess(String url);

        void onFail(String msg);
    }

    /**
     * 上传日志
     */
    public static void uploadDebugLog(Map map) {
        // The server address resource is resolved through DnsUtil, and the map is sent as one JSON
        // string in the "data" field. Errors are ignored, and a response is only logged.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Setting/UploadLoggerWithPath";
        String param = JsonParse.toJsonString(map);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", param)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {
                        LogUtils.d("uploadDebugLog--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                    }
                });
    }
}
