/*
 * An ImageView that draws orange L-shaped brackets at its four corners, like a scan frame. Each
 * bracket is two 18dp lines drawn with a 5dp stroke on top of the image.
 */
package com.draderel.androidvpos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class LicensePlateScanImageView extends ImageView {

    private Context context;

    public LicensePlateScanImageView(Context context) {
        super(context);
        this.context = context;
    }

    public LicensePlateScanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int dpToPx(float dp) {
        return dp2px(dp);
    }
 
    /**
     * 根据手机的分辨率从dp的单位转成px(像素)
     */
    public int dp2px(float dpValue) {
        // Converts using the display density and truncates; at density 2.0, 18dp gives 36px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
 

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the brackets sit on top of it.
        super.onDraw(canvas);

        int width = getWidth(); // 获取自定义控件宽度
        int height = getHeight(); // 获取自定义控件高度
 
        // 创建画笔
        Paint paint = new Paint();
        paint.setColor(Color.rgb(255,178,87)); // 设置颜色
        paint.setAntiAlias(true); // 去锯齿
        // The stroke is centred on each line, and the lines run along the view's edges, so half of
        // its width falls outside the view bounds.
        paint.setStrokeWidth(dpToPx(5)); // 画笔的宽度

        // 画左上角两条线
        canvas.drawLine(0, 0, 0, dpToPx(18) , paint);
        canvas.drawLine(0, 0, dpToPx(18), 0, paint);
 
        // 画左下角两条线
        canvas.drawLine(0, height - dpToPx(18), 0, height, paint);
        canvas.drawLine(0, height, dpToPx(18), height, paint);
 
        // 画右上角两条线
        canvas.drawLine(width - dpToPx(18), 0, width, 0, paint);
        canvas.drawLine(width, 0, width, dpToPx(18) , paint);

          // 画右下角两条线
          canvas.drawLine(width, height - dpToPx(18), width, height, paint);
          canvas.drawLine(width - dpToPx(18), height, width, height, paint);
    }
 
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is left to ImageView unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 
    }
}
