package com.draderel.androidvpos.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

/**
 * Downloads a file (the app update) through the system DownloadManager. The download id is kept
 * in the "Download" preferences under the given key, which base.MyReceiver reads to install the
 * APK once the download completes. While it runs, the handler gets message 0 with obj = the
 * DownloadManager status, arg1 = bytes so far, arg2 = total bytes (-1 while unknown).
 */
public class DownloadUtil {
    private static final long POLL_MS = 500;

    private final Context context;
    private final String key;
    private final String fileName;
    private final String url;
    private final Handler handler;
    private DownloadManager downloadManager;
    private DownloadManager.Request request;

    public DownloadUtil(Context context, String key, String fileName, String url, Handler handler) {
        this.context = context.getApplicationContext();
        this.key = key;
        this.fileName = fileName;
        this.url = url;
        this.handler = handler;
    }

    /** Whether a DownloadManager status means the download is still going. */
    public static boolean isDownloading(int status) {
        return status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING
                || status == DownloadManager.STATUS_PAUSED;
    }

    public void init() {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(fileName);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
    }

    /**
     * Starts the download and reports its progress. Throws IllegalArgumentException when the
     * system download manager is switched off.
     */
    public void download() {
        final long id = downloadManager.enqueue(request);
        context.getSharedPreferences("Download", Context.MODE_PRIVATE).edit().putLong(key, id).apply();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = DownloadManager.STATUS_PENDING;
                while (isDownloading(status)) {
                    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                    if (cursor == null) {
                        return;
                    }
                    try {
                        if (!cursor.moveToFirst()) {
                            return;
                        }
                        status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        int done = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        handler.sendMessage(Message.obtain(handler, 0, done, total, status));
                    } finally {
                        cursor.close();
                    }
                    try {
                        Thread.sleep(POLL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }).start();
    }
}
