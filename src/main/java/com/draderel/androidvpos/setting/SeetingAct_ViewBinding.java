/*
 * Binds seven view fields of SeetingAct by id from a root view and sets them back to null on
 * unbind. Text views are looked up with a type check, while line and layExit are looked up as
 * plain views. A binding can be unbound only once.
 */
package com.draderel.androidvpos.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class SeetingAct_ViewBinding implements Unbinder {
    private SeetingAct target;

    @UiThread
    public SeetingAct_ViewBinding(SeetingAct target) {
        // Uses the activity's window decor view as the root, so the content view must already be
        // set or the lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeetingAct_ViewBinding(SeetingAct target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when the id is absent from the root,
        // naming the field in the message, so a layout without any of these ids fails here.
        target.textPrint = Utils.findRequiredViewAsType(source, R.id.set_text_print, "field 'textPrint'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.layExit = Utils.findRequiredView(source, R.id.layExit, "field 'layExit'");
        target.textNotice = Utils.findRequiredViewAsType(source, R.id.set_text_notice, "field 'textNotice'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.set_text_user, "field 'tvUser'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.set_text_privacy, "field 'tvPrivacy'", TextView.class);
        target.tvLogoff = Utils.findRequiredViewAsType(source, R.id.set_text_logoff, "field 'tvLogoff'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields are nulled, so a second unbind call reaches the
        // exception instead of touching the activity again.
        SeetingAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textPrint = null;
        target.line = null;
        target.layExit = null;
        target.textNotice = null;
        target.tvUser = null;
        target.tvPrivacy = null;
        target.tvLogoff = null;
    }
}
