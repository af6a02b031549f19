/*
 * Lets the user pick discount or cash coupons for a member's bill, asks the server to work out the
 * coupon deduction, and hands the choice back to the caller through setResult. The coupon list is
 * restored from the launching bundle when the caller passes a non-empty one, or otherwise fetched
 * with model.GetCoupon. initCouponInfo splits it into discount and cash lists that share the same
 * beans, so each bean's check flag is the selection state. setCashInfo and setDiscountInfo turn
 * those flags into counts and references, and save submits whichever panel is visible.
 */
package com.draderel.androidvpos.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.checkout.bean.CouponInfoBean;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.coupon.adapter.CashCouponAdapter;
import com.draderel.androidvpos.coupon.adapter.DiscountCouponAdapter;
import com.draderel.androidvpos.coupon.bean.CouponCalBean;
import com.draderel.androidvpos.coupon.bean.CouponCalReBean;
import com.draderel.androidvpos.coupon.bean.UseCouponBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.AutoSizeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UseCouponAct extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        CashCouponAdapter.CountChange {

    private static final String TAG = "usecoupon";

    private TextView tvDiscount, tvCash;

    private RelativeLayout discountMode;
    private RelativeLayout cashMode;

    private AutoSizeListView lvDiscount;
    private ListView lvCash;

    private TextView tvDiscountInfo;
    private Button btnDiscount;

    private TextView tvCashInfo;
    private Button btnCash;

    private Bundle bundle;

    private CheckoutModel model;
    private String guid;
    private String totalValue;
    private String originalTotalMoney;
    private String billType;
    private String typeName;

    /**
     * Running totals, rewritten by setCashInfo and setDiscountInfo; the count of the submitted
     * type is returned as "couponCount".
     */
    private String discountCouponMoney = "0";
    private int discountCouponCount = 0;
    private String cashCouponMoney = "0";
    private int cashCouponCount = 0;
    /**
     * Boolean.valueOf yields true only for the text "true" in any case, so a missing setting means
     * single-coupon mode.
     */
    private boolean IsAllowMultiCouponForConsume = false;

    /**
     * Full coupon list with its check flags; it is returned as "allCoupon" so the next launch can
     * restore the selection without refetching.
     */
    private List<UseCouponBean> list;
    //折扣券
    private List<UseCouponBean> discountList;
    //代金券
    private List<UseCouponBean> cashList;

    private DiscountCouponAdapter discountAdapter;
    private CashCouponAdapter cashAdapter;

    private List<CouponInfoBean> selectCoupon;
    /**
     * Read only when restoring; 1 reopens the cash panel and any other value reopens the discount
     * panel.
     */
    private int couponType; // 0折扣券 1代金券

    //选择的折扣券
    private UseCouponBean selectDiscount;
    //选择的代金券
    private List<UseCouponBean> selectCash;

    /**
     * Read from the bundle key "cardList".
     */
    private List<CartBean> cartList;//购物车商品数据

    @Override
    protected int getContentViewId() {
        return R.layout.activity_usecoupon;
    }

    @Override
    protected void initData() {
        model = new CheckoutModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("guid");
        totalValue = bundle.getString("totalValue");
        originalTotalMoney = bundle.getString("originalTotalMoney");
        billType = bundle.getString("billType");
        typeName = bundle.getString("TypeName");
        // typeName picks the permission group that holds the multi-coupon switch.
        IsAllowMultiCouponForConsume = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), typeName, "IsAllowMultiCouponForConsume"));

        list = bundle.getParcelableArrayList("allCoupon");
        cartList = bundle.getParcelableArrayList("cardList");
        // A non-empty list means the caller is passing back an earlier result, so no request is
        // made.
        if (list != null && list.size() > 0) {
            selectCoupon = bundle.getParcelableArrayList("couponInfo");
            couponType = bundle.getInt("couponType");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initCouponInfo();
                    // Restores the panel that was used last time and recomputes its totals from
                    // the check flags carried by the restored beans.
                    if (couponType == 1) {
                        discountMode.setVisibility(View.GONE);
                        cashMode.setVisibility(View.VISIBLE);
                        setCashInfo(cashList);
                    } else {
                        discountMode.setVisibility(View.VISIBLE);
                        cashMode.setVisibility(View.GONE);
                        setDiscountInfo(discountList);
                    }
                }
            });

        } else {
            getCoupon();
        }

        // lvDiscount's item listener is also set in initCouponInfo; registering it twice just
        // replaces it with the same listener.
        initListener();
    }

    /**
     * 获取优惠券列表
     */
    private void getCoupon() {
        Map<String, Object> param = new HashMap<>();
        param.put("memberGuid", guid);
        // Empty default, overwritten below when there are cart items.
        param.put("goodsItemGuids", "");
        param.put("totalMoney", totalValue);
        param.put("originalTotalMoney", originalTotalMoney);
        param.put("type", billType);
        if (cartList != null && cartList.size() > 0) {
            String goodsItemGuids = "";
            List<CouponCalBean.ConsumeItemInfoBean> consumeItemInfo = new ArrayList<>();
            CouponCalBean.ConsumeItemInfoBean consumeBean;
            String tmpOriginalTotalMoney = "0";
            for (int i = 0; i < cartList.size(); i++) {
                // Builds a comma-separated GUID list with no trailing comma: for items A, B and C
                // the loop gives "A,", then "A,B,", then "A,B,C".
                goodsItemGuids = i == cartList.size() - 1 ? goodsItemGuids += cartList.get(i).getGuid() : (goodsItemGuids += cartList.get(i).getGuid() + ",");
                CartBean cartBean = cartList.get(i);

                consumeBean = new CouponCalBean.ConsumeItemInfoBean();
                consumeBean.setGoodsItemGuid(cartBean.getGuid());
                consumeBean.setPrice(cartBean.getDiscountprice());
                consumeBean.setNumber(String.valueOf(cartBean.getNumber()));
                // Line total is the discount price times the quantity, computed by ArithHelper
                // with scale 2; the original total uses the old price the same way.
                consumeBean.setTotalMoney(ArithHelper.strMul2(cartBean.getDiscountprice(), String.valueOf(cartBean.getNumber()), 2));
                consumeBean.setOriginalTotalMoney(ArithHelper.strMul2(cartBean.getOldprice(), String.valueOf(cartBean.getNumber()), 2));

                consumeItemInfo.add(consumeBean);
                tmpOriginalTotalMoney = String.valueOf(ArithHelper.add(tmpOriginalTotalMoney, consumeBean.getOriginalTotalMoney()));
            }
            param.put("goodsItemGuids", goodsItemGuids);
            param.put("consumeItemInfo", consumeItemInfo);
            // The sum of the per-item original totals replaces the value taken from the bundle.
            param.put("originalTotalMoney", tmpOriginalTotalMoney);
        }

        showDialoge("加载中...", true);
        model.GetCoupon(param, new CallbackListener<List<UseCouponBean>>() {
            @Override
            public void onSuccess(List<UseCouponBean> obj) {
                dissMissDialoge();
                // A fresh list carries no earlier selection; panel visibility is not changed here,
                // so the layout decides which panel shows first.
                list = obj;

                initCouponInfo();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 优惠券分组
     */
    private void initCouponInfo() {
        // New lists and new adapters on every call, so earlier adapter state is dropped.
        discountList = new ArrayList<>();
        cashList = new ArrayList<>();

        int discountCount = 0, cashCount = 0;

        for (int i = 0; i < list.size(); i++) {
            // Coupon type 2 counts as cash; every other type goes to the discount list.
            if (list.get(i).getCouponType() == 2) {
                cashList.add(list.get(i));
                // Tab counts add up getEnabledCount rather than counting entries: cash entries
                // with enabled counts 2 and 3 show "代金券(5)".
                cashCount += list.get(i).getEnabledCount();
            } else {
                discountList.add(list.get(i));
                discountCount += list.get(i).getEnabledCount();
            }
        }

        tvDiscount.setText("折扣券(" + discountCount + ")");
        discountAdapter = new DiscountCouponAdapter(this, discountList);
        lvDiscount.setAdapter(discountAdapter);
        lvDiscount.setOnItemClickListener(this);

        tvCash.setText("代金券(" + cashCount + ")");
        cashAdapter = new CashCouponAdapter(this, cashList, IsAllowMultiCouponForConsume);
        lvCash.setAdapter(cashAdapter);
        // Registers this activity for the cash adapter's CountChange callbacks, each of which
        // recomputes the cash totals.
        cashAdapter.setCountChange(this);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("使用优惠券", true);

        tvDiscount = (TextView) findView(R.id.usecoupon_tv_discount);
        tvCash = (TextView) findView(R.id.usecoupon_tv_cash);

        discountMode = (RelativeLayout) findView(R.id.usecoupon_fl_discount);
        cashMode = (RelativeLayout) findView(R.id.usecoupon_fl_cash);

        lvDiscount = (AutoSizeListView) findView(R.id.usecoupon_discount_listview);
        lvCash = (ListView) findView(R.id.usecoupon_cash_listview);

        tvDiscountInfo = (TextView) findView(R.id.usecoupon_discount_info);
        btnDiscount = (Button) findView(R.id.usecoupon_discount_comfirm);

        tvCashInfo = (TextView) findView(R.id.usecoupon_cash_info);
        btnCash = (Button) findView(R.id.usecoupon_cash_comfirm);
    }

    private void initListener() {
        tvDiscount.setOnClickListener(this);
        tvCash.setOnClickListener(this);
        lvDiscount.setOnItemClickListener(this);
        btnDiscount.setOnClickListener(this);
        btnCash.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tabs only swap panel visibility; save later uses the visible panel to decide which
        // coupon type is submitted.
        switch (v.getId()) {
            case R.id.usecoupon_tv_discount: // 折扣券
                discountMode.setVisibility(View.VISIBLE);
                cashMode.setVisibility(View.GONE);
                break;
            case R.id.usecoupon_tv_cash: // 代金券
                discountMode.setVisibility(View.GONE);
                cashMode.setVisibility(View.VISIBLE);
                break;
            case R.id.usecoupon_discount_comfirm: // 折扣券确定
            // Both confirm buttons lead to the same save, which checks visibility itself.
            case R.id.usecoupon_cash_comfirm:
                save();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.usecoupon_discount_listview: // 折扣券
                discountAdapter.setSeclection(position);
                break;
            case R.id.usecoupon_cash_listview: // 代金券
                // In single-coupon mode every other entry is cleared before the tapped one is
                // toggled.
                if (!IsAllowMultiCouponForConsume) {//如果不允许多券并用
                    for (int i = 0; i < cashList.size(); i++) {
                        if (i != position) {//不是当前被选择项都改为false
                            cashList.get(i).setCheck(false);
                        }
                    }
                }

                // Toggling after the clearing lets a second tap on the same entry deselect it.
                cashList.get(position).setCheck(!cashList.get(position).isCheck());
                cashAdapter.notifyDataSetChanged();
                setCashInfo(cashList);
                break;
        }
    }

    @Override
    public void display() {
        // display, addCount and delCount all just recompute the cash totals from the current flags
        // and counts.
        setCashInfo(cashList);
    }

    @Override
    public void addCount() {
        setCashInfo(cashList);
    }

    @Override
    public void delCount() {
        setCashInfo(cashList);
    }

    /**
     * Enforces that coupons with getMinConsumeType 3 combine only with other type-3 coupons. Flags
     * add up over checked entries and the tapped one, and the tapped entry is unchecked once both
     * kinds have been seen. Example: tap entry 0 (type 3) while entry 2 of type 1 is checked. At
     * j=0 isType3 is set and entry 0 is toggled on, and at j=2 isOtherType is set, so entry 0 is
     * turned back off.
     */
    @Override
    public void onItemClick(int position) {
        String msg = "-----------------position = " + position + "\t IsAllowMultiCouponForConsume = " + IsAllowMultiCouponForConsume;
        boolean isType3 = false;
        boolean isOtherType = false;
        for (int j = 0; j < cashList.size(); j++) {
            if (cashList.get(j).isCheck()) {
                if (cashList.get(j).getMinConsumeType() == 3) {//类型为3，则只能是类型3和3之间才能并用
                    isType3 = true;
                } else {
                    isOtherType = true;
                }
            }
            if (position == j) {
                if (cashList.get(j).getMinConsumeType() == 3) {//类型为3，则只能是类型3和3之间才能并用
                    isType3 = true;
                } else {
                    isOtherType = true;
                }
                boolean isCheck = cashList.get(position).isCheck();
                // The tapped entry is toggled inside the loop, so entries after it are judged
                // against its new state.
                cashList.get(j).setCheck(!isCheck);
            }
            if (isType3 && isOtherType) {
                cashList.get(position).setCheck(false);
            }
            // In single-coupon mode all other entries are cleared, whatever happened with the type
            // rule.
            if (!IsAllowMultiCouponForConsume && position != j) {//如果不允许多券并用，则只能选一张，其他项都设置无选择状态
                cashList.get(j).setCheck(false);
            }
        }
        setCashInfo(cashList);
        cashAdapter.notifyDataSetChanged();
    }

    /**
     * 代金券总金额
     *
     * @param list
     */
    public void setCashInfo(List<UseCouponBean> list) {
        // Keeps the list reference for save and adds up only the checked entries.
        this.selectCash = list;
        int count = 0;
        String value = "0.00";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                LogUtils.d("-------------选择的------" + list.get(i));
                // Value is the sum of count × couponValue at scale 2: entries 2 × 10 and 1 × 5
                // give "25.00" with a count of 3.
                value = ArithHelper.strAdd(value, ArithHelper.strMul2(String.valueOf(list.get(i).getCount())
                        , list.get(i).getCouponValue(), 2), 2);
                count += list.get(i).getCount();
            }
        }
        // A zero total count forces the money back to "0.00".
        if (count == 0) {
            cashCouponMoney = "0.00";
            cashCouponCount = 0;
        } else {
            cashCouponMoney = value;
            cashCouponCount = count;
        }

        tvCashInfo.setText("已选择" + cashCouponCount + "张券");
    }

    /**
     * 计算折后价
     *
     * @param list
     */
    public void setDiscountInfo(List<UseCouponBean> list) {
        // Totals are reset first; if several entries are checked, the last one wins and the count
        // stays 1.
        discountCouponMoney = "0.00";
        discountCouponCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                selectDiscount = list.get(i);
                String result = ArithHelper.strMul2(totalValue, selectDiscount.getCouponValue(), 2);
                // Money is totalValue minus totalValue × couponValue: with totalValue 100 and a
                // couponValue of 0.85, result is 85.00 and the money is 15.00.
                discountCouponMoney = ArithHelper.strSub(totalValue, result, 2);
                discountCouponCount = 1;
            }
        }
        tvDiscountInfo.setText("已选择" + discountCouponCount + "张券");
    }

    private void save() {
        boolean isDiscount = false;
        // The visible panel, not couponType, decides which kind of coupon is submitted.
        if (discountMode.getVisibility() == View.VISIBLE) {
            isDiscount = true;
        }

        CouponCalBean couponCalBean = new CouponCalBean();
        couponCalBean.setMemberGuid(guid);
        couponCalBean.setTotalMoney(totalValue);
        couponCalBean.setOriginalTotalMoney(originalTotalMoney);

        // Builds the same per-item data as getCoupon, but without the GUID string.
        if (cartList != null && cartList.size() > 0) {
            String tmpOriginalTotalMoney = "0";
            CouponCalBean.ConsumeItemInfoBean consumeBean;
            List<CouponCalBean.ConsumeItemInfoBean> consumeItemInfo = new ArrayList<>();
            for (CartBean cartBean : cartList) {
                consumeBean = new CouponCalBean.ConsumeItemInfoBean();
                consumeBean.setGoodsItemGuid(cartBean.getGuid());
                consumeBean.setPrice(cartBean.getDiscountprice());
                consumeBean.setNumber(String.valueOf(cartBean.getNumber()));
                consumeBean.setTotalMoney(ArithHelper.strMul2(cartBean.getDiscountprice(), String.valueOf(cartBean.getNumber()), 2));
                consumeBean.setOriginalTotalMoney(ArithHelper.strMul2(cartBean.getOldprice(), String.valueOf(cartBean.getNumber()), 2));

                consumeItemInfo.add(consumeBean);
                tmpOriginalTotalMoney = String.valueOf(ArithHelper.add(tmpOriginalTotalMoney, consumeBean.getOriginalTotalMoney()));
            }
            couponCalBean.setConsumeItemInfo(consumeItemInfo);
            couponCalBean.setOriginalTotalMoney(tmpOriginalTotalMoney);
        }

        List<CouponCalBean.SeleteCouponInfoBean> seleteCouponInfo = new ArrayList<>();
        // A discount submits one coupon with a use count of 1; cash submits each checked entry
        // with its own count.
        if (isDiscount) {
            if (selectDiscount != null) {
                CouponCalBean.SeleteCouponInfoBean infoBean = new CouponCalBean.SeleteCouponInfoBean();
                infoBean.setCouponSendNoteGuid(selectDiscount.getId());
                infoBean.setUseCount(1);
                seleteCouponInfo.add(infoBean);
            }
        } else {
            if (selectCash != null) {
                for (UseCouponBean s : selectCash) {
                    if (!s.isCheck()) {
                        continue;
                    }
                    CouponCalBean.SeleteCouponInfoBean infoBean = new CouponCalBean.SeleteCouponInfoBean();
                    infoBean.setCouponSendNoteGuid(s.getId());
                    infoBean.setUseCount(s.getCount());
                    seleteCouponInfo.add(infoBean);
                }
            }
        }
        // Nothing selected means no request is sent.
        if (seleteCouponInfo.size() == 0) {
            ShowToast("请选择代金券");
            return;
        }
        couponCalBean.setSeleteCouponInfo(seleteCouponInfo);
        couponCalBean.setType(billType);

        showDialoge("计算中...");
        // A final copy so the anonymous callback can read which panel was submitted.
        final boolean finalIsDiscount = isDiscount;
        model.GetCalcCouponDiscountMoney(couponCalBean, new CallbackListener<CouponCalReBean>() {
            @Override
            public void onSuccess(CouponCalReBean obj) {
                dissMissDialoge();

                String couponMoney = obj.getCouponMoney();
                // The launching intent is reused as the result, so its original extras go back
                // along with the new ones.
                Intent intent = getIntent();

                List<CouponInfoBean> couponInfo = new ArrayList<>();
                List<CouponInfoBean> couponInfo_cash = new ArrayList<>();
                if (finalIsDiscount) {
                    if (selectDiscount != null) {
                        CouponInfoBean infoBean = new CouponInfoBean();
                        infoBean.setUsedCount("1");
                        infoBean.setCouponSendNoteGuid(selectDiscount.getId());
                        couponInfo.add(infoBean);
                    }
                } else {
                    if (selectCash != null) {
                        for (int i = 0; i < selectCash.size(); i++) {
                            if (!selectCash.get(i).isCheck()) {
                                continue;
                            }
                            CouponInfoBean infoBean = new CouponInfoBean();
                            infoBean.setUsedCount(String.valueOf(selectCash.get(i).getCount()));
                            infoBean.setCouponSendNoteGuid(selectCash.get(i).getId());
                            couponInfo_cash.add(infoBean);
                        }
                    }
                }

                intent.putExtra("couponMoney", couponMoney);
                // couponMoney comes from the server, while the count comes from the locally
                // computed totals.
                intent.putExtra("couponCount", finalIsDiscount ? discountCouponCount : cashCouponCount);
                intent.putParcelableArrayListExtra("couponInfo",
                        finalIsDiscount ? (ArrayList<? extends Parcelable>) couponInfo : (ArrayList<? extends Parcelable>) couponInfo_cash);

                intent.putParcelableArrayListExtra("allCoupon", (ArrayList<? extends Parcelable>) list);
                // 0 and 1 match the restore branch in initData, so the same panel opens next time.
                intent.putExtra("couponType", finalIsDiscount ? 0 : 1);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onError() {
                // Errors only close the dialog; the screen stays open with its selection
                // unchanged.
                dissMissDialoge();
            }
        });
    }
}
