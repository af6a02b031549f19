/*
 * Connects an order-row layout to the fields of OrderItemAdapter.ViewHolder and later disconnects
 * it. ButterKnife.bind, called from the ViewHolder constructor, finds this class by its name and
 * runs the constructor. The constructor looks up every view by id in the inflated row and stores
 * it in the matching holder field. unbind() reverses that by nulling the same fields, so the two
 * member lists must stay in step with each other and with the @BindView fields declared in the
 * holder.
 */
package com.draderel.androidvpos.order.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;

public class OrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null while the binding is live, and unbind() sets it to
   * null, which is how a second unbind() is detected.
   */
  private OrderItemAdapter.ViewHolder target;

  /**
   * Runs once per holder, right after the row is inflated. source is the row's root view, and each
   * lookup searches its subtree.
   */
  @UiThread
  public OrderItemAdapter$ViewHolder_ViewBinding(OrderItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the stated class.
    // If the id is absent or the view has another type, it throws and uses the quoted field
    // description in the message. A layout missing any of these ids therefore fails at bind time
    // rather than later with a null field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", SimpleDraweeView.class);
    target.tvTrueName = Utils.findRequiredViewAsType(source, R.id.tvTrueName, "field 'tvTrueName'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tvBillNumber, "field 'tvBillNumber'", TextView.class);
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.layInfo, "field 'layInfo'", LinearLayout.class);
    target.tvTitleList0 = Utils.findRequiredViewAsType(source, R.id.tvTitleList0, "field 'tvTitleList0'", TextView.class);
    target.tvTitleList1 = Utils.findRequiredViewAsType(source, R.id.tvTitleList1, "field 'tvTitleList1'", TextView.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tvStatusName, "field 'tvStatusName'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
    target.layGoods = Utils.findRequiredViewAsType(source, R.id.layGoods, "field 'layGoods'", LinearLayout.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tvExpand, "field 'tvExpand'", TextView.class);
    target.layPayList = Utils.findRequiredViewAsType(source, R.id.layPayList, "field 'layPayList'", LinearLayout.class);
    target.layExpand = Utils.findRequiredViewAsType(source, R.id.layExpand, "field 'layExpand'", LinearLayout.class);
    target.tvContactInfo = Utils.findRequiredViewAsType(source, R.id.tvContactInfo, "field 'tvContactInfo'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    target.layAddress = Utils.findRequiredViewAsType(source, R.id.layAddress, "field 'layAddress'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvSummaryLeft = Utils.findRequiredViewAsType(source, R.id.tvSummaryLeft, "field 'tvSummaryLeft'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvFreightMoney = Utils.findRequiredViewAsType(source, R.id.tvFreightMoney, "field 'tvFreightMoney'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    // The four buttons are bound by id only. Their labels, visibility and click handlers are set
    // for each row later by the adapter.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", Button.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", Button.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tvTag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tvTag2, "field 'tvTag2'", TextView.class);
    target.ivRemark = Utils.findRequiredViewAsType(source, R.id.ivRemark, "field 'ivRemark'", ImageView.class);
    target.layRemark = Utils.findRequiredViewAsType(source, R.id.layRemark, "field 'layRemark'", LinearLayout.class);
    target.layRefund = Utils.findRequiredViewAsType(source, R.id.layRefund, "field 'layRefund'", LinearLayout.class);
    target.ivRefund = Utils.findRequiredViewAsType(source, R.id.ivRefund, "field 'ivRefund'", ImageView.class);
    target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tvRefundTitle, "field 'tvRefundTitle'", TextView.class);
    target.tvRefund1 = Utils.findRequiredViewAsType(source, R.id.tvRefund1, "field 'tvRefund1'", TextView.class);
    target.tvRefund2 = Utils.findRequiredViewAsType(source, R.id.tvRefund2, "field 'tvRefund2'", TextView.class);
    target.layExpandT = Utils.findRequiredViewAsType(source, R.id.layExpandT, "field 'layExpandT'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before any holder field is touched. A second call
    // then finds null and throws instead of nulling an already cleared holder.
    OrderItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the holder is null, so the holder no longer keeps the row's
    // view tree reachable, and any later access through these fields gets null.
    target.ivHead = null;
    target.tvTrueName = null;
    target.tvBillNumber = null;
    target.layInfo = null;
    target.tvTitleList0 = null;
    target.tvTitleList1 = null;
    target.tvStatusName = null;
    target.tvSubmitTime = null;
    target.layGoods = null;
    target.tvExpand = null;
    target.layPayList = null;
    target.layExpand = null;
    target.tvContactInfo = null;
    target.tvAddressDetail = null;
    target.layAddress = null;
    target.tvRemark = null;
    target.tvSummaryLeft = null;
    target.tvTotalMoney = null;
    target.tvFreightMoney = null;
    target.tvMore = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.ivRemark = null;
    target.layRemark = null;
    target.layRefund = null;
    target.ivRefund = null;
    target.tvRefundTitle = null;
    target.tvRefund1 = null;
    target.tvRefund2 = null;
    target.layExpandT = null;
    target.ivExpand = null;
  }
}
