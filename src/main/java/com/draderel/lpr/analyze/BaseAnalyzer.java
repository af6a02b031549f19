/*
 * Shared base for camera frame analyzers: it turns an ImageProxy into a Bitmap and can crop a
 * centered strip whose width is frameRatio of the bitmap width, leaving init and release to
 * subclasses.
 */
package com.draderel.lpr.analyze;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.blankj.utilcode.util.ImageUtils;
import com.draderel.scan.analyze.Analyzer;
import com.draderel.scan.util.BitmapUtils;

public abstract class BaseAnalyzer<T> implements Analyzer<T> {

    protected float frameRatio = 0.4f;

    public void setFrameRatio(float frameRatio){
        this.frameRatio = frameRatio;
    }

    protected Bitmap clipBitmap(ImageProxy imageProxy) {
        Bitmap bitmap = BitmapUtils.getBitmap(imageProxy);
        if (bitmap != null) {
            //计算取景框

            int frameW = (int) (bitmap.getWidth() * frameRatio);
            // The frame height is a third of its width, so a 1000-pixel-wide bitmap at ratio 0.4
            // gives a 400 by 133 frame.
            int frameH = frameW / 3;

            int frameX = bitmap.getWidth() / 2 - frameW / 2;
            int frameY = bitmap.getHeight() / 2 - frameH / 2;
            return ImageUtils.clip(bitmap, frameX, frameY, frameW, frameH);
        }
        return null;
    }

    abstract public void init(Context context);

    abstract public void release();
}
