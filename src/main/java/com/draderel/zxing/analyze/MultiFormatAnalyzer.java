package com.draderel.zxing.analyze;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.scan.analyze.Analyzer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads bar codes and QR codes of every format ZXing knows from the luminance (Y) plane of a
 * YUV_420_888 frame, first as it is and then turned upright by the frame's rotation.
 */
public class MultiFormatAnalyzer implements Analyzer<Result> {

    private final MultiFormatReader mReader = new MultiFormatReader();

    public MultiFormatAnalyzer() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);
    }

    @Override
    public void analyze(@NonNull ImageProxy image, @NonNull OnAnalyzeListener<AnalyzeResult<Result>> listener) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            listener.onFailure();
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] luminance = readLuminance(image.getPlanes()[0], width, height);
        Result result = decode(luminance, width, height);
        int rotation = image.getImageInfo() == null ? 0 : image.getImageInfo().getRotationDegrees();
        if (result == null && (rotation == 90 || rotation == 270)) {
            result = decode(rotate90(luminance, width, height), height, width);
        }
        if (result != null) {
            listener.onSuccess(new AnalyzeResult<>(result));
        } else {
            listener.onFailure();
        }
    }

    private Result decode(byte[] luminance, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height,
                0, 0, width, height, false);
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }

    /** The Y plane packed row by row, width bytes a row. */
    private static byte[] readLuminance(ImageProxy.PlaneProxy plane, int width, int height) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] data = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                data[row * width + col] = buffer.get(row * rowStride + col * pixelStride);
            }
        }
        return data;
    }

    /** Turns a width x height plane a quarter clockwise; the result is height x width. */
    private static byte[] rotate90(byte[] data, int width, int height) {
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + (height - 1 - y)] = data[y * width + x];
            }
        }
        return rotated;
    }
}
