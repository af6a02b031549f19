/*
 * Stand-in for CameraX (androidx.camera:camera-core ImageProxy), which no registry here serves.
 * One camera frame as the analyzers read it.
 */
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {

    /** Frees the frame; the camera delivers the next one only after this. */
    @Override
    void close();

    int getWidth();

    int getHeight();

    /** An android.graphics.ImageFormat / PixelFormat constant, e.g. YUV_420_888 or RGBA_8888. */
    int getFormat();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
