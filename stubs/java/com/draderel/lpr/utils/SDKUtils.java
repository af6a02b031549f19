/*
 * Stand-in for the HyperLPR3 Android SDK (repackaged here as com.draderel.lpr), which no registry
 * here serves. Copies the SDK's model assets out of the APK.
 */
package com.draderel.lpr.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SDKUtils {

    /**
     * Copies the asset folder assetDir, with its subfolders, into outDir; files already there are
     * left as they are.
     */
    public static void copyFilesFromAssets(Context context, String assetDir, String outDir) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetDir);
            if (names == null || names.length == 0) {
                copyFile(assets, assetDir, new File(outDir));
                return;
            }
            File dir = new File(outDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            for (String name : names) {
                copyFilesFromAssets(context, assetDir + "/" + name, new File(dir, name).getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copyFile(AssetManager assets, String assetPath, File out) throws IOException {
        if (out.exists()) {
            return;
        }
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = assets.open(assetPath); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
        }
    }
}
