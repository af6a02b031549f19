/*
 * Runs checkout for a new member registration, where the amount due is the chosen member group's
 * price, optionally lowered by a discount field. Confirming checks the payment type, then fetches
 * commission staff for the cart's goods. When any goods have staff, a dialog steps through them
 * one at a time: headIndex points into the index-aligned popgoodsList and data lists, and
 * finishDeduct copies the chosen staff back into cartList. The flow ends in checkoutConsume, which
 * either hands off to a scan activity or posts the consume request and, on success, opens the
 * registration notice screen.
 */
package com.draderel.androidvpos.register;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.consume.ConsumeScanAct;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.hardwareFactory.cpos.CposConsumeScanAct;
import com.draderel.androidvpos.memberlist.bean.FreshEvent;
import com.draderel.androidvpos.register.bean.BackData;
import com.draderel.androidvpos.register.bean.RegisterBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterCheckoutAct extends CheckoutAct {

    /**
     * Member being registered, read from the "memberinfo" extra in initData; its group price sets
     * the amounts, and its group name becomes the level shown after success.
     */
    private RegisterBean memberinfo;

    DeductAdapter mAdapter;
    /**
     * Goods that have commission staff to choose, filled by UIUtils.getSortedCartBean; entry i
     * pairs with data entry i.
     */
    List<CartBean> popgoodsList;
    /**
     * Staff options for each entry of popgoodsList, read at the same index.
     */
    List<DeductStaff> data;

    private PopDialoge popDialoge;
    private View popview;

    private PullToRefreshListView lv;
    private TextView tvPrevious, tvTitle, tvNext;

    private SimpleDraweeView iv;

    private EditText et;
    private TextView tvDeName, tvNumber;

    /**
     * Position of the goods currently shown in the commission dialog; reset to 0 each time the
     * dialog is built.
     */
    private int headIndex = 0;

    private Button btn;

    @Override
    protected void initData() {
        super.initData();
        // Every later use of memberinfo depends on this extra; the total and amount due both start
        // at the group price.
        memberinfo = bundle.getParcelable("memberinfo");
        llMemberInfo.setVisibility(View.GONE);
        tvTotalPay.setText(memberinfo.getMemberGroupPrice());
        tvShouldPay.setText(memberinfo.getMemberGroupPrice());
        if (Parameters.getInstance().modifyTotalMoney) {
            //优惠
            rlPreferential.setVisibility(View.VISIBLE);
            rlNeedPay.setVisibility(View.VISIBLE);
            edtPreferential.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each setText in this method fires the watcher again, so the early returns
                    // keep one edit from applying twice.
                    String text = s.toString();
                    if (text.contains(".")) {
                        // Limits input to two decimals, e.g. "12.345": length 6, dot at 2, 6-1-2 =
                        // 3 > 2, so the text becomes "12.34".
                        if (s.length() - 1 - text.indexOf(".") > 2) {
                            text = text.subSequence(0,
                                    text.indexOf(".") + 3).toString();
                            edtPreferential.setText(text);
                            edtPreferential.setSelection(text.length());
                            return;
                        }
                    }
                    // An entry such as ".5" is replaced with "0.00".
                    if (text.startsWith(".")) {
                        edtPreferential.setText("0.00");
                        edtPreferential.setSelection(edtPreferential.getText().toString().trim().length());
                        return;
                    }

                    // When strcompareTo holds against the total, the discount is reset to the
                    // total; otherwise the amount due is recomputed from total and discount, or
                    // restored to the total when the field is emptied.
                    if (s.length() != 0 && ArithHelper.strcompareTo(text, tvTotalPay.getText().toString())) {
                        edtPreferential.setText(tvTotalPay.getText().toString());
                        edtPreferential.setSelection(edtPreferential.getText().toString().trim().length());
                    } else if (s.length() != 0) {
                        tvShouldPay.setText(ArithHelper.strSub1(tvTotalPay.getText().toString(), text, 2));
                    } else if (tvTotalPay.getText().toString().trim().length() == 0) {
                        return;
                    } else {
                        tvShouldPay.setText(tvTotalPay.getText().toString());
                    }
                    // Stores total and discount in the shared Parameters singleton before fresh()
                    // redraws, so later checkout steps see the new amounts.
                    Parameters.getInstance().setAmt(tvTotalPay.getText().toString(),edtPreferential.getText().toString(),0);
                    fresh();

                }
            });
        }

        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkout_btn_confirm:
                // Rapid repeated taps are dropped so one confirmation does not start the checkout
                // twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Consume();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void passwordInputFinish(String password) {

    }

    @Override
    public void textclose() {

    }

    private void checkoutConsume() {

        // The bean takes its payment choice and amounts from CheckoutAct; the member is attached
        // so the request registers this member.
        final ConsumeInfoBean bean = getConsumInfoBean();

        bean.setMemberinfo(memberinfo);

        // Payment type "25" goes to a scan screen instead of a direct request; machine model 11
        // uses the CPOS variant. The bean travels in the bundle.
        if (bean.getPaidType().equals("25")) {
            Bundle bundle = new Bundle();
            bundle.putString("paidType", bean.getPaidType());
            bundle.putString("paidMoney", bean.getPaidThirdpay());
            bundle.putParcelable("consumeInfo", bean);
            switchToActivity(this, BaseApplication.getApplication().getMachineModel() == 11 ? CposConsumeScanAct.class : ConsumeScanAct.class, bundle);
        } else {
            // Points are fixed at "0.00" for this checkout before the request is sent.
            bean.setPoint("0.00");
            showDialoge("正在结账...", false);
            model.Consume(bean, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
                @Override
                public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> checkoutJsonMessage) {
                    dissMissDialoge();
                    CheckoutResultBean data = checkoutJsonMessage.getData();
                    // Status codes other than the three handled here only close the progress
                    // dialog.
                    switch (checkoutJsonMessage.getStatus_code()) {
                        case "SUCCESS":
                            // A success without data returns quietly and leaves the screen open.
                            if (data == null) {
                                return;
                            }
                            BackData backData = new BackData();
                            backData.setMemberGuid(data.getMemberGuid());
                            backData.setLevel(memberinfo.getMemberGroupName());
                            backData.setTrueName(data.getTrueName());
                            backData.setCardId(data.getCardId());
                            backData.setMobile(data.getMobile());
                            backData.setRegisterTime(data.getRegisterTime());
                            backData.setImagePath(data.getImagePath());
                            backData.setRecommendMsg(data.getRecommendMsg());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("BackData", backData);
                            // Asks the member list to refresh so the new member appears there,
                            // then replaces this screen with the notice screen.
                            EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));
                            switchToActivity(RegisterCheckoutAct.this, RegisterNoticeAct.class, bundle);
                            finish();
                            break;

                        case "WAIT":
                            if (data == null) {
                                return;
                            }
                            // A pending result starts the bank payment only for payment type "8",
                            // using the returned order number and the third-party amount.
                            if (bean.getPaidType().equals("8")) {
                                bankPay(data.getNumber(), bean.getPaidThirdpay());
                            }
                            break;

                        case "FAIL":
                            showMsg(checkoutJsonMessage.getMessage());
                            break;
                    }
                }

                @Override
                public void onFail(CheckoutJsonMessage<CheckoutResultBean> message) {
                    dissMissDialoge();
                    showMsg(message.getMessage());
                }

                @Override
                public void onError() {
                    dissMissDialoge();
                    showMsg("网络异常,结账失败");
                }
            });
        }
    }

    private void Consume() {

        // "-1" means no payment type was chosen; that is refused only when strcompareTo holds for
        // the amount due against "0".
        if (getConsumInfoBean().getPaidType().equals("-1")) {
            if (ArithHelper.strcompareTo(tvShouldPay.getText().toString(), "0")) {
                showMsg("您还未选择支付方式,请选择一种支付方式");
                return;
            }
        }

        requestDeductInfo();
    }

    private void requestDeductInfo() {
        // With an empty cart there is no commission step, so checkout runs at once.
        if (null == cartList || cartList.size() == 0) {
            checkoutConsume();
            return;
        }
        /**
         * 获取商品guid
         */
        String guids = "";
        for (int i = 0; i < cartList.size(); i++) {
            // Builds ",g1,g2,..." and later drops the leading comma, e.g. guids a and b become
            // "a,b".
            guids += "," + cartList.get(i).getGuid();
        }
        if (TextUtils.isEmpty(guids)) {
            checkoutConsume();
            return;
        }
        guids = guids.substring(1);

        showDialoge("加载提成人...", false);

        // The second argument is "true" when info is set, else "false". If this call fails or
        // errors, only the dialog closes and checkout is not started.
        model.GetMemberConsumeDeductStaff(guids, info == null ? "false" : "true", new CallbackListener<List<DeductStaff>>() {
            @Override
            public void onSuccess(List<DeductStaff> result) {
                dissMissDialoge();
                showDeductPopWindow(cartList, result);
            }

            @Override
            public void onFail(String error) {
                dissMissDialoge();
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    private void showDeductPopWindow(List<CartBean> goods, List<DeductStaff> staffs) {
        popgoodsList = new ArrayList<>();
        data = new ArrayList<>();
        // Removes staff groups with no people from the fetched list itself, before it is paired
        // with the goods.
        for (Iterator<DeductStaff> it = staffs.iterator(); it.hasNext(); ) {
            DeductStaff deductStaff = it.next();
            if (deductStaff.getList() == null || deductStaff.getList().size() == 0) {
                it.remove();
            }
        }
        UIUtils.getSortedCartBean(goods, popgoodsList, staffs, data);
        // When no goods remain to choose for, the dialog is skipped and checkout goes ahead.
        if (popgoodsList.size() == 0) {
            checkoutConsume();
            return;
        }
        popDialoge = new PopDialoge(this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);

        popview = popDialoge.getView();

        tvPrevious = (TextView) popview.findViewById(R.id.tvPrevious);
        tvTitle = (TextView) popview.findViewById(R.id.tvTitle);
        tvNext = (TextView) popview.findViewById(R.id.tvNext);

        iv = (SimpleDraweeView) popview.findViewById(R.id.ivHead);

        et = (EditText) popview.findViewById(R.id.et);
        tvDeName = (TextView) popview.findViewById(R.id.tvName);
        tvNumber = (TextView) popview.findViewById(R.id.tvNumber);

        lv = (PullToRefreshListView) popview.findViewById(R.id.lv);
        //应用到整单
        btn = (Button) popview.findViewById(R.id.btn);

        PopViewClick click = new PopViewClick();
        tvPrevious.setOnClickListener(click);
        tvNext.setOnClickListener(click);
        btn.setOnClickListener(click);

        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (null != mAdapter) {
                    mAdapter.fresh(content);
                }
            }
        });

        // Largest staff count among the entries, passed to UIUtils.setDialog together with the
        // list.
        int max = 0;
        for (DeductStaff staff : data) {
            if (staff.getList() != null && staff.getList().size() > max) {
                max = staff.getList().size();
            }
        }

        // Starts at the first goods each time the dialog is built.
        headIndex = 0;
        showGoodsDeduct(0);

        ListView actualListView = lv.getRefreshableView();
        registerForContextMenu(actualListView);
        lv.setMode(PullToRefreshBase.Mode.DISABLED);

        UIUtils.setDialog(this, popDialoge, actualListView, max);
        popDialoge.show();
    }

    private void showGoodsDeduct(int index) {
        // Refreshes the dialog for the goods at index: title such as "(2/5)", image, name,
        // barcode, button states, then a new adapter over that goods' staff.
        CartBean goods = popgoodsList.get(index);

        tvTitle.setText("选择提成人(" + (index + 1) + "/" + popgoodsList.size() + ")");

        if (!TextUtils.isEmpty(goods.getImagepath())) {
            iv.setImageURI(Uri.parse(goods.getImagepath()));
        }

        tvDeName.setText(goods.getName());
        tvNumber.setText("NO." + goods.getBarcode());

        // The previous button looks disabled on the first goods.
        if (index <= 0) {
            tvPrevious.setTextColor(getResources().getColor(R.color.detuct_disable));
            tvPrevious.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
        } else {
            tvPrevious.setTextColor(getResources().getColor(R.color.title));
            tvPrevious.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
        }

        tvNext.setText("下一个");
        btn.setText("应用到整单");
        // Clearing the search runs the text watcher on the previous adapter before the new one
        // replaces it.
        et.setText("");

        if (index > popgoodsList.size() - 1) {
            tvNext.setTextColor(getResources().getColor(R.color.detuct_disable));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.title));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
            // On the last goods the next button reads as confirm; tapping it there finishes the
            // step.
            if (index == popgoodsList.size() - 1) {
                tvNext.setText("确定");
            }
        }

        DeductStaff deductStaff = data.get(index);

        // When the current staff group matches the last entry's, applying to the whole order also
        // finishes the step, so the button text says it will check out too.
        if (UIUtils.isSameDeducts(deductStaff, data.get(data.size() - 1))) {
            btn.setText("应用到整单并结账");
        }

        mAdapter = new DeductAdapter(this, false, deductStaff, goods, 4);
        lv.setAdapter(mAdapter);
    }

    /**
     * Closes the dialog, then copies chosen staff guids onto cartList by matching guid; if several
     * popgoodsList entries share a guid, the last one wins.
     */
    private void finishDeduct() {
        if (null != popDialoge && popDialoge.isShowing()) {
            popDialoge.dismiss();
        }
        for (CartBean cartBean : cartList) {
            String guid = cartBean.getGuid();
            for (CartBean newBean : popgoodsList) {
                if (newBean.getGuid().equals(guid)) {
                    cartBean.setDeductstaffguids(newBean.getDeductstaffguids());
                }
            }
        }

        checkoutConsume();
    }

    class PopViewClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Previous is ignored at the first goods.
            if (v == tvPrevious) {
                if (headIndex <= 0) {
                    return;
                }
                headIndex--;
            } else if (v == tvNext) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // At the last goods next runs finishDeduct, and the following check then stops
                // without moving.
                if (headIndex == popgoodsList.size() - 1) {
                    finishDeduct();
                }

                if (headIndex >= popgoodsList.size() - 1) {
                    return;
                }
                headIndex++;
            } else if (v == btn) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }

//                应用到整单或者应用到整单并结账的时候,先更新底部提成人并结账
                CartBean goods = popgoodsList.get(headIndex);
                DeductStaff staff = data.get(headIndex);
                int num = 0;
                // Copies the current goods' staff choice to every goods whose staff group matches,
                // with num ending at the last match.
                for (int i = 0; i < data.size(); i++) {
                    DeductStaff bean = data.get(i);
                    if (UIUtils.isSameDeducts(staff, bean)) {
                        popgoodsList.get(i).setDeductstaffguids(goods.getDeductstaffguids());
                        num = i;
                    }
                }

                //如果有相联的按钮
                if (num == 0) {
                    headIndex++;
                } else {
                    headIndex = ++num;
                }

                // Past the end means every remaining goods is handled, so the index is clamped and
                // checkout runs.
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
}
