/*
 * Stand-in for CameraX (androidx.camera:camera-core Preview), which no registry here serves.
 * The stand-in camera draws nothing; the preview only records where it would show.
 */
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider mSurfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        mSurfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return mSurfaceProvider;
    }

    /** Where the camera's preview frames go (a PreviewView). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
