/*
 * Settles a member's delay record at checkout, using the record's paid money as both the total and
 * the amount due. Pressing confirm first checks that a payment type is chosen. If the cart has
 * items, it then asks the server for the staff who can take a deduction on each item. A paged
 * dialog lets the user pick staff item by item, and the picks are copied back into the cart before
 * the consume request is sent. Payment type "25" opens a scan screen instead of submitting. A
 * successful submit posts a member-list refresh event, opens the payment notice screen and closes
 * this one.
 */
package com.draderel.androidvpos.memberlist;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CheckoutAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.consume.ConsumeScanAct;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.hardwareFactory.cpos.CposConsumeScanAct;
import com.draderel.androidvpos.memberlist.bean.FreshEvent;
import com.draderel.androidvpos.memberlist.bean.MemberDelayEntity;
import com.draderel.androidvpos.memberlist.bean.MemberDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Only confirm-button handling is replaced here; every other click goes to the parent's handler.
 * The fields below hold the deduction dialog's views and its paging state, and are rebuilt each
 * time the dialog opens.
 */
public class MemberDelayCheckoutAct extends CheckoutAct {

  // 新的提成界面
  private android.view.View popview;
  private PullToRefreshListView lv;

  private TextView tvNext;
  private Button btn;
  private TextView tvPrevious;
  private TextView tvTitle;
  /**
   * Position of the item the dialog is showing, used as an index into both popgoodsList and data.
   */
  private int headIndex = 0;
  private SimpleDraweeView iv;
  private android.widget.EditText et;
  private TextView tvNumber;
  DeductAdapter mAdapter;
  private TextView tvDeName;
  /**
   * Read with the same index as popgoodsList, so entry i holds the staff choices for goods entry
   * i; both are filled together by UIUtils.getSortedCartBean.
   */
  List<DeductStaff> data;
  List<CartBean> popgoodsList;
  private PopDialoge popDialoge;

  private MemberDelayEntity memberDelayEntity;

  private MemberDetailBean memberDetailBean;

  /**
   * The bundle must hold both parcelables; a missing memberDelayEntity fails on the getPaidMoney
   * call. The confirm listener is set again so that this class's onClick gets the click.
   */
  @Override protected void initData() {
    super.initData();
    memberDetailBean = bundle.getParcelable("memberDetailBean");
    memberDelayEntity = bundle.getParcelable("memberDelayEntity");
    originalTotalMoney = memberDelayEntity.getPaidMoney();
    initMemberInfo();
    tvTotalPay.setText(originalTotalMoney);
    tvShouldPay.setText(originalTotalMoney);

    btnConfirm.setOnClickListener(this);
  }

