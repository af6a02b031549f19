/*
 * Loads the station's oil guns and shows them in one of two tabbed fragments: a gun list, and a
 * list of guns that have unpaid dispenser orders. initData reads the dispenser permission and
 * initOilGunInfo then fetches the guns. In dispenser mode, getGasNoPayList fetches unpaid orders,
 * attaches them to the matching guns from mOilGunBeans, and picks the fast tab if any gun matched,
 * otherwise the gun tab. The two result lists are shared state filled here and exposed as public
 * fields. A successful closeOrder or an OilGunEvent reruns the whole load, and startCheckout hands
 * one gun to the checkout screen and closes this one.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunNoPayBean;
import com.draderel.androidvpos.licenseplatepayment.event.OilGunEvent;
import com.draderel.androidvpos.licenseplatepayment.fragment.FastFragment;
import com.draderel.androidvpos.licenseplatepayment.fragment.GunFragment;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LicensePlateOilChooseAct extends BaseActivity implements View.OnClickListener {
    private LicensePlateModel model;
    private ImageView oilChooseImgBack;
    private TextView oilChooseTvTitle;
    private LinearLayout oilChooseLlTitle;
    private Button oilChooseBtnFast, oilChooseBtnGun;
    private GunFragment gunFragment;
    private FastFragment fastFragment;

    /**
     * Boolean.parseBoolean yields true only for the text "true" in any letter case, so a missing
     * or different value leaves dispenser mode off.
     */
    private boolean isOilDock;//是否开启油机对接

    public final int GUN_FRAGMENT_TYPE = 1;
    public final int FAST_FRAGMENT_TYPE = 2;

    /**
     * Guns from the last successful load; null until the first onSuccess and replaced by each
     * reload.
     */
    public List<OilGunBean> mOilGunBeans = null;
    /**
     * Subset of mOilGunBeans that matched at least one unpaid entry, each with its orders
     * attached; rebuilt from empty on every unpaid-order load.
     */
    public List<OilGunBean> mNoPayOrders = null;

    /**
     * Fragment last chosen by loadFragment; it is the target of the replace transaction.
     */
    private Fragment currentFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_licenseplate_oilchoose;
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; while registered, every OilGunEvent triggers a
        // reload.
        EventBus.getDefault().register(this);
        showTitle(false);
        model = new LicensePlateModelImpl();
        org.w3c.dom.Document permission = BaseApplication.getApplication().getmPermition();
        isOilDock = Boolean.parseBoolean(Utils.GetSubPermition(permission, "CommonPermission", "EnableDispenser"));

        // Uses the views assigned in initViews, so those must already be bound when initData runs.
        initOilChooseMode();
        oilChooseImgBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        oilChooseImgBack = (ImageView) findView(R.id.oil_choose_img_back);
        oilChooseTvTitle = (TextView) findView(R.id.oil_choose_tv_title);
        oilChooseLlTitle = (LinearLayout) findView(R.id.oil_choose_ll_title);
        oilChooseBtnFast = (Button) findView(R.id.oil_choose_btn_fast);
        oilChooseBtnGun = (Button) findView(R.id.oil_choose_btn_gun);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oil_choose_img_back:
                finish();
                break;
            case R.id.oil_choose_btn_fast:
                changeFragmentView(FAST_FRAGMENT_TYPE);
                break;
            case R.id.oil_choose_btn_gun:
                changeFragmentView(GUN_FRAGMENT_TYPE);
                break;
            default:
                break;
        }
    }

    /**
     * 根据油机类型选择初始化油机界面
     */
    private void initOilChooseMode() {
        // Only in dispenser mode do the two tab buttons get click listeners and the tab row show;
        // otherwise a plain title replaces it and the user cannot switch tabs.
        if (isOilDock) {
            oilChooseBtnFast.setOnClickListener(this);
            oilChooseBtnGun.setOnClickListener(this);
            oilChooseLlTitle.setVisibility(View.VISIBLE);
            oilChooseTvTitle.setVisibility(View.GONE);
        } else {
            oilChooseLlTitle.setVisibility(View.GONE);
            oilChooseTvTitle.setVisibility(View.VISIBLE);
        }
        initOilGunInfo();
    }

    /**
     * 初始化油枪界面
     */
    private void initOilGunInfo() {
        // In dispenser mode this dialog is dismissed in the first onSuccess and not shown again
        // while the second request runs; every callback path dismisses it.
        showDialoge("拼命加载中...", true);
        model.getOilGunData(new CallbackListener<List<OilGunBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String error) {
                dissMissDialoge();
                ShowToast(error);
            }

            @Override
            public void onSuccess(List<OilGunBean> result) {
                dissMissDialoge();
                mOilGunBeans = result;
                // Without dispenser mode no unpaid orders are looked up, so the gun tab is always
                // shown.
                if (isOilDock) {//油机对接模式下先获取未支付订单
                    getGasNoPayList();
                } else {
                    changeFragmentView(GUN_FRAGMENT_TYPE);
                }
            }
        });
    }


    /**
     * 获取油机未支付订单列表，并按油品和油枪号匹配到油枪上
     */
    private void getGasNoPayList() {
        model.getGasNoPayList(new CallbackListener<List<OilGunNoPayBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String error) {
                dissMissDialoge();
                ShowToast(error);
            }

            @Override
            public void onSuccess(List<OilGunNoPayBean> noPayList) {
                dissMissDialoge();

                // Created lazily and cleared before matching, so a reload never keeps entries from
                // an earlier load.
                if (mNoPayOrders == null) {
                    mNoPayOrders = new ArrayList<>();
                }
                mNoPayOrders.clear();
                // With no guns nothing can match, so the gun tab is shown and the fragments are
                // not refreshed.
                if (mOilGunBeans == null || mOilGunBeans.size() == 0) {
                    changeFragmentView(GUN_FRAGMENT_TYPE);
                    return;
                }
                for (int i = 0; i < noPayList.size(); i++) {
                    for (int j = 0; j < mOilGunBeans.size(); j++) {
                        OilGunNoPayBean noPayItem = noPayList.get(i);
                        OilGunBean gunItem = mOilGunBeans.get(j);
                        // A gun matches when its goods guid equals the entry's oil guid and both
                        // carry the same non-empty fueling point code; e.g. entry (guid G, code
                        // "3") matches gun (G, "3"), while a gun with code "" never matches. The
                        // break stops at the first matching gun for each unpaid entry.
                        if (noPayItem.getOilGuid().equals(gunItem.getGoodsItemGuid())
                                && !StringUtils.isEmpty(noPayItem.getDcFpCode())
                                && !StringUtils.isEmpty(gunItem.getDcFpCode())
                                && noPayItem.getDcFpCode().equals(gunItem.getDcFpCode())) {
                            List<OilGunNoPayBean.OilOrdersBean> ordersList = noPayItem.getOilOrders();
                            // Copies each unpaid order field by field into the gun's own order
                            // type, replacing whatever orders the gun held before.
                            List<OilGunBean.OilGunNoPayOrdersBean> newOrdersList = new ArrayList<>();
                            for (int orderCount = 0; orderCount < ordersList.size(); orderCount++) {
                                OilGunNoPayBean.OilOrdersBean ordersBean = ordersList.get(orderCount);
                                OilGunBean.OilGunNoPayOrdersBean newOrdersBean = new OilGunBean.OilGunNoPayOrdersBean();
                                newOrdersBean.setOilOrderGuid(ordersBean.getOilOrderGuid());
                                newOrdersBean.setMoney(ordersBean.getMoney());
                                newOrdersBean.setTime(ordersBean.getTime());
                                newOrdersBean.setNumber(ordersBean.getNumber());
                                newOrdersBean.setStaffGuid(ordersBean.getStaffGuid());
                                newOrdersBean.setPrice(ordersBean.getPrice());
                                newOrdersList.add(newOrdersBean);
                            }
                            gunItem.setOilGunNoPayOrders(newOrdersList);
                            mNoPayOrders.add(gunItem);
                            break;
                        }
                    }
                }
                // Any matched gun switches to the fast tab so unpaid orders are shown first.
                if (mNoPayOrders.size() == 0) {
                    changeFragmentView(GUN_FRAGMENT_TYPE);
                } else {
                    changeFragmentView(FAST_FRAGMENT_TYPE);
                }
                // Refreshes whichever fragments exist, after the tab switch has been requested.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 切换界面
     */
    private void changeFragmentView(int type) {
        // Styles the chosen tab blue on its selected background and the other white on its
        // unselected one; any type other than FAST is styled as the gun tab.
        if (type == FAST_FRAGMENT_TYPE) {
            oilChooseBtnFast.setTextColor(UIUtils.getColor(R.color.blueText));
            oilChooseBtnFast.setBackgroundResource(R.mipmap.twotab_left_selected);
            oilChooseBtnGun.setTextColor(UIUtils.getColor(R.color.white));
            oilChooseBtnGun.setBackgroundResource(R.mipmap.twotab_right_unselect);
        } else {
            oilChooseBtnFast.setTextColor(UIUtils.getColor(R.color.white));
            oilChooseBtnFast.setBackgroundResource(R.mipmap.twotab_left_unselect);
            oilChooseBtnGun.setTextColor(UIUtils.getColor(R.color.blueText));
            oilChooseBtnGun.setBackgroundResource(R.mipmap.twotab_right_selected);
        }
        loadFragment(type);
    }

    /**
     * 加载不同的fragment
     */
    private void loadFragment(int type) {
        // Each fragment is created once and reused on later switches; an unknown type leaves
        // currentFragment unchanged.
        switch (type) {
            case GUN_FRAGMENT_TYPE:
                if (gunFragment == null) {
                    gunFragment = new GunFragment();
                }
                currentFragment = gunFragment;
                break;
            case FAST_FRAGMENT_TYPE:
                if (fastFragment == null) {
                    fastFragment = new FastFragment();
                }
                currentFragment = fastFragment;
                break;
            default:
                break;
        }

        FragmentManager manager = getSupportFragmentManager();
        // Committing after the state is saved or the manager is destroyed throws
        // IllegalStateException, so the switch is skipped instead.
        if (manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        // Each switch goes on the back stack, so the back key pops earlier transactions before
        // leaving the activity.
        manager.beginTransaction()
                .replace(R.id.oil_choose_fl_content, currentFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 刷新数据
     */
    private void notifyDataSetChanged() {
        // Only fragments already created are refreshed.
        if (fastFragment != null) {
            fastFragment.refreshList();
        }
        if (gunFragment != null) {
            gunFragment.refreshList();
        }
    }

    /**
     * 消单
     */
    public void closeOrder(String oilMachineOrderGuid, RequestCallback callback) {
        // Cancels one dispenser order by guid; the callback gets false on error or failure and
        // true on success, after which the gun data is reloaded.
        showDialoge("消单中...", true);
        Map params = new HashMap<>();
        params.put("oilMachineOrderGuid", oilMachineOrderGuid);
        model.closeOrder(params, new CallbackListener<String>() {
            @Override
            public void onError() {
                dissMissDialoge();
                callback.result(false);
            }

            @Override
            public void onFail(String error) {
                dissMissDialoge();
                callback.result(false);
                ShowToast(error);
            }

            @Override
            public void onSuccess(String result) {
                dissMissDialoge();
                // The callback fires before the reload starts, so it sees the old lists.
                callback.result(true);
                ShowToast("消单成功！");
                initOilGunInfo();
            }
        });
    }

    /**
     * Lets closeOrder's caller learn whether the cancel succeeded.
     */
    public interface RequestCallback{
        void result(boolean isSuccess);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because the reload drives the dialog and fragment transactions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OilGunEvent event){
         initOilGunInfo();
    }

    /**
     * 去结算，并关闭本界面
     */
    public void startCheckout(OilGunBean oilGunBean) {
        // The gun travels as a Parcelable under "oilGunBean"; finish removes this screen so it is
        // not left behind the checkout screen.
        Bundle bundle = new Bundle();
        bundle.putParcelable("oilGunBean", oilGunBean);
        switchToActivity(this, OilCheckoutActivity.class, bundle);
        finish();
    }
}
