/*
 * Animates a PointF along a quadratic Bézier curve from start to end, bent toward the control
 * point given at construction, for use as a ValueAnimator evaluator.
 */
package com.draderel.androidvpos.utils.animator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

    PointF control;
    /**
     * One instance is reused and returned on every call, so a caller that keeps a point must copy
     * it first.
     */
    PointF mPointF = new PointF();

    /**
     * Instantiates a new Point f type evaluator.
     *
     * @param point the point
     */
    public PointFTypeEvaluator(PointF point) {
        control = point;
    }

    private PointF getBezierPoint(PointF start, PointF end, PointF control, float t) {
        PointF point = mPointF;
        // At t = 0.5 the weights are 0.25, 0.5 and 0.25: start 0, control 10 and end 0 give 5.
        point.x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * control.x + t * t * end.x;
        point.y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * control.y + t * t * end.y;
        return point;
    }

    @Override
    public PointF evaluate(float t, PointF startPoint, PointF endPoint) {
        return getBezierPoint(startPoint, endPoint, control, t);
    }

}
