/*
 * Stand-in for androidx.databinding:databinding-adapters (CompoundButtonBindingAdapter), which no
 * registry here serves. Only the adapters the generated bindings call.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {

    /** Checks the button only on a change, so its checked listener is not fired needlessly. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** Installs listener, and after it the two-way binding's write-back for android:checked. */
    public static void setListeners(CompoundButton view, final OnCheckedChangeListener listener,
                                    final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                attrChange.onChange();
            });
        }
    }
}
