/*
 * Stand-in for CameraX (androidx.camera:camera-core CameraSelector), which no registry here serves.
 */
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
