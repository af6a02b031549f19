/*
 * Stand-in for CameraX (androidx.camera:camera-core UseCase), which no registry here serves.
 */
package androidx.camera.core;

/** Something a camera is bound to: a preview or an image analysis. */
public abstract class UseCase {
}
