/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuad;

        public TimeInterpolator interpolator() {
            return this == EaseInOutQuad ? new AccelerateDecelerateInterpolator() : new LinearInterpolator();
        }
    }
}
