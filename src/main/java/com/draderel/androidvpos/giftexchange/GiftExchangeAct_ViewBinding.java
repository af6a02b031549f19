/*
 * Binds the gift exchange screen's views to the activity's fields. The constructor looks up each
 * id in the source view and casts the view to the field's type, and unbind sets every field back
 * to null. The one-argument form searches the activity window's decor view, so it needs the
 * content view to be set already. findRequiredViewAsType fails when an id is missing or its view
 * has a different type, and its message names the field.
 */
package com.draderel.androidvpos.giftexchange;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.widget.BadgeView;

public class GiftExchangeAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this also guards against a second unbind.
   */
  private GiftExchangeAct target;

  @UiThread
  public GiftExchangeAct_ViewBinding(GiftExchangeAct target) {
    // Delegates with the decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftExchangeAct_ViewBinding(GiftExchangeAct target, View source) {
    this.target = target;

    target.checkout_img_head = Utils.findRequiredViewAsType(source, R.id.checkout_img_head, "field 'checkout_img_head'", SimpleDraweeView.class);
    target.checkout_tv_name = Utils.findRequiredViewAsType(source, R.id.checkout_tv_name, "field 'checkout_tv_name'", TextView.class);
    target.checkout_tv_cardid = Utils.findRequiredViewAsType(source, R.id.checkout_tv_cardid, "field 'checkout_tv_cardid'", TextView.class);
    target.tvPointValue = Utils.findRequiredViewAsType(source, R.id.tvPointValue, "field 'tvPointValue'", TextView.class);
    // Field names and ids differ from here on: edtSearch is bound to addcount_edt_search, and the
    // remaining views use the same addcount_ ids.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.addcount_edt_search, "field 'edtSearch'", ClearEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.addcount_tv_search, "field 'tvSearch'", TextView.class);
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.addcount_lv_left, "field 'lvLeft'", ExpandableListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.addcount_lv_right, "field 'lvRight'", PullToRefreshListView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.addcount_tv_title, "field 'tvGoodsTitle'", TextView.class);
    target.buyNumView = Utils.findRequiredViewAsType(source, R.id.addcount_v_count, "field 'buyNumView'", BadgeView.class);
    target.btnCheckOut = Utils.findRequiredViewAsType(source, R.id.addcount_btn_checkout, "field 'btnCheckOut'", Button.class);
    target.imgShopCart = Utils.findRequiredViewAsType(source, R.id.addcount_img_cart, "field 'imgShopCart'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.addcount_tv_money, "field 'tvMoney'", TextView.class);
    target.relaMain = Utils.findRequiredViewAsType(source, R.id.addcount_rela, "field 'relaMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftExchangeAct target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    // Each view field is set to null so that the activity no longer holds the bound views.
    target.checkout_img_head = null;
    target.checkout_tv_name = null;
    target.checkout_tv_cardid = null;
    target.tvPointValue = null;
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
  }
}
