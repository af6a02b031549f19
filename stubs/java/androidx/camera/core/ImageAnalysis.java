/*
 * Stand-in for CameraX (androidx.camera:camera-core ImageAnalysis), which no registry here
 * serves. The stand-in camera (ProcessCameraProvider) hands each frame to the analyzer set here,
 * on the analyzer's executor, while the use case is bound and its owner is started.
 */
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    private Executor mExecutor;
    private Analyzer mAnalyzer;

    ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        synchronized (this) {
            mExecutor = executor;
            mAnalyzer = analyzer;
        }
    }

    /**
     * Stand-in only (not in CameraX): the stand-in camera gives a frame to the analyzer here, or
     * closes it when there is none.
     */
    public void deliver(final ImageProxy image) {
        final Executor executor;
        final Analyzer analyzer;
        synchronized (this) {
            executor = mExecutor;
            analyzer = mAnalyzer;
        }
        if (executor == null || analyzer == null) {
            image.close();
            return;
        }
        executor.execute(() -> analyzer.analyze(image));
    }

    public interface Analyzer {
        /** Must close the image when done with it. */
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
