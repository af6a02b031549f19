/*
 * Runs the checkout screen for a member-group change: the amount due comes from the
 * EditMemberGroupInfo passed in, not from cart totals. On confirm, Consume checks the payment
 * choice, then requestDeductInfo fetches commission staff for the cart from the server. If any
 * item has staff, a paged dialog lets the user pick staff per item, driven by headIndex over the
 * parallel lists popgoodsList and data. finishDeduct then copies the chosen staff onto cartList
 * and calls checkoutConsume. checkoutConsume either opens a scan screen or submits the order and
 * opens the payment notice.
 */
package com.draderel.androidvpos.memberlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CheckoutAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.consume.ConsumeScanAct;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.hardwareFactory.cpos.CposConsumeScanAct;
import com.draderel.androidvpos.memberlist.bean.EditMemberGroupInfo;
import com.draderel.androidvpos.memberlist.bean.FreshEvent;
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

public class ModifyMemberCheckoutAct extends CheckoutAct {
    private MemberDetailBean memberDetailBean;
    private EditMemberGroupInfo editMemberGroupInfo;
    /**
     * Current page of the commission dialog, used as an index into both popgoodsList and data,
     * which are filled in step and must stay the same length.
     */
    private int headIndex = 0;
    //提成人设置
    private PopDialoge popDialoge;
    List<CartBean> popgoodsList;
    List<DeductStaff> data;
    DeductAdapter mAdapter;
    private View popview;
    private TextView tvPrevious, tvTitle, tvNext;
    private SimpleDraweeView iv;
    private EditText et;
    private TextView tvDeName, tvNumber;
    private Button btn;
    private PullToRefreshListView lv;


