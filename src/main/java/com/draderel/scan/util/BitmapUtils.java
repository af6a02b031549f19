package com.draderel.scan.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;

import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/**
 * Turns camera frames into upright bitmaps for the analyzers.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The frame as an ARGB bitmap, turned by the frame's rotation; null for a format other than
     * YUV_420_888 or RGBA_8888.
     */
    @Nullable
    public static Bitmap getBitmap(ImageProxy image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] argb;
        if (image.getFormat() == ImageFormat.YUV_420_888) {
            argb = yuv420ToArgb(image.getPlanes(), width, height);
        } else if (image.getFormat() == PixelFormat.RGBA_8888) {
            argb = rgbaToArgb(image.getPlanes()[0], width, height);
        } else {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        int rotation = image.getImageInfo() == null ? 0 : image.getImageInfo().getRotationDegrees();
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int[] yuv420ToArgb(ImageProxy.PlaneProxy[] planes, int width, int height) {
        ByteBuffer yBuffer = planes[0].getBuffer();
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = yBuffer.get(row * yRowStride + col * yPixelStride) & 0xff;
                int uvIndex = (row / 2) * uvRowStride + (col / 2) * uvPixelStride;
                int u = (uBuffer.get(uvIndex) & 0xff) - 128;
                int v = (vBuffer.get(uvIndex) & 0xff) - 128;
                // BT.601 full-range YUV to RGB.
                int r = clamp(Math.round(y + 1.402f * v));
                int g = clamp(Math.round(y - 0.344136f * u - 0.714136f * v));
                int b = clamp(Math.round(y + 1.772f * u));
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int[] rgbaToArgb(ImageProxy.PlaneProxy plane, int width, int height) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int i = row * rowStride + col * pixelStride;
                int r = buffer.get(i) & 0xff;
                int g = buffer.get(i + 1) & 0xff;
                int b = buffer.get(i + 2) & 0xff;
                int a = buffer.get(i + 3) & 0xff;
                argb[row * width + col] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
