/*
 * Recognizes license plates in camera frames with HyperLPRCore. init copies the hyper asset folder
 * into the app's external files directory, uses it as the model path and creates the recognizer
 * context once. analyze reads each whole frame as ARGB pixels and reports the first plate found.
 * analyze and release hold the same lock, so a release cannot interleave with a recognition.
 */
package com.draderel.lpr.analyze;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.blankj.utilcode.util.LogUtils;
import com.draderel.lpr.bean.Plate;
import com.draderel.lpr.config.HyperLPRParameter;
import com.draderel.lpr.core.HyperLPRCore;
import com.draderel.lpr.utils.SDKUtils;
import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.scan.analyze.Analyzer;
import com.draderel.scan.util.BitmapUtils;

public class HyperLPRAnalyzer extends BaseAnalyzer<Plate> {

    private final String TAG = HyperLPRAnalyzer.class.getSimpleName();


    public final String packDirName = "hyper";
    private final Object lock = new Object();
    private final HyperLPRCore mCore = new HyperLPRCore();
    /**
     * Keeps init from creating the core context again until release clears it.
     */
    private boolean isInitSuccess = false;

    @Override
    public void analyze(@NonNull ImageProxy imageProxy, @NonNull Analyzer.OnAnalyzeListener<AnalyzeResult<Plate>> listener) {
        synchronized (lock) {
            Bitmap bitmap = BitmapUtils.getBitmap(imageProxy);
            if (bitmap != null) {
                Plate[] recognitions;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One ARGB int per pixel, read with a row stride equal to the bitmap width.
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                //按ARGB读取像素
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // The native call takes height before width.
                recognitions = this.mCore.plateRecognitionFromImage(pixels, height, width, 0, 3);
                if (recognitions != null && recognitions.length > 0) {
                    listener.onSuccess(new AnalyzeResult<>(recognitions[0]));
                    return;
                }
            }
            // Reached when the bitmap is null or no plate comes back.
            listener.onFailure();
        }
    }


    @Override
    public void init(Context context) {
        if (!isInitSuccess) {
            long start = System.currentTimeMillis();
            // Limits results to one plate and sets a recognition confidence threshold of 0.85.
            HyperLPRParameter parameter = new HyperLPRParameter()
                    .setDetLevel(0)
                    .setMaxNum(1)
                    .setRecConfidenceThreshold(0.85f);

            String parameterFileRootDir = context.getExternalFilesDir(null).getAbsolutePath() + "/";
            SDKUtils.copyFilesFromAssets(context, this.packDirName, parameterFileRootDir);
            // When no model path is set, the directory holding the copied assets is used instead.
            if (parameter.getModelPath() == null
                    || "".equals(parameter.getModelPath())) {
                parameter.setModelPath(parameterFileRootDir);
            }

            mCore.createRecognizerContext(parameter);
            isInitSuccess = true;

            String time = "init：" + (System.currentTimeMillis() - start);
        }
    }


    @Override
    public void release() {
        synchronized (lock) {
            LogUtils.dTag(TAG, "release");
            mCore.release();
            isInitSuccess = false;
        }
    }
}
