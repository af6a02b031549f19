/*
 * Binds PrintSetAct's @BindView fields to the matching views by resource id and clears them again
 * on unbind. Each lookup is required and typed, so a missing id or a wrong view type fails during
 * construction and the field's name is put in the error.
 */
package com.draderel.androidvpos.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class PrintSetAct_ViewBinding implements Unbinder {
    private PrintSetAct target;

    @UiThread
    public PrintSetAct_ViewBinding(PrintSetAct target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintSetAct_ViewBinding(PrintSetAct target, View source) {
        this.target = target;

        // The string argument names the field only for the error message when the view is missing
        // or has another type.
        target.relaToggleBtn = Utils.findRequiredViewAsType(source, R.id.print_btn, "field 'relaToggleBtn'", ToggleButton.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.printset_rela_count, "field 'relativeLayout'", RelativeLayout.class);
        target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
        target.layBlue = Utils.findRequiredViewAsType(source, R.id.layBlue, "field 'layBlue'", LinearLayout.class);
        target.tvPaired = Utils.findRequiredViewAsType(source, R.id.tvPaired, "field 'tvPaired'", TextView.class);
        target.tvSearching = Utils.findRequiredViewAsType(source, R.id.tvSearching, "field 'tvSearching'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.layPairedHead = Utils.findRequiredViewAsType(source, R.id.layPairedHead, "field 'layPairedHead'", RelativeLayout.class);
        target.layPaired = Utils.findRequiredViewAsType(source, R.id.layPaired, "field 'layPaired'", LinearLayout.class);
        target.tvUnPair = Utils.findRequiredViewAsType(source, R.id.tvUnPair, "field 'tvUnPair'", TextView.class);
        target.layUnPair = Utils.findRequiredViewAsType(source, R.id.layUnPair, "field 'layUnPair'", LinearLayout.class);
        target.rlPrintSetBusiness = Utils.findRequiredViewAsType(source, R.id.printset_business, "field 'rlPrintSetBusiness'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintSetAct target = this.target;
        // A second unbind call throws instead of quietly doing nothing, because target is cleared
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound view so the activity no longer holds references to its views after
        // unbinding.
        target.relaToggleBtn = null;
        target.relativeLayout = null;
        target.tvNums = null;
        target.layBlue = null;
        target.tvPaired = null;
        target.tvSearching = null;
        target.iv = null;
        target.layPairedHead = null;
        target.layPaired = null;
        target.tvUnPair = null;
        target.layUnPair = null;
        target.rlPrintSetBusiness = null;
    }
}
