/*
 * Binds MemberPointDetailAct's five view fields to the views with matching ids under a root view,
 * and nulls them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. findRequiredViewAsType throws if a view is missing or is of another type, and
 * names the field in its message.
 */
package com.draderel.androidvpos.memberlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;

public class MemberPointDetailAct_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MemberPointDetailAct target;

    @UiThread
    public MemberPointDetailAct_ViewBinding(MemberPointDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberPointDetailAct_ViewBinding(MemberPointDetailAct target, View source) {
        this.target = target;

        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.memberpointdetail_tv_point, "field 'tvPoint'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.memberpointdetail_tv_total, "field 'tvTotal'", TextView.class);
        target.lvContent = Utils.findRequiredViewAsType(source, R.id.memberpointdetail_lv_pull, "field 'lvContent'", PullToRefreshListView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.memberpointdetail_ll_content, "field 'llContent'", LinearLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.memberpointdetail_rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberPointDetailAct target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPoint = null;
        target.tvTotal = null;
        target.lvContent = null;
        target.llContent = null;
        target.rlEmpty = null;
    }
}
