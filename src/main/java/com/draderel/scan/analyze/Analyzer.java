package com.draderel.scan.analyze;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

/**
 * Reads one camera frame and reports what it found, or that it found nothing. Runs on the
 * camera's analysis thread; the frame is closed by the caller afterwards.
 */
public interface Analyzer<T> {

    void analyze(@NonNull ImageProxy image, @NonNull OnAnalyzeListener<AnalyzeResult<T>> listener);

    interface OnAnalyzeListener<T> {
        void onSuccess(@NonNull T result);

        void onFailure();
    }
}