  private void initMemberInfo() {
    // A null image path leaves the header image as it was.
    if (memberDetailBean.getImagePath() != null) {
      imgHead.setImageURI(Uri.parse(memberDetailBean.getImagePath()));
    }
    tvName.setText(memberDetailBean.getTrueName());
    // For example, group "Gold" and card "123" display as "Gold NO.123".
    tvCardId.setText(memberDetailBean.getMemberGroupName() + " NO." + memberDetailBean.getCardId());
    tvCardId.setVisibility(View.VISIBLE);
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.checkout_btn_confirm) {
      // Stops a quick second tap from starting two checkouts.
      if (Utils.isFastDoubleClick()) {
        return;
      }
      Consume();
    } else {
      super.onClick(v);
    }
  }

  private void Consume() {

    ConsumeInfoBean consumeInfo = getConsumInfoBean();
    consumeInfo.setMemberDelayInfo(memberDelayEntity);
    // "-1" is the payment type checked for "no method chosen"; the block only applies when
    // ArithHelper.strcompareTo returns true for the amount due against "0".
    if (consumeInfo.getPaidType().equals("-1") && ArithHelper.strcompareTo(tvShouldPay.getText().toString(), "0") == true) {
      showMsg("您还未选择支付方式,请选择一种支付方式");
      return;
    }

    requestDeductInfo();
  }

  private void requestDeductInfo() {
    if (cartList == null || cartList.size() == 0) {
      checkoutConsume();
    } else {
      // Each guid is added with a leading comma, so cart guids A and B build ",A,B", and
      // substring(1) trims that to "A,B".
      String guids = "";

      for (int i = 0; i < cartList.size(); i++) {
        guids = guids + "," + cartList.get(i).getGuid();
      }
      if (TextUtils.isEmpty(guids)) {
        checkoutConsume();
      } else {
        guids = guids.substring(1);

        showDialoge("加载提成人...", false);
        // The second argument is "true" only when info is set. On failure or error the loading
        // dialog is closed and the checkout stops there.
        model.GetMemberConsumeDeductStaff(guids, info == null ? "false" : "true", new CallbackListener<List<DeductStaff>>() {
          @Override public void onSuccess(List<DeductStaff> list) {
            dissMissDialoge();

            showDeductPopWindow(cartList, list);
          }

          @Override public void onFail(String message) {
            dissMissDialoge();
          }

          @Override public void onError() {
            dissMissDialoge();
          }
        });
      }
    }
  }

  /**
   * Removes staff entries whose list is null or empty from the list passed in, before sorting. If
   * no goods are left after that, the order is checked out with no deduction dialog.
   */
  private void showDeductPopWindow(List<CartBean> cartList, List<DeductStaff> staffList) {

    // 去掉空的
    popgoodsList = new ArrayList<>();
    data = new ArrayList<>();
    Iterator<DeductStaff> lit = staffList.iterator();
    while (lit.hasNext()) {
      DeductStaff deductStaff = lit.next();
      if (deductStaff.getList() == null || deductStaff.getList().size() == 0) {
        lit.remove();
      }
    }
    UIUtils.getSortedCartBean(cartList, popgoodsList, staffList, data);
    if (popgoodsList.size() == 0) {
      checkoutConsume();
      return;
    }

    popDialoge = new PopDialoge(MemberDelayCheckoutAct.this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
    popview = popDialoge.getView();

    tvPrevious = (TextView) popview.findViewById(R.id.tvPrevious);
    tvTitle = (TextView) popview.findViewById(R.id.tvTitle);
    tvNext = (TextView) popview.findViewById(R.id.tvNext);
    iv = (SimpleDraweeView) popview.findViewById(R.id.ivHead);

    et = (EditText) popview.findViewById(R.id.et);
    tvDeName = (TextView) popview.findViewById(R.id.tvName);
    tvNumber = (TextView) popview.findViewById(R.id.tvNumber);
    lv = (PullToRefreshListView) popview.findViewById(R.id.lv);

    btn = (Button) popview.findViewById(R.id.btn);

    PopViewClick popViewClick = new PopViewClick();
    tvPrevious.setOnClickListener(popViewClick);
    tvNext.setOnClickListener(popViewClick);
    btn.setOnClickListener(popViewClick);

    // Each edit to the search box filters the current adapter by the trimmed text.
    et.addTextChangedListener(new ShortTextWatcher() {
      @Override public void afterTextChanged(Editable s) {

        String txt = s.toString().trim();
        if (mAdapter != null) {
          mAdapter.fresh(txt);
        }
      }
    });

    // Finds the longest staff list among the entries, which is passed with the list view to
    // UIUtils.setDialog.
    int deductNumMax = 0;
    for (DeductStaff deductStaff : data) {
      int size = deductStaff.getList() == null ? 0 : deductStaff.getList().size();
      if (size > deductNumMax)
        deductNumMax = size;
    }

    // Starts each newly opened dialog on the first item.
    headIndex = 0;
    showGoodsDeduct(0);

    ListView listView = lv.getRefreshableView();
    registerForContextMenu(listView);

    // The pull-to-refresh wrapper is only used as a plain list here.
    lv.setMode(PullToRefreshBase.Mode.DISABLED);

    com.draderel.androidvpos.utils.UIUtils.setDialog(MemberDelayCheckoutAct.this, popDialoge, listView, deductNumMax);

    popDialoge.show();
  }

  /**
   * Redraws the dialog for one item. For index 0 of 3 items, the title ends in "(1/3)" and
   * Previous is shown as disabled.
   */
  private void showGoodsDeduct(int index) {
    CartBean goodsListModel = popgoodsList.get(index);

    tvTitle.setText("选择提成人" + "(" + (index + 1) + "/" + popgoodsList.size() + ")");

    if (!TextUtils.isEmpty(goodsListModel.getImagepath())) {
      iv.setImageURI(Uri.parse(goodsListModel.getImagepath()));
    }
    tvDeName.setText(goodsListModel.getName() == null ? "" : goodsListModel.getName());
    tvNumber.setText("NO." + goodsListModel.getBarcode());

    tvPrevious.setTextColor(index <= 0 ? getResources().getColor(R.color.detuct_disable) : getResources().getColor(R.color.title));
    tvPrevious.setBackground(index <= 0 ? getResources().getDrawable(R.drawable.btn_deduct_disable) : getResources().getDrawable(R.drawable.btn_deduct));
    tvNext.setText("下一个");
    btn.setText("应用到整单");
    // Clearing the text calls the watcher, which runs fresh("") on the old adapter before the new
    // one replaces it.
    et.setText("");
    if (index > popgoodsList.size() - 1) {
      tvNext.setTextColor(getResources().getColor(R.color.detuct_disable));
      tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
    } else {
      tvNext.setTextColor(getResources().getColor(R.color.title));
      tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
      // On the last item, Next reads "确定", and pressing it finishes the deduction step.
      if (index == popgoodsList.size() - 1)
        tvNext.setText("确定");
    }
    DeductStaff deductModel = data.get(index);
    // If this item's staff set matches the last item's, applying it to the whole order will also
    // reach the end, so the button text says it will check out too.
    if (UIUtils.isSameDeducts(deductModel, data.get(data.size() - 1))) {
      btn.setText("应用到整单并结账");
    }
    mAdapter = new DeductAdapter(MemberDelayCheckoutAct.this, false, deductModel, goodsListModel, 4);
    lv.setAdapter(mAdapter);
  }

  /**
   * Handles Previous, Next and apply-to-all. Except where a branch returns early, each one ends by
   * redrawing the item at the new headIndex.
   */
  class PopViewClick implements View.OnClickListener {
    @Override public void onClick(View v) {
      if (v == tvPrevious) {

        if (headIndex <= 0)
          return;
        headIndex--;
      } else if (v == tvNext) {
        if (Utils.isFastDoubleClick()) {
          return;
        }
        //最后一个，再点击完成结账
        if (headIndex == popgoodsList.size() - 1) {
          // 添加提成员工提交服务器
          finishDeduct();
        }
        // After finishDeduct on the last item this also returns, so the index never moves past the
        // end.
        if (headIndex >= popgoodsList.size() - 1)
          return;
        headIndex++;
      } else if (v == btn) {
        if (Utils.isFastDoubleClick()) {
          return;
        }
        // Copies the current item's chosen staff guids onto every item that isSameDeducts reports
        // as matching. position ends up as the index of the last match.
        CartBean goodsListModel = popgoodsList.get(headIndex);
        DeductStaff deductModel = data.get(headIndex);
        int position = 0;

        for (int i = 0; i < data.size(); i++) {
          if (com.draderel.androidvpos.utils.UIUtils.isSameDeducts(deductModel, data.get(i))) {
            popgoodsList.get(i).setDeductstaffguids(goodsListModel.getDeductstaffguids());
            position = i;
          }
        }
        // With matches at 1 and 3 out of 4 items, headIndex becomes 4, which is past the end, so
        // it is clamped to 3 and the order is checked out. With matches only at 1 and 2 out of 5,
        // it moves to 3. A position of 0 just moves to the next item.
        headIndex = position == 0 ? ++headIndex : position + 1;
        if (headIndex > data.size() - 1) {
          headIndex = data.size() - 1;
          finishDeduct();
          return;
        }
      } else {
        return;
      }
      showGoodsDeduct(headIndex);
    }
  }

  /**
   * Closes the dialog and copies each item's staff guids into the cart entry with an equal guid.
   * Cart entries with no match keep their current value. Then it submits.
   */
  private void finishDeduct() {

    if (popDialoge != null && popDialoge.isShowing()) {
      popDialoge.dismiss();
    }

    for (CartBean cartListModel : cartList) {
      String cartGuid = cartListModel.getGuid();

      for (CartBean popgoodsListModel : popgoodsList) {

        if (popgoodsListModel.getGuid().equals(cartGuid))
          cartListModel.setDeductstaffguids(popgoodsListModel.getDeductstaffguids());
      }
    }

    checkoutConsume();
  }

  private void checkoutConsume() {
    // The consume info is built again here, after the deduction picks have been written into
    // cartList.
    final ConsumeInfoBean consumeInfo = getConsumInfoBean();
    consumeInfo.setMemberDelayInfo(memberDelayEntity);

    // Payment type "25" does not submit from this screen. It passes the third-party amount and the
    // consume info to a scan activity, which is the Cpos version when the machine model is 11.
    if (consumeInfo.getPaidType().equals("25")) {//云扫码
      // 直接跳转云扫码界面
      Bundle bundle = new Bundle();
      bundle.putString("paidType", consumeInfo.getPaidType());
      bundle.putString("paidMoney", consumeInfo.getPaidThirdpay());
      bundle.putParcelable("consumeInfo", consumeInfo);
      Class act;

      act = ConsumeScanAct.class;

      if (BaseApplication.getApplication().getMachineModel() == 11) {
        act = CposConsumeScanAct.class;
      }
      switchToActivity(MemberDelayCheckoutAct.this, act, bundle);

    } else {
      // Points are fixed at "0.00" before the consume request.
      consumeInfo.setPoint("0.00");
      showDialoge("正在结账...", false);
      model.Consume(consumeInfo, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {

        @Override public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> t) {
          dissMissDialoge();

          CheckoutResultBean result = t.getData();

          // "SUCCESS" with no data returns and leaves the screen open. "WAIT" only acts for
          // payment type "8", handing the result number and third-party amount to bankPay. "FAIL"
          // shows the server message, and any other status code does nothing.
          switch (t.getStatus_code()) {
            case "SUCCESS":

              if (result == null) {
                return;
              }

              Bundle bundle = new Bundle();

              bundle.putInt("payType", 0);

              // The notice screen is opened with payType 0 and billType 25. The refresh event is
              // posted first so the member list reloads.
              bundle.putInt("billType", 25);
              bundle.putParcelable("checkoutResult", result);
              EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));

              switchToActivity(MemberDelayCheckoutAct.this, PayNoticeAct.class, bundle);

              setResult(RESULT_OK, getIntent());
              finish();
              break;
            case "WAIT":
              if (result == null) {
                return;
              }
              String paidType = result.getNumber();
              switch (consumeInfo.getPaidType()) {
                case "8":
                  bankPay(paidType, consumeInfo.getPaidThirdpay());
                  break;
              }
              break;
            case "FAIL":
              showMsg(t.getMessage());
              break;
          }
        }

        @Override public void onFail(CheckoutJsonMessage<CheckoutResultBean> result) {
          dissMissDialoge();
          showMsg(result.getMessage());
        }

        @Override public void onError() {
          dissMissDialoge();
          showMsg("网络异常,结账失败,请重试");
        }
      });
    }
  }

  /**
   * Both interface callbacks are left empty, so password input and text close have no effect on
   * this screen.
   */
  @Override public void passwordInputFinish(String password) {

  }

  @Override public void textclose() {

  }

}
