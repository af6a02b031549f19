package com.draderel.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleService;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.draderel.scan.analyze.Analyzer;

/**
 * Scans camera frames from a service, without an activity; subclasses supply the analyzer and
 * receive results through the callback.
 */
public abstract class BaseCameraScanService<T> extends LifecycleService implements CameraScan.OnScanResultCallback<T> {

    private final String TAG = BaseCameraScanService.class.getSimpleName();
    private CameraScan mCameraScan;
    protected View layoutView;
    private WindowManager windowManager;
    private PreviewView previewView;

    public class SimpleBinder extends Binder {

        public BaseCameraScanService getService() {
            return BaseCameraScanService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        LogUtils.dTag(TAG, "onBind" );
        // Every bind gets a new binder, but all of them return this same service.
        return new SimpleBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.dTag(TAG, "onCreate" );
        if (!PermissionUtils.isGrantedDrawOverlays()) {
            // addView fails without the overlay permission: ask for it and stop, as a refused camera does.
            PermissionUtils.requestDrawOverlays(null);
            stopSelf();
            return;
        }
        // The order matters: the window creates previewView, which initCameraScan needs, and the
        // camera starts only after the analyzer and callback are set.
        initCaptureWindow();
        initCameraScan();
        startCamera();
    }

    private void initCaptureWindow() {
        //初始化布局
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        layoutView = LayoutInflater.from(this).inflate(R.layout.camera_scan, null);
        previewView = layoutView.findViewById(R.id.previewView);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // PreviewView has to be attached to a window to show the camera, so the window is kept to
        // a single pixel.
        layoutParams.width = 1;
        layoutParams.height = 1;
        layoutParams.gravity = Gravity.START | Gravity.TOP;//左上角为坐标原点
        // From Android O on, only TYPE_APPLICATION_OVERLAY is allowed for overlay windows; addView
        // fails without the overlay permission.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // The window never takes focus or touches, so other apps keep receiving input.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.addView(layoutView, layoutParams);
    }

    private void initCameraScan() {
        mCameraScan = createCameraScan(previewView)
                .setAnalyzer(createAnalyzer())
                .setOnScanResultCallback(this);
    }

    /**
     * May return null.
     */
    @Nullable
    public abstract Analyzer<T> createAnalyzer();


    public CameraScan<T> createCameraScan(PreviewView previewView) {
        return new BaseCameraScan<>(this, this, previewView);
    }

    public void startCamera() {
        if (mCameraScan != null) {
            //检查权限
            boolean isGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA);

            if (isGranted) {
                mCameraScan.startCamera();
            } else {
                PermissionUtils
                        .permission(Manifest.permission.CAMERA)
                        .callback((isAllGranted, granted, deniedForever, denied) -> {
                            // If the permission is refused, stopSelf leads to onDestroy, which
                            // removes the window and releases the camera.
                            if (isAllGranted) {
                                mCameraScan.startCamera();
                            } else {
                                //停止服务
                                stopSelf();
                            }
                        })
                        .request();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.dTag(TAG, "onDestroy" );
        if (windowManager!=null)
            windowManager.removeView(layoutView);

        //释放资源
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCameraScan!=null)
            mCameraScan.release();
    }

    public CameraScan<T> getCameraScan() {
        return mCameraScan;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.dTag(TAG, "onUnbind" );
        return super.onUnbind(intent);
    }

    @Override
    public void onScanResultFailure() {
        CameraScan.OnScanResultCallback.super.onScanResultFailure();
    }
}
