/*
 * Stand-in for Android's system download service (DownloadManager), which Robolectric only
 * records: a Robolectric shadow of the tests.
 */
package com.draderel.androidvpos.main;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * The system's download service, which Robolectric only records: a queued download is fetched in
 * the background into its destination, its row in the download table goes from running to
 * successful (or failed), and the DOWNLOAD_COMPLETE broadcast goes out, as Android does.
 */
@Implements(DownloadManager.class)
public class SystemDownloads extends ShadowDownloadManager {

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest row = Shadow.extract(request);
        row.setStatus(DownloadManager.STATUS_RUNNING);
        row.setTotalSize(-1);
        new Thread(() -> fetch(id, row), "download-" + id).start();
        return id;
    }

    private static void fetch(long id, ShadowRequest row) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(row.getUri().toString()).openConnection();
            if (c.getResponseCode() != 200) throw new IllegalStateException("HTTP " + c.getResponseCode());
            File dest = new File(row.getDestination().getPath());
            dest.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream out = Files.newOutputStream(dest.toPath())) {
                long n = in.transferTo(out);
                row.setTotalSize(n);
                row.setBytesSoFar(n);
            }
            row.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (Exception e) {
            row.setStatus(DownloadManager.STATUS_FAILED);
        }
        new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)));
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        ShadowQuery q = Shadow.extract(query);
        MatrixCursor c = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_TITLE,
                DownloadManager.COLUMN_URI, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_MEDIA_TYPE});
        for (long id : q.getIds()) {
            DownloadManager.Request request = getRequest(id);
            if (request == null) continue;
            ShadowRequest row = Shadow.extract(request);
            Uri local = row.getStatus() == DownloadManager.STATUS_SUCCESSFUL ? row.getDestination() : null;
            c.addRow(new Object[]{id, String.valueOf(row.getTitle()), row.getUri().toString(), row.getStatus(),
                    row.getBytesSoFar(), row.getTotalSize(), local == null ? null : local.toString(),
                    String.valueOf(row.getMimeType())});
        }
        return c;
    }
}
