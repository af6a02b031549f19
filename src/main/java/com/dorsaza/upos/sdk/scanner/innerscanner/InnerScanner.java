/*
 * Runs a camera barcode scan in a full-screen overlay window made of a preview surface, a
 * viewfinder and a back button. startScanner needs initScannerContext first; it sets the
 * in-progress flag and posts showScaner to the main looper. Once the surface exists, the camera
 * opens and a CaptureHandler decodes frames, while an InnerTimer limits the scan's length. A
 * decoded barcode (code 0), a timeout (-3) or the back button (-4) is reported to the listener,
 * then destoryScanner posts removeScanner. removeScanner releases the handler, timer, camera and
 * views on the main thread.
 */
package com.dorsaza.upos.sdk.scanner.innerscanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.google.zxing.Result;
import com.dorsaza.upos.sdk.scanner.OnScanListener;
import com.dorsaza.upos.sdk.scanner.innerscanner.zxing.camera.CameraManager;
import com.dorsaza.upos.sdk.scanner.innerscanner.zxing.decoding.CaptureHandler;
import com.dorsaza.upos.sdk.scanner.innerscanner.zxing.decoding.CaptureListener;
import com.dorsaza.upos.sdk.scanner.innerscanner.zxing.decoding.InnerTimer;
import com.dorsaza.upos.sdk.scanner.innerscanner.zxing.view.ViewfinderView;

import java.io.IOException;

public class InnerScanner {
    public static final String TAG = "InnerScanner";
    /**
     * True once the preview surface exists. showScaner resets it for each new SurfaceView, so
     * initCamera runs once per created surface.
     */
    boolean hasSurface;
    /**
     * Passed to InnerTimer. initScannerContext sets Integer.MAX_VALUE, and startScanner replaces
     * it.
     */
    private int timeOut;
    private InnerTimer innerTimer;
    private FrameLayout rootView = null;
    private SurfaceView surfaceView = null;
    private Context context;
    private Context appConext;
    private ViewfinderView viewfinderView;
    private Button backButton;
    private SurfaceHolder surfaceHolder;
    private WindowManager mWindowManager;
    private CaptureHandler handler;
    /**
     * initScannerContext sets this to null and startScanner sets it. The callbacks call it without
     * a null check, so they rely on startScanner having run.
     */
    OnScanListener listener;
    /**
     * volatile because startScanner and destoryScanner may be called off the main thread.
     */
    private volatile boolean isStart = false;
    /**
     * Registered only when the new surface is not ready at the end of showScaner. It opens the
     * camera on the first creation.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceCreated(SurfaceHolder holder) {
            if (!hasSurface) {
                hasSurface = true;
                initCamera(holder);
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            hasSurface = false;
        }
    };
    /**
     * Sends the decoded text as bytes in the platform default charset with code 0, then queues
     * teardown.
     */
    private CaptureListener catureListener = new CaptureListener() {
        @Override
        public void decodeSuccess(Result result) {
            listener.onScanResult(0, result.getText().getBytes());
            destoryScanner();
        }
    };

    /**
     * Reports code -3 with no data when the timer expires, then queues teardown.
     */
    private InnerTimer.TimeOutListener timeOutListener = new InnerTimer.TimeOutListener() {
        @Override
        public void onTimeOut() {
            listener.onScanResult(-3, null);
            destoryScanner();
        }
    };

    public InnerScanner() {
    }

