/*
 * Connects an order-list screen to its layout. The constructor looks up fourteen views by id under
 * a root view and stores each one in a field of the target. It attaches a click listener to four
 * of those views, and each listener forwards the click to the target's onViewClicked. unbind
 * reverses this by nulling the target's view fields and detaching the four listeners, and it may
 * run only once per binding. The layout must already be in place when the binding is made, because
 * each lookup fails if its view is absent.
 */
package com.draderel.androidvpos.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;

public class OrderListAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private OrderListAct target;

  /**
   * Kept only so unbind can remove the click listener from this view; the three view fields below
   * serve the same purpose for their views.
   */
  private View viewIvLeftBack;

  private View viewTvClickableTitle;

  private View viewTvSearch;

  private View viewIvTypeArrow;

  @UiThread
  public OrderListAct_ViewBinding(OrderListAct target) {
    // With no root given, lookups start from the activity window's decor view, so any id in the
    // window's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListAct_ViewBinding(final OrderListAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, and castView
    // throws when the view is not an ImageView; the description text goes into that exception's
    // message.
    view = Utils.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'onViewClicked'");
    target.ivLeftBack = Utils.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'", ImageView.class);
    viewIvLeftBack = view;
    // All four clickable views share one handler, so onViewClicked must tell them apart by the
    // view it receives. The debouncing listener drops a click that arrives while an earlier one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeftBack = Utils.findRequiredViewAsType(source, R.id.tvLeftBack, "field 'tvLeftBack'", TextView.class);
    target.layLeftBack = Utils.findRequiredViewAsType(source, R.id.layLeftBack, "field 'layLeftBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClickableTitle, "field 'tvClickableTitle' and method 'onViewClicked'");
    target.tvClickableTitle = Utils.castView(view, R.id.tvClickableTitle, "field 'tvClickableTitle'", TextView.class);
    viewTvClickableTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lineSplit and ivEmpty are stored as plain View, so no cast is made and any view type with
    // these ids is accepted.
    target.lineSplit = Utils.findRequiredView(source, R.id.line_split, "field 'lineSplit'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.ivEmpty = Utils.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.headerAnchor = Utils.findRequiredViewAsType(source, R.id.headerAnchor, "field 'headerAnchor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivTypeArrow, "field 'ivTypeArrow' and method 'onViewClicked'");
    target.ivTypeArrow = Utils.castView(view, R.id.ivTypeArrow, "field 'ivTypeArrow'", ImageView.class);
    viewIvTypeArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAct target = this.target;
    // Clearing target before the field resets makes a second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvLeftBack = null;
    target.layLeftBack = null;
    target.tvClickableTitle = null;
    target.toolbar2 = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.lineSplit = null;
    target.etSearch = null;
    target.tablayout = null;
    target.lv = null;
    target.ivEmpty = null;
    target.headerAnchor = null;
    target.ivTypeArrow = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, each of which
    // captures the target.
    viewIvLeftBack.setOnClickListener(null);
    viewIvLeftBack = null;
    viewTvClickableTitle.setOnClickListener(null);
    viewTvClickableTitle = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvTypeArrow.setOnClickListener(null);
    viewIvTypeArrow = null;
  }
}
