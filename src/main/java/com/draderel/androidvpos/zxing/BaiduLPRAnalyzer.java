package com.draderel.androidvpos.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.baidu.vis.platenumber.PlatenumberEngine;
import com.baidu.vis.platenumber.PlaterecogResponse;
import com.draderel.lpr.analyze.BaseAnalyzer;
import com.draderel.scan.analyze.AnalyzeResult;

import java.util.List;

/**
 * 百度离线车牌识别：取画面中间的取景框，交给 BaiduLicensePlateManage 已初始化的引擎识别，
 * 报告可信度最高的车牌号。
 */
public class BaiduLPRAnalyzer extends BaseAnalyzer<String> {

    private final Object lock = new Object();
    private PlatenumberEngine engine;

    @Override
    public void init(Context context) {
        synchronized (lock) {
            engine = BaiduLicensePlateManage.getInstance().getEngine();
        }
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy, @NonNull OnAnalyzeListener<AnalyzeResult<String>> listener) {
        synchronized (lock) {
            Bitmap bitmap = engine == null ? null : clipBitmap(imageProxy);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                List<PlaterecogResponse> responses = engine.processPlaterecog(toRgba(bitmap), width, height,
                        PlatenumberEngine.PIX_RGBA, 0, false);
                PlaterecogResponse best = null;
                if (responses != null) {
                    for (PlaterecogResponse response : responses) {
                        if (!TextUtils.isEmpty(response.plateNumber)
                                && (best == null || response.probability > best.probability)) {
                            best = response;
                        }
                    }
                }
                if (best != null) {
                    listener.onSuccess(new AnalyzeResult<>(best.plateNumber));
                    return;
                }
            }
            listener.onFailure();
        }
    }

    /** 按 RGBA 顺序取出像素 */
    private static byte[] toRgba(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        return rgba;
    }

    /** 引擎属于 BaiduLicensePlateManage，这里只放开引用 */
    @Override
    public void release() {
        synchronized (lock) {
            engine = null;
        }
    }
}
