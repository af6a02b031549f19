/*
 * Connects MemberPointOrValueDetailAct's fourteen view fields to the views with matching ids under
 * a root view, and nulls the same fields in unbind. The one-argument constructor roots the lookup
 * at the window's decor view, so it must run after the activity's content view has been set. Each
 * binding reports a missing or mistyped view at once by throwing.
 */
package com.draderel.androidvpos.memberlist;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class MemberPointOrValueDetailAct_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
     */
    private MemberPointOrValueDetailAct target;

    @UiThread
    public MemberPointOrValueDetailAct_ViewBinding(MemberPointOrValueDetailAct target) {
        // Delegates with the decor view as root, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberPointOrValueDetailAct_ViewBinding(MemberPointOrValueDetailAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and puts
        // the quoted field name into that message.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ScrollView.class);
        target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_billnumber, "field 'tvBillNumber'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_type, "field 'tvType'", TextView.class);
        target.tvMemberCardId = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_membercard, "field 'tvMemberCardId'", TextView.class);
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_membername, "field 'tvMemberName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_phonenumber, "field 'tvPhoneNumber'", TextView.class);
        target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_useraccount, "field 'tvUserAccount'", TextView.class);
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_store, "field 'tvStore'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_time, "field 'tvTime'", TextView.class);
        target.tvMeno = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_meno, "field 'tvMeno'", TextView.class);
        // These title and value views keep point-named ids but serve both stored-value and point
        // entries.
        target.tvValueChangedTitle = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_pointchange_title, "field 'tvValueChangedTitle'", TextView.class);
        target.tvValueChanged = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_pointchange, "field 'tvValueChanged'", TextView.class);
        target.tvCanUsedTitle = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_canusedpoint_title, "field 'tvCanUsedTitle'", TextView.class);
        target.tvCanUsed = Utils.findRequiredViewAsType(source, R.id.memberpointDetail_canusepoint, "field 'tvCanUsed'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is cleared before the fields, so a second call throws instead of nulling
        // the fields twice.
        MemberPointOrValueDetailAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity's fields stop holding
        // the views after unbinding.
        target.llContent = null;
        target.tvBillNumber = null;
        target.tvType = null;
        target.tvMemberCardId = null;
        target.tvMemberName = null;
        target.tvPhoneNumber = null;
        target.tvUserAccount = null;
        target.tvStore = null;
        target.tvTime = null;
        target.tvMeno = null;
        target.tvValueChangedTitle = null;
        target.tvValueChanged = null;
        target.tvCanUsedTitle = null;
        target.tvCanUsed = null;
    }
}
