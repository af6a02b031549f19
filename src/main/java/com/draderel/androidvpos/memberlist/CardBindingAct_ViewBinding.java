/*
 * Connects CardBindingAct's annotated fields to the views in its layout and routes confirm-button
 * clicks to onViewClicked; unbind reverses all of it. The single-argument constructor uses the
 * window's decor view as the search root, so the activity's content view must already be set. Each
 * lookup throws an exception naming the field when a view id is missing or has the wrong type.
 */
package com.draderel.androidvpos.memberlist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.widget.calendar.PasswordView;

public class CardBindingAct_ViewBinding implements Unbinder {
  private CardBindingAct target;

  /**
   * Kept so that unbind can still detach the click listener after the target's field has been
   * cleared.
   */
  private View btnConfirmView;

  @UiThread
  public CardBindingAct_ViewBinding(CardBindingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBindingAct_ViewBinding(final CardBindingAct target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.etCard, "field 'etCard'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", PasswordView.class);
    target.tvHintError = Utils.findRequiredViewAsType(source, R.id.tvHintError, "field 'tvHintError'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    View view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHintCardValue = Utils.findRequiredViewAsType(source, R.id.tvHintCardValue, "field 'tvHintCardValue'", TextView.class);
    target.tvCardValue = Utils.findRequiredViewAsType(source, R.id.tvCardValue, "field 'tvCardValue'", TextView.class);
    target.layCardValue = Utils.findRequiredViewAsType(source, R.id.layCardValue, "field 'layCardValue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBindingAct target = this.target;
    // A second unbind is treated as an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.etCard = null;
    target.password = null;
    target.tvHintError = null;
    target.btnConfirm = null;
    target.tvHintCardValue = null;
    target.tvCardValue = null;
    target.layCardValue = null;

    // Removing the listener stops the button from reaching the activity after unbinding.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
