package com.dorsaza.upos.sdk.printer.template;

import android.graphics.Bitmap;

import com.dorsaza.upos.sdk.SdkListener;

/**
 * <h1>OnBitmapListener 用于异步获取template解析后的位图数据bitmap</h1>
 */
public interface OnBitmapListener extends SdkListener {
    /**
     * 由于模板是异步获取bitmap，先回调获取bitmap
     * @param bitmap 输出的bitmap，渲染失败时为null
     */
    void onGetBitmap(final Bitmap bitmap);
}
