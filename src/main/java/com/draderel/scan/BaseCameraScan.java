package com.draderel.scan;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.scan.analyze.Analyzer;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CameraScan on CameraX: the back camera shows in the PreviewView, and its frames go one at a
 * time to the analyzer on a single background thread. Results are posted to the main thread.
 * While a hit is on its way to the callback no further frame is analysed, so one sighting gives
 * one callback; the callback usually turns analysis off until it has handled the hit.
 */
public class BaseCameraScan<T> extends CameraScan<T> {

    private static final long VIBRATE_DURATION = 200L;

    private final Context mContext;
    private final LifecycleOwner mLifecycleOwner;
    private final PreviewView mPreviewView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mAnalysisExecutor;
    private ProcessCameraProvider mCameraProvider;

    private volatile Analyzer<T> mAnalyzer;
    private volatile OnScanResultCallback<T> mOnScanResultCallback;
    private volatile boolean isAnalyzeImage = true;
    /** A hit is posted and not yet handed to the callback. */
    private volatile boolean isResultPending;
    private boolean isPlayBeep;
    private boolean isVibrate;
    private ToneGenerator mToneGenerator;

    public BaseCameraScan(@NonNull Context context, @NonNull LifecycleOwner lifecycleOwner, @NonNull PreviewView previewView) {
        this.mContext = context;
        this.mLifecycleOwner = lifecycleOwner;
        this.mPreviewView = previewView;
    }

    @Override
    public CameraScan<T> setAnalyzer(@Nullable Analyzer<T> analyzer) {
        mAnalyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan<T> setOnScanResultCallback(@Nullable OnScanResultCallback<T> callback) {
        mOnScanResultCallback = callback;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        isAnalyzeImage = analyze;
        return this;
    }

    @Override
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        isPlayBeep = playBeep;
        return this;
    }

    @Override
    public CameraScan<T> setVibrate(boolean vibrate) {
        isVibrate = vibrate;
        return this;
    }

    @Override
    public void startCamera() {
        if (mAnalysisExecutor == null || mAnalysisExecutor.isShutdown()) {
            mAnalysisExecutor = Executors.newSingleThreadExecutor();
        }
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(mContext);
        providerFuture.addListener(() -> {
            try {
                mCameraProvider = providerFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                return;
            }
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();
            imageAnalysis.setAnalyzer(mAnalysisExecutor, this::analyzeFrame);
            mCameraProvider.unbindAll();
            mCameraProvider.bindToLifecycle(mLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis);
        }, ContextCompat.getMainExecutor(mContext));
    }

    private void analyzeFrame(ImageProxy image) {
        try {
            Analyzer<T> analyzer = mAnalyzer;
            if (isAnalyzeImage && !isResultPending && analyzer != null) {
                analyzer.analyze(image, new Analyzer.OnAnalyzeListener<AnalyzeResult<T>>() {
                    @Override
                    public void onSuccess(@NonNull AnalyzeResult<T> result) {
                        isResultPending = true;
                        mMainHandler.post(() -> deliverResult(result));
                    }

                    @Override
                    public void onFailure() {
                        mMainHandler.post(() -> {
                            OnScanResultCallback<T> callback = mOnScanResultCallback;
                            if (callback != null) {
                                callback.onScanResultFailure();
                            }
                        });
                    }
                });
            }
        } finally {
            image.close();
        }
    }

    private void deliverResult(AnalyzeResult<T> result) {
        isResultPending = false;
        OnScanResultCallback<T> callback = mOnScanResultCallback;
        if (callback == null || !isAnalyzeImage) {
            return;
        }
        if (isPlayBeep) {
            playBeep();
        }
        if (isVibrate) {
            vibrate();
        }
        callback.onScanResultCallback(result);
    }

    private void playBeep() {
        if (mToneGenerator == null) {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    public void stopCamera() {
        if (mCameraProvider != null) {
            mCameraProvider.unbindAll();
        }
    }

    @Override
    public void release() {
        isAnalyzeImage = false;
        stopCamera();
        if (mAnalysisExecutor != null) {
            mAnalysisExecutor.shutdown();
        }
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}
