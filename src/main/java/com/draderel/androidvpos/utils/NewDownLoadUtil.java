package com.draderel.androidvpos.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file (OEM pictures, the plate-recognition model) into a folder, reporting progress
 * in percent; the listener is called on OkHttp's worker thread.
 */
public class NewDownLoadUtil {
    private static NewDownLoadUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized NewDownLoadUtil get() {
        if (instance == null) {
            instance = new NewDownLoadUtil();
        }
        return instance;
    }

    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                if (!dir.exists() && !dir.mkdirs()) {
                    listener.onDownloadFailed(new IOException("cannot create " + saveDir));
                    return;
                }
                File file = new File(dir, fileName);
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                byte[] buf = new byte[4096];
                try (Response r = response; InputStream is = r.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    long total = r.body().contentLength();
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                    return;
                }
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