    @Override
    protected void initData() {
        // The bundle is read only after the parent's initData. Both parcelables must be present:
        // editMemberGroupInfo is used on the next line and memberDetailBean in initMemberInfo.
        super.initData();
        memberDetailBean = bundle.getParcelable("memberDetailBean");
        editMemberGroupInfo = bundle.getParcelable("editMemberGroupInfo");
        // Both total and should-pay start at the paid money of the group change; a discount later
        // lowers only should-pay.
        originalTotalMoney = editMemberGroupInfo.getPaidMoney();
        initMemberInfo();
        tvTotalPay.setText(originalTotalMoney);
        tvShouldPay.setText(originalTotalMoney);

        if (Parameters.getInstance().modifyTotalMoney) {
            rlPreferential.setVisibility(View.VISIBLE);
            rlNeedPay.setVisibility(View.VISIBLE);
            // Keeps the discount to at most two decimals and no larger than the total, then
            // recomputes should-pay and pushes both amounts into Parameters.
            edtPreferential.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    if (temp.contains(".")) {// 判断 是否包含 '.'
                        int aa = s.length();
                        int bb = temp.indexOf(".");
                        // Counts the digits after the dot. For "12.345": length 6, dot at index 2,
                        // so len = 5 - 2 = 3, which is over 2, and the text is cut to "12.34".
                        int len = (aa - 1) - bb;
                        if (len > 2) {
                            CharSequence s1 = temp.subSequence(0, temp.indexOf(".") + 3);
                            // setText fires this watcher again with the shortened text. The return
                            // that follows stops this pass from going on with the stale string.
                            edtPreferential.setText(s1);
                            edtPreferential.setSelection(s1.length());
                            return;
                        }
                    }
                    if (temp.startsWith(".")) {
                        // Any input that starts with a dot is replaced by "0.00" rather than fixed
                        // up.
                        edtPreferential.setText("0.00");
                        edtPreferential.setSelection(edtPreferential.getText().toString().trim().length());
                        return;
                    }

                    // When strcompareTo holds for the discount against the total, the discount is
                    // reset to the total. That setText also fires the watcher again.
                    if (temp.length() != 0 && ArithHelper.strcompareTo(temp, tvTotalPay.getText().toString())) {
                        edtPreferential.setText(tvTotalPay.getText().toString());
                        edtPreferential.setSelection(edtPreferential.getText().toString().trim().length());
                    } else {
                        if (temp.length() != 0) {
                            // Should-pay is the total minus the discount, at scale 2. For example,
                            // total "100.00" and discount "12.34" give "87.66".
                            tvShouldPay.setText(ArithHelper.strSub1(tvTotalPay.getText().toString(), temp, 2));
                        } else {
                            // With the discount cleared, should-pay goes back to the total, unless
                            // the total text is blank, in which case nothing is updated.
                            if (tvTotalPay.getText().toString().trim().length() == 0) {
                                return;
                            }
                            tvShouldPay.setText(tvTotalPay.getText().toString());
                        }
                    }
                    // Runs after every change that was not cut off early. Parameters gets the
                    // current total and discount, and the inherited fresh() redraws from them.
                    Parameters.getInstance().setAmt(tvTotalPay.getText().toString(), edtPreferential.getText().toString(), 0);
                    fresh();
                }
            });
        }

        // Routes the confirm button to this class's onClick, so it takes the member-change path
        // instead of the parent's.
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkout_btn_confirm:
                // Fast repeated taps are dropped, so one order is not submitted twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Consume();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void Consume() {


        ConsumeInfoBean consumeInfoBean = getConsumInfoBean();
        // Attaching the group-change info marks the order as a member-group modification instead
        // of a plain sale.
        consumeInfoBean.setEditMemberGroupInfo(editMemberGroupInfo);

        // A paid type of "-1" blocks checkout with a prompt to choose a payment method, but only
        // when strcompareTo holds for should-pay against "0".
        if (consumeInfoBean.getPaidType().equals("-1")
                && ArithHelper.strcompareTo(tvShouldPay.getText().toString(), "0")) {
            showMsg("您还未选择支付方式,请选择一种支付方式");
            return;
        }

        // Payment is not submitted here: submission waits for the commission step, which ends in
        // checkoutConsume.
        requestDeductInfo();

    }


    @Override
    public void textclose() {

    }

    @Override
    public void passwordInputFinish(String content) {

    }

    private void initMemberInfo() {
        // The head image is set only when a path exists. Otherwise the view keeps whatever it
        // already shows.
        if (memberDetailBean.getImagePath() != null) {
            imgHead.setImageURI(Uri.parse(memberDetailBean.getImagePath()));
        }
        tvName.setText(memberDetailBean.getTrueName());
        // Card line reads group name, then " NO.", then card id, for example "Gold NO.12345".
        tvCardId.setText(memberDetailBean.getMemberGroupName() + " NO." + memberDetailBean.getCardId());
        tvCardId.setVisibility(View.VISIBLE);
    }

    private void requestDeductInfo() {
        //1.请求提成人
        if (cartList != null && cartList.size() != 0) {
            String cartGuids = "";
            for (int i = 0; i < cartList.size(); i++) {
                // Builds a list like ",g1,g2". The leading comma is dropped below, giving "g1,g2"
                // for the request.
                cartGuids += "," + cartList.get(i).getGuid();
            }
            if (TextUtils.isEmpty(cartGuids)) {
                checkoutConsume();
                return;
            }
            final String deductguids = cartGuids.substring(1);
            showDialoge("加载提成人...", false);
            // The second argument is "true" only when the inherited info field is set. On failure
            // or error the loading dialog closes and checkout stops, leaving the user on this
            // screen.
            model.GetMemberConsumeDeductStaff(deductguids, info == null ? "false" : "true", new CallbackListener<List<DeductStaff>>() {
                @Override
                public void onSuccess(List<DeductStaff> deductStaffs) {
                    dissMissDialoge();
                    showDeductPopWindow(cartList, deductStaffs);
                }

                @Override
                public void onFail(String message) {
                    dissMissDialoge();
                }

                @Override
                public void onError() {
                    dissMissDialoge();
                }
            });
        } else {
            checkoutConsume();
        }

    }

    /**
     * Shows the commission dialog only for items that have staff to choose from; otherwise it
     * checks out at once.
     */
    private void showDeductPopWindow(final List<CartBean> cartBeans, final List<DeductStaff> deductStaffs) {
        popgoodsList = new ArrayList<>();
        data = new ArrayList<>();

        //1.判断提成人列表是否有商品
        Iterator<DeductStaff> deductStaffIterator = deductStaffs.iterator();
        while (deductStaffIterator.hasNext()) {
            DeductStaff deductStaff = deductStaffIterator.next();
            if (deductStaff.getList() == null || deductStaff.getList().size() == 0) {
                deductStaffIterator.remove();
            }
        }

        // Fills popgoodsList and data together from the cart and the remaining staff. Both indexes
        // below rely on their order matching.
        UIUtils.getSortedCartBean(cartBeans, popgoodsList, deductStaffs, data);

        // If no item is left after sorting, no dialog is shown and checkout goes ahead directly.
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
        btn = (Button) popview.findViewById(R.id.btn);
        PopViewClick myclick = new PopViewClick();
        tvPrevious.setOnClickListener(myclick);
        tvNext.setOnClickListener(myclick);
        btn.setOnClickListener(myclick);
        // Filters the current page's staff list by the trimmed search text; it does nothing until
        // the first page has created an adapter.
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String searchString = s.toString().trim();
                if (mAdapter != null) {
                    mAdapter.fresh(searchString);
                }
            }
        });

        // Largest staff list over all items. It is passed to setDialog along with the list view.
        int size = 0;
        for (DeductStaff od : data) {
            if (od.getList() != null) {
                if (od.getList().size() > size) {
                    size = od.getList().size();
                }
            }
        }

        // Every new dialog starts on the first item, whatever page an earlier dialog was left on.
        headIndex = 0;
        showGoodsDeduct(headIndex);

        ListView actualListView = lv.getRefreshableView();
        registerForContextMenu(actualListView);
        lv.setMode(PullToRefreshBase.Mode.DISABLED);

        UIUtils.setDialog(this, popDialoge, actualListView, size);

        popDialoge.show();
    }

    /**
     * Redraws the dialog for one item: title counter, item image and barcode, button states, and a
     * fresh staff adapter. The search text is cleared each time.
     */
    private void showGoodsDeduct(int position) {
        CartBean cart = popgoodsList.get(position);

        // Counter is 1-based. For example, position 0 of 3 items shows "(1/3)".
        tvTitle.setText("选择提成人" + "(" + (position + 1) + "/" + popgoodsList.size() + ")");
        if (!TextUtils.isEmpty(cart.getImagepath())) {
            iv.setImageURI(Uri.parse(cart.getImagepath()));
        }
        tvDeName.setText(cart.getName());
        tvNumber.setText("NO." + cart.getBarcode());

        // Previous looks disabled on the first page. The click handler also ignores it there.
        if (position <= 0) {
            tvPrevious.setTextColor(getResources().getColor(R.color.detuct_disable));
            tvPrevious.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
        } else {
            tvPrevious.setTextColor(getResources().getColor(R.color.title));
            tvPrevious.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
        }

        // Labels are reset on every page before the checks below change them, so a label from the
        // last page does not carry over when going back.
        tvNext.setText("下一个");
        btn.setText("应用到整单");
        et.setText("");

        if (position > popgoodsList.size() - 1) {
            tvNext.setTextColor(getResources().getColor(R.color.detuct_disable));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.title));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
            // On the last page Next reads "确定", and pressing it finishes the commission step.
            if (position == popgoodsList.size() - 1) {
                tvNext.setText("确定");
            }
        }

        DeductStaff cur = data.get(position);
        // When the current item's staff matches the last item's, the whole-order button says it
        // will also check out, since applying to every match reaches the end.
        if (UIUtils.isSameDeducts(cur, data.get(data.size() - 1))) {
            btn.setText("应用到整单并结账");
        }

        // A new adapter per page binds the staff list of data[position] to this item. The search
        // watcher works through mAdapter.
        mAdapter = new DeductAdapter(this, false, cur, cart, 4);
        lv.setAdapter(mAdapter);
    }

    //结束提成人
    private void finishDeduct() {
        if (popDialoge != null && popDialoge.isShowing()) {
            popDialoge.dismiss();
        }

        // Copies the chosen staff guids from each dialog item onto every cart item with the same
        // guid. Cart items that were not in the dialog keep their values.
        for (CartBean goodCartBean : cartList) {
            String guid = goodCartBean.getGuid();
            for (CartBean goodCart1 : popgoodsList) {
                if (goodCart1.getGuid().equals(guid)) {
                    goodCartBean.setDeductstaffguids(goodCart1.getDeductstaffguids());
                }
            }
        }
        checkoutConsume();
    }


    class PopViewClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == tvPrevious) {
                if (headIndex <= 0) {
                    return;
                }
                headIndex--;
            } else if (v == tvNext) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // On the last page, Next finishes and checks out. The check right after then
                // returns, so the index never passes the end.
                if (headIndex == popgoodsList.size() - 1) {
                    finishDeduct();//提成人弹窗最后一页时再次点击确定 意为finish
                }
                if (headIndex >= popgoodsList.size() - 1) {
                    return;
                }
                headIndex++;
            } else if (v == btn) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                CartBean cart = popgoodsList.get(headIndex);

                DeductStaff cur = data.get(headIndex);
                int lastIndex = 0;
                // Gives the current item's staff choice to every item whose staff list
                // isSameDeducts with it, and remembers the last matching index.
                for (int i = 0; i < data.size(); i++) {
                    DeductStaff temp = data.get(i);
                    if (UIUtils.isSameDeducts(cur, temp)) {
                        CartBean cart1 = popgoodsList.get(i);
                        cart1.setDeductstaffguids(cart.getDeductstaffguids());
                        lastIndex = i;
                    }
                }
                // Jumps to the item after the last match. With 4 items, on index 1: matches at 1
                // and 3 give index 4, which is past the end, so the step finishes. A match only at
                // 1 gives index 2. When lastIndex is 0, the index moves ahead by one.
                headIndex = lastIndex == 0 ? ++headIndex : lastIndex + 1;
                if (headIndex > data.size() - 1) {
                    headIndex = data.size() - 1;
                    finishDeduct();//已越过最后一个商品,直接结束提成
                    return;
                }
            } else {
                // Clicks from any other view are ignored and do not redraw the page.
                return;
            }
            //获取提成人
            showGoodsDeduct(headIndex);
        }
    }

    private void checkoutConsume() {
        ConsumeInfoBean consumeInfoBean = getConsumInfoBean();
        consumeInfoBean.setEditMemberGroupInfo(editMemberGroupInfo);

        // Paid type "25" is not submitted here. The order is passed to a scan screen, which is
        // CposConsumeScanAct when the machine model is 11, and this screen stays open.
        if (consumeInfoBean.getPaidType().equals("25")) {
            Bundle bundle = new Bundle();
            bundle.putString("paidType", consumeInfoBean.getPaidType());
            bundle.putString("paidMoney", consumeInfoBean.getPaidThirdpay());
            bundle.putParcelable("consumeInfo", consumeInfoBean);
            switchToActivity(this, BaseApplication.getApplication().getMachineModel() == 11 ? CposConsumeScanAct.class : ConsumeScanAct.class, bundle);
            return;
        }

        // Points are set to "0.00" on every order submitted from this screen.
        consumeInfoBean.setPoint("0.00");

        showDialoge("正在结账...", false);

        model.Consume(consumeInfoBean, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
            @Override
            public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> Message) {
                dissMissDialoge();
                CheckoutResultBean data = Message.getData();
                // SUCCESS with data posts a member-list refresh, opens the payment notice with
                // billType 24, returns RESULT_OK and closes this screen. SUCCESS with no data does
                // nothing more after the dialog closes.
                switch (Message.getStatus_code()) {
                    case "SUCCESS":
                        if (data == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("payType", 0);
                        bundle.putInt("billType", 24);
                        bundle.putParcelable("checkoutResult", data);

                        //刷新会员页面
                        EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));

                        switchToActivity(ModifyMemberCheckoutAct.this, PayNoticeAct.class, bundle);
                        setResult(RESULT_OK, getIntent());
                        finish();
                        break;
                    case "FAIL":
                        showMsg(Message.getMessage());
                        break;
                    // WAIT goes on only for paid type "8", passing the result number and the
                    // third-party amount to bankPay. Other paid types just stay on this screen.
                    case "WAIT":
                        if (data == null) {
                            return;
                        }

                        if (consumeInfoBean.getPaidType().equals("8")) {
                            bankPay(data.getNumber(), consumeInfoBean.getPaidThirdpay());
                        }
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
                // Network errors show a fixed failure message, and the order can be confirmed
                // again.
                showMsg("网络异常,结账失败");
            }
        });
    }
}
