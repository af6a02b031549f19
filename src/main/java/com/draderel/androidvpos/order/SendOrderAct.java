/*
 * Ships one order. It fills the recipient, goods and order-detail rows from the parcelable in the
 * "intent_bundle" extra, then lets the user pick one of three sending modes, held in mode (2, 1 or
 * 0), which initShoppingWay shows as tab colors and panel visibility. Mode 1 needs a shipping way
 * chosen from a list fetched lazily through OrderModel, plus a bill number typed in or returned by
 * ReadCardScanAct. Mode 2 needs a weight from a popup; the fee lookup for that weight switches to
 * mode 2 itself. save checks the fields of the current mode, posts them with SendOutGoods and,
 * once the success dialog is acknowledged, returns RESULT_OK with the launching intent.
 */
package com.draderel.androidvpos.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.order.bean.DeliverFeeBean;
import com.draderel.androidvpos.order.bean.OrderListBean;
import com.draderel.androidvpos.order.bean.ShippingWayBean;
import com.draderel.androidvpos.readcard.ReadCardScanAct;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.LevelView;

import java.util.ArrayList;
import java.util.List;

public class SendOrderAct extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.ivLoc)
    ImageView ivLoc;
    @BindView(R.id.layGoods)
    LinearLayout layGoods;
    @BindView(R.id.tvGoodsSummary)
    TextView tvGoodsSummary;
    @BindView(R.id.layPayList)
    LinearLayout layPayList;
    @BindView(R.id.tvC0)
    TextView tvC0;
    @BindView(R.id.tvC1)
    TextView tvC1;
    @BindView(R.id.tvC2)
    TextView tvC2;
    @BindView(R.id.bg0)
    View bg0;
    @BindView(R.id.bg1)
    View bg1;
    @BindView(R.id.bg2)
    View bg2;
    @BindView(R.id.vThird)
    View vThird;
    @BindView(R.id.layThird)
    LinearLayout layThird;

    @BindView(R.id.tvC01)
    TextView tvC01;
    @BindView(R.id.tvC02)
    TextView tvC02;
    @BindView(R.id.lay0)
    LinearLayout lay0;
    @BindView(R.id.lay1)
    View lay1;
    @BindView(R.id.tvC11)
    TextView tvC11;
    @BindView(R.id.ivC13)
    ImageView ivC13;
    @BindView(R.id.tvC12)
    EditText tvC12;
    @BindView(R.id.ivC21)
    ImageView ivC21;
    @BindView(R.id.tvC22)
    TextView tvC22;
    @BindView(R.id.lay2)
    View lay2;
    @BindView(R.id.tbtn)
    ToggleButton tbtn;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.special)
    LinearLayout special;

    /**
     * Current sending mode, starting at 1 so the shipping-way panel shows first: 2 pairs with
     * tvC0/bg0/lay0, 1 with tvC1/bg1/lay1 and 0 with tvC2/bg2/lay2.
     */
    private int mode = 1;
    /**
     * Request code passed to switchToActivityForResult for the scan screen and matched again in
     * onActivityResult.
     */
    private int ReadCard_SCAN = 1;
    private OrderListBean.ListBean source;
    /**
     * Stays null until GetShippingWayTypeList succeeds; while it is null or empty,
     * showShippingWays fetches it instead of opening the chooser.
     */
    private List<ShippingWayBean> shippingWayBeanList = null;
    private OrderModel model;
    /**
     * Kept in a field so the popup's dismiss listener can read the index the user picked.
     */
    private LevelView levelBuilder;
    /**
     * Shipping way picked in the chooser; in mode 1, save refuses to send while this is null and
     * sends its getWayType as the comment.
     */
    private ShippingWayBean selected;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_send;
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Dims or restores the whole window through its alpha; showShippingWays passes 0.7 while
        // its chooser is open and its dismiss listener passes 1 again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initData() {
        model=new OrderModelImpl();
        Bundle intent_bundle = getIntent().getBundleExtra("intent_bundle");
        source = intent_bundle.getParcelable("data");
        // Without an order there is nothing to show or send, so the screen closes and returns
        // before any field reads source.
        if (source == null) {
            finish();
            return;
        }
        tvName.setText(source.getName());
        tvTel.setText(source.getMobile());
        tvAddressDetail.setText(source.getAddress());

        // Clears the container so it holds only the rows inflated below, one per goods item.
        layGoods.removeAllViews();
        List<OrderListBean.ListBean.GoodsItemListBean> goodsItemList = source.getGoodsItemList();
        // Counts pieces, not rows: items with numbers 2 and 3 give a summary count of 5.
        int nus = 0;
        for (int i = 0; i < goodsItemList.size(); i++) {
            OrderListBean.ListBean.GoodsItemListBean temp = goodsItemList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.view_order_item_detail, null);
            SimpleDraweeView ivGoods = (SimpleDraweeView) view.findViewById(R.id.ivGoods);
            TextView tvGoodsTitle = (TextView) view.findViewById(R.id.tvGoodsTitle);
            TextView tvGoodsContent = (TextView) view.findViewById(R.id.tvGoodsContent);
            TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
            TextView tvGoodsNums = (TextView) view.findViewById(R.id.tvGoodsNums);

            ivGoods.setImageURI(Uri.parse(temp.getImagePath()));
            tvGoodsTitle.setText(temp.getGoodsName());
            tvGoodsContent.setText(temp.getSkuItemsText());
            tvGoodsPrice.setText("¥ " + temp.getPrice());
            tvGoodsNums.setText("X " + temp.getNumber());
            layGoods.addView(view);
            nus = nus + temp.getNumber();
        }
        tvGoodsSummary.setText("共" + nus + "件商品");
        // Adds two label/value rows built from the same layout: the bill number, then the submit
        // time.
        layPayList.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_item_expand_detail, null);
        TextView tvLeft = (TextView) view.findViewById(R.id.tvLeft);
        TextView tvRight = (TextView) view.findViewById(R.id.tvRight);
        tvLeft.setText("订单编号");
        tvRight.setText(source.getBillNumber());
        layPayList.addView(view);

        view = LayoutInflater.from(context).inflate(R.layout.view_order_item_expand_detail, null);
        tvLeft = (TextView) view.findViewById(R.id.tvLeft);
        tvRight = (TextView) view.findViewById(R.id.tvRight);
        tvLeft.setText("下单时间");
        tvRight.setText(source.getSubmitTime());
        layPayList.addView(view);
        // Paints the tabs and panels for the starting mode 1.
        initShoppingWay();
        // Boolean.valueOf gives true only for the text "true" in any case, and false for anything
        // else including null, so the third-party tab and its divider stay visible only when that
        // permission value reads true.
        if(!Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "OpenDadaDelivery"))){
            vThird.setVisibility(View.GONE);
            layThird.setVisibility(View.GONE);
        }
        fixBackgroundRepeat(special);
    }

    /**
     * Shows a progress dialog, then stores whatever list arrives, even an empty one, and opens the
     * chooser only when it has entries; onFail closes the dialog without any message.
     */
    private void GetShippingWayTypeList(){
        showDialoge("获取物流中...");
        model.GetShippingWayTypeList(new CallbackListener<List<ShippingWayBean>>() {
            @Override
            public void onSuccess(List<ShippingWayBean> result) {
                dissMissDialoge();
                shippingWayBeanList = result;
                if (result != null && result.size() > 0) {
                    showShippingWays();
                }
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("获取物流失败");
            }
        });
    }

    public static void fixBackgroundRepeat(View view) {
        Drawable bg = view.getBackground();
        // Only a BitmapDrawable background is changed; other drawables and a missing background
        // are left as they are.
        if(bg != null) {
            if(bg instanceof BitmapDrawable) {
                BitmapDrawable bmp = (BitmapDrawable) bg;
                // Mutating first keeps the tile-mode change on this view's drawable and off other
                // views built from the same resource.
                bmp.mutate(); // make sure that we aren't sharing state anymore
                bmp.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitle("发货", true);
        // Fills every @BindView field and wires onViewClicked; those views are null until this
        // call.
        ButterKnife.bind(SendOrderAct.this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a scan that returns RESULT_OK replaces the bill number, so a cancelled scan keeps
        // what was typed.
        if (requestCode == ReadCard_SCAN && resultCode == Activity.RESULT_OK){
            String ScanInfo=data.getStringExtra("scanInfo");
            tvC12.setText(ScanInfo);
        }
    }

    @OnClick({ R.id.tvC0, R.id.tvC1, R.id.tvC2, R.id.tvC01, R.id.tvC11, R.id.ivC13, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvC0:
                //获取达达运费
                getDadaFreightCost(source.getGuid(),"5");
                Utils.closeSoftInput(context,tvC01);
                break;
            case R.id.tvC01:
                showGoodsWeight();
                break;
            case R.id.tvC11:
                showShippingWays();
                break;
            case R.id.tvC1:
                // The other tabs switch immediately, without any network call.
                this.mode = 1;
                initShoppingWay();
                break;
            case R.id.tvC2:
                this.mode = 0;
                initShoppingWay();
                break;
            case R.id.ivC13:
                // The result comes back through onActivityResult with ReadCard_SCAN as the request
                // code.
                switchToActivityForResult(this, ReadCardScanAct.class,new Bundle(),ReadCard_SCAN);
                break;
            case R.id.btnConfirm:
                save();
                break;
        }
    }

    private void getDadaFreightCost(String guid,String weight){
        // On success writes the fee text into tvC02, sets mode 2 and repaints the tabs; onFail
        // shows the server message and onError a toast, both leaving mode unchanged.
        model.getDadaFreightCost(guid, weight, new CallbackListener<DeliverFeeBean>() {
            @Override
            public void onSuccess(DeliverFeeBean result) {
                dissMissDialoge();
                String Msg = "由【达达】承运，配送费：￥"+result.getDeliverFee().trim();
                tvC02.setText(Msg);
                mode=2;
                initShoppingWay();
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                showMsg(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("获取配送费失败");
            }
        });

    }

    private void save() {
        String orderId = source.getGuid();
        boolean changeOrderState = tbtn.isChecked();
        String BillingNo = "";
        String comment = "";
        String weight = "";
        // Defaults used unchanged in mode 0, which sends sendMode 0 with empty comment, bill
        // number and weight.
        int sendMode = 0;
        if (mode == 1) {
            //物流
            if (selected == null) {
                ShowToast("请选择物流公司");
                return;
            }
            String billNo = tvC12.getText().toString().trim();
            if (TextUtils.isEmpty(billNo)) {
                ShowToast("请输入快递单号或者扫码");
                return;
            }
            comment = selected.getWayType();
            BillingNo = billNo;
            sendMode = 1;
        } else if (mode == 2) {
            String deliverFee = tvC01.getText().toString().trim();
            if (TextUtils.isEmpty(deliverFee)) {
                ShowToast("请选择商品重量");
                return;
            }
            // The fixed limit label is turned into the number 5; any other text in tvC01 is sent
            // as the weight exactly as shown.
            if(deliverFee.equals("5千克以内")){
                deliverFee="5";
            }
            comment = "第三方配送";
            weight = deliverFee;
            sendMode = 2;
        }
        showDialoge("发货中...");
        // Every callback closes the progress dialog opened just above.
        model.SendOutGoods(orderId, comment, BillingNo, sendMode, changeOrderState, weight, new CallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                dissMissDialoge();
                // The dialog cannot be cancelled, so the screen ends only through its button,
                // which hands the launching intent back with RESULT_OK.
                new AlertDialog(context).builder().setTitle("提示").setMsg("发货成功").setCancelable(false)
                        .setNegativeButton("确定",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(Activity.RESULT_OK,getIntent());
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                showMsg(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("发货失败");
            }
        });
    }

    //自定义一个接口
    public interface BackPip {
        /**
         * Receives the weight string that the weight popup confirms.
         */
        void back(String weight);
    }

    private void showGoodsWeight() {
        // Opens the popup with no preset weight; confirming writes the weight into tvC01 and
        // starts a fee lookup for this order, whose success moves the screen to mode 2.
        initPop("", new BackPip() {
            @Override
            public void back(String weight) {
                tvC01.setText(weight);
                showDialoge("正在获取配送费...");
                String provider=source.getGuid();
                getDadaFreightCost(provider,weight);
            }
        });
    }

    private void showShippingWays() {
        if (shippingWayBeanList != null&&shippingWayBeanList.size()>0) {
            // Names are added in list order, so the index the chooser reports maps straight back
            // into shippingWayBeanList.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < shippingWayBeanList.size(); i++) {
                list.add(shippingWayBeanList.get(i).getWayName());
            }
            levelBuilder=new LevelView(SendOrderAct.this,list,null);
            // Anchored at the bottom of the screen via the confirm button, and made focusable so
            // it takes touches until dismissed.
            levelBuilder.showAtLocation((View) findViewById(R.id.btnConfirm), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            levelBuilder.setFocusable(true);
            backgroundAlpha(0.7f);
            levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                    int selectIndex = levelBuilder.getSelectIndex();
                    // -1 means nothing was picked, so any earlier selection and its label stay as
                    // they were.
                    if (selectIndex!=-1){
                        selected = shippingWayBeanList.get(selectIndex);
                        tvC11.setText(selected.getWayName());
                    }
                }
            });
        }else{
            // The fetch opens the chooser itself once a non-empty list arrives.
            GetShippingWayTypeList();
        }
    }

    /**
     * 商品重量选择PopupWindow
     */
    private void initPop(String weightDef, final BackPip lis) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_goods_weight, null);

        final EditText etWeight = (EditText) view.findViewById(R.id.etWeight);
        final Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        final Button btnCancel = (Button) view.findViewById(R.id.btnCancel);

        final RadioButton rbLimitWeight = (RadioButton) view.findViewById(R.id.rbLimitWeight);
        final RadioButton rbCustomWeight = (RadioButton) view.findViewById(R.id.rbCustomWeight);

        // The two radio buttons are kept opposite by hand: each click sets the other to the
        // reverse state, enables the weight field only for a custom weight, and shows or hides the
        // keyboard to match.
        rbLimitWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbLimitWeight.isChecked()) {
                    rbCustomWeight.setChecked(false);
                    etWeight.setEnabled(false);
                    Utils.closeSoftInput(context,etWeight);
                }else{
                    rbCustomWeight.setChecked(true);
                    etWeight.setEnabled(true);
                    Utils.showSoftInputFromWindow(context,etWeight);
                }
            }
        });
        rbCustomWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbCustomWeight.isChecked()) {
                    rbLimitWeight.setChecked(false);
                    etWeight.setEnabled(true);
                    Utils.showSoftInputFromWindow(context,etWeight);
                } else {
                    rbLimitWeight.setChecked(true);
                    etWeight.setEnabled(false);
                    Utils.closeSoftInput(context,etWeight);
                }
            }
        });
        // Full-screen and focusable, so the popup takes all input until Cancel or Confirm
        // dismisses it.
        final PopupWindow popAddrule = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Lets the popup resize when the keyboard opens, so the weight field and buttons stay
        // reachable.
        popAddrule.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popAddrule.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        // A preset weight fills the field with the cursor at its end; showGoodsWeight passes an
        // empty string, so the field starts blank.
        if (!TextUtils.isEmpty(weightDef)) {
            etWeight.setText(weightDef);
            etWeight.setSelection(weightDef.length());
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popAddrule.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Limit weight always sends "5". A custom weight under 5 is raised to 5, so "3.2"
                // becomes "5" and "8" stays "8"; empty or non-numeric text shows a toast and
                // returns, leaving the popup open.
                String weight = etWeight.getText().toString().trim();
                if (lis != null) {
                    if(rbLimitWeight.isChecked()){
                        weight="5";
                    }else{
                        try {
                            if(Double.valueOf(weight)<5){
                                weight="5";
                            }
                        } catch (NumberFormatException e) {
                            ShowToast("请输入商品重量");
                            return;
                        }
                    }
                    lis.back(weight);
                }
                popAddrule.dismiss();
            }
        });
    }

    private void initShoppingWay() {
        // Exactly one tab turns blue and one panel is visible for modes 0, 1 and 2; any other
        // value would leave all three grey and hidden.
        tvC0.setTextColor(getResources().getColor(mode == 2 ? R.color.blueTitle : R.color.newBlackText));
        tvC1.setTextColor(getResources().getColor(mode == 1 ? R.color.blueTitle : R.color.newBlackText));
        tvC2.setTextColor(getResources().getColor(mode == 0 ? R.color.blueTitle : R.color.newBlackText));

        bg0.setBackgroundColor(getResources().getColor(mode==2?R.color.blueTitle:R.color.white));
        bg1.setBackgroundColor(getResources().getColor(mode==1?R.color.blueTitle:R.color.white));
        bg2.setBackgroundColor(getResources().getColor(mode==0?R.color.blueTitle:R.color.white));

        lay0.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        lay1.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        lay2.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }
}
