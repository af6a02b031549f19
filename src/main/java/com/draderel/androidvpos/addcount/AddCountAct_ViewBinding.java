/*
 * Connects the views of an AddCountAct layout to the activity's fields, and later disconnects
 * them. The constructor looks up each view by its resource id through the Finder and assigns it,
 * cast to the declared widget class, to the matching field on the target. unbind nulls the same
 * fields and drops the target. The binding holds the target only between these two calls, so
 * unbind can succeed just once.
 */
package com.draderel.androidvpos.addcount;

import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.widget.BadgeView;

public class AddCountAct_ViewBinding<T extends AddCountAct> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public AddCountAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.edtSearch = finder.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearEditText.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.lvLeft = finder.findRequiredViewAsType(source, R.id.lvLeft, "field 'lvLeft'", ExpandableListView.class);
    target.lvRight = finder.findRequiredViewAsType(source, R.id.lvRight, "field 'lvRight'", PullToRefreshListView.class);
    target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.buyNumView = finder.findRequiredViewAsType(source, R.id.buyNumView, "field 'buyNumView'", BadgeView.class);
    target.btnCheckOut = finder.findRequiredViewAsType(source, R.id.btnCheckOut, "field 'btnCheckOut'", Button.class);
    target.imgShopCart = finder.findRequiredViewAsType(source, R.id.imgShopCart, "field 'imgShopCart'", ImageView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.relaMain = finder.findRequiredViewAsType(source, R.id.relaMain, "field 'relaMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, after the first call has cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtSearch = null;
    target.tvSearch = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.tvGoodsTitle = null;
    target.buyNumView = null;
    target.btnCheckOut = null;
    target.imgShopCart = null;
    target.tvMoney = null;
    target.relaMain = null;

    this.target = null;
  }
}