    /**
     * The flag is cleared once the teardown is queued, so a new scan can start and its overlay is
     * shown only after the view and camera teardown has run on the main thread.
     */
    final void destoryScanner() {
        // Teardown is posted because removeScanner removes views that showScaner added on the main
        // thread.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeScanner();
            }
        });
        isStart = false;
    }

    /**
     * If openDriver throws IOException or RuntimeException, the method returns without creating a
     * CaptureHandler, so no decode result can come; only the timer or the back button can end that
     * scan.
     */
    final void initCamera(SurfaceHolder surfaceHolder) {

        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {

            return;
        } catch (RuntimeException e) {
            return;
        }

        // Kept across surface recreation. removeScanner nulls it, so the next scan builds a new
        // one.
        if (this.handler == null) {
            this.handler = new CaptureHandler(this.viewfinderView, this.catureListener, null, null);
        }

    }

    /**
     * Decoding is stopped before the camera closes, so the handler stops before the driver it
     * reads from is released. The handler and timer are nulled, so a repeated call skips them.
     */
    final void removeScanner() {
        if (this.handler != null) {
            this.handler.quitSynchronously();
            this.handler = null;
        }
        if (this.innerTimer != null) {
            this.innerTimer.shutdown();
            this.innerTimer = null;
        }
        CameraManager.get().closeDriver();
        // Any exception from removing views is swallowed. The view fields are nulled only when
        // every removal succeeds.
        try {
            if (rootView != null) {
                mWindowManager.removeView(rootView);
                rootView.removeView(surfaceView);
                rootView.removeView(viewfinderView);
                rootView.removeView(backButton);
                rootView = null;
                surfaceView = null;
                viewfinderView = null;
                backButton = null;
            }
        } catch (Exception e) {
        }

    }

    // Shows the camera preview as a full-screen system overlay window.
    final void showScaner() {
        // CameraManager must be initialised here, before initCamera calls CameraManager.get().
        CameraManager.init(this.appConext);
        this.viewfinderView = new ViewfinderView(this.appConext);
        this.backButton = new Button(this.appConext);
        this.backButton.setText("返回");
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onScanResult(-4, null);
                destoryScanner();
            }
        });
        // A freshly created SurfaceView has no surface yet, so the check below normally falls to
        // the callback path.
        this.hasSurface = false;
        this.surfaceView = new SurfaceView(this.appConext);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.rootView = new FrameLayout(this.appConext);

        LayoutParams surfaceLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.surfaceView.setLayoutParams(surfaceLayoutParams);
        this.rootView.addView(this.surfaceView);

        LayoutParams viewfinderViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.viewfinderView.setLayoutParams(viewfinderViewLayoutParams);
        this.rootView.addView(this.viewfinderView);

        LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The margins are in pixels: 100 on each side and 50 at the bottom.
        buttonLayoutParams.setMargins(100, 0, 100, 50);
        this.backButton.setTextColor(Color.BLACK);
        this.backButton.setBackgroundColor(Color.parseColor("#AAFFFFFF"));
        this.backButton.setLayoutParams(buttonLayoutParams);
        this.rootView.addView(this.backButton);

        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) appConext.getSystemService(Context.WINDOW_SERVICE);
        // A system alert window draws over other apps and needs the overlay permission.
        // FLAG_NOT_FOCUSABLE sends key events to the window beneath.
        param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        param.format = PixelFormat.RGBA_8888;
        param.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        param.gravity = Gravity.TOP | Gravity.LEFT;
        Point screenSize = new Point();
        mWindowManager.getDefaultDisplay().getSize(screenSize);
        param.x = 0;
        param.y = 0;
        // The size comes from Display.getSize, so the overlay fills the reported screen area from
        // its top-left corner.
        param.width = screenSize.x;
        param.height = screenSize.y;

        mWindowManager.addView(this.rootView, param);

        if (this.hasSurface) {
            this.initCamera(this.surfaceHolder);
        } else {
            this.surfaceHolder.addCallback(this.surfaceCallback);
            this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The timer starts after the window is added, so the timeout counts from when the overlay
        // appears.
        this.innerTimer = new InnerTimer(this.timeOutListener, this.timeOut);
        this.innerTimer.start();
    }

    /**
     * Must be called before startScanner, which needs context for the main looper. It also clears
     * any previous listener and timeout.
     */
    public void initScannerContext(Context context) {
        this.context = context;
        this.appConext = context.getApplicationContext();
        this.listener = null;
        this.timeOut = Integer.MAX_VALUE;
    }

    public void initScannerParam(Bundle arg) {

    }

    /**
     * Returns false while a scan is active. Returns true as soon as showScaner is queued, before
     * the overlay is visible.
     */
    public boolean startScanner(int time_out, OnScanListener listener) {
        if (isStart) {
            return false;
        }
        isStart = true;
        this.timeOut = time_out;
        this.listener = listener;
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showScaner();
            }
        });
        return true;
    }

    /**
     * Tears down without calling the listener, so the caller gets no result code for a stopped
     * scan.
     */
    public void stopScanner() {
        destoryScanner();
    }
}
