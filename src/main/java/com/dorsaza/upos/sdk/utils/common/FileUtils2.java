package com.dorsaza.upos.sdk.utils.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * File helpers of the plug-in layer.
 */
public class FileUtils2 {

    private FileUtils2() {
    }

    /**
     * The whole file as UTF-8 text, or null when it is no file or cannot be read.
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Deletes the file, or the directory with everything in it. Returns whether nothing is left
     * at the path.
     */
    public static boolean deleteRecursive(String path) {
        return deleteRecursive(new File(path));
    }

    private static boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
