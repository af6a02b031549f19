package com.draderel.scan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.scan.analyze.Analyzer;

/**
 * Camera scanning: runs each preview frame through an analyzer and reports hits to a callback
 * on the main thread. The setters return this scan so they can be chained.
 */
public abstract class CameraScan<T> {

    /** Sets the analyzer that reads each frame; null stops analysis. */
    public abstract CameraScan<T> setAnalyzer(@Nullable Analyzer<T> analyzer);

    public abstract CameraScan<T> setOnScanResultCallback(@Nullable OnScanResultCallback<T> callback);

    /** Whether frames are analysed at all; callers turn it off while they handle a hit. */
    public abstract CameraScan<T> setAnalyzeImage(boolean analyze);

    /** Beep on each reported hit. */
    public abstract CameraScan<T> setPlayBeep(boolean playBeep);

    /** Vibrate on each reported hit. */
    public abstract CameraScan<T> setVibrate(boolean vibrate);

    /** Binds the camera to the owner's lifecycle and starts the preview and analysis. */
    public abstract void startCamera();

    /** Unbinds the camera; startCamera can start it again. */
    public abstract void stopCamera();

    /** Stops the camera and frees the analysis thread and the beep; the scan is done after this. */
    public abstract void release();

    public interface OnScanResultCallback<T> {

        /** A frame gave a result; called on the main thread. */
        void onScanResultCallback(@NonNull AnalyzeResult<T> result);

        /** A frame gave no result; called on the main thread. */
        default void onScanResultFailure() {
        }
    }
}
