/*
 * Stand-in for CameraX (androidx.camera:camera-core ImageInfo), which no registry here serves.
 */
package androidx.camera.core;

public interface ImageInfo {

    /** Clockwise rotation that turns the frame upright. */
    int getRotationDegrees();
}
