/*
 * Builds the main workbench screen: a grid of business modules filtered by the menu permissions in
 * the application's permission document, plus a status strip for the cashier assistant link.
 * initData registers the fragment on EventBus, fills the grid, wires the click listeners, paints
 * the strip from static connection fields in BaseApplication and asks for storage permission if it
 * is missing. consumeEventBus receives ConnectEventBean messages on the main thread. It updates
 * those shared static fields and the strip, or jumps straight to checkout. onDestroy unregisters
 * it. A grid tap routes by the tapped cell's label text, and a tap on the strip opens the
 * assistant screen with the last received amount.
 */
package com.draderel.androidvpos.main.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.AddCountReadCardAct;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.billmanagement.BillManagementAct;
import com.draderel.androidvpos.cashierassistant.CashierAssistantAct;
import com.draderel.androidvpos.cashierassistant.bean.ConnectEventBean;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.consume.ConsumeCheckoutAct;
import com.draderel.androidvpos.coupon.SendCouponAct;
import com.draderel.androidvpos.coupon.VerificationAct;
import com.draderel.androidvpos.giftexchange.GiftExchangeReadCardAct;
import com.draderel.androidvpos.licenseplatepayment.LicensePlateOilChooseAct;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.menu.HandOverAct;
import com.draderel.androidvpos.order.OrderStatisticAct;
import com.draderel.androidvpos.readcard.DeductAccountReadCardAct;
import com.draderel.androidvpos.readcard.RechargeReadCardAct;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.register.RegisterAct;
import com.draderel.androidvpos.siginIn.SiginInAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.valueConsume.ValueConsumeReadCardAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WorkbenchFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Modules actually shown, in grid order. onItemClick indexes it by position, so it must stay
     * the same list the adapter was given.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    @BindView(R.id.workbench_gdv_content)
    GridView gdvContent;
    @BindView(R.id.workbench_tv_handover)
    TextView tvHandOver;

    @BindView(R.id.content_line_conectok)
    LinearLayout lineConnect;
    @BindView(R.id.content_image_status)
    ImageView imageConnectType; //0 usb  1 wifi 2 蓝牙
    @BindView(R.id.content_text_notice)
    TextView textConnetNotice;


    /**
     * Holds the amount from the last type-2 message and is sent under key "PadiMoney" when the
     * assistant screen opens. It stays 0 until such a message arrives.
     */
    private double paidMoney = 0;//实收金额
    private View view;
    @Override
    protected View initView() {
        view = View.inflate(mActivity, R.layout.fragment_main_workbench, null);
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Pairs icon i with label i from two resource arrays and collects the name attribute of every
     * menu element in the permission document. It then appends modules in a fixed index order,
     * each only when its permission is present. Example: with only AddValue and SendCoupon
     * granted, items holds data_list entries 3 and 6, and the grid shows two cells.
     */
    private void initBusinessModul() {
        //初始化业务模块数据源
        String[] moduls = UIUtils.getStringArray(R.array.main_moduls);//业务模块文字集合
        TypedArray pics = UIUtils.getIntegerArray(R.array.main_modul_pics);//业务模块图标集合
        //将模块数据存入map中
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        // The loop is bounded by the icon array, so the label array needs at least as many
        // entries. The fixed indexes below need at least 13 pairs, or get() throws.
        for (int i = 0; i < pics.length(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // getResourceId falls back to 0 when slot i holds no resource.
            map.put("imageItem", pics.getResourceId(i, 0));
            map.put("textItem", moduls[i]);
            data_list.add(map);
        }
        //根据权限显示模块
        List<String> list = new ArrayList<String>();
        Document permition = BaseApplication.getApplication().getmPermition();
        NodeList nodelist = permition.getElementsByTagName("menu");
        if (nodelist.getLength() > 0) {
            for (int i = 0; i < nodelist.getLength(); i++) {
                Element node = (Element) nodelist.item(i);
                LogUtils.d("initBusinessModul----->" + node.getAttribute("name"));
                list.add(node.getAttribute("name"));
            }
        }
        // The SelfPay flag is cached for other screens whichever modules end up shown.
        boolean isSupport = list.contains("SelfPay");//是否支持快捷扫码
        CacheUtils.setBoolean(getContext(),"ref_switch_express_pay",isSupport);
        //获取权限
        boolean  hasIntegralOil = Boolean.parseBoolean(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),
                "CommonPermission", "GasPay"));
        // Module 0 depends on a sub-permission value, not on the menu list. Boolean.parseBoolean
        // yields true only for "true" in any case, so null or any other value hides it.
        if (hasIntegralOil) {
            items.add(data_list.get(0));
        }

        if (list.contains("ManuelPoint") || list.contains("MemberConsume")) {//消费
            items.add(data_list.get(1));
        }
        if (list.contains("ValueConsume")) {//扣费
            items.add(data_list.get(2));
        }
        if (list.contains("AddValue")) {//充值
            items.add(data_list.get(3));
        }
        if (list.contains("AddMember")) {//开户  添加会员
            items.add(data_list.get(4));
        }
        if (list.contains("VerifyCoupon")) {//核销
            items.add(data_list.get(5));
        }
        if (list.contains("SendCoupon")) {//发券
            items.add(data_list.get(6));
        }
        if (list.contains("CountConsume")) {//扣次
            items.add(data_list.get(7));
        }
        if (list.contains("CountAdd") || list.contains("IncreaseRuleCount")) {//充次
            items.add(data_list.get(8));
        }

        if (list.contains("MemberSignIn")) {//签到
            items.add(data_list.get(9));
        }

        if (list.contains("GiftExchange")) {//积分兑换
            items.add(data_list.get(10));
        }
        // Bill management also writes its flag to the cache as true or false, so the stored value
        // is refreshed on every build.
        if (list.contains("Billmanagement")) {
            items.add(data_list.get(11));
            CacheUtils.setBoolean(getContext(), "ref_bill_manager_permission", true);
        } else {
            CacheUtils.setBoolean(getContext(), "ref_bill_manager_permission", false);
        }
        if (list.contains("GoodsOrder")) {//订单
            items.add(data_list.get(12));
        }
        // SimpleAdapter puts each map's imageItem resource id into the cell image and its textItem
        // into the cell text.
        SimpleAdapter adapter = new SimpleAdapter(mActivity, items,
                R.layout.main_gridview_item, new String[]{"imageItem", "textItem"},
                new int[]{R.id.mainact_gridview_image, R.id.mainact_gridview_tv});
        gdvContent.setAdapter(adapter);
        gdvContent.setOnItemClickListener(this);

    }
    private void initConnectView() {
        // Chooses the strip icon from the shared connection type. Any value outside 0 to 2 leaves
        // the background unchanged.
        if (BaseApplication.cashierAssistType == 0) {
            imageConnectType.setBackgroundResource(R.mipmap.icon_usb);
        } else if (BaseApplication.cashierAssistType == 1) {
            imageConnectType.setBackgroundResource(R.mipmap.icon_wifi);
        } else if (BaseApplication.cashierAssistType == 2) {
            imageConnectType.setBackgroundResource(R.mipmap.bluetooth);
        }
        // State 0 hides the strip. State 1 shows the connected text in green and state 2 the
        // disconnected text in red. Other states leave the text unchanged.
        if (BaseApplication.isConnectAssit == 0) {
            lineConnect.setVisibility(View.GONE);
        } else {
            if (BaseApplication.isConnectAssit == 1) {
                textConnetNotice.setText("收银助手已连接，点击去收款!");
                textConnetNotice.setTextColor(getResources().getColor(R.color.connect_green_text));
            } else if (BaseApplication.isConnectAssit == 2) {
                textConnetNotice.setText("收银助手已断开连接！");
                textConnetNotice.setTextColor(getResources().getColor(R.color.connect_red_text));
            }
        }
    }

    /**
     * Types 0, 2 and 3 make the strip visible and show the connected text; type 0 also switches
     * the icon by connect type. Types 1 and 4 show the disconnected text without changing
     * visibility. Other types change nothing.
     */
    private void setConnectView(ConnectEventBean message) {
        if (message.getDateType() == 3
                || message.getDateType() == 0
                || message.getDateType() == 2) {
            if (lineConnect.getVisibility() == View.GONE) {
                lineConnect.setVisibility(View.VISIBLE);
            }
            if (message.getDateType() == 0) {
                if (message.getConnectType() == 1) {
                    imageConnectType.setBackgroundResource(R.mipmap.icon_wifi);
                } else if (message.getConnectType() == 0) {
                    imageConnectType.setBackgroundResource(R.mipmap.icon_usb);
                } else if (message.getConnectType() == 2) {
                    imageConnectType.setBackgroundResource(R.mipmap.bluetooth);
                }
            }
            textConnetNotice.setText("收银助手已连接，点击去收款!");
            textConnetNotice.setTextColor(getResources().getColor(R.color.connect_green_text));
        } else if (message.getDateType() == 4 ||
                message.getDateType() == 1) {
            textConnetNotice.setText("收银助手已断开连接！");
            textConnetNotice.setTextColor(getResources().getColor(R.color.connect_red_text));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void consumeEventBus(ConnectEventBean message) {
        LogUtils.d("Workbench --->>> message = consumeEventBus Datetype = " + message.getDateType() + " connectType = " + message.getConnectType() );
        if (message.getDateType() == 0 && message.getConnectType() == 0) {
            //用于自动跳转用户扫描条码  收银助手发过来的消息
            Utils.awakeScreen(mActivity);
            switchToActivity(ConsumeCheckoutAct.class);
        } else {
            if (message.getDateType() == 3) {
                //已连接
                BaseApplication.isConnectAssit = 1;
            } else if (message.getDateType() == 1 || message.getDateType() == 4) {
                //断开连接
                BaseApplication.isConnectAssit = 2;
            } else if (message.getDateType() == 0) {
                // For type 0 with another connect type, the strip is repainted first, then state 2
                // is stored, and the early return skips the shared repaint below.
                setConnectView(message);
                BaseApplication.isConnectAssit = 2;
                return;
            } else if (message.getDateType() == 2) {//接受到的收银助手发送过来的数据
                // Type 2 stores the amount but leaves isConnectAssit as it was.
                paidMoney = message.getPayMoney();
            } else {
                // Any other type is ignored without touching state or views.
                return;
            }
            setConnectView(message);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);//注册EventBus
        initBusinessModul();
        ((MainAct) mActivity).checkUpData(true);
        tvHandOver.setOnClickListener(this);
        lineConnect.setOnClickListener(this);
        initConnectView();
        // If storage permission is missing, the code either shows an explanation or requests the
        // permission directly, both under the same request code.
        if (PermissionUtils.hasNoPermission(mActivity, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(mActivity, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(mActivity, PermissionUtils.perms_storage, 16068);
            }else {
                PermissionUtils.requestPermissions(mActivity,PermissionUtils.perms_storage,16068);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Class targetActivity = null;
        // Routing uses the label text, so each case string must equal its entry in the main_moduls
        // array. A label with no matching case leaves targetActivity null, and the tap does
        // nothing.
        switch (items.get(position).get("textItem").toString()) {
            case "充值":
                //充值
                targetActivity = RechargeReadCardAct.class;
                break;
            case "开卡":
                //开卡
                targetActivity = RegisterAct.class;
                break;
            case "扣次":
                //扣次
                targetActivity = DeductAccountReadCardAct.class;
                break;
            case "充次":
                //充次
                targetActivity = AddCountReadCardAct.class;
                break;
            case "签到":
                //签到
                targetActivity = SiginInAct.class;
                break;
            case "扣费":
                //扣费
                targetActivity = ValueConsumeReadCardAct.class;
                break;
            case "核销":
                //核销
                targetActivity = VerificationAct.class;
                break;
            case "发券":
                //发券
                targetActivity = SendCouponAct.class;
                break;
            case "积分兑换":
                //积分兑换
                targetActivity = GiftExchangeReadCardAct.class;
                break;
            case "单据":
                //单据
                targetActivity = BillManagementAct.class;
                break;
            case "订单":
                targetActivity = OrderStatisticAct.class;
                break;
            case "消费":
                //消费
                targetActivity = ConsumAct.class;
                break;
            case "加油":
                //加油
                targetActivity = LicensePlateOilChooseAct.class;
                break;
        }
        if (null != targetActivity) {
            switchToActivity(targetActivity);
        }
    }

    @Override
    public void onClick(View v) {
        // Handover always opens. The strip opens the assistant screen only in connected state 1,
        // carrying paidMoney.
        if (v == tvHandOver) {
            switchToActivity(HandOverAct.class);
        } else if (v == lineConnect) {
            if (BaseApplication.isConnectAssit == 1) {
                Bundle bundle = new Bundle();
                bundle.putDouble("PadiMoney", paidMoney);
                switchToActivity(CashierAssistantAct.class, bundle);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the destroyed fragment from receiving events and releases the bus's
        // reference to it.
        EventBus.getDefault().unregister(this);
    }
}
