/*
 * Stand-in for androidx.databinding:databinding-adapters (ViewBindingAdapter), which no registry
 * here serves. Only the adapter the generated bindings call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    /** android:background bound to a drawable expression. */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
