/*
 * Binds FastAddCountFragment's view fields to views found by id in a given root view, and clears
 * them again. The constructor looks up each required view with its expected type and stores it on
 * the target. unbind can run only once: it drops its reference to the target and sets every bound
 * field back to null.
 */
package com.draderel.androidvpos.addcount.fragment;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.widget.BadgeView;

public class FastAddCountFragment_ViewBinding implements Unbinder {
	private FastAddCountFragment target;

	@UiThread
	public FastAddCountFragment_ViewBinding(FastAddCountFragment target,
			View source) {
		this.target = target;

		// Each lookup fails with an error naming the field if the id is missing or the view has
		// another type, so a layout change surfaces here.
		target.edtSearch = Utils.findRequiredViewAsType(source,
				R.id.addcount_edt_search, "field 'edtSearch'",
				ClearEditText.class);
		target.tvSearch = Utils.findRequiredViewAsType(source,
				R.id.addcount_tv_search, "field 'tvSearch'", TextView.class);
		target.lvLeft = Utils.findRequiredViewAsType(source,
				R.id.addcount_lv_left, "field 'lvLeft'", ExpandableListView.class);
		target.lvRight = Utils.findRequiredViewAsType(source,
				R.id.addcount_lv_right, "field 'lvRight'", PullToRefreshListView.class);
		target.tvGoodsTitle = Utils.findRequiredViewAsType(source,
				R.id.addcount_tv_title, "field 'tvGoodsTitle'", TextView.class);
		target.buyNumView = Utils.findRequiredViewAsType(source,
				R.id.addcount_v_count, "field 'buyNumView'", BadgeView.class);
		target.btnCheckOut = Utils.findRequiredViewAsType(source,
				R.id.addcount_btn_checkout, "field 'btnCheckOut'", Button.class);
		target.imgShopCart = Utils.findRequiredViewAsType(source,
				R.id.addcount_img_cart, "field 'imgShopCart'",
				ImageView.class);
		target.tvMoney = Utils.findRequiredViewAsType(source,
				R.id.addcount_tv_money, "field 'tvMoney'", TextView.class);
		target.relaMain = Utils.findRequiredViewAsType(source,
				R.id.addcount_rela, "field 'relaMain'",
				RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is copied to a local first, so the member can be nulled before the fields are
		// cleared.
		FastAddCountFragment target = this.target;
		// A second unbind call finds the target already null and throws instead of doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Dropping the reference lets the fragment be collected even if this binding object is
		// still held elsewhere.
		this.target = null;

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
