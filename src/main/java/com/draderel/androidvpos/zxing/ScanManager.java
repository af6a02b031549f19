package com.draderel.androidvpos.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Camera code scanner for the scan screens. The preview is drawn on the given SurfaceView; only
 * the part under scanFrame (a view over the preview inside container) is decoded, while scanLine
 * runs across the frame. Each read code is handed to the listener once and scanning pauses until
 * reScan(). The screen calls onResume/onPause from its own lifecycle; the camera is open only in
 * between.
 */
public class ScanManager implements SurfaceHolder.Callback {

    /**
     * Scan modes: one-dimensional barcodes, two-dimensional codes, or both (768).
     */
    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;
    public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

    /**
     * Bundle key of the PNG bytes of the scanned area.
     */
    public static final String BARCODE_BITMAP = "barcode_bitmap";

    /**
     * Pause between two decode attempts when a frame holds no code.
     */
    private static final long RETRY_DELAY = 100;

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final View container;
    private final View scanFrame;
    private final ImageView scanLine;
    private final ScanListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Camera camera;
    private int cameraId;
    private boolean lightOn;
    private boolean hasSurface;
    private boolean resumed;
    /**
     * True between a decoded code and reScan(): no more frames are decoded meanwhile.
     */
    private boolean paused;
    /**
     * Rotation in degrees that turns a preview frame upright, as the screen shows it.
     */
    private int frameRotation;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    public ScanManager(Activity activity, SurfaceView surfaceView, View container, View scanFrame,
                       ImageView scanLine, int mode, ScanListener listener) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.container = container;
        this.scanFrame = scanFrame;
        this.scanLine = scanLine;
        this.listener = listener;
        this.cameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        reader.setHints(hints(mode));
        surfaceView.getHolder().addCallback(this);
    }

    private static Map<DecodeHintType, Object> hints(int mode) {
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((mode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODABAR);
            formats.add(BarcodeFormat.ITF);
        }
        if ((mode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
            formats.add(BarcodeFormat.DATA_MATRIX);
            formats.add(BarcodeFormat.PDF_417);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    public void onResume() {
        resumed = true;
        paused = false;
        decodeThread = new HandlerThread("ScanManager-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (hasSurface) {
            openCamera();
        }
        startLineAnimation();
    }

    public void onPause() {
        resumed = false;
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        if (scanLine != null) {
            scanLine.clearAnimation();
        }
    }

    /**
     * Starts reading again after a code was delivered.
     */
    public void reScan() {
        paused = false;
        requestFrame();
    }

    public void switchLight() {
        switchLightB();
    }

    /**
     * Turns the torch on or off; returns true when it is on now.
     */
    public boolean switchLightB() {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return false;
            }
            lightOn = !lightOn;
            parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            listener.scanError(e);
        }
        return lightOn;
    }

    /**
     * Changes between the back and the front camera, if the device has both.
     */
    public void switchCamera() {
        if (!hasFrontCamera()) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        cameraId = findCamera(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (camera != null) {
            closeCamera();
            openCamera();
        }
    }

    public boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (resumed && camera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    private void openCamera() {
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = displayDegrees();
            int display;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frameRotation = (info.orientation + degrees) % 360;
                display = (360 - frameRotation) % 360;
            } else {
                frameRotation = (info.orientation - degrees + 360) % 360;
                display = frameRotation;
            }
            camera.setDisplayOrientation(display);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = previewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            lightOn = false;
            requestFrame();
        } catch (Exception e) {
            closeCamera();
            listener.scanError(e);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        lightOn = false;
    }

    private int displayDegrees() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The supported size closest in area to the preview view, the frame turned like the screen.
     */
    private Camera.Size previewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int w = surfaceView.getWidth();
        int h = surfaceView.getHeight();
        if (frameRotation == 90 || frameRotation == 270) {
            int t = w;
            w = h;
            h = t;
        }
        long target = (long) Math.max(w, 640) * Math.max(h, 480);
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs((long) size.width * size.height - target) < Math.abs((long) best.width * best.height - target)) {
                best = size;
            }
        }
        return best;
    }

    private void requestFrame() {
        if (camera == null || paused || !resumed) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                final Handler handler = decodeHandler;
                if (data == null || handler == null || camera == null) {
                    return;
                }
                final Camera.Size size = cam.getParameters().getPreviewSize();
                final int[] crop = cropRect(size.width, size.height);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        decode(data, size.width, size.height, crop);
                    }
                });
            }
        });
    }

    /**
     * The scan frame's place in the upright frame (left, top, width, height), from its place over
     * the preview view. The whole frame when the views are not laid out.
     */
    private int[] cropRect(int previewWidth, int previewHeight) {
        int w = previewWidth;
        int h = previewHeight;
        if (frameRotation == 90 || frameRotation == 270) {
            w = previewHeight;
            h = previewWidth;
        }
        View area = container != null ? container : surfaceView;
        if (scanFrame == null || area.getWidth() == 0 || area.getHeight() == 0 || scanFrame.getWidth() == 0) {
            return new int[]{0, 0, w, h};
        }
        int[] frameLocation = new int[2];
        int[] areaLocation = new int[2];
        scanFrame.getLocationInWindow(frameLocation);
        area.getLocationInWindow(areaLocation);
        float sx = (float) w / area.getWidth();
        float sy = (float) h / area.getHeight();
        int left = clamp((int) ((frameLocation[0] - areaLocation[0]) * sx), 0, w - 1);
        int top = clamp((int) ((frameLocation[1] - areaLocation[1]) * sy), 0, h - 1);
        int width = clamp((int) (scanFrame.getWidth() * sx), 1, w - left);
        int height = clamp((int) (scanFrame.getHeight() * sy), 1, h - top);
        return new int[]{left, top, width, height};
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Runs on the decode thread. A found code goes to the listener on the main thread; otherwise
     * the next frame is asked for.
     */
    private void decode(byte[] data, int width, int height, int[] crop) {
        byte[] frame = data;
        int w = width;
        int h = height;
        if (frameRotation != 0) {
            frame = rotate(data, width, height, frameRotation);
            if (frameRotation != 180) {
                w = height;
                h = width;
            }
        }
        Result result = null;
        PlanarYUVLuminanceSource source = null;
        try {
            source = new PlanarYUVLuminanceSource(frame, w, h, crop[0], crop[1], crop[2], crop[3], false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
        if (result == null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFrame();
                }
            }, RETRY_DELAY);
            return;
        }
        final Result found = result;
        final Bundle bundle = new Bundle();
        bundle.putByteArray(BARCODE_BITMAP, png(source));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!resumed || paused) {
                    return;
                }
                paused = true;
                listener.scanResult(found, bundle);
            }
        });
    }

    /**
     * Turns the luminance plane of a preview frame by 90, 180 or 270 degrees clockwise.
     */
    private static byte[] rotate(byte[] data, int width, int height, int degrees) {
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte v = data[y * width + x];
                switch (degrees) {
                    case 90:
                        out[x * height + (height - 1 - y)] = v;
                        break;
                    case 180:
                        out[(height - 1 - y) * width + (width - 1 - x)] = v;
                        break;
                    default:
                        out[(width - 1 - x) * height + y] = v;
                        break;
                }
            }
        }
        return out;
    }

    private static byte[] png(PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The line runs from the top to the bottom of the scan frame again and again.
     */
    private void startLineAnimation() {
        if (scanLine == null || scanFrame == null) {
            return;
        }
        scanFrame.post(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                        Math.max(0, scanFrame.getHeight() - scanLine.getHeight()));
                animation.setDuration(1500);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setInterpolator(new LinearInterpolator());
                scanLine.startAnimation(animation);
            }
        });
    }
}
