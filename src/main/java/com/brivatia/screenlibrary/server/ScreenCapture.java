package com.brivatia.screenlibrary.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.brivatia.screenlibrary.util.ThreadPoolManage;
import com.brivatia.screenlibrary.util.UIUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

// 录屏信息的采集、编码类

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScreenCapture {

    private static Intent              mData;
    private static int                 mResultCode;
    private static MediaProjectionManager mMediaProjectionManager;

    private static final String TAG        = "LocalSocketSunlogin";
    private static final String TAG_2        = "Output";
    // 显示器名称
    private static final String DISPLAYNAME        = "oray";
    // 码率
    private static final int BITRATE        = 2000000;
    // 帧率
    private static final int FRAME_RATE        = 15;
    // 关键帧间隔（秒）
    private static final int IFRAME_INTERVAL        = 1;
    private static final String            MIME_TYPE    = "video/avc";
    // 编码输出超时时间
    private static final int               TIMEOUT_US    = 1000000;
    // 缓存视频帧的数量
    private static final int      BUFFERSIZE      = 100;
    // 保存已采集并编码完成的视频帧
    public static List<byte[]>   bufferList       = new ArrayList<>();
    //编码帧累加
    public static long mEncodeFrames = 0;

    private ScreenStatusListener      mScreenStatusListener;
    private ScreenCaptureListener     screenCaptureListener;

    private AtomicBoolean             mQuit          = new AtomicBoolean(
        false);

    private MediaCodec                mEncoder;
    private Surface                   mSurface;
    private MediaProjection           mMediaProjection;
    private VirtualDisplay            mVirtualDisplay;

    private MediaCodec.BufferInfo mBufferInfo         = new MediaCodec.BufferInfo();
    private Timer                    mTimer;

    private int        mVideoTrackIndex  = -1;

    /**
     * 录屏是否已停止
     */
    private boolean isScreenStopped = false;

    private Context mCtx;

    private ScreenCapture() {
        if (bufferList == null) {
            bufferList = new ArrayList<>();
        }
        bufferList = Collections.synchronizedList(bufferList);
    }

    public boolean isScreenStopped() {
        return isScreenStopped;
    }

    public void setScreenStatusListener(ScreenStatusListener screenListener) {
        mScreenStatusListener = screenListener;
    }

    public void setScreenCaptureListener(ScreenCaptureListener captureListener) {
        screenCaptureListener = captureListener;
    }

    public void removeScreenCaptureListener() {
        screenCaptureListener = null;
    }

    public interface ScreenStatusListener {
        void onStatusChanged(String status);
    }

    public interface ScreenCaptureListener {
        void onStopFinish();
    }

    private static class ScreenCaptureHolder {
        private static final ScreenCapture screenCapture = new ScreenCapture();
    }

    public static ScreenCapture getInstance() {
        return ScreenCaptureHolder.screenCapture;
    }

    /**
     * 录屏启动流程分为两个阶段，P1:准备编码器mEncoder，准备好虚拟显示器mVirtualDisplay; P2：录取编码器中的帧，送到发送队列bufferlist。
     * <p>
     * 录屏权限有效时，在线程池中启动采集编码流程，否则通知权限获取失败。
     */
    public void startScreenCapture(Context ctx, int resultCode, Intent intent, MediaProjectionManager projectionManager) {
        this.mCtx = ctx;
        if (projectionManager != null && intent != null
            && resultCode == Activity.RESULT_OK) {
            mResultCode = resultCode;
            mData = intent;
            mMediaProjectionManager = projectionManager;
            ThreadPoolManage.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (ScreenCapture.this) {
                        mEncodeFrames = 0;
                        mQuit.set(false);
                        startCaptureRecorder();
                    }
                }
            });
        }
        else {
            if (mScreenStatusListener != null) {
                mScreenStatusListener.onStatusChanged("录屏权限获取失败，请再次获取");
            }
        }
    }

    public void stopCapture() {
        mQuit.set(true);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;

            // 撤除虚拟显示器
            stopVirtual();
        }
    }

    /**
     * 初始化AvcEncoder编码器。
     */
    private void prepareEncoder() {
        Point point = UIUtils.getDisplaySize(mCtx);
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, point.x, point.y);
        // 配置码率、关键帧、色彩空间
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BITRATE);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
        String message = "created video format: " + format;
        try {
            if(mEncoder!=null){
                mEncoder.stop();
                mEncoder.release();
                mEncoder=null;
            }
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mSurface = mEncoder.createInputSurface();
            message = "created input surface: " + mSurface;
            mEncoder.start();

        }
        catch (IOException e) {
            if (mScreenStatusListener != null) {
                mScreenStatusListener.onStatusChanged("创建录屏编码器失败");
            }

            e.printStackTrace();
        }
    }

    /**
     * 启动编码器，创建虚拟显示器后，编码器不会立即产生数据，当显示的图形发生了改变，才会开始采集数据。
     * 此处执行比较耗时
     */
    private void startCaptureRecorder() {

        try {
            prepareEncoder();
            isScreenStopped = false;

            Point point = UIUtils.getDisplaySize(mCtx);
            if(mMediaProjection == null){
                if (mMediaProjectionManager != null && mData != null
                    && mResultCode == Activity.RESULT_OK) {
                    mMediaProjection = mMediaProjectionManager.getMediaProjection(mResultCode, mData);
                }else{
                    if (mScreenStatusListener != null) {
                        mScreenStatusListener.onStatusChanged("创建录屏MediaProjection失败,请重新获取录屏权限");
                    }
                    return;
                }
            }

            mVirtualDisplay = mMediaProjection.createVirtualDisplay(
                DISPLAYNAME + "-display1", point.x,
                point.y, 1,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                mSurface, null, null);
            String message = "created virtual display: " + mVirtualDisplay;

            recordVirtualDisplay();
        }
        catch (Exception e) {
            if (mScreenStatusListener != null) {
                mScreenStatusListener.onStatusChanged("录屏发生异常");
            }
            e.printStackTrace();
        }
        finally {
            release();
        }
    }

    // P2:循环录取编码器输出的数据，直到收到退出标记
    private void recordVirtualDisplay() {
        // 进入编码循环
        while (!mQuit.get()) {
            int index = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);

            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                resetOutputFormat();
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // 暂无输出，稍后重试
            } else if (index >= 0) {
                encodeToVideoTrack(index);
                mEncoder.releaseOutputBuffer(index, false);
            }
        }
    }

    private void release() {
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        if (bufferList != null) {
            bufferList.clear();
        }
        isScreenStopped = true;
        if (screenCaptureListener != null) {
            screenCaptureListener.onStopFinish();
        }
    }

    public void stopVirtual() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
    }

    // 录取完成的视频帧
    private void encodeToVideoTrack(int index) {

        ByteBuffer encodedData = mEncoder.getOutputBuffer(index);

        if (mBufferInfo.size == 0) {        //视频帧大小为零
            encodedData = null;
        }

        if (encodedData != null) {

            byte[] array = new byte[mBufferInfo.size + 1];
            array[0] = (byte) (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME);
            encodedData.get(array, 1, mBufferInfo.size);

            if (bufferList != null) {
                if (bufferList.size() > BUFFERSIZE) {
                    bufferList.remove(0);
                }
                bufferList.add(array);
                mEncodeFrames++;

            }
        }
    }

    private void resetOutputFormat() {
        // should happen before receiving buffers, and should only happen once
        String message =
            "output format changed.\n new format: " + mEncoder
                .getOutputFormat()
                .toString();
    }

    public boolean isRunning() {
        if (mQuit == null) {
            return false;
        }
        return !mQuit.get();
    }

    /**
     * 取出并移除最早缓存的帧，无缓存时返回空数组
     */
    public static byte[] getTopFrame() {
        if (bufferList != null && bufferList.size() > 0) {
            return bufferList.remove(0);
        }

        return new byte[0];
    }

    public void startCacheCapture(Context ctx) {
        startScreenCapture(ctx, mResultCode, mData, mMediaProjectionManager);
    }

    public static long getEncodeFrames() {
        return mEncodeFrames;
    }
}
